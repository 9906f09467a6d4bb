package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.AutoFlowLayout;
import com.cyrezo.ai.xinjian.widget.BitmapShareView;
import com.cyrezo.ai.xinjian.widget.RoundConstraintLayout;
import com.cyrezo.ai.xinjian.widget.roundedImg.RoundedImageView;

import eightbitlab.com.blurview.BlurView;

/**
 * 智能体海报页面（分享）
 */
public final class ActivityAgentPosterBinding implements ViewBinding 
{
  @NonNull
  private final ConstraintLayout rootView; // 根布局

  
  @NonNull
  public final BlurView blurView; // 智能体海报模糊层

  @NonNull
  public final LinearLayout bottomLayout; // 底部布局

  @NonNull
  public final AutoFlowLayout labelFlowLayout; // 标签布局

  @NonNull
  public final ImageView posterBgImage; // 智能体背景图

  @NonNull
  public final ImageView backIcon; // 返回按钮

  @NonNull
  public final ImageView coverImage; // 智能体封面图

  @NonNull
  public final RoundedImageView qrCodeImage; // 二维码

  @NonNull
  public final ImageView sexIcon; // 用户性别图标

  @NonNull
  public final LinearLayout userCoverLayout; // 用户封面布局

  @NonNull
  public final RoundConstraintLayout userInfoLayout; // 用户信息布局

  /**
   * This is the same object as rootView. bind sets both from the cast root view.
   */
  @NonNull
  public final ConstraintLayout rootLayout; // 根布局

  @NonNull
  public final BitmapShareView shareView; // 分享view

  @NonNull
  public final TextView introductionText; // 智能体介绍

  @NonNull
  public final TextView nameText; // 智能体名称

  @NonNull
  public final TextView shareTipText; // 分享提示

  /**
   * The field is typed as plain View, so any view class with this id satisfies the binding.
   */
  @NonNull
  public final View userInfoBottomSpace; // 用户信息底部间距

  /**
   * There are seventeen positional arguments, with several ImageViews, TextViews and two
   * LinearLayouts of the same type. This order must stay in step with the call in bind.
   */
  private ActivityAgentPosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurAgentPoster, @NonNull LinearLayout bottomLayout,
      @NonNull AutoFlowLayout flowLabel, @NonNull ImageView ivAgentPosterBg,
      @NonNull ImageView ivBack, @NonNull ImageView ivCover,
      @NonNull RoundedImageView ivQrCode, @NonNull ImageView ivSex,
      @NonNull LinearLayout llUserCover, @NonNull RoundConstraintLayout rlUserInfo,
      @NonNull ConstraintLayout rootLayout, @NonNull BitmapShareView shareView,
      @NonNull TextView tvIntroduction, @NonNull TextView tvName,
      @NonNull TextView tvShareTip, @NonNull View userInfoBottomSpace) 
  {
    this.rootView = rootView;
    this.blurView = blurAgentPoster;
    this.bottomLayout = bottomLayout;
    this.labelFlowLayout = flowLabel;
    this.posterBgImage = ivAgentPosterBg;
    this.backIcon = ivBack;
    this.coverImage = ivCover;
    this.qrCodeImage = ivQrCode;
    this.sexIcon = ivSex;
    this.userCoverLayout = llUserCover;
    this.userInfoLayout = rlUserInfo;
    this.rootLayout = rootLayout;
    this.shareView = shareView;
    this.introductionText = tvIntroduction;
    this.nameText = tvName;
    this.shareTipText = tvShareTip;
    this.userInfoBottomSpace = userInfoBottomSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentPosterBinding inflate(@NonNull LayoutInflater inflater) 
  {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. The view is added to it afterwards,
   * and only when attachToParent is true.
   */
  @NonNull
  public static ActivityAgentPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) 
  {
    View root = inflater.inflate(R.layout.X, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 绑定
   */
  @NonNull
  public static ActivityAgentPosterBinding bind(@NonNull View rootView) 
  {
    // id holds the last id looked up, so after a break the message names the missing view.
    int id;
    missingId: {
      id = R.id.U1;
      BlurView blurAgentPoster = ViewBindings.findChildViewById(rootView, id);
      if (blurAgentPoster == null) {
        break missingId;
      }

      id = R.id.f2;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.F8;
      AutoFlowLayout flowLabel = ViewBindings.findChildViewById(rootView, id);
      if (flowLabel == null) {
        break missingId;
      }

      id = R.id.Ta;
      ImageView ivAgentPosterBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAgentPosterBg == null) {
        break missingId;
      }

      // The back icon id is shared with other layouts. The search covers only views under
      // rootView.
      id = R.id.ib;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.Mb;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ke;
      RoundedImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.Be;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.mi;
      LinearLayout llUserCover = ViewBindings.findChildViewById(rootView, id);
      if (llUserCover == null) {
        break missingId;
      }

      id = R.id.En;
      RoundConstraintLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      // The root itself is exposed without a lookup, so this step cannot break and id is left
      // unchanged. If the root is not a ConstraintLayout, the cast throws here before the
      // remaining views are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.fq;
      BitmapShareView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.Ux;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.dz;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.OA;
      TextView tvShareTip = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTip == null) {
        break missingId;
      }

      id = R.id.wC;
      View userInfoBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBottomSpace == null) {
        break missingId;
      }

      // rootView and rootLayout are both the cast root view. All sixteen lookups have succeeded
      // when this line runs.
      return new ActivityAgentPosterBinding((ConstraintLayout) rootView, blurAgentPoster, bottomLayout,
          flowLabel, ivAgentPosterBg, ivBack, ivCover, ivQrCode, ivSex, llUserCover, rlUserInfo,
          rootLayout, shareView, tvIntroduction, tvName, tvShareTip, userInfoBottomSpace);
    }
    // This is reached only through a break. Only the first missing view is reported, because later
    // lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
