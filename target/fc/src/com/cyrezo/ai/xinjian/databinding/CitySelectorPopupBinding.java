package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.wx.wheelview.widget.WheelView;

/**
 * Binding for layout R.layout.l2 with two WheelView widgets from the com.wx.wheelview library.
 * Both must exist in the layout as WheelView instances.
 */
public final class CitySelectorPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WheelView cityWheel;

  @NonNull
  public final WheelView provinceWheel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvSelectCity;

  private CitySelectorPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull WheelView cityWheel, @NonNull WheelView provinceWheel, @NonNull TextView tvCancel,
      @NonNull TextView tvComplete, @NonNull TextView tvSelectCity) {
    this.rootView = rootView;
    this.cityWheel = cityWheel;
    this.provinceWheel = provinceWheel;
    this.tvCancel = tvCancel;
    this.tvComplete = tvComplete;
    this.tvSelectCity = tvSelectCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitySelectorPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitySelectorPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned. Attaching happens below only if
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.l2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitySelectorPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id first keeps it pointing at the view being looked up when the break happens.
      id = R.id.f4;
      WheelView cityWheel = ViewBindings.findChildViewById(rootView, id);
      if (cityWheel == null) {
        break missingId;
      }

      id = R.id.Mm;
      WheelView provinceWheel = ViewBindings.findChildViewById(rootView, id);
      if (provinceWheel == null) {
        break missingId;
      }

      id = R.id.nu;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.wv;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.DA;
      TextView tvSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCity == null) {
        break missingId;
      }

      return new CitySelectorPopupBinding((ConstraintLayout) rootView, cityWheel, provinceWheel,
          tvCancel, tvComplete, tvSelectCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
