package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Typed view references for the cosplay choose popup. The root ConstraintLayout doubles as
 * cosplayChooseLayout, and all other fields come from ID lookups in bind.
 */
public final class PopupCosplayChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout cosplayChooseLayout;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final LinearLayout noContentLayout;

  @NonNull
  public final RecyclerView cosplayChooseList;

  @NonNull
  public final TextView loadingHintText;

  @NonNull
  public final TextView titleText;

  private PopupCosplayChooseBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose,
      @NonNull TextView btnConfirm, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clCosplayChoose, @NonNull ImageView imvLoading,
      @NonNull LinearLayout llNocontent, @NonNull RecyclerView rvCosplayChoose,
      @NonNull TextView tvLoadingHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeButton = btnClose;
    this.confirmText = btnConfirm;
    this.contentLayout = clContent;
    this.cosplayChooseLayout = clCosplayChoose;
    this.loadingImage = imvLoading;
    this.noContentLayout = llNocontent;
    this.cosplayChooseList = rvCosplayChoose;
    this.loadingHintText = tvLoadingHint;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCosplayChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCosplayChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. Attaching by hand below keeps
    // the inflated root, not the parent, as the view passed to bind.
    View root = inflater.inflate(R.layout.N6, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first view not found under rootView and throws. rootView must be a
   * ConstraintLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static PopupCosplayChooseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.z2;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.B2;
      // The lookup is typed to TextView, so any TextView, including a Button, satisfies it. A view
      // of an unrelated type under this ID fails the assignment with ClassCastException.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.x4;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The root itself, not looked up, so it can never be reported as missing.
      ConstraintLayout clCosplayChoose = (ConstraintLayout) rootView;

      id = R.id.W9;
      ImageView imvLoading = ViewBindings.findChildViewById(rootView, id);
      if (imvLoading == null) {
        break missingId;
      }

      id = R.id.qh;
      LinearLayout llNocontent = ViewBindings.findChildViewById(rootView, id);
      if (llNocontent == null) {
        break missingId;
      }

      id = R.id.qo;
      RecyclerView rvCosplayChoose = ViewBindings.findChildViewById(rootView, id);
      if (rvCosplayChoose == null) {
        break missingId;
      }

      id = R.id.zy;
      TextView tvLoadingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingHint == null) {
        break missingId;
      }

      id = R.id.sB;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupCosplayChooseBinding((ConstraintLayout) rootView, btnClose, btnConfirm,
          clContent, clCosplayChoose, imvLoading, llNocontent, rvCosplayChoose, tvLoadingHint,
          tvTitle);
    }
    // id still holds the last ID tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
