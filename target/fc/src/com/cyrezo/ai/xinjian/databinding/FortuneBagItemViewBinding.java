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
 * Binds R.layout.o3: a ConstraintLayout root with four required views. The ids of bagBackground,
 * bagOpen and bagText are the ones FortuneBagPopopViewBinding uses for its fields of the same
 * names.
 */
public final class FortuneBagItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bagBackground;

  @NonNull
  public final ImageView bagOpen;

  @NonNull
  public final TextView bagText;

  @NonNull
  public final TextView bagState;

  private FortuneBagItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bagBackground, @NonNull ImageView bagOpen, @NonNull TextView bagText,
      @NonNull TextView bagState) {
    this.rootView = rootView;
    this.bagBackground = bagBackground;
    this.bagOpen = bagOpen;
    this.bagText = bagText;
    this.bagState = bagState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FortuneBagItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FortuneBagItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params, so the root is never added twice when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.o3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FortuneBagItemViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups stop at the first absent view, and that id is the one named in the exception.
    missingId: {
      id = R.id.pc;
      ImageView bagBackground = ViewBindings.findChildViewById(rootView, id);
      if (bagBackground == null) {
        break missingId;
      }

      id = R.id.qc;
      ImageView bagOpen = ViewBindings.findChildViewById(rootView, id);
      if (bagOpen == null) {
        break missingId;
      }

      id = R.id.Iw;
      TextView bagText = ViewBindings.findChildViewById(rootView, id);
      if (bagText == null) {
        break missingId;
      }

      id = R.id.tz;
      TextView bagState = ViewBindings.findChildViewById(rootView, id);
      if (bagState == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FortuneBagItemViewBinding((ConstraintLayout) rootView, bagBackground, bagOpen,
          bagText, bagState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
