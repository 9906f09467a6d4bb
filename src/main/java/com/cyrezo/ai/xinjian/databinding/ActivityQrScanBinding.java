/*
 * Binds the layout R.layout.T0, keeping references to a FrameLayout, two ImageViews and a ZBarView
 * inside its ConstraintLayout root. inflate builds the tree, and bind finds the four views by id
 * in a fixed order. bind either returns a binding holding all four or throws, naming the first id
 * it could not find.
 */
package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.cyrezo.ai.xinjian.R;

public final class ActivityQrScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flScanAnimParent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView scanLine;

  @NonNull
  public final ZBarView zbarScanView;

  /**
   * Parameter names differ from the fields they fill: ivScan becomes scanLine and zbarView becomes
   * zbarScanView.
   */
  private ActivityQrScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flScanAnimParent, @NonNull ImageView ivBack, @NonNull ImageView ivScan,
      @NonNull ZBarView zbarView) {
    this.rootView = rootView;
    this.flScanAnimParent = flScanAnimParent;
    this.ivBack = ivBack;
    this.scanLine = ivScan;
    this.zbarScanView = zbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own root. Adding it to parent afterwards
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.T0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.z8;
      FrameLayout flScanAnimParent = ViewBindings.findChildViewById(rootView, id);
      if (flScanAnimParent == null) {
        break missingId;
      }

      id = R.id.ib;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The view found under R.id.ve is the one stored in the field scanLine.
      id = R.id.ve;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.RD;
      ZBarView zbarScanView = ViewBindings.findChildViewById(rootView, id);
      if (zbarScanView == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityQrScanBinding((ConstraintLayout) rootView, flScanAnimParent, ivBack,
          ivScan, zbarScanView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
