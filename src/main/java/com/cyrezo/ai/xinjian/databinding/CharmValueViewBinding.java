/*
 * Binds a layout with a ConstraintLayout root and two required TextViews. inflate builds
 * R.layout.I1 and hands it to bind, which finds both views or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

public final class CharmValueViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout charmValueRoot;

  @NonNull
  public final TextView tvCharmExplain;

  /**
   * Holds the view found under R.id.yu, which bind and the constructor call tvCharmValue.
   */
  @NonNull
  public final TextView charmValue;

  private CharmValueViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout charmValueRoot, @NonNull TextView tvCharmExplain,
      @NonNull TextView tvCharmValue) {
    this.rootView = rootView;
    this.charmValueRoot = charmValueRoot;
    this.tvCharmExplain = tvCharmExplain;
    this.charmValue = tvCharmValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CharmValueViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CharmValueViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives layout params but returns the root itself;
    // an attachToParent of true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.I1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CharmValueViewBinding bind(@NonNull View rootView) {
    // Same object as rootView; casting first means a root that is not a ConstraintLayout fails
    // with ClassCastException before any lookup.
    ConstraintLayout charmValueRoot = (ConstraintLayout) rootView;

    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With tvCharmExplain found but R.id.yu missing, the second break leaves id at R.id.yu, so the
    // message names that resource.
    missingId: {
      id = R.id.vu;
      TextView tvCharmExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvCharmExplain == null) {
        break missingId;
      }

      id = R.id.yu;
      TextView tvCharmValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCharmValue == null) {
        break missingId;
      }

      return new CharmValueViewBinding((ConstraintLayout) rootView, charmValueRoot, tvCharmExplain,
          tvCharmValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
