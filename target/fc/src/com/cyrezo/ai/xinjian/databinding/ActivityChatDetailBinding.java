package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import com.cyrezo.ai.xinjian.emoji.imagestyle.EmojiImageEditText;
import com.cyrezo.ai.xinjian.voiceaudio.VoiceInputButton;
import com.cyrezo.ai.xinjian.widget.BitmapShareView;
import com.cyrezo.ai.xinjian.widget.CharmValueView;
import com.cyrezo.ai.xinjian.widget.NewUserWelfareHandleView;
import com.cyrezo.ai.xinjian.widget.RoundConstraintLayout;
import com.cyrezo.ai.xinjian.widget.StickerPageView;
import com.cyrezo.ai.xinjian.widget.roundedImg.RoundedImageView;

import eightbitlab.com.blurview.BlurView;

/**
 * Binding for layout R.layout.d0 that holds a direct reference to each view in it that has an id.
 * Instances are created only by bind(), which throws unless every one of those views is found, so
 * each public field is non-null once an instance exists.
 */
public final class ActivityChatDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View agentDetailShadowBottomView;

  @NonNull
  public final View agentDetailTopSpace;

  @NonNull
  public final BlurView blurAddFriend;

  @NonNull
  public final BlurView blurSettingEffect;

  @NonNull
  public final BlurView blurShareEffect;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final RelativeLayout btnChatAiHelp;

  @NonNull
  public final ImageButton btnChatSend;

  @NonNull
  public final ImageButton btnEmojiKeyboard;

  @NonNull
  public final ImageView btnRedo;

  @NonNull
  public final ImageButton btnVoiceInput;

  @NonNull
  public final VoiceInputButton buttonVoiceInputView;

  @NonNull
  public final CharmValueView charmValueView;

  @NonNull
  public final ChatRecordOperatorLayoutBinding chatRecordOperatorLayout;

  @NonNull
  public final ConstraintLayout clNoteSetting;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ConstraintLayout clShareBg;

  @NonNull
  public final EmojiImageEditText editChatdetailInput;

  @NonNull
  public final RoundConstraintLayout flAddFriend;

  @NonNull
  public final ConstraintLayout flBottom;

  @NonNull
  public final RoundConstraintLayout flSetting;

  @NonNull
  public final RoundConstraintLayout flShare;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivAddFriend;

  @NonNull
  public final ImageView ivChatBg;

  @NonNull
  public final ImageView ivChatSetting;

  @NonNull
  public final ImageView ivIconInspireChat;

  @NonNull
  public final ImageView ivIconPay;

  @NonNull
  public final ImageView ivNewPhoneNote;

  @NonNull
  public final RoundedImageView ivQrCode;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivWelfareGuideGiftText;

  @NonNull
  public final ImageView ivWelfareGuideText;

  @NonNull
  public final RelativeLayout layoutBack;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final LinearLayout layoutUserInfoContent;

  @NonNull
  public final LinearLayout llSelected;

  @NonNull
  public final ConstraintLayout llShareBar;

  @NonNull
  public final LinearLayout llShareInfo;

  @NonNull
  public final LinearLayout lytAdfree;

  @NonNull
  public final ConstraintLayout lytAgentDetail;

  @NonNull
  public final RelativeLayout lytChatBiaoqingContainer;

  @NonNull
  public final ChatErrorViewBinding lytErrorView;

  @NonNull
  public final LinearLayout lytGift;

  @NonNull
  public final LinearLayout lytImage;

  @NonNull
  public final RelativeLayout lytInputOp;

  @NonNull
  public final ConstraintLayout lytInspireChat;

  @NonNull
  public final ImageButton lytOpMore;

  @NonNull
  public final LinearLayout lytOperationIcon;

  @NonNull
  public final ConstraintLayout lytPhone;

  @NonNull
  public final LinearLayout lytReport;

  @NonNull
  public final NewUserWelfareHandleView nuwhHandleView;

  @NonNull
  public final RelativeLayout rlAddFriend;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlUserBar;

  @NonNull
  public final ConstraintLayout rltInspireChat;

  @NonNull
  public final ConstraintLayout rlvChatInputOp;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvChatdetail;

  @NonNull
  public final BitmapShareView shareView;

  @NonNull
  public final StickerPageView stickerPageView;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvAgentDesc;

  @NonNull
  public final TextView tvAgentName;

  @NonNull
  public final TextView tvCenterAgentName;

  @NonNull
  public final TextView tvDeselect;

  @NonNull
  public final TextView tvGenerateShareBitmap;

  @NonNull
  public final TextView tvSelectedCount;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvShareAgent;

  @NonNull
  public final TextView tvVoiceInProcessed;

  @NonNull
  public final View vBottomGradient;

  @NonNull
  public final View vTopGradient;

  @NonNull
  public final View vWelfareGuideBg;

  @NonNull
  public final View vWelfareGuideGiftBg;

  @NonNull
  public final View viewSpace;

  @NonNull
  public final View viewVoiceInputCover;

  /**
   * Private so that bind() is the only way to create an instance, and it calls this only after
   * every lookup has succeeded. The argument order must match the call at the end of bind()
   * exactly. Many parameters share a type such as View, ImageView or ConstraintLayout, so two
   * swapped arguments would still compile and the fields would point at the wrong views.
   */
  private ActivityChatDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View agentDetailShadowBottomView, @NonNull View agentDetailTopSpace,
      @NonNull BlurView blurAddFriend, @NonNull BlurView blurSettingEffect,
      @NonNull BlurView blurShareEffect, @NonNull ConstraintLayout bottomLayout,
      @NonNull RelativeLayout btnChatAiHelp, @NonNull ImageButton btnChatSend,
      @NonNull ImageButton btnEmojiKeyboard, @NonNull ImageView btnRedo,
      @NonNull ImageButton btnVoicInput, @NonNull VoiceInputButton buttonVoiceInputView,
      @NonNull CharmValueView charmValueView,
      @NonNull ChatRecordOperatorLayoutBinding chatRecordOperatorLayout,
      @NonNull ConstraintLayout clNoteSetting, @NonNull ConstraintLayout clPhone,
      @NonNull ConstraintLayout clShareBg, @NonNull EmojiImageEditText editChatdetailInput,
      @NonNull RoundConstraintLayout flAddFriend, @NonNull ConstraintLayout flBottom,
      @NonNull RoundConstraintLayout flSetting, @NonNull RoundConstraintLayout flShare,
      @NonNull ImageView ivAd, @NonNull ImageView ivAddFriend, @NonNull ImageView ivChatBg,
      @NonNull ImageView ivChatSetting, @NonNull ImageView ivIconInspireChat,
      @NonNull ImageView ivIconPay, @NonNull ImageView ivNewPhoneNote,
      @NonNull RoundedImageView ivQrCode, @NonNull ImageView ivShare,
      @NonNull ImageView ivWelfareGuideGiftText, @NonNull ImageView ivWelfareGuideText,
      @NonNull RelativeLayout layoutBack, @NonNull LinearLayout layoutUserInfo,
      @NonNull LinearLayout layoutUserInfoContent, @NonNull LinearLayout llSelected,
      @NonNull ConstraintLayout llShareBar, @NonNull LinearLayout llShareInfo,
      @NonNull LinearLayout lytAdfree, @NonNull ConstraintLayout lytAgentDetail,
      @NonNull RelativeLayout lytChatBiaoqingContainer, @NonNull ChatErrorViewBinding lytErrorView,
      @NonNull LinearLayout lytGift, @NonNull LinearLayout lytImage,
      @NonNull RelativeLayout lytInputOp, @NonNull ConstraintLayout lytInspireChat,
      @NonNull ImageButton lytOpMore, @NonNull LinearLayout lytOperationIcon,
      @NonNull ConstraintLayout lytPhone, @NonNull LinearLayout lytReport,
      @NonNull NewUserWelfareHandleView nuwhHandleView, @NonNull RelativeLayout rlAddFriend,
      @NonNull RelativeLayout rlSetting, @NonNull RelativeLayout rlShare,
      @NonNull RelativeLayout rlUserBar, @NonNull ConstraintLayout rltInspireChat,
      @NonNull ConstraintLayout rlvChatInputOp, @NonNull ConstraintLayout root,
      @NonNull RecyclerView rvChatdetail, @NonNull BitmapShareView shareView,
      @NonNull StickerPageView stickerPageView, @NonNull TextView tvAd,
      @NonNull TextView tvAgentDesc, @NonNull TextView tvAgentName,
      @NonNull TextView tvCenterAgentName, @NonNull TextView tvDeselect,
      @NonNull TextView tvGenerateShareBitmap, @NonNull TextView tvSelectedCount,
      @NonNull TextView tvSetting, @NonNull TextView tvShareAgent,
      @NonNull TextView tvVoiceInProcessed, @NonNull View vBottomGradient,
      @NonNull View vTopGradient, @NonNull View vWelfareGuideBg,
      @NonNull View vWelfareGuideGiftBg, @NonNull View viewSpace, @NonNull View viewVoiceInputCover) {
    this.rootView = rootView;
    this.agentDetailShadowBottomView = agentDetailShadowBottomView;
    this.agentDetailTopSpace = agentDetailTopSpace;
    this.blurAddFriend = blurAddFriend;
    this.blurSettingEffect = blurSettingEffect;
    this.blurShareEffect = blurShareEffect;
    this.bottomLayout = bottomLayout;
    this.btnChatAiHelp = btnChatAiHelp;
    this.btnChatSend = btnChatSend;
    this.btnEmojiKeyboard = btnEmojiKeyboard;
    this.btnRedo = btnRedo;
    this.btnVoiceInput = btnVoicInput;
    this.buttonVoiceInputView = buttonVoiceInputView;
    this.charmValueView = charmValueView;
    this.chatRecordOperatorLayout = chatRecordOperatorLayout;
    this.clNoteSetting = clNoteSetting;
    this.clPhone = clPhone;
    this.clShareBg = clShareBg;
    this.editChatdetailInput = editChatdetailInput;
    this.flAddFriend = flAddFriend;
    this.flBottom = flBottom;
    this.flSetting = flSetting;
    this.flShare = flShare;
    this.ivAd = ivAd;
    this.ivAddFriend = ivAddFriend;
    this.ivChatBg = ivChatBg;
    this.ivChatSetting = ivChatSetting;
    this.ivIconInspireChat = ivIconInspireChat;
    this.ivIconPay = ivIconPay;
    this.ivNewPhoneNote = ivNewPhoneNote;
    this.ivQrCode = ivQrCode;
    this.ivShare = ivShare;
    this.ivWelfareGuideGiftText = ivWelfareGuideGiftText;
    this.ivWelfareGuideText = ivWelfareGuideText;
    this.layoutBack = layoutBack;
    this.layoutUserInfo = layoutUserInfo;
    this.layoutUserInfoContent = layoutUserInfoContent;
    this.llSelected = llSelected;
    this.llShareBar = llShareBar;
    this.llShareInfo = llShareInfo;
    this.lytAdfree = lytAdfree;
    this.lytAgentDetail = lytAgentDetail;
    this.lytChatBiaoqingContainer = lytChatBiaoqingContainer;
    this.lytErrorView = lytErrorView;
    this.lytGift = lytGift;
    this.lytImage = lytImage;
    this.lytInputOp = lytInputOp;
    this.lytInspireChat = lytInspireChat;
    this.lytOpMore = lytOpMore;
    this.lytOperationIcon = lytOperationIcon;
    this.lytPhone = lytPhone;
    this.lytReport = lytReport;
    this.nuwhHandleView = nuwhHandleView;
    this.rlAddFriend = rlAddFriend;
    this.rlSetting = rlSetting;
    this.rlShare = rlShare;
    this.rlUserBar = rlUserBar;
    this.rltInspireChat = rltInspireChat;
    this.rlvChatInputOp = rlvChatInputOp;
    this.root = root;
    this.rvChatdetail = rvChatdetail;
    this.shareView = shareView;
    this.stickerPageView = stickerPageView;
    this.tvAd = tvAd;
    this.tvAgentDesc = tvAgentDesc;
    this.tvAgentName = tvAgentName;
    this.tvCenterAgentName = tvCenterAgentName;
    this.tvDeselect = tvDeselect;
    this.tvGenerateShareBitmap = tvGenerateShareBitmap;
    this.tvSelectedCount = tvSelectedCount;
    this.tvSetting = tvSetting;
    this.tvShareAgent = tvShareAgent;
    this.tvVoiceInProcessed = tvVoiceInProcessed;
    this.vBottomGradient = vBottomGradient;
    this.vTopGradient = vTopGradient;
    this.vWelfareGuideBg = vWelfareGuideBg;
    this.vWelfareGuideGiftBg = vWelfareGuideGiftBg;
    this.viewSpace = viewSpace;
    this.viewVoiceInputCover = viewVoiceInputCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the object that bind() received and cast to ConstraintLayout, which is the same
    // object as the public field root.
    return rootView;
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build LayoutParams from, so the layout_
    // attributes on the layout's root element do not take effect until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false, so the inflater can build the root's
    // LayoutParams from it. Attaching is done separately below, which means the value returned by
    // inflate() is always the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.d0, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs after any attach, so a missing view throws after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChatDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the block
    // and its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.R0;
      // findChildViewById returns a generic type, and the unchecked cast happens at this
      // assignment. A view that has the right id but a different class throws ClassCastException
      // here; the missingId path only handles a view that is not found.
      View agentDetailShadowBottomView = ViewBindings.findChildViewById(rootView, id);
      if (agentDetailShadowBottomView == null) {
        break missingId;
      }

      id = R.id.S0;
      View agentDetailTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (agentDetailTopSpace == null) {
        break missingId;
      }

      id = R.id.T1;
      BlurView blurAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (blurAddFriend == null) {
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

      id = R.id.f2;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.x2;
      RelativeLayout btnChatAiHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnChatAiHelp == null) {
        break missingId;
      }

      id = R.id.y2;
      ImageButton btnChatSend = ViewBindings.findChildViewById(rootView, id);
      if (btnChatSend == null) {
        break missingId;
      }

      id = R.id.F2;
      ImageButton btnEmojiKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnEmojiKeyboard == null) {
        break missingId;
      }

      id = R.id.K2;
      ImageView btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.f3;
      ImageButton btnVoiceInput = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceInput == null) {
        break missingId;
      }

      id = R.id.l3;
      VoiceInputButton buttonVoiceInputView = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoiceInputView == null) {
        break missingId;
      }

      id = R.id.I3;
      CharmValueView charmValueView = ViewBindings.findChildViewById(rootView, id);
      if (charmValueView == null) {
        break missingId;
      }

      id = R.id.Q3;
      // The id belongs to an include tag. The view found here is the root of the included layout,
      // and it gets its own binding object instead of having its children looked up in this class.
      View chatRecordOperatorLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecordOperatorLayoutView == null) {
        break missingId;
      }
      // This runs only after the null check above, so the nested bind() always receives a non-null
      // root.
      ChatRecordOperatorLayoutBinding chatRecordOperatorLayout = ChatRecordOperatorLayoutBinding.bind(chatRecordOperatorLayoutView);

      id = R.id.h5;
      ConstraintLayout clNoteSetting = ViewBindings.findChildViewById(rootView, id);
      if (clNoteSetting == null) {
        break missingId;
      }

      id = R.id.m5;
      ConstraintLayout clPhone = ViewBindings.findChildViewById(rootView, id);
      if (clPhone == null) {
        break missingId;
      }

      id = R.id.v5;
      ConstraintLayout clShareBg = ViewBindings.findChildViewById(rootView, id);
      if (clShareBg == null) {
        break missingId;
      }

      id = R.id.u7;
      EmojiImageEditText editChatdetailInput = ViewBindings.findChildViewById(rootView, id);
      if (editChatdetailInput == null) {
        break missingId;
      }

      id = R.id.w8;
      RoundConstraintLayout flAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (flAddFriend == null) {
        break missingId;
      }

      id = R.id.x8;
      ConstraintLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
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

      id = R.id.va;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.Ca;
      ImageView ivAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFriend == null) {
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

      id = R.id.Xc;
      ImageView ivIconInspireChat = ViewBindings.findChildViewById(rootView, id);
      if (ivIconInspireChat == null) {
        break missingId;
      }

      id = R.id.Yc;
      ImageView ivIconPay = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPay == null) {
        break missingId;
      }

      id = R.id.Kd;
      ImageView ivNewPhoneNote = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPhoneNote == null) {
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

      id = R.id.lf;
      ImageView ivWelfareGuideGiftText = ViewBindings.findChildViewById(rootView, id);
      if (ivWelfareGuideGiftText == null) {
        break missingId;
      }

      id = R.id.mf;
      ImageView ivWelfareGuideText = ViewBindings.findChildViewById(rootView, id);
      if (ivWelfareGuideText == null) {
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

      id = R.id.Rh;
      LinearLayout llSelected = ViewBindings.findChildViewById(rootView, id);
      if (llSelected == null) {
        break missingId;
      }

      id = R.id.Th;
      ConstraintLayout llShareBar = ViewBindings.findChildViewById(rootView, id);
      if (llShareBar == null) {
        break missingId;
      }

      id = R.id.Vh;
      LinearLayout llShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (llShareInfo == null) {
        break missingId;
      }

      id = R.id.Di;
      LinearLayout lytAdfree = ViewBindings.findChildViewById(rootView, id);
      if (lytAdfree == null) {
        break missingId;
      }

      id = R.id.Fi;
      ConstraintLayout lytAgentDetail = ViewBindings.findChildViewById(rootView, id);
      if (lytAgentDetail == null) {
        break missingId;
      }

      id = R.id.Ni;
      RelativeLayout lytChatBiaoqingContainer = ViewBindings.findChildViewById(rootView, id);
      if (lytChatBiaoqingContainer == null) {
        break missingId;
      }

      id = R.id.Zi;
      // Same pattern as chatRecordOperatorLayout: the root of the included layout is located by
      // the include's id and then bound separately.
      View lytErrorViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (lytErrorViewRoot == null) {
        break missingId;
      }
      ChatErrorViewBinding lytErrorView = ChatErrorViewBinding.bind(lytErrorViewRoot);

      id = R.id.cj;
      LinearLayout lytGift = ViewBindings.findChildViewById(rootView, id);
      if (lytGift == null) {
        break missingId;
      }

      id = R.id.fj;
      LinearLayout lytImage = ViewBindings.findChildViewById(rootView, id);
      if (lytImage == null) {
        break missingId;
      }

      id = R.id.gj;
      RelativeLayout lytInputOp = ViewBindings.findChildViewById(rootView, id);
      if (lytInputOp == null) {
        break missingId;
      }

      id = R.id.ij;
      ConstraintLayout lytInspireChat = ViewBindings.findChildViewById(rootView, id);
      if (lytInspireChat == null) {
        break missingId;
      }

      id = R.id.pj;
      ImageButton lytOpMore = ViewBindings.findChildViewById(rootView, id);
      if (lytOpMore == null) {
        break missingId;
      }

      id = R.id.qj;
      LinearLayout lytOperationIcon = ViewBindings.findChildViewById(rootView, id);
      if (lytOperationIcon == null) {
        break missingId;
      }

      id = R.id.vj;
      ConstraintLayout lytPhone = ViewBindings.findChildViewById(rootView, id);
      if (lytPhone == null) {
        break missingId;
      }

      id = R.id.yj;
      LinearLayout lytReport = ViewBindings.findChildViewById(rootView, id);
      if (lytReport == null) {
        break missingId;
      }

      id = R.id.Nl;
      NewUserWelfareHandleView nuwhHandleView = ViewBindings.findChildViewById(rootView, id);
      if (nuwhHandleView == null) {
        break missingId;
      }

      id = R.id.tn;
      RelativeLayout rlAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlAddFriend == null) {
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

      id = R.id.Dn;
      RelativeLayout rlUserBar = ViewBindings.findChildViewById(rootView, id);
      if (rlUserBar == null) {
        break missingId;
      }

      id = R.id.Fn;
      ConstraintLayout rltInspireChat = ViewBindings.findChildViewById(rootView, id);
      if (rltInspireChat == null) {
        break missingId;
      }

      id = R.id.In;
      ConstraintLayout rlvChatInputOp = ViewBindings.findChildViewById(rootView, id);
      if (rlvChatInputOp == null) {
        break missingId;
      }

      // root is not looked up, because findChildViewById searches only the descendants of rootView
      // and never rootView itself. So id is not updated here, and this cast throws
      // ClassCastException if rootView is not a ConstraintLayout, before any later lookup runs.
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

      id = R.id.nr;
      StickerPageView stickerPageView = ViewBindings.findChildViewById(rootView, id);
      if (stickerPageView == null) {
        break missingId;
      }

      id = R.id.Gt;
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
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

      id = R.id.ru;
      TextView tvCenterAgentName = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterAgentName == null) {
        break missingId;
      }

      id = R.id.gw;
      TextView tvDeselect = ViewBindings.findChildViewById(rootView, id);
      if (tvDeselect == null) {
        break missingId;
      }

      id = R.id.Ww;
      TextView tvGenerateShareBitmap = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateShareBitmap == null) {
        break missingId;
      }

      id = R.id.EA;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = R.id.KA;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.MA;
      TextView tvShareAgent = ViewBindings.findChildViewById(rootView, id);
      if (tvShareAgent == null) {
        break missingId;
      }

      id = R.id.SB;
      TextView tvVoiceInProcessed = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceInProcessed == null) {
        break missingId;
      }

      id = R.id.FC;
      View vBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (vBottomGradient == null) {
        break missingId;
      }

      id = R.id.QC;
      View vTopGradient = ViewBindings.findChildViewById(rootView, id);
      if (vTopGradient == null) {
        break missingId;
      }

      id = R.id.SC;
      View vWelfareGuideBg = ViewBindings.findChildViewById(rootView, id);
      if (vWelfareGuideBg == null) {
        break missingId;
      }

      id = R.id.TC;
      View vWelfareGuideGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (vWelfareGuideGiftBg == null) {
        break missingId;
      }

      id = R.id.cD;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      id = R.id.gD;
      View viewVoiceInputCover = ViewBindings.findChildViewById(rootView, id);
      if (viewVoiceInputCover == null) {
        break missingId;
      }

      // Reaching this point means every lookup above returned non-null. The cast cannot fail here
      // because the same cast already succeeded for root.
      return new ActivityChatDetailBinding((ConstraintLayout) rootView,
          agentDetailShadowBottomView, agentDetailTopSpace, blurAddFriend, blurSettingEffect,
          blurShareEffect, bottomLayout, btnChatAiHelp, btnChatSend, btnEmojiKeyboard, btnRedo,
          btnVoiceInput, buttonVoiceInputView, charmValueView, chatRecordOperatorLayout,
          clNoteSetting, clPhone, clShareBg, editChatdetailInput, flAddFriend, flBottom, flSetting,
          flShare, ivAd, ivAddFriend, ivChatBg, ivChatSetting, ivIconInspireChat, ivIconPay,
          ivNewPhoneNote, ivQrCode, ivShare, ivWelfareGuideGiftText, ivWelfareGuideText, layoutBack,
          layoutUserInfo, layoutUserInfoContent, llSelected, llShareBar, llShareInfo, lytAdfree,
          lytAgentDetail, lytChatBiaoqingContainer, lytErrorView, lytGift, lytImage, lytInputOp,
          lytInspireChat, lytOpMore, lytOperationIcon, lytPhone, lytReport, nuwhHandleView,
          rlAddFriend, rlSetting, rlShare, rlUserBar, rltInspireChat, rlvChatInputOp, root,
          rvChatdetail, shareView, stickerPageView, tvAd, tvAgentDesc, tvAgentName,
          tvCenterAgentName, tvDeselect, tvGenerateShareBitmap, tvSelectedCount, tvSetting,
          tvShareAgent, tvVoiceInProcessed, vBottomGradient, vTopGradient, vWelfareGuideBg,
          vWelfareGuideGiftBg, viewSpace, viewVoiceInputCover);
    }
    // The only way here is a break out of the block, so id holds the first required id, in lookup
    // order, that was not found. getResourceName turns it into its "package:type/entry" form for
    // the message; if the id has no name in the resources, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown for a missing view rather than returning null. This keeps
    // the promise that every field of a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
