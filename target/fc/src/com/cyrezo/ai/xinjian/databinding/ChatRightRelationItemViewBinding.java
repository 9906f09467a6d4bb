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
 * Holds direct references to every required view of layout R.layout.i2. All fields are final and
 * non-null once an instance exists, because bind() is the only path to the constructor and it
 * throws if any view is absent.
 */
public final class ChatRightRelationItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbChatRecord;

  @NonNull
  public final ConstraintLayout imageRootLayout;

  @NonNull
  public final ImageView imvChatimgHeader;

  @NonNull
  public final ImageView ivLeftAvatar;

  @NonNull
  public final ImageView ivLeftAvatarFrame;

  @NonNull
  public final ImageView ivLeftBubbleBg;

  @NonNull
  public final ImageView ivRightAvatar;

  @NonNull
  public final ImageView ivRightAvatarFrame;

  @NonNull
  public final ImageView ivRightBubbleBg;

  @NonNull
  public final Group leftAvatarGroup;

  @NonNull
  public final Group rightAvatarGroup;

  @NonNull
  public final TextView tvAgreeState;

  @NonNull
  public final TextView tvChatmessageTime;

  @NonNull
  public final TextView tvInviteRelationTitle;

  /**
   * Private so that instances come only from bind(), which has already checked every argument for
   * null.
   */
  private ChatRightRelationItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbChatRecord, @NonNull ConstraintLayout csImageRootLayout,
      @NonNull ImageView imvChatimgHeader, @NonNull ImageView ivLeftAvatar,
      @NonNull ImageView ivLeftAvatarFrame, @NonNull ImageView ivLeftBubbleBg,
      @NonNull ImageView ivRightAvatar, @NonNull ImageView ivRightAvatarFrame,
      @NonNull ImageView ivRightBubbleBg, @NonNull Group leftAvatarGroup,
      @NonNull Group rightAvatarGroup, @NonNull TextView tvAgreeState,
      @NonNull TextView tvChatmessageTime, @NonNull TextView tvInviteRelationTitle) {
    this.rootView = rootView;
    this.cbChatRecord = cbChatRecord;
    // imageRootLayout is the root view itself, not a separate child, so getRoot() and
    // imageRootLayout return the same object.
    this.imageRootLayout = csImageRootLayout;
    this.imvChatimgHeader = imvChatimgHeader;
    this.ivLeftAvatar = ivLeftAvatar;
    this.ivLeftAvatarFrame = ivLeftAvatarFrame;
    this.ivLeftBubbleBg = ivLeftBubbleBg;
    this.ivRightAvatar = ivRightAvatar;
    this.ivRightAvatarFrame = ivRightAvatarFrame;
    this.ivRightBubbleBg = ivRightBubbleBg;
    this.leftAvatarGroup = leftAvatarGroup;
    this.rightAvatarGroup = rightAvatarGroup;
    this.tvAgreeState = tvAgreeState;
    this.tvChatmessageTime = tvChatmessageTime;
    this.tvInviteRelationTitle = tvInviteRelationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * somewhere.
   */
  @NonNull
  public static ChatRightRelationItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws.
   */
  @NonNull
  public static ChatRightRelationItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent. The parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.i2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view by id and throws NullPointerException naming the first one
   * missing. rootView must be a ConstraintLayout, otherwise the cast throws ClassCastException.
   */
  @NonNull
  public static ChatRightRelationItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed.
      // Keep this pairing when adding views.
      id = R.id.s3;
      CheckBox cbChatRecord = ViewBindings.findChildViewById(rootView, id);
      if (cbChatRecord == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so a root missing R.id.s3 fails with the
      // missing-view error before any ClassCastException.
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

      return new ChatRightRelationItemViewBinding((ConstraintLayout) rootView, cbChatRecord,
          csImageRootLayout, imvChatimgHeader, ivLeftAvatar, ivLeftAvatarFrame, ivLeftBubbleBg,
          ivRightAvatar, ivRightAvatarFrame, ivRightBubbleBg, leftAvatarGroup, rightAvatarGroup,
          tvAgreeState, tvChatmessageTime, tvInviteRelationTitle);
    }
    // Reached only through a break. The resource name of the failed id makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
