package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrezo.ai.xinjian.R;

import java.util.Objects;

/**
 * Binding for R.layout.Y3, whose root is itself the avatar ImageView, so bind performs no child
 * lookups.
 */
public final class FriendCircleRemindItemViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivFriendAvatar;

  private FriendCircleRemindItemViewBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivFriendAvatar) {
    this.rootView = rootView;
    this.ivFriendAvatar = ivFriendAvatar;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendCircleRemindItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendCircleRemindItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Y3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendCircleRemindItemViewBinding bind(@NonNull View rootView) {
    // Fails with the message "rootView" before the cast is reached.
    Objects.requireNonNull(rootView, "rootView");

    // ivFriendAvatar and rootView are the same object. This cast throws unless the root is an
    // ImageView.
    ImageView ivFriendAvatar = (ImageView) rootView;

    return new FriendCircleRemindItemViewBinding((ImageView) rootView, ivFriendAvatar);
  }
}
