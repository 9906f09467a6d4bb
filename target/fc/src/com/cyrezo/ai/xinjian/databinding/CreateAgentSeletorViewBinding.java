package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.shadowlayout.ShadowLayout;

/**
 * Uses the same child ids Eg, Gg and uq as CreateAgentPopupViewBinding, but reads them from layout
 * z2 and keeps no separate field for the root.
 */
public final class CreateAgentSeletorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout createCoupleLayout;

  @NonNull
  public final LinearLayout createSingleLayout;

  @NonNull
  public final ShadowLayout createAgentShadowLayout;

  private CreateAgentSeletorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCreateCouple, @NonNull LinearLayout llCreateSingle,
      @NonNull ShadowLayout slCreateAgent) {
    this.rootView = rootView;
    this.createCoupleLayout = llCreateCouple;
    this.createSingleLayout = llCreateSingle;
    this.createAgentShadowLayout = slCreateAgent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateAgentSeletorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateAgentSeletorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.z2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateAgentSeletorViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null skips the rest, and its id is the one reported.
    missingId: {
      id = R.id.Eg;
      LinearLayout createCoupleLayout = ViewBindings.findChildViewById(rootView, id);
      if (createCoupleLayout == null) {
        break missingId;
      }

      id = R.id.Gg;
      LinearLayout createSingleLayout = ViewBindings.findChildViewById(rootView, id);
      if (createSingleLayout == null) {
        break missingId;
      }

      id = R.id.uq;
      ShadowLayout createAgentShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (createAgentShadowLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A missing child is therefore reported
      // before a wrong root type could raise ClassCastException.
      return new CreateAgentSeletorViewBinding((ConstraintLayout) rootView, createCoupleLayout,
          createSingleLayout, createAgentShadowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
