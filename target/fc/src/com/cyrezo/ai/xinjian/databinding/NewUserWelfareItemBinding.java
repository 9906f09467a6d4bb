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
 * Typed handles onto one inflated R.layout.k6 tree. Instances come only from bind, so every public
 * field is non-null once an object exists.
 */
public final class NewUserWelfareItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivBtnBg;

  @NonNull
  public final ImageView ivBtnLock;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvActionName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWelfareCount;

  @NonNull
  public final TextView tvWelfareTitle;

  @NonNull
  public final View vIconBg;

  /**
   * Private, so the only way to get an instance is through bind, and only after every lookup has
   * succeeded.
   */
  private NewUserWelfareItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivBtnBg, @NonNull ImageView ivBtnLock,
      @NonNull ImageView ivIcon, @NonNull TextView tvActionName, @NonNull TextView tvTitle,
      @NonNull TextView tvWelfareCount, @NonNull TextView tvWelfareTitle, @NonNull View vIconBg) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivBtnBg = ivBtnBg;
    this.ivBtnLock = ivBtnLock;
    this.ivIcon = ivIcon;
    this.tvActionName = tvActionName;
    this.tvTitle = tvTitle;
    this.tvWelfareCount = tvWelfareCount;
    this.tvWelfareTitle = tvWelfareTitle;
    this.vIconBg = vIconBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserWelfareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserWelfareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent still supplies layout params, then attaches
    // by hand. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.k6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserWelfareItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first missing ID.
    int id;
    missingId: {
      // clRoot is the root view itself, so clRoot and getRoot() return the same object. A root
      // that is not a ConstraintLayout fails here with ClassCastException, before any child
      // lookup.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // id is set before each lookup so that after a break it still holds the ID that was not
      // found. Lookups run in field order, so when several views are missing only the first is
      // reported.
      id = R.id.nb;
      ImageView ivBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBg == null) {
        break missingId;
      }

      id = R.id.ob;
      ImageView ivBtnLock = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnLock == null) {
        break missingId;
      }

      id = R.id.Wc;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.Bt;
      TextView tvActionName = ViewBindings.findChildViewById(rootView, id);
      if (tvActionName == null) {
        break missingId;
      }

      id = R.id.sB;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.aC;
      TextView tvWelfareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareCount == null) {
        break missingId;
      }

      id = R.id.bC;
      TextView tvWelfareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareTitle == null) {
        break missingId;
      }

      id = R.id.JC;
      View vIconBg = ViewBindings.findChildViewById(rootView, id);
      if (vIconBg == null) {
        break missingId;
      }

      return new NewUserWelfareItemBinding((ConstraintLayout) rootView, clRoot, ivBtnBg, ivBtnLock,
          ivIcon, tvActionName, tvTitle, tvWelfareCount, tvWelfareTitle, vIconBg);
    }
    // Reached only through a break. The message uses the resource entry name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
