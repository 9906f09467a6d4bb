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
import com.cyrezo.ai.xinjian.widget.CommentReplyTextView;

/**
 * Comment row binding. The two spacers and the divider are plain Views, so any view type with
 * those ids satisfies bind.
 */
public final class FriendCircleCommentItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final View bottomSpaceLine;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final View topSpace;

  @NonNull
  public final CommentReplyTextView commentText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  /**
   * Three View parameters and two TextView parameters share types. Swapping any of them compiles,
   * so the order must match the call in bind.
   */
  private FriendCircleCommentItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpace, @NonNull View bottomSpaceLine, @NonNull ImageView ivAvatar,
      @NonNull View topSpace, @NonNull CommentReplyTextView tvComment, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.bottomSpaceLine = bottomSpaceLine;
    this.avatarImage = ivAvatar;
    this.topSpace = topSpace;
    this.commentText = tvComment;
    this.nameText = tvName;
    this.timeText = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendCircleCommentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendCircleCommentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.R3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendCircleCommentItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // FriendCircleAdItemLayoutBinding also reads R.id.h2. Each search is confined to its own
      // root, so the same id in both layouts is fine.
      id = R.id.h2;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.i2;
      View bottomSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceLine == null) {
        break missingId;
      }

      id = R.id.cb;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.Ws;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.vv;
      // A view with this id that is not a CommentReplyTextView throws ClassCastException here, not
      // the missing-view error.
      CommentReplyTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.dz;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.kB;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new FriendCircleCommentItemLayoutBinding((ConstraintLayout) rootView, bottomSpace,
          bottomSpaceLine, ivAvatar, topSpace, tvComment, tvName, tvTime);
    }
    // Reached only through a break. The message names the first of the seven ids found missing, in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
