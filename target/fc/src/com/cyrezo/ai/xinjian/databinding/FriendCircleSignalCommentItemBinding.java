package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.FriendCircleCommentFolderView2;

/**
 * The layout's root is the folder view itself. getRoot and commentFolderView return the same
 * object, so no child lookups are needed.
 */
public final class FriendCircleSignalCommentItemBinding implements ViewBinding {
  @NonNull
  private final FriendCircleCommentFolderView2 rootView;

  @NonNull
  public final FriendCircleCommentFolderView2 commentFolderView;

  private FriendCircleSignalCommentItemBinding(@NonNull FriendCircleCommentFolderView2 rootView,
      @NonNull FriendCircleCommentFolderView2 tv) {
    this.rootView = rootView;
    this.commentFolderView = tv;
  }

  @Override
  @NonNull
  public FriendCircleCommentFolderView2 getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendCircleSignalCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendCircleSignalCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.b4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendCircleSignalCommentItemBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would stop a null root: casting null succeeds, and the
    // binding would hold nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    FriendCircleCommentFolderView2 commentFolderView = (FriendCircleCommentFolderView2) rootView;

    return new FriendCircleSignalCommentItemBinding((FriendCircleCommentFolderView2) rootView,
         commentFolderView);
  }
}
