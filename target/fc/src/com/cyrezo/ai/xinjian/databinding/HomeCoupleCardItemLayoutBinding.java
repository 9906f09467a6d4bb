package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * The one required child of this layout is the RecyclerView for couple cards.
 */
public final class HomeCoupleCardItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCoupleCard;

  private HomeCoupleCardItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCoupleCard) {
    this.rootView = rootView;
    this.rvCoupleCard = rvCoupleCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCoupleCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCoupleCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root, which bind needs. addView then
    // attaches it only on request.
    View root = inflater.inflate(R.layout.n4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCoupleCardItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root of the wrong type is not caught here. It fails at the cast below with
      // ClassCastException, after this lookup succeeds.
      id = R.id.ro;
      RecyclerView rvCoupleCard = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupleCard == null) {
        break missingId;
      }

      return new HomeCoupleCardItemLayoutBinding((ConstraintLayout) rootView, rvCoupleCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
