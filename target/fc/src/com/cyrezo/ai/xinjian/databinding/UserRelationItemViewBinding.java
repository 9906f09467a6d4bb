package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binds a layout holding a RecyclerView and two text labels. A binding is returned only when all
 * three are present, so callers never need null checks.
 */
public final class UserRelationItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView relationList;

  @NonNull
  public final TextView relationNum;

  @NonNull
  public final TextView relationType;

  private UserRelationItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRelation, @NonNull TextView tvRelationNum,
      @NonNull TextView tvRelationType) {
    this.rootView = rootView;
    this.relationList = rvRelation;
    this.relationNum = tvRelationNum;
    this.relationType = tvRelationType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRelationItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied against any container until
    // the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRelationItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.h8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRelationItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, only the first one in this
      // order is named in the exception.
      id = R.id.Ko;
      RecyclerView rvRelation = ViewBindings.findChildViewById(rootView, id);
      if (rvRelation == null) {
        break missingId;
      }

      id = R.id.iA;
      TextView tvRelationNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationNum == null) {
        break missingId;
      }

      id = R.id.lA;
      TextView tvRelationType = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationType == null) {
        break missingId;
      }

      // The two TextViews are passed by position. Swapping them still compiles but points
      // relationNum and relationType at each other's view.
      return new UserRelationItemViewBinding((ConstraintLayout) rootView, rvRelation,
          tvRelationNum, tvRelationType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
