package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binds R.layout.c4. commentBubbleView is the root itself, so it and getRoot are the same
 * LinearLayout. The four other fields are required children.
 */
public final class FriendCommentBubbleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commentBubbleView;

  @NonNull
  public final ImageView ivBellow;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llRepeat;

  private FriendCommentBubbleViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commentBubbleView, @NonNull ImageView ivBellow,
      @NonNull LinearLayout llCopy, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llRepeat) {
    this.rootView = rootView;
    this.commentBubbleView = commentBubbleView;
    this.ivBellow = ivBellow;
    this.llCopy = llCopy;
    this.llDelete = llDelete;
    this.llRepeat = llRepeat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendCommentBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendCommentBubbleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true. Either way the inflated root is
    // returned, never the parent.
    View root = inflater.inflate(R.layout.c4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendCommentBubbleViewBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup. A root of the wrong type throws ClassCastException even
    // when children are absent, so no missing-id message is produced.
    LinearLayout commentBubbleView = (LinearLayout) rootView;

    // Leaves the block with the id of the first missing view.
    int id;
    // The first absent child in this order is the one named in the exception.
    missingId: {
      id = R.id.kb;
      ImageView ivBellow = ViewBindings.findChildViewById(rootView, id);
      if (ivBellow == null) {
        break missingId;
      }

      id = R.id.zg;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.Hg;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.Kh;
      LinearLayout llRepeat = ViewBindings.findChildViewById(rootView, id);
      if (llRepeat == null) {
        break missingId;
      }

      return new FriendCommentBubbleViewBinding((LinearLayout) rootView, commentBubbleView,
          ivBellow, llCopy, llDelete, llRepeat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
