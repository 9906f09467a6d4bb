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

/**
 * Binds a ConstraintLayout root to two required TextViews, an explanation and a title.
 */
public final class SearchEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEmptyExplain;

  @NonNull
  public final TextView tvEmptyTitle;

  private SearchEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvEmptyExplain, @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.tvEmptyExplain = tvEmptyExplain;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Nothing is attached, and no parent is given to produce layout params for the root.
   */
  @NonNull
  public static SearchEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind expects.
    View root = inflater.inflate(R.layout.e7, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchEmptyLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // sw is checked before tw. If both are absent, only sw is reported.
      TextView tvEmptyExplain = ViewBindings.findChildViewById(rootView, R.id.sw);
      if (tvEmptyExplain == null) {
        id = R.id.sw;
        break missingId;
      }

      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, R.id.tw);
      if (tvEmptyTitle == null) {
        id = R.id.tw;
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // have passed.
      return new SearchEmptyLayoutBinding((ConstraintLayout) rootView, tvEmptyExplain, tvEmptyTitle
          );
    }
    // The message carries the resource name in "package:id/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
