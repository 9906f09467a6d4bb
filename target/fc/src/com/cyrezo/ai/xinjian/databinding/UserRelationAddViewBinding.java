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
 * An image and a text child under a ConstraintLayout root, both required.
 */
public final class UserRelationAddViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRelationAdd;

  @NonNull
  public final TextView tvRelationAdd;

  private UserRelationAddViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRelationAdd, @NonNull TextView tvRelationAdd) {
    this.rootView = rootView;
    this.ivRelationAdd = ivRelationAdd;
    this.tvRelationAdd = tvRelationAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRelationAddViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRelationAddViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching waits for the check below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.f8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRelationAddViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a missing image view is reported before the text view is
    // even searched.
    missingId: {
      id = R.id.ne;
      ImageView ivRelationAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivRelationAdd == null) {
        break missingId;
      }

      id = R.id.hA;
      TextView tvRelationAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationAdd == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed. A root that is not a ConstraintLayout then
      // throws ClassCastException.
      return new UserRelationAddViewBinding((ConstraintLayout) rootView, ivRelationAdd,
          tvRelationAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
