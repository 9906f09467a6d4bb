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
 * Bubble binding whose root is a LinearLayout. bubbleView and getRoot() are always the same
 * object.
 */
public final class FriendCircleBubbleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bellowIcon;

  @NonNull
  public final LinearLayout bubbleView;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final LinearLayout functionLayout;

  /**
   * ivBellow is stored as bellowIcon. The three LinearLayout parameters share a type, so their
   * order must match the call in bind.
   */
  private FriendCircleBubbleViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bubbleView, @NonNull ImageView ivBellow,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llFunction) {
    this.rootView = rootView;
    this.bubbleView = bubbleView;
    this.bellowIcon = ivBellow;
    this.deleteLayout = llDelete;
    this.functionLayout = llFunction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendCircleBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendCircleBubbleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.P3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendCircleBubbleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup. A wrong root type therefore fails with
      // ClassCastException before any missing-view check.
      LinearLayout bubbleView = (LinearLayout) rootView;

      id = R.id.kb;
      ImageView bellowIcon = ViewBindings.findChildViewById(rootView, id);
      if (bellowIcon == null) {
        break missingId;
      }

      id = R.id.Hg;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.Sg;
      LinearLayout functionLayout = ViewBindings.findChildViewById(rootView, id);
      if (functionLayout == null) {
        break missingId;
      }

      return new FriendCircleBubbleViewBinding((LinearLayout) rootView, bubbleView, bellowIcon,
          deleteLayout, functionLayout);
    }
    // Names the first missing id among kb, Hg and Sg, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
