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
 * Binding for R.layout.t1. It holds three WheelView pickers for year, month and day plus three
 * text views.
 */
public final class BirthdaySelectorPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WheelView dayWheel;

  @NonNull
  public final WheelView monthWheel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvSelectBirthday;

  @NonNull
  public final WheelView yearWheel;

  /**
   * The parameter names end in View, but they map onto dayWheel, monthWheel and yearWheel. The
   * order is day, month, cancel, complete, title, year, matching the call in bind.
   */
  private BirthdaySelectorPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull WheelView dayWheelView, @NonNull WheelView monthWheelView, @NonNull TextView tvCancel,
      @NonNull TextView tvComplete, @NonNull TextView tvSelectBirthday,
      @NonNull WheelView yearWheelView) {
    this.rootView = rootView;
    this.dayWheel = dayWheelView;
    this.monthWheel = monthWheelView;
    this.tvCancel = tvCancel;
    this.tvComplete = tvComplete;
    this.tvSelectBirthday = tvSelectBirthday;
    this.yearWheel = yearWheelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdaySelectorPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthdaySelectorPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only provides layout params. attachToParent with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.t1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdaySelectorPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.L6;
      // If the view with this id is not a WheelView, the assignment throws ClassCastException
      // instead of the missing-view exception.
      WheelView dayWheel = ViewBindings.findChildViewById(rootView, id);
      if (dayWheel == null) {
        break missingId;
      }

      id = R.id.Dk;
      WheelView monthWheel = ViewBindings.findChildViewById(rootView, id);
      if (monthWheel == null) {
        break missingId;
      }

      // R.id.nu is shared with tvCancel in AgentChatDeleteViewBinding. The search is scoped to
      // rootView, so each layout resolves its own view.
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

      id = R.id.CA;
      TextView tvSelectBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBirthday == null) {
        break missingId;
      }

      id = R.id.OD;
      WheelView yearWheel = ViewBindings.findChildViewById(rootView, id);
      if (yearWheel == null) {
        break missingId;
      }

      return new BirthdaySelectorPopupBinding((ConstraintLayout) rootView, dayWheel, monthWheel,
          tvCancel, tvComplete, tvSelectBirthday, yearWheel);
    }
    // Reached only through a break. id holds the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
