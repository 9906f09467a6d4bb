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
 * Binds R.layout.Z3. The root must be a ConstraintLayout, and both children are required.
 */
public final class FriendCircleSignInTimeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHadSignIn;

  @NonNull
  public final TextView tvSigninDay;

  private FriendCircleSignInTimeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHadSignIn, @NonNull TextView tvSigninDay) {
    this.rootView = rootView;
    this.ivHadSignIn = ivHadSignIn;
    this.tvSigninDay = tvSigninDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendCircleSignInTimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in XML are not turned into layout params; the
    // caller sets them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendCircleSignInTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout params but still
    // returns the new root, not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.Z3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendCircleSignInTimeViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in field order, so if both are absent only R.id.Oc is named.
    missingId: {
      id = R.id.Oc;
      ImageView ivHadSignIn = ViewBindings.findChildViewById(rootView, id);
      if (ivHadSignIn == null) {
        break missingId;
      }

      id = R.id.SA;
      TextView tvSigninDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninDay == null) {
        break missingId;
      }

      return new FriendCircleSignInTimeViewBinding((ConstraintLayout) rootView, ivHadSignIn,
          tvSigninDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
