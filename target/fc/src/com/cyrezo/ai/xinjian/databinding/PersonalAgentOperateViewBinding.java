package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binding for R.layout.E6. agentPopRootLayout is the root view itself, and six children are
 * required.
 */
public final class PersonalAgentOperateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout agentPopRootLayout;

  @NonNull
  public final ImageView ivPersonalDelete;

  @NonNull
  public final ImageView ivPersonalEdit;

  @NonNull
  public final Group personalDeleteGroup;

  @NonNull
  public final Group personalEditGroup;

  @NonNull
  public final TextView tvPersonalDelete;

  @NonNull
  public final TextView tvPersonalEdit;

  /**
   * Only bind constructs this, after checking every child for null.
   */
  private PersonalAgentOperateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout agentPopRootLayout, @NonNull ImageView ivPersonalDelete,
      @NonNull ImageView ivPersonalEdit, @NonNull Group personalDeleteGroup,
      @NonNull Group personalEditGroup, @NonNull TextView tvPersonalDelete,
      @NonNull TextView tvPersonalEdit) {
    this.rootView = rootView;
    this.agentPopRootLayout = agentPopRootLayout;
    this.ivPersonalDelete = ivPersonalDelete;
    this.ivPersonalEdit = ivPersonalEdit;
    this.personalDeleteGroup = personalDeleteGroup;
    this.personalEditGroup = personalEditGroup;
    this.tvPersonalDelete = tvPersonalDelete;
    this.tvPersonalEdit = tvPersonalEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalAgentOperateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAgentOperateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached only after inflation. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.E6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAgentOperateViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first missing ID.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails here with
      // ClassCastException instead of a missing-ID error.
      ConstraintLayout agentPopRootLayout = (ConstraintLayout) rootView;

      // The lookup order sets which ID is reported when several are missing.
      id = R.id.Vd;
      ImageView ivPersonalDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalDelete == null) {
        break missingId;
      }

      id = R.id.Wd;
      ImageView ivPersonalEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalEdit == null) {
        break missingId;
      }

      id = R.id.km;
      // Group is a ConstraintLayout helper that extends View, so it is found by ID like the other
      // children. Its visibility setting applies to the views it references.
      Group personalDeleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (personalDeleteGroup == null) {
        break missingId;
      }

      id = R.id.lm;
      Group personalEditGroup = ViewBindings.findChildViewById(rootView, id);
      if (personalEditGroup == null) {
        break missingId;
      }

      id = R.id.Cz;
      TextView tvPersonalDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalDelete == null) {
        break missingId;
      }

      id = R.id.Dz;
      TextView tvPersonalEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalEdit == null) {
        break missingId;
      }

      // rootView and agentPopRootLayout are the same object.
      return new PersonalAgentOperateViewBinding((ConstraintLayout) rootView, agentPopRootLayout,
          ivPersonalDelete, ivPersonalEdit, personalDeleteGroup, personalEditGroup,
          tvPersonalDelete, tvPersonalEdit);
    }
    // Only a break reaches this. The message carries the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
