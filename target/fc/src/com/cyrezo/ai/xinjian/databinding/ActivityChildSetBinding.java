package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binds layout k0 and exposes its seven views as final, non-null fields. If a view with one of
 * these ids is absent from the inflated tree, bind throws instead of returning a partial binding.
 */
public final class ActivityChildSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button startChildModeButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView childAddInDetailText;

  @NonNull
  public final TextView childDetail1Text;

  @NonNull
  public final TextView childDetail2Text;

  @NonNull
  public final TextView childDetail3Text;

  @NonNull
  public final TextView childNameText;

  private ActivityChildSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button startChildModeButton, @NonNull ImageView backButton,
      @NonNull TextView childAddInDetailText, @NonNull TextView childDetail1Text,
      @NonNull TextView childDetail2Text, @NonNull TextView childDetail3Text,
      @NonNull TextView childNameText) {
    this.rootLayout = rootView;
    this.startChildModeButton = startChildModeButton;
    this.backButton = backButton;
    this.childAddInDetailText = childAddInDetailText;
    this.childDetail1Text = childDetail1Text;
    this.childDetail2Text = childDetail2Text;
    this.childDetail3Text = childDetail3Text;
    this.childNameText = childNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityChildSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching it still lets the parent supply layout params to the
    // root. When attachToParent is true, parent has to be non-null for the addView below.
    View root = inflater.inflate(R.layout.k0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Lookups run in field order, so with several views missing only the first is named.
    missingId: {
      id = R.id.X2;
      Button startChildModeButton = ViewBindings.findChildViewById(rootView, id);
      if (startChildModeButton == null) {
        break missingId;
      }

      id = R.id.ib;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.lv;
      TextView childAddInDetailText = ViewBindings.findChildViewById(rootView, id);
      if (childAddInDetailText == null) {
        break missingId;
      }

      id = R.id.mv;
      TextView childDetail1Text = ViewBindings.findChildViewById(rootView, id);
      if (childDetail1Text == null) {
        break missingId;
      }

      id = R.id.nv;
      TextView childDetail2Text = ViewBindings.findChildViewById(rootView, id);
      if (childDetail2Text == null) {
        break missingId;
      }

      id = R.id.ov;
      TextView childDetail3Text = ViewBindings.findChildViewById(rootView, id);
      if (childDetail3Text == null) {
        break missingId;
      }

      id = R.id.pv;
      TextView childNameText = ViewBindings.findChildViewById(rootView, id);
      if (childNameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, such as a view
      // from another layout.
      return new ActivityChildSetBinding((ConstraintLayout) rootView, startChildModeButton,
          backButton, childAddInDetailText, childDetail1Text, childDetail2Text, childDetail3Text,
          childNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
