/*
 * View binding for the couple detail layout that exposes only its root. inflate inflates the
 * layout and passes the root to bind, which wraps it after a null check.
 */
package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyrezo.ai.xinjian.R;

/**
 * Typed handle to R.layout.activity_couple_detail; the screen finds its views itself.
 */
public final class ActivityCoupleDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityCoupleDetailBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoupleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoupleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent. Attaching, if
    // asked for, is done by addView below.
    View root = inflater.inflate(R.layout.activity_couple_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoupleDetailBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast needs the layout root to be a ConstraintLayout; any other root class throws
    // ClassCastException.
    return new ActivityCoupleDetailBinding((ConstraintLayout) rootView);
  }
}
