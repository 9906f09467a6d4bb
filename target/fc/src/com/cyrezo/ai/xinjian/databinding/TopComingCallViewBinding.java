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
 * Binds eight child views plus the root. rootLayout and the private rootView are the same
 * ConstraintLayout.
 */
public final class TopComingCallViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBackgound;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivCoverview;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvAnswerphone;

  @NonNull
  public final TextView tvAvatarname;

  @NonNull
  public final TextView tvRejectphone;

  @NonNull
  public final View vAvatarFrame;

  private TopComingCallViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBackgound, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivBackground, @NonNull ImageView ivCoverview, @NonNull ImageView ivHead,
      @NonNull TextView tvAnswerphone, @NonNull TextView tvAvatarname,
      @NonNull TextView tvRejectphone, @NonNull View vAvatarFrame) {
    this.rootView = rootView;
    this.clBackgound = clBackgound;
    this.rootLayout = rootLayout;
    this.ivBackground = ivBackground;
    this.ivCoverview = ivCoverview;
    this.ivHead = ivHead;
    this.tvAnswerphone = tvAnswerphone;
    this.tvAvatarname = tvAvatarname;
    this.tvRejectphone = tvRejectphone;
    this.vAvatarFrame = vAvatarFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopComingCallViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopComingCallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.W7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopComingCallViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a break at any of them skips the rest. id then names that
    // first missing view.
    missingId: {
      id = R.id.m4;
      ConstraintLayout clBackgound = ViewBindings.findChildViewById(rootView, id);
      if (clBackgound == null) {
        break missingId;
      }

      // Taken from the root directly, so it cannot be missing. A root of another type throws
      // ClassCastException here, before the remaining seven lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.jb;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.Nb;
      ImageView ivCoverview = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverview == null) {
        break missingId;
      }

      id = R.id.Qc;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.Wt;
      TextView tvAnswerphone = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerphone == null) {
        break missingId;
      }

      id = R.id.ju;
      TextView tvAvatarname = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarname == null) {
        break missingId;
      }

      id = R.id.gA;
      TextView tvRejectphone = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectphone == null) {
        break missingId;
      }

      id = R.id.EC;
      // Typed only as View, so any view type carrying this ID satisfies it.
      View vAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (vAvatarFrame == null) {
        break missingId;
      }

      return new TopComingCallViewBinding((ConstraintLayout) rootView, clBackgound, rootLayout,
          ivBackground, ivCoverview, ivHead, tvAnswerphone, tvAvatarname, tvRejectphone,
          vAvatarFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
