package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binding for R.layout.C6 with a RelativeLayout root. lytRoot is that same root, not a separate
 * child.
 */
public final class PayRechargeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lytGold;

  @NonNull
  public final RelativeLayout lytRoot;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvZhekou;

  private PayRechargeItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout lytGold,
      @NonNull RelativeLayout lytRoot, @NonNull TextView tvGold, @NonNull TextView tvMoney,
      @NonNull TextView tvZhekou) {
    this.rootView = rootView;
    this.lytGold = lytGold;
    this.lytRoot = lytRoot;
    this.tvGold = tvGold;
    this.tvMoney = tvMoney;
    this.tvZhekou = tvZhekou;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayRechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayRechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.C6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayRechargeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first missing ID.
    int id;
    missingId: {
      id = R.id.dj;
      LinearLayout lytGold = ViewBindings.findChildViewById(rootView, id);
      if (lytGold == null) {
        break missingId;
      }

      // The cast comes after the first lookup. So a missing lytGold is reported before a root of
      // the wrong type, which throws ClassCastException.
      RelativeLayout lytRoot = (RelativeLayout) rootView;

      id = R.id.fx;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.Sy;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.mC;
      TextView tvZhekou = ViewBindings.findChildViewById(rootView, id);
      if (tvZhekou == null) {
        break missingId;
      }

      // rootView and lytRoot are the same object passed twice.
      return new PayRechargeItemBinding((RelativeLayout) rootView, lytGold, lytRoot, tvGold, tvMoney,
          tvZhekou);
    }
    // Reached only when one of the three child lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
