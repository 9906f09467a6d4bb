package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binding for layout R.layout.k2, holding the five required child views plus the ConstraintLayout
 * root.
 */
public final class ChatroomShutupMemberlistItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOpenshutup;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View userInfoBg;

  private ChatroomShutupMemberlistItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOpenshutup, @NonNull ImageView ivAvatar, @NonNull TextView tvTime,
      @NonNull TextView tvUserName, @NonNull View userInfoBg) {
    this.rootView = rootView;
    this.btnOpenshutup = btnOpenshutup;
    this.ivAvatar = ivAvatar;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.userInfoBg = userInfoBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomShutupMemberlistItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomShutupMemberlistItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added only when attachToParent is true. A true flag with a
    // null parent throws on addView.
    View root = inflater.inflate(R.layout.k2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomShutupMemberlistItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.I2;
      Button btnOpenshutup = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenshutup == null) {
        break missingId;
      }

      // Shares ids R.id.cb, R.id.MB and R.id.vC with ChatroomMemberlistItemLayoutBinding.
      id = R.id.cb;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.kB;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.MB;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vC;
      View userInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBg == null) {
        break missingId;
      }

      return new ChatroomShutupMemberlistItemLayoutBinding((ConstraintLayout) rootView,
          btnOpenshutup, ivAvatar, tvTime, tvUserName, userInfoBg);
    }
    // Reached only via break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
