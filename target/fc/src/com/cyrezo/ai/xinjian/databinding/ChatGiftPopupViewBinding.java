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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Holds the views of the gift popup layout. Every field is non-null once bind returns.
 */
public final class ChatGiftPopupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView birdcoinImage;

  @NonNull
  public final RecyclerView giftRecycler;

  @NonNull
  public final Group goldGroup;

  @NonNull
  public final TextView giftTipText;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView sendGiftText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView goldNumText;

  private ChatGiftPopupViewBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupGold,
      @NonNull ImageView ivBirdcoin, @NonNull ImageView ivRight,
      @NonNull RecyclerView rvGift, @NonNull TextView tvBalance, @NonNull TextView tvGiftTip,
      @NonNull TextView tvGoldNum, @NonNull TextView tvSendGift) {
    this.rootView = rootView;
    this.goldGroup = groupGold;
    this.birdcoinImage = ivBirdcoin;
    this.rightImage = ivRight;
    this.giftRecycler = rvGift;
    this.balanceText = tvBalance;
    this.giftTipText = tvGiftTip;
    this.goldNumText = tvGoldNum;
    this.sendGiftText = tvSendGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatGiftPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatGiftPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the popup root itself. parent only supplies layout params
    // and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.S1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatGiftPopupViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups stop at the first null. id then still holds that id, so the thrown message names it.
    missingId: {
      id = R.id.d9;
      Group groupGold = ViewBindings.findChildViewById(rootView, id);
      if (groupGold == null) {
        break missingId;
      }

      id = R.id.lb;
      ImageView ivBirdcoin = ViewBindings.findChildViewById(rootView, id);
      if (ivBirdcoin == null) {
        break missingId;
      }

      id = R.id.re;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.yo;
      // The result is cast to RecyclerView, so the view under this id must be a RecyclerView or a
      // subclass.
      RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.ku;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.bx;
      TextView tvGiftTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTip == null) {
        break missingId;
      }

      id = R.id.ix;
      TextView tvGoldNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldNum == null) {
        break missingId;
      }

      id = R.id.GA;
      TextView tvSendGift = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGift == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ChatGiftPopupViewBinding((ConstraintLayout) rootView, groupGold, ivBirdcoin,
          ivRight, rvGift, tvBalance, tvGiftTip, tvGoldNum, tvSendGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
