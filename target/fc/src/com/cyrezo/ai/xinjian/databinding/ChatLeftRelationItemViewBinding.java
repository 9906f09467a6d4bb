package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binds the views of layout W1 once, so callers reach them through final fields instead of
 * repeated lookups. Every field is non-null once an instance exists, because bind throws before
 * construction if any view is missing.
 */
public final class ChatLeftRelationItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout imageRootLayout;

  @NonNull
  public final ImageView chatHeaderImage;

  @NonNull
  public final ImageView leftAvatar;

  @NonNull
  public final ImageView leftAvatarFrame;

  @NonNull
  public final ImageView leftBubbleBackground;

  @NonNull
  public final ImageView rightAvatar;

  @NonNull
  public final ImageView rightAvatarFrame;

  @NonNull
  public final ImageView rightBubbleBackground;

  @NonNull
  public final Group leftAvatarGroup;

  @NonNull
  public final Group rightAvatarGroup;

  @NonNull
  public final TextView agreeStateText;

  @NonNull
  public final TextView chatMessageTime;

  @NonNull
  public final TextView inviteRelationTitle;

  private ChatLeftRelationItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbChatRecord, @NonNull ConstraintLayout csImageRootLayout,
      @NonNull ImageView imvChatimgHeader, @NonNull ImageView ivLeftAvatar,
      @NonNull ImageView ivLeftAvatarFrame, @NonNull ImageView ivLeftBubbleBg,
      @NonNull ImageView ivRightAvatar, @NonNull ImageView ivRightAvatarFrame,
      @NonNull ImageView ivRightBubbleBg, @NonNull Group leftAvatarGroup,
      @NonNull Group rightAvatarGroup, @NonNull TextView tvAgreeState,
      @NonNull TextView tvChatmessageTime, @NonNull TextView tvInviteRelationTitle) {
    this.rootView = rootView;
    this.checkBox = cbChatRecord;
    this.imageRootLayout = csImageRootLayout;
    this.chatHeaderImage = imvChatimgHeader;
    this.leftAvatar = ivLeftAvatar;
    this.leftAvatarFrame = ivLeftAvatarFrame;
    this.leftBubbleBackground = ivLeftBubbleBg;
    this.rightAvatar = ivRightAvatar;
    this.rightAvatarFrame = ivRightAvatarFrame;
    this.rightBubbleBackground = ivRightBubbleBg;
    this.leftAvatarGroup = leftAvatarGroup;
    this.rightAvatarGroup = rightAvatarGroup;
    this.agreeStateText = tvAgreeState;
    this.chatMessageTime = tvChatmessageTime;
    this.inviteRelationTitle = tvInviteRelationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLeftRelationItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLeftRelationItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given, so the parent only supplies
    // layout params. The view is added just below, and only when requested.
    View root = inflater.inflate(R.layout.W1, parent, false);
    // Passing true with a null parent throws NullPointerException at addView. The one-argument
    // inflate always passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLeftRelationItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing.
    int id;
    // id always holds the last ID looked up, so after a break it names the view that was not
    // found. Lookups run in this order, so only the first missing view is reported.
    missingId: {
      id = R.id.s3;
      CheckBox cbChatRecord = ViewBindings.findChildViewById(rootView, id);
      if (cbChatRecord == null) {
        break missingId;
      }

      // The root itself serves as the image root layout, so getRoot() and imageRootLayout return
      // the same object. This cast runs before the remaining lookups, so a root of another type
      // fails with ClassCastException rather than the missing-view message.
      ConstraintLayout csImageRootLayout = (ConstraintLayout) rootView;

      id = R.id.R9;
      ImageView imvChatimgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imvChatimgHeader == null) {
        break missingId;
      }

      id = R.id.ud;
      ImageView ivLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatar == null) {
        break missingId;
      }

      id = R.id.vd;
      ImageView ivLeftAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatarFrame == null) {
        break missingId;
      }

      id = R.id.wd;
      ImageView ivLeftBubbleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBubbleBg == null) {
        break missingId;
      }

      id = R.id.se;
      ImageView ivRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatar == null) {
        break missingId;
      }

      id = R.id.te;
      ImageView ivRightAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatarFrame == null) {
        break missingId;
      }

      id = R.id.ue;
      ImageView ivRightBubbleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBubbleBg == null) {
        break missingId;
      }

      id = R.id.Gf;
      Group leftAvatarGroup = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatarGroup == null) {
        break missingId;
      }

      id = R.id.on;
      Group rightAvatarGroup = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatarGroup == null) {
        break missingId;
      }

      id = R.id.Pt;
      TextView tvAgreeState = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeState == null) {
        break missingId;
      }

      id = R.id.ev;
      TextView tvChatmessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChatmessageTime == null) {
        break missingId;
      }

      id = R.id.Wx;
      TextView tvInviteRelationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteRelationTitle == null) {
        break missingId;
      }

      return new ChatLeftRelationItemViewBinding((ConstraintLayout) rootView, cbChatRecord,
          csImageRootLayout, imvChatimgHeader, ivLeftAvatar, ivLeftAvatarFrame, ivLeftBubbleBg,
          ivRightAvatar, ivRightAvatarFrame, ivRightBubbleBg, leftAvatarGroup, rightAvatarGroup,
          tvAgreeState, tvChatmessageTime, tvInviteRelationTitle);
    }
    // Reached only through a break. The message carries the resource name of the ID that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
