/*
 * Binds the remind_watch_item_layout row. bind finds a CheckBox, an ImageView and two TextViews by
 * id under a ConstraintLayout root and stores them in public final fields for the code that fills
 * the row. All inflate overloads pass through bind, so a missing view surfaces as an exception at
 * inflation, naming that view.
 */
package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Typed handles to R.layout.remind_watch_item_layout, a selectable friend row with its letter header.
 */
public final class RemindWatchItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its checked state is not tied to anything here; whatever fills the row must set it on every
   * bind.
   */
  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvFirstMark;

  @NonNull
  public final TextView tvName;

  private RemindWatchItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelect,
      @NonNull ImageView ivAvatar,
      @NonNull TextView tvFirstMark,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivAvatar = ivAvatar;
    this.tvFirstMark = tvFirstMark;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemindWatchItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemindWatchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached by the addView below only when requested, so it
    // never gets added twice.
    View root = inflater.inflate(R.layout.remind_watch_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemindWatchItemLayoutBinding bind(@NonNull View rootView) {
    // Declared before the block so the failing id survives the break.
    int id;
    // Lookups run in the order cb_select, iv_avatar, tv_first_mark, tv_name, and the first null
    // ends the block. Example: if only tv_first_mark is missing, the first two succeed, id is
    // R.id.tv_first_mark at the break, and tv_name is never searched.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_first_mark;
      TextView tvFirstMark = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstMark == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root cast here throws ClassCastException
      // for a non-ConstraintLayout root.
      return new RemindWatchItemLayoutBinding((ConstraintLayout) rootView, cbSelect, ivAvatar, tvFirstMark, tvName);
    }
    // The numeric id is turned into its full resource name so the error says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
