package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.NoTopBottomSpaceTextView;

/**
 * Typed view references for the inspire chat popup. The root RelativeLayout doubles as
 * inspireContentLayout, and every other field must exist under it or bind throws.
 */
public final class PopupInspireChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView birdCoinImage;

  @NonNull
  public final RelativeLayout inspireContentLayout;

  @NonNull
  public final RecyclerView inspireChatList;

  @NonNull
  public final TextView loadingHintText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NoTopBottomSpaceTextView totalCoinText;

  @NonNull
  public final NoTopBottomSpaceTextView totalCoinStrText;

  private PopupInspireChatBinding(@NonNull RelativeLayout rootView, @NonNull TextView etComment,
      @NonNull ImageView imvLoading, @NonNull ImageView ivArrow, @NonNull ImageView ivBirdcoin,
      @NonNull RelativeLayout lytInspireContent, @NonNull RecyclerView rvInspireChat,
      @NonNull TextView tvLoadingHint, @NonNull TextView tvTitle,
      @NonNull NoTopBottomSpaceTextView tvTotalCoin,
      @NonNull NoTopBottomSpaceTextView tvTotalCoinStr) {
    this.rootView = rootView;
    this.commentText = etComment;
    this.loadingImage = imvLoading;
    this.arrowImage = ivArrow;
    this.birdCoinImage = ivBirdcoin;
    this.inspireContentLayout = lytInspireContent;
    this.inspireChatList = rvInspireChat;
    this.loadingHintText = tvLoadingHint;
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
  public static PopupInspireChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupInspireChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. Attaching by hand keeps the
    // inflated root as the view bound below.
    View root = inflater.inflate(R.layout.Q6, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in a fixed order and throws on the first one missing. rootView
   * must be a RelativeLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static PopupInspireChatBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // id is reassigned before each lookup so a break leaves it naming the view that failed.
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

      // This layout is the root itself, so it has no lookup and cannot be reported as missing.
      RelativeLayout lytInspireContent = (RelativeLayout) rootView;

      id = R.id.Bo;
      RecyclerView rvInspireChat = ViewBindings.findChildViewById(rootView, id);
      if (rvInspireChat == null) {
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

      return new PopupInspireChatBinding((RelativeLayout) rootView, etComment, imvLoading, ivArrow,
          ivBirdcoin, lytInspireContent, rvInspireChat, tvLoadingHint, tvTitle, tvTotalCoin,
          tvTotalCoinStr);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
