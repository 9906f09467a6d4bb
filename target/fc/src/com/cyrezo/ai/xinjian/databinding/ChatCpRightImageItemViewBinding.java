package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.NoTopBottomSpaceTextView;

/**
 * Holds the views of one layout. Every public field is non-null, because bind throws before the
 * constructor runs if any lookup fails.
 */
public final class ChatCpRightImageItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final ImageView avatarImage;

  /**
   * This is the same object as getRoot(), since bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout imageRootLayout;

  @NonNull
  public final NoTopBottomSpaceTextView nameText;

  private ChatCpRightImageItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbChatRecord, @NonNull ConstraintLayout csImageRootLayout,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivImage,
      @NonNull NoTopBottomSpaceTextView tvName) {
    this.rootView = rootView;
    this.checkBox = cbChatRecord;
    this.imageRootLayout = csImageRootLayout;
    this.avatarImage = ivAvatar;
    this.contentImage = ivImage;
    this.nameText = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCpRightImageItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params have nothing to resolve against and are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCpRightImageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root rather than parent,
    // so bind gets the right view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.P1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCpRightImageItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order and stop at the first null. If several views are absent, only
    // the first missing id is named.
    missingId: {
      id = R.id.s3;
      CheckBox cbChatRecord = ViewBindings.findChildViewById(rootView, id);
      if (cbChatRecord == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot be missing. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout csImageRootLayout = (ConstraintLayout) rootView;

      id = R.id.cb;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.bd;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.dz;
      NoTopBottomSpaceTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ChatCpRightImageItemViewBinding((ConstraintLayout) rootView, cbChatRecord,
          csImageRootLayout, ivAvatar, ivImage, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
