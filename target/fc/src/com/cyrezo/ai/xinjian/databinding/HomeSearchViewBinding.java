package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * In this search bar binding the root doubles as rootLayout, and five children are found by ID.
 */
public final class HomeSearchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClearEt;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewFlipper viewFlipper;

  private HomeSearchViewBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivClearEt, @NonNull ImageView ivSearch,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvSearch,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClearEt = ivClearEt;
    this.ivSearch = ivSearch;
    this.rootLayout = rootLayout;
    this.tvSearch = tvSearch;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.o4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSearchViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Views are checked in declaration order. The first missing view stops the lookups, and its
      // ID is the one reported.
      id = R.id.Z7;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.Eb;
      ImageView ivClearEt = ViewBindings.findChildViewById(rootView, id);
      if (ivClearEt == null) {
        break missingId;
      }

      id = R.id.we;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // This is not looked up: the root is reused, so rootLayout and getRoot() return the same
      // object, and id keeps the previous lookup's value.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.xA;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.YC;
      // Only a ViewFlipper or a subclass may carry this ID. Any other class makes the assignment
      // throw ClassCastException.
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new HomeSearchViewBinding((ConstraintLayout) rootView, etSearch, ivClearEt, ivSearch,
          rootLayout, tvSearch, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
