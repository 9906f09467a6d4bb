/*
 * Wraps the root of the new_user_guide_step3 layout and exposes nothing but that ConstraintLayout
 * root. The inflate overloads funnel into bind, which rejects a null root and casts it. Inflating
 * through the one-argument form gives the root no parent layout params.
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
 * Typed handle to R.layout.new_user_guide_step3, the third page of the new-user guide popup.
 */
public final class NewUserGuideStep3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private NewUserGuideStep3Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserGuideStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserGuideStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The parent, when given, only provides layout params, and
    // the addView below does the single attach.
    View root = inflater.inflate(R.layout.new_user_guide_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserGuideStep3Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // bind accepts any View by type but casts it. A root that is not a ConstraintLayout throws
    // ClassCastException here.
    return new NewUserGuideStep3Binding((ConstraintLayout) rootView);
  }
}
