package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Three text views under a LinearLayout root. bind builds the binding only when all three exist.
 */
public final class UnbindFriendRelationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancelUnbind;

  @NonNull
  public final TextView tvUnbindRelation;

  @NonNull
  public final TextView tvUnbindTitle;

  private UnbindFriendRelationViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancelUnbind, @NonNull TextView tvUnbindRelation,
      @NonNull TextView tvUnbindTitle) {
    this.rootView = rootView;
    this.tvCancelUnbind = tvCancelUnbind;
    this.tvUnbindRelation = tvUnbindRelation;
    this.tvUnbindTitle = tvUnbindTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnbindFriendRelationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnbindFriendRelationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.e8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnbindFriendRelationViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is tvCancelUnbind, tvUnbindRelation, tvUnbindTitle. The exception names the
    // first of these not found.
    missingId: {
      id = R.id.qu;
      TextView tvCancelUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelUnbind == null) {
        break missingId;
      }

      id = R.id.HB;
      TextView tvUnbindRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbindRelation == null) {
        break missingId;
      }

      id = R.id.IB;
      TextView tvUnbindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbindTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs after every lookup succeeds, so a missing view is reported
      // before a wrong root type.
      return new UnbindFriendRelationViewBinding((LinearLayout) rootView, tvCancelUnbind,
          tvUnbindRelation, tvUnbindTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
