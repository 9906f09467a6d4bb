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

/**
 * Binds a ConstraintLayout root to five required children. Every public field is non-null once
 * bind returns.
 */
public final class SearchAgentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvChatHim;

  @NonNull
  public final TextView tvChatted;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvTitle;

  private SearchAgentViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvChatHim, @NonNull TextView tvChatted, @NonNull TextView tvExplain,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvChatHim = tvChatHim;
    this.tvChatted = tvChatted;
    this.tvExplain = tvExplain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAgentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAgentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still lets the root take its layout params from parent,
    // and the returned view stays the root itself.
    View root = inflater.inflate(R.layout.Z6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAgentViewBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so only the first absent child is
      // reported. The id cb is also used by SearchCompositeViewBinding, and each search stays
      // below its own rootView.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.cb);
      if (ivAvatar == null) {
        id = R.id.cb;
        break missingId;
      }

      // Eu, iv, Dw and sB are also looked up by SearchCoupleViewBinding. A view found under one of
      // these ids but of another type throws ClassCastException on assignment.
      TextView tvChatHim = ViewBindings.findChildViewById(rootView, R.id.Eu);
      if (tvChatHim == null) {
        id = R.id.Eu;
        break missingId;
      }

      TextView tvChatted = ViewBindings.findChildViewById(rootView, R.id.iv);
      if (tvChatted == null) {
        id = R.id.iv;
        break missingId;
      }

      TextView tvExplain = ViewBindings.findChildViewById(rootView, R.id.Dw);
      if (tvExplain == null) {
        id = R.id.Dw;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.sB);
      if (tvTitle == null) {
        id = R.id.sB;
        break missingId;
      }

      return new SearchAgentViewBinding((ConstraintLayout) rootView, ivAvatar, tvChatHim,
          tvChatted, tvExplain, tvTitle);
    }
    // getResourceName returns "package:id/entry", so the message names the child's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
