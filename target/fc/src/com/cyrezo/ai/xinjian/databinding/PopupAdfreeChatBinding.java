package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.NoTopBottomSpaceTextView;

/**
 * Holds typed references to every view of the ad-free popup layout. They are looked up once in
 * bind, so callers never search by ID again. Every field is non-null once construction succeeds.
 */
public final class PopupAdfreeChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button confirmBuyButton;

  @NonNull
  public final ConstraintLayout item1Layout;

  @NonNull
  public final ConstraintLayout item2Layout;

  @NonNull
  public final ConstraintLayout item3Layout;

  @NonNull
  public final ConstraintLayout item4Layout;

  @NonNull
  public final ConstraintLayout noAdContentLayout;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView birdCoinImage;

  @NonNull
  public final RelativeLayout adFreeContentLayout;

  @NonNull
  public final TextView effectiveText;

  @NonNull
  public final TextView item1CostText;

  @NonNull
  public final TextView item1DayText;

  @NonNull
  public final TextView item1DayNumText;

  @NonNull
  public final TextView item2CostText;

  @NonNull
  public final TextView item2DayText;

  @NonNull
  public final TextView item2DayNumText;

  @NonNull
  public final TextView item3CostText;

  @NonNull
  public final TextView item3DayText;

  @NonNull
  public final TextView item3DayNumText;

  @NonNull
  public final TextView item4CostText;

  @NonNull
  public final TextView item4DayText;

  @NonNull
  public final TextView item4DayNumText;

  @NonNull
  public final TextView loadingHintText;

  @NonNull
  public final TextView noEffectiveText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NoTopBottomSpaceTextView totalCoinText;

  @NonNull
  public final NoTopBottomSpaceTextView totalCoinStrText;

  /**
   * Private, so instances come only from bind, which has already checked that every view exists.
   * The argument order must match the call at the end of bind: many neighbouring parameters share
   * a type, so a swap would still compile and silently cross-wire the fields.
   */
  private PopupAdfreeChatBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirmbuy,
      @NonNull ConstraintLayout clItem1, @NonNull ConstraintLayout clItem2,
      @NonNull ConstraintLayout clItem3, @NonNull ConstraintLayout clItem4,
      @NonNull ConstraintLayout clNoAdContent, @NonNull TextView etComment,
      @NonNull ImageView imvLoading, @NonNull ImageView ivArrow, @NonNull ImageView ivBirdcoin,
      @NonNull RelativeLayout lytAdfreeContent, @NonNull TextView tvDoeffective,
      @NonNull TextView tvItem1CostNum, @NonNull TextView tvItem1Day,
      @NonNull TextView tvItem1DayNum, @NonNull TextView tvItem2CostNum,
      @NonNull TextView tvItem2Day, @NonNull TextView tvItem2DayNum, @NonNull TextView tvItem3CostNum,
      @NonNull TextView tvItem3Day, @NonNull TextView tvItem3DayNum, @NonNull TextView tvItem4CostNum,
      @NonNull TextView tvItem4Day, @NonNull TextView tvItem4DayNum, @NonNull TextView tvLoadingHint,
      @NonNull TextView tvNoeffective, @NonNull TextView tvTitle,
      @NonNull NoTopBottomSpaceTextView tvTotalCoin,
      @NonNull NoTopBottomSpaceTextView tvTotalCoinStr) {
    this.rootView = rootView;
    this.confirmBuyButton = btnConfirmbuy;
    this.item1Layout = clItem1;
    this.item2Layout = clItem2;
    this.item3Layout = clItem3;
    this.item4Layout = clItem4;
    this.noAdContentLayout = clNoAdContent;
    this.commentText = etComment;
    this.loadingImage = imvLoading;
    this.arrowImage = ivArrow;
    this.birdCoinImage = ivBirdcoin;
    this.adFreeContentLayout = lytAdfreeContent;
    this.effectiveText = tvDoeffective;
    this.item1CostText = tvItem1CostNum;
    this.item1DayText = tvItem1Day;
    this.item1DayNumText = tvItem1DayNum;
    this.item2CostText = tvItem2CostNum;
    this.item2DayText = tvItem2Day;
    this.item2DayNumText = tvItem2DayNum;
    this.item3CostText = tvItem3CostNum;
    this.item3DayText = tvItem3Day;
    this.item3DayNumText = tvItem3DayNum;
    this.item4CostText = tvItem4CostNum;
    this.item4DayText = tvItem4Day;
    this.item4DayNumText = tvItem4DayNum;
    this.loadingHintText = tvLoadingHint;
    this.noEffectiveText = tvNoeffective;
    this.titleText = tvTitle;
    this.totalCoinText = tvTotalCoin;
    this.totalCoinStrText = tvTotalCoinStr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAdfreeChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no layout params until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAdfreeChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply the root's layout params.
    // Attaching is done by hand below because inflating with attach true would return the parent,
    // not the inflated root that bind needs.
    View root = inflater.inflate(R.layout.M6, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order. The first absent one ends the
   * labelled block, and the method throws instead of returning a partial binding. rootView must be
   * a RelativeLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static PopupAdfreeChatBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it still holds the ID of the view
      // that was not found.
      id = R.id.C2;
      Button btnConfirmbuy = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmbuy == null) {
        break missingId;
      }

      id = R.id.V4;
      ConstraintLayout clItem1 = ViewBindings.findChildViewById(rootView, id);
      if (clItem1 == null) {
        break missingId;
      }

      id = R.id.W4;
      ConstraintLayout clItem2 = ViewBindings.findChildViewById(rootView, id);
      if (clItem2 == null) {
        break missingId;
      }

      id = R.id.X4;
      ConstraintLayout clItem3 = ViewBindings.findChildViewById(rootView, id);
      if (clItem3 == null) {
        break missingId;
      }

      id = R.id.Y4;
      ConstraintLayout clItem4 = ViewBindings.findChildViewById(rootView, id);
      if (clItem4 == null) {
        break missingId;
      }

      id = R.id.e5;
      ConstraintLayout clNoAdContent = ViewBindings.findChildViewById(rootView, id);
      if (clNoAdContent == null) {
        break missingId;
      }

      id = R.id.J7;
      TextView etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.W9;
      ImageView imvLoading = ViewBindings.findChildViewById(rootView, id);
      if (imvLoading == null) {
        break missingId;
      }

      id = R.id.Xa;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.lb;
      ImageView ivBirdcoin = ViewBindings.findChildViewById(rootView, id);
      if (ivBirdcoin == null) {
        break missingId;
      }

      // This content layout is the root itself, not a child, so it needs no lookup and can never
      // be the reported missing view. It is the same object as getRoot().
      RelativeLayout lytAdfreeContent = (RelativeLayout) rootView;

      id = R.id.lw;
      TextView tvDoeffective = ViewBindings.findChildViewById(rootView, id);
      if (tvDoeffective == null) {
        break missingId;
      }

      id = R.id.ay;
      TextView tvItem1CostNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1CostNum == null) {
        break missingId;
      }

      id = R.id.by;
      TextView tvItem1Day = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1Day == null) {
        break missingId;
      }

      id = R.id.cy;
      TextView tvItem1DayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1DayNum == null) {
        break missingId;
      }

      id = R.id.dy;
      TextView tvItem2CostNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2CostNum == null) {
        break missingId;
      }

      id = R.id.ey;
      TextView tvItem2Day = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2Day == null) {
        break missingId;
      }

      id = R.id.fy;
      TextView tvItem2DayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2DayNum == null) {
        break missingId;
      }

      id = R.id.gy;
      TextView tvItem3CostNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3CostNum == null) {
        break missingId;
      }

      id = R.id.hy;
      TextView tvItem3Day = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3Day == null) {
        break missingId;
      }

      id = R.id.iy;
      TextView tvItem3DayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3DayNum == null) {
        break missingId;
      }

      id = R.id.jy;
      TextView tvItem4CostNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItem4CostNum == null) {
        break missingId;
      }

      id = R.id.ky;
      TextView tvItem4Day = ViewBindings.findChildViewById(rootView, id);
      if (tvItem4Day == null) {
        break missingId;
      }

      id = R.id.ly;
      TextView tvItem4DayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItem4DayNum == null) {
        break missingId;
      }

      id = R.id.zy;
      TextView tvLoadingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingHint == null) {
        break missingId;
      }

      id = R.id.mz;
      TextView tvNoeffective = ViewBindings.findChildViewById(rootView, id);
      if (tvNoeffective == null) {
        break missingId;
      }

      id = R.id.sB;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.CB;
      NoTopBottomSpaceTextView tvTotalCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCoin == null) {
        break missingId;
      }

      id = R.id.DB;
      NoTopBottomSpaceTextView tvTotalCoinStr = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCoinStr == null) {
        break missingId;
      }

      return new PopupAdfreeChatBinding((RelativeLayout) rootView, btnConfirmbuy, clItem1, clItem2,
          clItem3, clItem4, clNoAdContent, etComment, imvLoading, ivArrow, ivBirdcoin,
          lytAdfreeContent, tvDoeffective, tvItem1CostNum, tvItem1Day, tvItem1DayNum, tvItem2CostNum,
          tvItem2Day, tvItem2DayNum, tvItem3CostNum, tvItem3Day, tvItem3DayNum, tvItem4CostNum,
          tvItem4Day, tvItem4DayNum, tvLoadingHint, tvNoeffective, tvTitle, tvTotalCoin,
          tvTotalCoinStr);
    }
    // Converts the numeric ID into its package:type/entry name for the message. If the ID is not
    // in the resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null so the @NonNull return contract holds. The message is the
    // only place that says which view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
