package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Holds 23 views of layout X0, all required. bind checks them in field order and builds nothing
 * until every one is found.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView topBgIcon;

  @NonNull
  public final LinearLayout group1Layout;

  @NonNull
  public final LinearLayout group2Layout;

  @NonNull
  public final LinearLayout group3Layout;

  @NonNull
  public final LinearLayout aboutUsLayout;

  @NonNull
  public final LinearLayout accountLogoutLayout;

  @NonNull
  public final LinearLayout childModeLayout;

  @NonNull
  public final LinearLayout personalRecommendLayout;

  @NonNull
  public final LinearLayout privacyAgreementLayout;

  @NonNull
  public final LinearLayout problemFeedbackLayout;

  @NonNull
  public final LinearLayout pushLayout;

  @NonNull
  public final LinearLayout showChatroomLayout;

  @NonNull
  public final LinearLayout userAgreementLayout;

  @NonNull
  public final Switch personalRecommendSwitch;

  @NonNull
  public final Switch showChatroomSwitch;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final TextView logoutText;

  @NonNull
  public final TextView personalRecommendText;

  @NonNull
  public final TextView pushText;

  @NonNull
  public final TextView showChatroomText;

  @NonNull
  public final TextView titleText;

  /**
   * All 23 arguments are positional, and eleven of them are LinearLayout. Swapping two of the same
   * type still compiles but binds fields to the wrong views.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivTopBg, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
      @NonNull LinearLayout ll3, @NonNull LinearLayout llAboutUs,
      @NonNull LinearLayout llAccountLogout, @NonNull LinearLayout llChildmode,
      @NonNull LinearLayout llPersonalRecommend, @NonNull LinearLayout llPrivacyAgreement,
      @NonNull LinearLayout llProblemFeedback, @NonNull LinearLayout llPush,
      @NonNull LinearLayout llShowChatroom, @NonNull LinearLayout llUserAgreement,
      @NonNull Switch switchPersonalResommond, @NonNull Switch switchShowChatroom,
      @NonNull TextView tvAbout, @NonNull TextView tvLogout,
      @NonNull TextView tvPersonalRecommend, @NonNull TextView tvPush,
      @NonNull TextView tvShowChatroom, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backIcon = ivBack;
    this.topBgIcon = ivTopBg;
    this.group1Layout = ll1;
    this.group2Layout = ll2;
    this.group3Layout = ll3;
    this.aboutUsLayout = llAboutUs;
    this.accountLogoutLayout = llAccountLogout;
    this.childModeLayout = llChildmode;
    this.personalRecommendLayout = llPersonalRecommend;
    this.privacyAgreementLayout = llPrivacyAgreement;
    this.problemFeedbackLayout = llProblemFeedback;
    this.pushLayout = llPush;
    this.showChatroomLayout = llShowChatroom;
    this.userAgreementLayout = llUserAgreement;
    this.personalRecommendSwitch = switchPersonalResommond;
    this.showChatroomSwitch = switchShowChatroom;
    this.aboutText = tvAbout;
    this.logoutText = tvLogout;
    this.personalRecommendText = tvPersonalRecommend;
    this.pushText = tvPush;
    this.showChatroomText = tvShowChatroom;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so the root is not attached twice. addView attaches it only when
   * attachToParent is true, and that case needs a non-null parent or it throws
   * NullPointerException.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.X0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id holds the last id tried, so the exception names the first missing view in this order.
    // Views listed later are not checked once one is missing.
    missingId: {
      id = R.id.ib;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.Te;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      // ll1, ll2 and ll3 are required like every other view. A layout without any of them fails
      // here.
      id = R.id.Of;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.Pf;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.Qf;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.Sf;
      LinearLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.Uf;
      LinearLayout llAccountLogout = ViewBindings.findChildViewById(rootView, id);
      if (llAccountLogout == null) {
        break missingId;
      }

      id = R.id.sg;
      LinearLayout llChildmode = ViewBindings.findChildViewById(rootView, id);
      if (llChildmode == null) {
        break missingId;
      }

      id = R.id.xh;
      LinearLayout llPersonalRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalRecommend == null) {
        break missingId;
      }

      id = R.id.Bh;
      LinearLayout llPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.Ch;
      LinearLayout llProblemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llProblemFeedback == null) {
        break missingId;
      }

      id = R.id.Eh;
      LinearLayout llPush = ViewBindings.findChildViewById(rootView, id);
      if (llPush == null) {
        break missingId;
      }

      id = R.id.Wh;
      LinearLayout llShowChatroom = ViewBindings.findChildViewById(rootView, id);
      if (llShowChatroom == null) {
        break missingId;
      }

      id = R.id.li;
      LinearLayout llUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llUserAgreement == null) {
        break missingId;
      }

      // Both switches are cast to android.widget.Switch on assignment. A layout that uses another
      // switch class under these ids throws ClassCastException.
      id = R.id.Hr;
      Switch switchPersonalResommond = ViewBindings.findChildViewById(rootView, id);
      if (switchPersonalResommond == null) {
        break missingId;
      }

      id = R.id.Ir;
      Switch switchShowChatroom = ViewBindings.findChildViewById(rootView, id);
      if (switchShowChatroom == null) {
        break missingId;
      }

      id = R.id.vt;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.By;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.Fz;
      TextView tvPersonalRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalRecommend == null) {
        break missingId;
      }

      id = R.id.Rz;
      TextView tvPush = ViewBindings.findChildViewById(rootView, id);
      if (tvPush == null) {
        break missingId;
      }

      id = R.id.PA;
      TextView tvShowChatroom = ViewBindings.findChildViewById(rootView, id);
      if (tvShowChatroom == null) {
        break missingId;
      }

      // Other bindings use this same title id. The lookup only searches under this rootView, so
      // the same id in other layouts does not clash.
      id = R.id.sB;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivitySettingBinding((ConstraintLayout) rootView, ivBack, ivTopBg, ll1, ll2,
          ll3, llAboutUs, llAccountLogout, llChildmode, llPersonalRecommend, llPrivacyAgreement,
          llProblemFeedback, llPush, llShowChatroom, llUserAgreement, switchPersonalResommond,
          switchShowChatroom, tvAbout, tvLogout, tvPersonalRecommend, tvPush, tvShowChatroom,
          tvTitle);
    }
    // id here is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
