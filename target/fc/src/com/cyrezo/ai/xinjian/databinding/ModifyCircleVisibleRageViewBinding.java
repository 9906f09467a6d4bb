package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Typed handles to R.layout.w5: a LinearLayout root holding the TextViews tvCancelModify and
 * tvModifyVisibleRange, both required.
 */
public final class ModifyCircleVisibleRageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancelModify;

  @NonNull
  public final TextView tvModifyVisibleRange;

  private ModifyCircleVisibleRageViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancelModify, @NonNull TextView tvModifyVisibleRange) {
    this.rootView = rootView;
    this.tvCancelModify = tvCancelModify;
    this.tvModifyVisibleRange = tvModifyVisibleRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyCircleVisibleRageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyCircleVisibleRageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root rather than parent. The parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.w5, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyCircleVisibleRageViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.pu;
      TextView tvCancelModify = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelModify == null) {
        break missingId;
      }

      id = R.id.Ry;
      TextView tvModifyVisibleRange = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyVisibleRange == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ModifyCircleVisibleRageViewBinding((LinearLayout) rootView, tvCancelModify,
          tvModifyVisibleRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
