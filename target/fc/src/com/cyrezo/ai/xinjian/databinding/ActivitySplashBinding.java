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
 * Holds the six required views of layout Z0 under a ConstraintLayout root.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed View, not ImageView, so the layout may use any view type for it. Callers
   * get only View methods unless they cast.
   */
  @NonNull
  public final View backImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView goImage;

  @NonNull
  public final TextView thanksText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView welcomeText;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull View imvBack,
      @NonNull ImageView imvLogo, @NonNull ImageView ivGo, @NonNull TextView tvThanks,
      @NonNull TextView tvVersion, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.backImage = imvBack;
    this.logoImage = imvLogo;
    this.goImage = ivGo;
    this.thanksText = tvThanks;
    this.versionText = tvVersion;
    this.welcomeText = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so the root is attached at most once, through addView. Passing true
   * with a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Z0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id holds the last id tried, so the error names the first absent view in this lookup order.
    missingId: {
      id = R.id.I9;
      View imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.X9;
      ImageView imvLogo = ViewBindings.findChildViewById(rootView, id);
      if (imvLogo == null) {
        break missingId;
      }

      id = R.id.Cc;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.jB;
      TextView tvThanks = ViewBindings.findChildViewById(rootView, id);
      if (tvThanks == null) {
        break missingId;
      }

      id = R.id.RB;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.ZB;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, imvBack, imvLogo, ivGo,
          tvThanks, tvVersion, tvWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
