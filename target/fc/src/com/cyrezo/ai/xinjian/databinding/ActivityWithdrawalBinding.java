package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.NewUserWelfareHandleView;

/**
 * Binds the seventeen views of this layout. All of them are required, so bind either fills every
 * field or throws.
 */
public final class ActivityWithdrawalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAccountInfo;

  @NonNull
  public final View infoSpace;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivYuanbao;

  @NonNull
  public final NewUserWelfareHandleView nuwhHandleView;

  @NonNull
  public final RecyclerView rvExchange;

  @NonNull
  public final TextView tvAlipayAccount;

  @NonNull
  public final TextView tvCurrentYuanbaoCount;

  @NonNull
  public final TextView tvExchangeExplain;

  @NonNull
  public final TextView tvExchangeYuan;

  @NonNull
  public final TextView tvExpectedCashValue;

  @NonNull
  public final TextView tvNoticeDetail;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWithdrawal;

  @NonNull
  public final TextView tvWithdrawalNotice;

  @NonNull
  public final TextView tvYuan;

  @NonNull
  public final TextView tvYuanbaoTotal;

  private ActivityWithdrawalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAccountInfo, @NonNull View infoSpace, @NonNull ImageView ivBack,
      @NonNull ImageView ivYuanbao, @NonNull NewUserWelfareHandleView nuwhHandleView,
      @NonNull RecyclerView rvExchange, @NonNull TextView tvAlipayAccount,
      @NonNull TextView tvCurrentYuanbaoCount, @NonNull TextView tvExchangeExplain,
      @NonNull TextView tvExchangeYuan, @NonNull TextView tvExpectedCashValue,
      @NonNull TextView tvNoticeDetail, @NonNull TextView tvTitle, @NonNull TextView tvWithdrawal,
      @NonNull TextView tvWithdrawalNotice, @NonNull TextView tvYuan,
      @NonNull TextView tvYuanbaoTotal) {
    this.rootView = rootView;
    this.clAccountInfo = clAccountInfo;
    this.infoSpace = infoSpace;
    this.ivBack = ivBack;
    this.ivYuanbao = ivYuanbao;
    this.nuwhHandleView = nuwhHandleView;
    this.rvExchange = rvExchange;
    this.tvAlipayAccount = tvAlipayAccount;
    this.tvCurrentYuanbaoCount = tvCurrentYuanbaoCount;
    this.tvExchangeExplain = tvExchangeExplain;
    this.tvExchangeYuan = tvExchangeYuan;
    this.tvExpectedCashValue = tvExpectedCashValue;
    this.tvNoticeDetail = tvNoticeDetail;
    this.tvTitle = tvTitle;
    this.tvWithdrawal = tvWithdrawal;
    this.tvWithdrawalNotice = tvWithdrawalNotice;
    this.tvYuan = tvYuan;
    this.tvYuanbaoTotal = tvYuanbaoTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, which bind expects. Attaching is done by hand,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.k1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order. Moving a block changes which id gets reported when more than one
    // view is missing.
    missingId: {
      id = R.id.g4;
      // Searches only the children of rootView and their descendants, never rootView itself. A
      // view of another type under this id throws ClassCastException instead of being reported
      // missing.
      ConstraintLayout clAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (clAccountInfo == null) {
        break missingId;
      }

      id = R.id.ea;
      // Typed as plain View, so any view class under this id is accepted.
      View infoSpace = ViewBindings.findChildViewById(rootView, id);
      if (infoSpace == null) {
        break missingId;
      }

      id = R.id.ib;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.nf;
      ImageView ivYuanbao = ViewBindings.findChildViewById(rootView, id);
      if (ivYuanbao == null) {
        break missingId;
      }

      // ActivityWebViewBinding looks up this same id. Each lookup is scoped to its own rootView,
      // so the two layouts do not interfere.
      id = R.id.Nl;
      NewUserWelfareHandleView nuwhHandleView = ViewBindings.findChildViewById(rootView, id);
      if (nuwhHandleView == null) {
        break missingId;
      }

      id = R.id.uo;
      RecyclerView rvExchange = ViewBindings.findChildViewById(rootView, id);
      if (rvExchange == null) {
        break missingId;
      }

      id = R.id.St;
      TextView tvAlipayAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipayAccount == null) {
        break missingId;
      }

      id = R.id.Sv;
      TextView tvCurrentYuanbaoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentYuanbaoCount == null) {
        break missingId;
      }

      id = R.id.Aw;
      TextView tvExchangeExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeExplain == null) {
        break missingId;
      }

      id = R.id.Bw;
      TextView tvExchangeYuan = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeYuan == null) {
        break missingId;
      }

      id = R.id.Cw;
      TextView tvExpectedCashValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectedCashValue == null) {
        break missingId;
      }

      id = R.id.pz;
      TextView tvNoticeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeDetail == null) {
        break missingId;
      }

      // ActivityVisibleRangeBinding uses the same id for its title. The search is limited to this
      // rootView's subtree.
      id = R.id.sB;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.cC;
      TextView tvWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawal == null) {
        break missingId;
      }

      id = R.id.fC;
      TextView tvWithdrawalNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalNotice == null) {
        break missingId;
      }

      id = R.id.hC;
      TextView tvYuan = ViewBindings.findChildViewById(rootView, id);
      if (tvYuan == null) {
        break missingId;
      }

      id = R.id.kC;
      TextView tvYuanbaoTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvYuanbaoTotal == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityWithdrawalBinding((ConstraintLayout) rootView, clAccountInfo, infoSpace,
          ivBack, ivYuanbao, nuwhHandleView, rvExchange, tvAlipayAccount, tvCurrentYuanbaoCount,
          tvExchangeExplain, tvExchangeYuan, tvExpectedCashValue, tvNoticeDetail, tvTitle,
          tvWithdrawal, tvWithdrawalNotice, tvYuan, tvYuanbaoTotal);
    }
    // The message carries the full resource name, of the form "package:id/entry", for the first
    // missing view only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
