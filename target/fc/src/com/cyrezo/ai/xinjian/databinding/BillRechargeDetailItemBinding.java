package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binding for R.layout.s1, whose root is a RelativeLayout.
 */
public final class BillRechargeDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvDetailCount;

  @NonNull
  public final TextView tvDetailName;

  @NonNull
  public final TextView tvDetailStatus;

  @NonNull
  public final TextView tvDetailTime;

  private BillRechargeDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvDetailCount,
      @NonNull TextView tvDetailName, @NonNull TextView tvDetailStatus,
      @NonNull TextView tvDetailTime) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvDetailCount = tvDetailCount;
    this.tvDetailName = tvDetailName;
    this.tvDetailStatus = tvDetailStatus;
    this.tvDetailTime = tvDetailTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillRechargeDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillRechargeDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only provides layout params. attachToParent with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.s1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillRechargeDetailItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rootLayout is the root view itself, not a looked-up child, so it can never be missing.
      // rootView and rootLayout end up as the same object. The cast throws ClassCastException if
      // the root has another type.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // id is set before each lookup so that a break leaves it on the missing view.
      id = R.id.hw;
      TextView tvDetailCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailCount == null) {
        break missingId;
      }

      id = R.id.iw;
      TextView tvDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailName == null) {
        break missingId;
      }

      id = R.id.jw;
      TextView tvDetailStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailStatus == null) {
        break missingId;
      }

      id = R.id.kw;
      TextView tvDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTime == null) {
        break missingId;
      }

      return new BillRechargeDetailItemBinding((RelativeLayout) rootView, rootLayout, tvDetailCount,
          tvDetailName, tvDetailStatus, tvDetailTime);
    }
    // Reached only through a break. It reports the missing view by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
