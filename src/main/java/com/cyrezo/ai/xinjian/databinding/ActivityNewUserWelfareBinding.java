/*
 * Binds the views of one inflated layout to typed final fields, so callers reach them without
 * repeated lookups. Either inflate method builds the view tree from the layout resource and hands
 * its root to bind. bind searches that tree for ten required children in a fixed order and passes
 * them, with the root, to the private constructor. If any child is absent, bind stops at the first
 * one and throws, so a binding object exists only when every field holds a view. The root must be
 * a ConstraintLayout, because bind casts it before construction.
 */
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
import com.cyrezo.ai.xinjian.widget.NewUserWelfareDayView;

public final class ActivityNewUserWelfareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMoney;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final NewUserWelfareDayView day1Tasks;

  @NonNull
  public final NewUserWelfareDayView day2Tasks;

  @NonNull
  public final NewUserWelfareDayView day3Tasks;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vNoDataBg;

  private ActivityNewUserWelfareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivMoney, @NonNull ImageView ivNoData, @NonNull ImageView ivTitle,
      @NonNull NewUserWelfareDayView ndDay1, @NonNull NewUserWelfareDayView ndDay2,
      @NonNull NewUserWelfareDayView ndDay3, @NonNull TextView tvNoData, @NonNull TextView tvTime,
      @NonNull View vNoDataBg) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMoney = ivMoney;
    this.ivNoData = ivNoData;
    this.ivTitle = ivTitle;
    // The constructor parameters ndDay1 to ndDay3 are stored in day1Tasks to day3Tasks, in the
    // same order bind finds them.
    this.day1Tasks = ndDay1;
    this.day2Tasks = ndDay2;
    this.day3Tasks = ndDay3;
    this.tvNoData = tvNoData;
    this.tvTime = tvTime;
    this.vNoDataBg = vNoDataBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout params for the
    // root. Attaching is done explicitly below, once, instead of by the inflater.
    View root = inflater.inflate(R.layout.M0, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserWelfareBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found. Reaching the return inside means all ten lookups succeeded.
    missingId: {
      id = R.id.ib;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.Hd;
      ImageView ivMoney = ViewBindings.findChildViewById(rootView, id);
      if (ivMoney == null) {
        break missingId;
      }

      id = R.id.Nd;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.Se;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rl;
      NewUserWelfareDayView ndDay1 = ViewBindings.findChildViewById(rootView, id);
      if (ndDay1 == null) {
        break missingId;
      }

      id = R.id.sl;
      NewUserWelfareDayView ndDay2 = ViewBindings.findChildViewById(rootView, id);
      if (ndDay2 == null) {
        break missingId;
      }

      id = R.id.tl;
      NewUserWelfareDayView ndDay3 = ViewBindings.findChildViewById(rootView, id);
      if (ndDay3 == null) {
        break missingId;
      }

      id = R.id.kz;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.kB;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.MC;
      View vNoDataBg = ViewBindings.findChildViewById(rootView, id);
      if (vNoDataBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. A child whose
      // runtime type differs from its local's declared type fails the same way at its lookup, not
      // as a missing view.
      return new ActivityNewUserWelfareBinding((ConstraintLayout) rootView, ivBack, ivMoney, ivNoData,
          ivTitle, ndDay1, ndDay2, ndDay3, tvNoData, tvTime, vNoDataBg);
    }
    // Turns the int id into its package:type/entry resource name so the message names the absent
    // view. Throwing here, rather than returning null, keeps every field of a returned binding
    // non-null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
