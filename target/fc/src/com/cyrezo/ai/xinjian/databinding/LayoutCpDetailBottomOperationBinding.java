package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.circlezoomloading.LVRingProgress;

/**
 * Holds the root RelativeLayout and fourteen required child views. Once bind returns, every field
 * is non-null, so callers never need to null-check them.
 */
public final class LayoutCpDetailBottomOperationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pangbaiIcon;

  @NonNull
  public final ImageView sceneIcon;

  @NonNull
  public final LinearLayout bottomOperationHideShow;

  @NonNull
  public final RelativeLayout cpOperation;

  @NonNull
  public final RelativeLayout inputPangbai;

  @NonNull
  public final RelativeLayout pangbaiIconUnable;

  @NonNull
  public final RelativeLayout sceneIconLayout;

  @NonNull
  public final RelativeLayout sceneIconUnableLayout;

  @NonNull
  public final RelativeLayout shareIcon;

  @NonNull
  public final LVRingProgress progressBarTime;

  @NonNull
  public final Button rewardAdBtn;

  @NonNull
  public final TextView cpchatCount;

  @NonNull
  public final ImageView bottomOperationClose;

  @NonNull
  public final ImageView bottomOperationOpen;

  /**
   * Argument order must match the call in bind. Field names differ from the parameter names, and
   * many arguments share a type, so swapping two RelativeLayouts would still compile but wire
   * fields to the wrong views.
   */
  private LayoutCpDetailBottomOperationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imvPangbaiIcon, @NonNull ImageView imvSceneIcon,
      @NonNull LinearLayout lytBottomOpeartionHideShow, @NonNull RelativeLayout lytCpOpration,
      @NonNull RelativeLayout lytInputPangbai, @NonNull RelativeLayout lytPangbaiIconUnable,
      @NonNull RelativeLayout lytSceneIcon, @NonNull RelativeLayout lytSceneIconUnable,
      @NonNull RelativeLayout lytShareIcon, @NonNull LVRingProgress progressBarTime,
      @NonNull Button rewardAdBtn, @NonNull TextView tvCpchatCount,
      @NonNull ImageView viewBottomOperationClose, @NonNull ImageView viewBottomOperationOpen) {
    this.rootView = rootView;
    this.pangbaiIcon = imvPangbaiIcon;
    this.sceneIcon = imvSceneIcon;
    this.bottomOperationHideShow = lytBottomOpeartionHideShow;
    this.cpOperation = lytCpOpration;
    this.inputPangbai = lytInputPangbai;
    this.pangbaiIconUnable = lytPangbaiIconUnable;
    this.sceneIconLayout = lytSceneIcon;
    this.sceneIconUnableLayout = lytSceneIconUnable;
    this.shareIcon = lytShareIcon;
    this.progressBarTime = progressBarTime;
    this.rewardAdBtn = rewardAdBtn;
    this.cpchatCount = tvCpchatCount;
    this.bottomOperationClose = viewBottomOperationClose;
    this.bottomOperationOpen = viewBottomOperationOpen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to resolve the root's layout_ attributes against, so
   * they are dropped until the view is added to a container.
   */
  @NonNull
  public static LayoutCpDetailBottomOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpDetailBottomOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed in only to build layout params. Inflating with true would return the
    // parent, but bind needs this layout's own root, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.Q4, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpDetailBottomOperationBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Views are checked in this order, so when several are absent the error names only the
      // first.
      id = R.id.Y9;
      ImageView pangbaiIcon = ViewBindings.findChildViewById(rootView, id);
      if (pangbaiIcon == null) {
        break missingId;
      }

      id = R.id.Z9;
      ImageView sceneIcon = ViewBindings.findChildViewById(rootView, id);
      if (sceneIcon == null) {
        break missingId;
      }

      id = R.id.Ki;
      LinearLayout bottomOperationHideShow = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperationHideShow == null) {
        break missingId;
      }

      id = R.id.Vi;
      RelativeLayout cpOperation = ViewBindings.findChildViewById(rootView, id);
      if (cpOperation == null) {
        break missingId;
      }

      id = R.id.hj;
      RelativeLayout inputPangbai = ViewBindings.findChildViewById(rootView, id);
      if (inputPangbai == null) {
        break missingId;
      }

      id = R.id.rj;
      RelativeLayout pangbaiIconUnable = ViewBindings.findChildViewById(rootView, id);
      if (pangbaiIconUnable == null) {
        break missingId;
      }

      id = R.id.Aj;
      RelativeLayout sceneIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (sceneIconLayout == null) {
        break missingId;
      }

      id = R.id.Bj;
      RelativeLayout sceneIconUnableLayout = ViewBindings.findChildViewById(rootView, id);
      if (sceneIconUnableLayout == null) {
        break missingId;
      }

      id = R.id.Cj;
      RelativeLayout shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.Hm;
      LVRingProgress progressBarTime = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTime == null) {
        break missingId;
      }

      id = R.id.ln;
      Button rewardAdBtn = ViewBindings.findChildViewById(rootView, id);
      if (rewardAdBtn == null) {
        break missingId;
      }

      id = R.id.Kv;
      TextView cpchatCount = ViewBindings.findChildViewById(rootView, id);
      if (cpchatCount == null) {
        break missingId;
      }

      id = R.id.WC;
      ImageView bottomOperationClose = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperationClose == null) {
        break missingId;
      }

      id = R.id.XC;
      ImageView bottomOperationOpen = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperationOpen == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutCpDetailBottomOperationBinding((RelativeLayout) rootView, pangbaiIcon,
          sceneIcon, bottomOperationHideShow, cpOperation, inputPangbai, pangbaiIconUnable,
          sceneIconLayout, sceneIconUnableLayout, shareIcon, progressBarTime, rewardAdBtn,
          cpchatCount, bottomOperationClose, bottomOperationOpen);
    }
    // Reached only through a break, with id still holding the view that failed. The message
    // carries its full resource name in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
