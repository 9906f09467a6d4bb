package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binding for R.layout.n1. bind fails unless all five child views exist under the root.
 */
public final class AgentFriendItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvFriendNum;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View userInfoBg;

  private AgentFriendItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TextView tvFriendNum, @NonNull TextView tvMark,
      @NonNull TextView tvUserName, @NonNull View userInfoBg) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvFriendNum = tvFriendNum;
    this.tvMark = tvMark;
    this.tvUserName = tvUserName;
    this.userInfoBg = userInfoBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentFriendItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentFriendItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.n1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentFriendItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first view not found. id is left on that view
      // for the message below.
      id = R.id.cb;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.Ow;
      TextView tvFriendNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendNum == null) {
        break missingId;
      }

      id = R.id.Gy;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.MB;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // R.id.vC is also used in AgentChatDeleteViewBinding. The lookup is scoped to rootView, so
      // the two layouts do not clash.
      id = R.id.vC;
      View userInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new AgentFriendItemLayoutBinding((ConstraintLayout) rootView, ivAvatar, tvFriendNum,
          tvMark, tvUserName, userInfoBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
