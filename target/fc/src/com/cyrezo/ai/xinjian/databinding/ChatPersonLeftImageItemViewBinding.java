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

/**
 * Binds the views of layout Y1. The right-image binding looks up the same three IDs; only the
 * inflated layout differs.
 */
public final class ChatPersonLeftImageItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout imageRootLayout;

  @NonNull
  public final ImageView chatHeaderImage;

  @NonNull
  public final ImageView image;

  private ChatPersonLeftImageItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbChatRecord, @NonNull ConstraintLayout csImageRootLayout,
      @NonNull ImageView imvChatimgHeader, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.checkBox = cbChatRecord;
    this.imageRootLayout = csImageRootLayout;
    this.chatHeaderImage = imvChatimgHeader;
    this.image = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPersonLeftImageItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPersonLeftImageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params. Passing true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.Y1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPersonLeftImageItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing.
    int id;
    // id always holds the last ID looked up, so after a break the exception names the view that
    // was not found.
    missingId: {
      id = R.id.s3;
      CheckBox cbChatRecord = ViewBindings.findChildViewById(rootView, id);
      if (cbChatRecord == null) {
        break missingId;
      }

      // The root doubles as the image root layout, so getRoot() and imageRootLayout are the same
      // object. A root of another type fails here with ClassCastException, before the last two
      // lookups run.
      ConstraintLayout csImageRootLayout = (ConstraintLayout) rootView;

      id = R.id.R9;
      ImageView imvChatimgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imvChatimgHeader == null) {
        break missingId;
      }

      id = R.id.bd;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      return new ChatPersonLeftImageItemViewBinding((ConstraintLayout) rootView, cbChatRecord,
          csImageRootLayout, imvChatimgHeader, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
