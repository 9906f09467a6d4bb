package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binds layout j0. Once bind returns, every field is non-null, since a missing view ends in an
 * exception instead.
 */
public final class ActivityChildPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final EditText childPasswordEdit;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout childPasswordLayout;

  @NonNull
  public final TextView childPasswordNameText;

  @NonNull
  public final TextView forgetPasswordText;

  private ActivityChildPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button nextButton, @NonNull EditText childPasswordEdit,
      @NonNull ImageView backButton, @NonNull LinearLayout childPasswordLayout,
      @NonNull TextView childPasswordNameText, @NonNull TextView forgetPasswordText) {
    this.rootLayout = rootView;
    this.nextButton = nextButton;
    this.childPasswordEdit = childPasswordEdit;
    this.backButton = backButton;
    this.childPasswordLayout = childPasswordLayout;
    this.childPasswordNameText = childPasswordNameText;
    this.forgetPasswordText = forgetPasswordText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityChildPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing over the parent with attachToRoot false gives the root its layout params without
    // adding it. Adding, if asked for, happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.j0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Views are checked in field order, and the first one missing is the one reported.
    missingId: {
      id = R.id.H2;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.I7;
      EditText childPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (childPasswordEdit == null) {
        break missingId;
      }

      // This is the same id used for the back button in the other screens. The lookup is confined
      // to rootView's subtree, so the shared id does not clash.
      id = R.id.ib;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.rg;
      LinearLayout childPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (childPasswordLayout == null) {
        break missingId;
      }

      id = R.id.qv;
      TextView childPasswordNameText = ViewBindings.findChildViewById(rootView, id);
      if (childPasswordNameText == null) {
        break missingId;
      }

      id = R.id.Hw;
      TextView forgetPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityChildPasswordBinding((ConstraintLayout) rootView, nextButton,
          childPasswordEdit, backButton, childPasswordLayout, childPasswordNameText,
          forgetPasswordText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
