/*
 * Binds the new_user_welfare_day layout. Besides the ConstraintLayout root, bind looks up three
 * NewUserWelfareItemView children and one ImageView by id and stores them in public final fields.
 * Every inflate path goes through bind, so a layout lacking any of the four views fails at
 * inflation rather than later when a field is used.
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
import com.cyrezo.ai.xinjian.widget.NewUserWelfareItemView;

/**
 * Typed handles to R.layout.new_user_welfare_day, the three daily benefits over their background.
 */
public final class NewUserWelfareDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewUserWelfareItemView itemDay1;

  @NonNull
  public final NewUserWelfareItemView itemDay2;

  @NonNull
  public final NewUserWelfareItemView itemDay3;

  @NonNull
  public final ImageView ivDayBg;

  private NewUserWelfareDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewUserWelfareItemView itemDay1,
      @NonNull NewUserWelfareItemView itemDay2,
      @NonNull NewUserWelfareItemView itemDay3,
      @NonNull ImageView ivDayBg) {
    this.rootView = rootView;
    this.itemDay1 = itemDay1;
    this.itemDay2 = itemDay2;
    this.itemDay3 = itemDay3;
    this.ivDayBg = ivDayBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserWelfareDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserWelfareDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and a requested attach is done by the addView below, so the
    // view is added exactly once.
    View root = inflater.inflate(R.layout.new_user_welfare_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserWelfareDayBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the id of
    // the lookup that failed.
    int id;
    // Each lookup that finds nothing breaks out of this block; the return inside runs only when
    // all four views are found. Example: if item_day2 is absent, item_day1 succeeds, id becomes
    // R.id.item_day2, the break skips the remaining lookups, and the exception names item_day2.
    missingId: {
      id = R.id.item_day1;
      NewUserWelfareItemView itemDay1 = ViewBindings.findChildViewById(rootView, id);
      if (itemDay1 == null) {
        break missingId;
      }

      id = R.id.item_day2;
      NewUserWelfareItemView itemDay2 = ViewBindings.findChildViewById(rootView, id);
      if (itemDay2 == null) {
        break missingId;
      }

      id = R.id.item_day3;
      NewUserWelfareItemView itemDay3 = ViewBindings.findChildViewById(rootView, id);
      if (itemDay3 == null) {
        break missingId;
      }

      id = R.id.iv_day_bg;
      ImageView ivDayBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDayBg == null) {
        break missingId;
      }

      // The root is cast last, after all children are found; a non-ConstraintLayout root throws
      // ClassCastException here.
      return new NewUserWelfareDayBinding((ConstraintLayout) rootView, itemDay1, itemDay2, itemDay3, ivDayBg);
    }
    // getResourceName turns the failed numeric id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
