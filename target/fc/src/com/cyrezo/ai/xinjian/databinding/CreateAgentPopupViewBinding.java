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
 * Holds the views of layout y2. createAgentRoot and getRoot() return the same ConstraintLayout
 * object.
 */
public final class CreateAgentPopupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout createAgentRoot;

  @NonNull
  public final LinearLayout createCoupleLayout;

  @NonNull
  public final LinearLayout createSingleLayout;

  @NonNull
  public final ShadowLayout createAgentShadowLayout;

  private CreateAgentPopupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout createAgentRoot, @NonNull LinearLayout llCreateCouple,
      @NonNull LinearLayout llCreateSingle, @NonNull ShadowLayout slCreateAgent) {
    this.rootView = rootView;
    this.createAgentRoot = createAgentRoot;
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
  public static CreateAgentPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateAgentPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.y2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateAgentPopupViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up because findChildViewById searches only below
      // rootView. A root of another type fails here with ClassCastException, before any child id
      // is checked.
      ConstraintLayout createAgentRoot = (ConstraintLayout) rootView;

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

      // Casts the same view as createAgentRoot, so it cannot fail once the first cast has
      // succeeded.
      return new CreateAgentPopupViewBinding((ConstraintLayout) rootView, createAgentRoot,
          createCoupleLayout, createSingleLayout, createAgentShadowLayout);
    }
    // getResourceName throws Resources.NotFoundException if id has no resource entry, so that
    // replaces this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
