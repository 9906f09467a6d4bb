package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Ad item binding. adRootLayout is the root view itself, not a child found by id.
 */
public final class FriendCircleAdItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final FrameLayout adParentLayout;

  @NonNull
  public final ConstraintLayout adRootLayout;

  private FriendCircleAdItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpace, @NonNull FrameLayout flAdParentLayout,
      @NonNull ConstraintLayout clAdRootLayout) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.adParentLayout = flAdParentLayout;
    this.adRootLayout = clAdRootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendCircleAdItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendCircleAdItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.O3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendCircleAdItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.h2;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      // There is no lookup here because findChildViewById searches only below rootView. The root
      // is taken by cast instead, so adRootLayout is always the same object as getRoot(). A
      // non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout clAdRootLayout = (ConstraintLayout) rootView;

      id = R.id.v8;
      FrameLayout flAdParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (flAdParentLayout == null) {
        break missingId;
      }

      return new FriendCircleAdItemLayoutBinding((ConstraintLayout) rootView, bottomSpace,
          flAdParentLayout, clAdRootLayout);
    }
    // Reached only when bottomSpace or the ad parent frame is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
