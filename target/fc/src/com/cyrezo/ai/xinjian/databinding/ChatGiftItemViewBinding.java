package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Holds the views of the gift item layout, including two ConstraintLayout Groups. Changing a
 * Group's visibility changes every view it references.
 */
public final class ChatGiftItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View topBottomView;

  @NonNull
  public final Group donateGroup;

  @NonNull
  public final TextView giftNameText;

  @NonNull
  public final ImageView gifImage;

  @NonNull
  public final View topSpaceView;

  @NonNull
  public final TextView giftPriceText;

  @NonNull
  public final TextView donateText;

  @NonNull
  public final TextView giftPriceConfirmText;

  @NonNull
  public final Group giftInfoGroup;

  private ChatGiftItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupDonate, @NonNull Group groupGiftInfo, @NonNull ImageView ivGif,
      @NonNull View topBottom, @NonNull View topSpace, @NonNull TextView tvDonate,
      @NonNull TextView tvGiftName, @NonNull TextView tvGiftPrice,
      @NonNull TextView tvGiftPriceConfirm) {
    this.rootView = rootView;
    this.topBottomView = topBottom;
    this.donateGroup = groupDonate;
    this.giftNameText = tvGiftName;
    this.gifImage = ivGif;
    this.topSpaceView = topSpace;
    this.giftPriceText = tvGiftPrice;
    this.donateText = tvDonate;
    this.giftPriceConfirmText = tvGiftPriceConfirm;
    this.giftInfoGroup = groupGiftInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatGiftItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatGiftItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so inflate returns the item root, and bind can cast it. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.R1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatGiftItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Nine lookups run in this order. The first null ends the block with its id, and the later ids
    // are never checked.
    missingId: {
      id = R.id.b9;
      Group groupDonate = ViewBindings.findChildViewById(rootView, id);
      if (groupDonate == null) {
        break missingId;
      }

      id = R.id.c9;
      Group groupGiftInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupGiftInfo == null) {
        break missingId;
      }

      id = R.id.Bc;
      // findChildViewById casts to the declared type. A view of another class under this id throws
      // ClassCastException here instead of breaking out.
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.Us;
      // Declared as plain View, so any view class under this id passes the lookup.
      View topBottomView = ViewBindings.findChildViewById(rootView, id);
      if (topBottomView == null) {
        break missingId;
      }

      id = R.id.Ws;
      View topSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (topSpaceView == null) {
        break missingId;
      }

      id = R.id.mw;
      TextView tvDonate = ViewBindings.findChildViewById(rootView, id);
      if (tvDonate == null) {
        break missingId;
      }

      id = R.id.Yw;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.Zw;
      TextView tvGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      id = R.id.ax;
      TextView tvGiftPriceConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPriceConfirm == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the order of the field
      // declarations.
      return new ChatGiftItemViewBinding((ConstraintLayout) rootView, groupDonate, groupGiftInfo,
          ivGif, topBottomView, topSpaceView, tvDonate, tvGiftName, tvGiftPrice,
          tvGiftPriceConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
