package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Handles for the six required views of layout F0, each non-null after bind.
 */
public final class ActivityFriendPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as android.widget.Switch, so the layout must use that class or a subclass. Any other
   * toggle class with this id throws ClassCastException in bind.
   */
  @NonNull
  public final Switch switchDontLetHimSee;

  @NonNull
  public final Switch switchDontLookHim;

  @NonNull
  public final TextView tvDontLetHimSee;

  @NonNull
  public final TextView tvDontLookHim;

  @NonNull
  public final TextView tvFriendCircleAndStatus;

  private ActivityFriendPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull Switch switchDontLetHimSee,
      @NonNull Switch switchDontLookHim, @NonNull TextView tvDontLetHimSee,
      @NonNull TextView tvDontLookHim, @NonNull TextView tvFriendCircleAndStatus) {
    this.rootLayout = rootView;
    this.ivBack = ivBack;
    this.switchDontLetHimSee = switchDontLetHimSee;
    this.switchDontLookHim = switchDontLookHim;
    this.tvDontLetHimSee = tvDontLetHimSee;
    this.tvDontLookHim = tvDontLookHim;
    this.tvFriendCircleAndStatus = tvFriendCircleAndStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityFriendPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached because bind needs the layout root, which the inflater would not return
    // if attaching. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.F0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout root holding all six ids.
   */
  @NonNull
  public static ActivityFriendPermissionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one aborts with its id.
    int id;
    missingId: {
      // id is set before each lookup so the error after the block names the view that was missing.
      id = R.id.ib;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.Br;
      Switch switchDontLetHimSee = ViewBindings.findChildViewById(rootView, id);
      if (switchDontLetHimSee == null) {
        break missingId;
      }

      id = R.id.Cr;
      Switch switchDontLookHim = ViewBindings.findChildViewById(rootView, id);
      if (switchDontLookHim == null) {
        break missingId;
      }

      id = R.id.nw;
      TextView tvDontLetHimSee = ViewBindings.findChildViewById(rootView, id);
      if (tvDontLetHimSee == null) {
        break missingId;
      }

      id = R.id.ow;
      TextView tvDontLookHim = ViewBindings.findChildViewById(rootView, id);
      if (tvDontLookHim == null) {
        break missingId;
      }

      id = R.id.Lw;
      TextView tvFriendCircleAndStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendCircleAndStatus == null) {
        break missingId;
      }

      // Reached only when no lookup returned null.
      return new ActivityFriendPermissionBinding((ConstraintLayout) rootView, ivBack,
          switchDontLetHimSee, switchDontLookHim, tvDontLetHimSee, tvDontLookHim,
          tvFriendCircleAndStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
