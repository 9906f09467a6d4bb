/*
 * Keeps direct references to the two ImageViews of an inflated couple_avater_view tree, so callers
 * need no findViewById. Either inflate method builds the tree from the layout and passes it to
 * bind, or bind is handed a tree that already exists. bind looks up both ids in turn and stops at
 * the first one it cannot find, throwing NullPointerException with that id's name. Otherwise it
 * returns a binding whose root is the ConstraintLayout.
 */
package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Typed handles to R.layout.couple_avater_view, the two overlapping avatars of a couple.
 */
public final class CoupleAvaterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar1;

  @NonNull
  public final ImageView ivAvatar2;

  private CoupleAvaterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar1,
      @NonNull ImageView ivAvatar2) {
    this.rootView = rootView;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleAvaterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout_* attributes cannot become LayoutParams,
    // and the tree stays detached until the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleAvaterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is always false. The parent then supplies layout
    // params while inflate still returns the layout's own root, which bind needs. Attaching is
    // left to the addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.couple_avater_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleAvaterViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so a break from this labelled block leaves it naming
    // the view that was not found. If iv_avatar1 is absent, iv_avatar2 is never tried.
    missingId: {
      id = R.id.iv_avatar1;
      ImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar2;
      ImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed. A root of another class that still contains
      // both ids fails here with ClassCastException, not with the missing-id error.
      return new CoupleAvaterViewBinding((ConstraintLayout) rootView, ivAvatar1, ivAvatar2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
