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
 * Binds the popup's wheel and three text views. bind fails on the first one that is absent.
 */
public final class GenderSelectorPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WheelView genderWheelView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvSelectCity;

  private GenderSelectorPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull WheelView genderWheelView, @NonNull TextView tvCancel,
      @NonNull TextView tvComplete, @NonNull TextView tvSelectCity) {
    this.rootView = rootView;
    this.genderWheelView = genderWheelView;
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
  public static GenderSelectorPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderSelectorPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the root itself, and it is attached afterwards only when asked.
    // With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.i4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderSelectorPopupBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id still set to that view's ID, which the message below
    // reports.
    missingId: {
      id = R.id.P8;
      // The expected class comes from the assignment target, so a view of another class with this
      // ID throws ClassCastException.
      WheelView genderWheelView = ViewBindings.findChildViewById(rootView, id);
      if (genderWheelView == null) {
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

      return new GenderSelectorPopupBinding((ConstraintLayout) rootView, genderWheelView, tvCancel,
          tvComplete, tvSelectCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
