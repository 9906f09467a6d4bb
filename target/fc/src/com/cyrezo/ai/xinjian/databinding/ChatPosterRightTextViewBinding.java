package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binding for R.layout.e2. It uses the same ids as the other poster bindings, except LB for
 * tvUserMessage.
 */
public final class ChatPosterRightTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUserMessage;

  private ChatPosterRightTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHead, @NonNull Space space, @NonNull TextView tvName, @NonNull TextView tvUserMessage) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.space = space;
    this.tvName = tvName;
    this.tvUserMessage = tvUserMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPosterRightTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent gives layout params even when not attaching. attachToParent true with a null parent
   * throws NullPointerException.
   */
  @NonNull
  public static ChatPosterRightTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPosterRightTextViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookup order is Qc, Gq, dz, LB. The first missing id breaks out and is the only one named in
    // the error.
    missingId: {
      id = R.id.Qc;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.Gq;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.dz;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.LB;
      TextView tvUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMessage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a ConstraintLayout.
      return new ChatPosterRightTextViewBinding((ConstraintLayout) rootView, ivHead, space, tvName, tvUserMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
