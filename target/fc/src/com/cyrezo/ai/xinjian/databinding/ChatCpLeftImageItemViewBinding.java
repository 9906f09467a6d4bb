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
 * Holds the views of one left-side image chat item that shows an avatar and a name. Every field is
 * non-null once bind returns, and imageRoot is the root itself.
 */
public final class ChatCpLeftImageItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox chatRecord;

  @NonNull
  public final ConstraintLayout imageRoot;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final NoTopBottomSpaceTextView name;

  private ChatCpLeftImageItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox chatRecord, @NonNull ConstraintLayout imageRoot,
      @NonNull ImageView avatar, @NonNull ImageView image,
      @NonNull NoTopBottomSpaceTextView name) {
    this.rootView = rootView;
    this.chatRecord = chatRecord;
    this.imageRoot = imageRoot;
    this.avatar = avatar;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCpLeftImageItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCpLeftImageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.O1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCpLeftImageItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the first missing view.
    missingId: {
      id = R.id.s3;
      CheckBox chatRecord = ViewBindings.findChildViewById(rootView, id);
      if (chatRecord == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is cast instead. A root that
      // is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout imageRoot = (ConstraintLayout) rootView;

      id = R.id.cb;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bd;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.dz;
      NoTopBottomSpaceTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ChatCpLeftImageItemViewBinding((ConstraintLayout) rootView, chatRecord, imageRoot,
          avatar, image, name);
    }
    // Reached only through a break, with id set to the missing view's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
