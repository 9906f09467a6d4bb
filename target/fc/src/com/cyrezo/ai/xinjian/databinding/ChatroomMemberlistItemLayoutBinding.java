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
 * Binding for layout R.layout.j2. Every field is non-null because bind() rejects a layout missing
 * any of them.
 */
public final class ChatroomMemberlistItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSetmanager;

  @NonNull
  public final Button btnSetshutup;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvFriendNum;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View userInfoBg;

  private ChatroomMemberlistItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSetmanager, @NonNull Button btnSetshutup, @NonNull ImageView ivAvatar,
      @NonNull TextView tvFriendNum, @NonNull TextView tvGrade, @NonNull TextView tvMark,
      @NonNull TextView tvUserName, @NonNull View userInfoBg) {
    this.rootView = rootView;
    this.btnSetmanager = btnSetmanager;
    this.btnSetshutup = btnSetshutup;
    this.ivAvatar = ivAvatar;
    this.tvFriendNum = tvFriendNum;
    this.tvGrade = tvGrade;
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
  public static ChatroomMemberlistItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomMemberlistItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. parent, if given, only
    // supplies layout params unless attachToParent adds the view explicitly, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.j2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomMemberlistItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the failure path below can name the view that was not
      // found.
      id = R.id.N2;
      Button btnSetmanager = ViewBindings.findChildViewById(rootView, id);
      if (btnSetmanager == null) {
        break missingId;
      }

      id = R.id.O2;
      Button btnSetshutup = ViewBindings.findChildViewById(rootView, id);
      if (btnSetshutup == null) {
        break missingId;
      }

      // R.id.cb, R.id.MB and R.id.vC are also looked up by
      // ChatroomShutupMemberlistItemLayoutBinding, so renaming one of those ids affects both
      // bindings.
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

      id = R.id.jx;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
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

      // Typed as plain View, so a widget of any class with this id satisfies the check.
      id = R.id.vC;
      View userInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBg == null) {
        break missingId;
      }

      return new ChatroomMemberlistItemLayoutBinding((ConstraintLayout) rootView, btnSetmanager,
          btnSetshutup, ivAvatar, tvFriendNum, tvGrade, tvMark, tvUserName, userInfoBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
