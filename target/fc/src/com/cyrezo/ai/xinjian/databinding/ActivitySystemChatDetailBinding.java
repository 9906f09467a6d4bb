package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.BitmapShareView;
import com.cyrezo.ai.xinjian.widget.CharmValueView;
import com.cyrezo.ai.xinjian.widget.RoundConstraintLayout;
import com.cyrezo.ai.xinjian.widget.roundedImg.RoundedImageView;

import eightbitlab.com.blurview.BlurView;

/**
 * Holds one final, non-null reference per required view of this screen. The constructor is
 * private, so instances come only from bind, either directly or through inflate, and every field
 * has already been found.
 */
public final class ActivitySystemChatDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. It is the same object as the public root field,
   * not a separate child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View agentDetailShadowBottomView;

  @NonNull
  public final BlurView blurSettingEffect;

  @NonNull
  public final BlurView blurShareEffect;

  @NonNull
  public final CharmValueView charmValueView;

  @NonNull
  public final ConstraintLayout clShareBg;

  @NonNull
  public final RoundConstraintLayout flSetting;

  @NonNull
  public final RoundConstraintLayout flShare;

  @NonNull
  public final ImageView ivChatBg;

  @NonNull
  public final ImageView ivChatSetting;

  @NonNull
  public final RoundedImageView ivQrCode;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RelativeLayout layoutBack;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final LinearLayout layoutUserInfoContent;

  @NonNull
  public final LinearLayout llShareInfo;

  @NonNull
  public final LinearLayout lytAgentDetail;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlShare;

  /**
   * Same object as rootView, cast in bind rather than looked up, so it can never be the id
   * reported missing.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvChatdetail;

  @NonNull
  public final BitmapShareView shareView;

  @NonNull
  public final TextView tvAgentDesc;

  @NonNull
  public final TextView tvAgentName;

  @NonNull
  public final TextView tvDeselect;

  @NonNull
  public final View vTopGradient;

  /**
   * Stores references only and checks nothing; bind has already confirmed every argument exists
   * before calling it.
   */
  private ActivitySystemChatDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View agentDetailShadowBottomView, @NonNull BlurView blurSettingEffect,
      @NonNull BlurView blurShareEffect, @NonNull CharmValueView charmValueView,
      @NonNull ConstraintLayout clShareBg, @NonNull RoundConstraintLayout flSetting,
      @NonNull RoundConstraintLayout flShare, @NonNull ImageView ivChatBg,
      @NonNull ImageView ivChatSetting, @NonNull RoundedImageView ivQrCode, @NonNull ImageView ivShare,
      @NonNull RelativeLayout layoutBack, @NonNull LinearLayout layoutUserInfo,
      @NonNull LinearLayout layoutUserInfoContent, @NonNull LinearLayout llShareInfo,
      @NonNull LinearLayout lytAgentDetail, @NonNull RelativeLayout rlSetting,
      @NonNull RelativeLayout rlShare, @NonNull ConstraintLayout root,
      @NonNull RecyclerView rvChatdetail, @NonNull BitmapShareView shareView,
      @NonNull TextView tvAgentDesc, @NonNull TextView tvAgentName, @NonNull TextView tvDeselect,
      @NonNull View vTopGradient) {
    this.rootView = rootView;
    this.agentDetailShadowBottomView = agentDetailShadowBottomView;
    this.blurSettingEffect = blurSettingEffect;
    this.blurShareEffect = blurShareEffect;
    this.charmValueView = charmValueView;
    this.clShareBg = clShareBg;
    this.flSetting = flSetting;
    this.flShare = flShare;
    this.ivChatBg = ivChatBg;
    this.ivChatSetting = ivChatSetting;
    this.ivQrCode = ivQrCode;
    this.ivShare = ivShare;
    this.layoutBack = layoutBack;
    this.layoutUserInfo = layoutUserInfo;
    this.layoutUserInfoContent = layoutUserInfoContent;
    this.llShareInfo = llShareInfo;
    this.lytAgentDetail = lytAgentDetail;
    this.rlSetting = rlSetting;
    this.rlShare = rlShare;
    this.root = root;
    this.rvChatdetail = rvChatdetail;
    this.shareView = shareView;
    this.tvAgentDesc = tvAgentDesc;
    this.tvAgentName = tvAgentName;
    this.tvDeselect = tvDeselect;
    this.vTopGradient = vTopGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no container to build layout params for the root
    // from its layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params. Attaching stays
    // false because an attached inflate returns parent instead of the inflated root, and bind
    // needs the root itself.
    View root = inflater.inflate(R.layout.a1, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemChatDetailBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    // The first missing view ends the block, so only one id is reported even when several are
    // absent. The lookup order decides which one.
    missingId: {
      id = R.id.R0;
      View agentDetailShadowBottomView = ViewBindings.findChildViewById(rootView, id);
      if (agentDetailShadowBottomView == null) {
        break missingId;
      }

      id = R.id.X1;
      BlurView blurSettingEffect = ViewBindings.findChildViewById(rootView, id);
      if (blurSettingEffect == null) {
        break missingId;
      }

      id = R.id.Y1;
      BlurView blurShareEffect = ViewBindings.findChildViewById(rootView, id);
      if (blurShareEffect == null) {
        break missingId;
      }

      id = R.id.I3;
      CharmValueView charmValueView = ViewBindings.findChildViewById(rootView, id);
      if (charmValueView == null) {
        break missingId;
      }

      id = R.id.v5;
      ConstraintLayout clShareBg = ViewBindings.findChildViewById(rootView, id);
      if (clShareBg == null) {
        break missingId;
      }

      id = R.id.A8;
      RoundConstraintLayout flSetting = ViewBindings.findChildViewById(rootView, id);
      if (flSetting == null) {
        break missingId;
      }

      id = R.id.B8;
      RoundConstraintLayout flShare = ViewBindings.findChildViewById(rootView, id);
      if (flShare == null) {
        break missingId;
      }

      id = R.id.sb;
      ImageView ivChatBg = ViewBindings.findChildViewById(rootView, id);
      if (ivChatBg == null) {
        break missingId;
      }

      id = R.id.vb;
      ImageView ivChatSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivChatSetting == null) {
        break missingId;
      }

      id = R.id.ke;
      RoundedImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.Ce;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.xf;
      RelativeLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.Cf;
      LinearLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.Df;
      LinearLayout layoutUserInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfoContent == null) {
        break missingId;
      }

      id = R.id.Vh;
      LinearLayout llShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (llShareInfo == null) {
        break missingId;
      }

      id = R.id.Fi;
      LinearLayout lytAgentDetail = ViewBindings.findChildViewById(rootView, id);
      if (lytAgentDetail == null) {
        break missingId;
      }

      id = R.id.An;
      RelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.Bn;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the earlier
      // lookups passed and before the later ones run.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.io;
      RecyclerView rvChatdetail = ViewBindings.findChildViewById(rootView, id);
      if (rvChatdetail == null) {
        break missingId;
      }

      id = R.id.fq;
      BitmapShareView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.Lt;
      TextView tvAgentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentDesc == null) {
        break missingId;
      }

      id = R.id.Nt;
      TextView tvAgentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentName == null) {
        break missingId;
      }

      id = R.id.gw;
      TextView tvDeselect = ViewBindings.findChildViewById(rootView, id);
      if (tvDeselect == null) {
        break missingId;
      }

      id = R.id.QC;
      View vTopGradient = ViewBindings.findChildViewById(rootView, id);
      if (vTopGradient == null) {
        break missingId;
      }

      // Every lookup succeeded. rootView is cast again for the private field, giving the same
      // object as root.
      return new ActivitySystemChatDetailBinding((ConstraintLayout) rootView,
          agentDetailShadowBottomView, blurSettingEffect, blurShareEffect, charmValueView,
          clShareBg, flSetting, flShare, ivChatBg, ivChatSetting, ivQrCode, ivShare, layoutBack,
          layoutUserInfo, layoutUserInfoContent, llShareInfo, lytAgentDetail, rlSetting, rlShare,
          root, rvChatdetail, shareView, tvAgentDesc, tvAgentName, tvDeselect, vTopGradient);
    }
    // id still holds the value whose lookup returned null. getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers are not forced to handle a layout lacking a
    // required view; it surfaces at bind time instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
