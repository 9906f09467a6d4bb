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
import com.cyrezo.ai.xinjian.widget.CharmValueView;
import com.cyrezo.ai.xinjian.widget.StickerPageView;
import com.cyrezo.ai.xinjian.widget.shadowlayout.ShadowLayout;

import eightbitlab.com.blurview.BlurView;

/**
 * Typed, non-null handles to every view with an id in the person chat detail layout. Instances
 * come only from inflate or bind, so each field has been checked to exist before the object is
 * built.
 */
public final class ActivityPersonchatDetailBinding implements ViewBinding {
  /**
   * The layout root that getRoot hands out; the public root field holds this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnChatAiHelp;

  @NonNull
  public final ImageButton btnChatSend;

  @NonNull
  public final ImageButton btnEmojiKeyboard;

  @NonNull
  public final ImageButton btnVoicInput;

  @NonNull
  public final VoiceInputButton buttonVoiceInputView;

  @NonNull
  public final CharmValueView charmValueView;

  /**
   * A nested binding rather than a view, so the children of the included layout are reached
   * through it.
   */
  @NonNull
  public final ChatRecordOperatorLayoutBinding chatRecordOperatorLayout;

  @NonNull
  public final EmojiImageEditText editChatdetailInput;

  @NonNull
  public final ConstraintLayout flBottom;

  @NonNull
  public final ImageView ivChatBg;

  @NonNull
  public final ImageView ivChatMore;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final RelativeLayout layoutBack;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final LinearLayout layoutUserInfoContent;

  @NonNull
  public final LinearLayout lytAgentDetail;

  @NonNull
  public final BlurView lytAgentDetailBlur;

  @NonNull
  public final ShadowLayout lytAgentDetailShadow;

  @NonNull
  public final LinearLayout lytBusinessCard;

  @NonNull
  public final RelativeLayout lytChatBiaoqingContainer;

  @NonNull
  public final LinearLayout lytGift;

  @NonNull
  public final LinearLayout lytImage;

  @NonNull
  public final RelativeLayout lytInputOp;

  @NonNull
  public final ImageButton lytOpMore;

  @NonNull
  public final LinearLayout lytOperationIcon;

  @NonNull
  public final ConstraintLayout rlvChatInputOp;

  /**
   * The same object as rootView, taken from the view passed to bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvChatdetail;

  @NonNull
  public final StickerPageView stickerPage;

  @NonNull
  public final TextView tvChatpersonName;

  @NonNull
  public final TextView tvDeselect;

  @NonNull
  public final TextView tvVoiceInProcessed;

  @NonNull
  public final View viewSpace;

  @NonNull
  public final View viewVoiceInputCover;

  @NonNull
  public final ConstraintLayout wrapTvChatpersonName;

  /**
   * Private, so the checks in bind can't be skipped. The argument order must match the call in
   * bind one for one: many neighbours share a type, so a swap still compiles and wires the wrong
   * view.
   */
  private ActivityPersonchatDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnChatAiHelp, @NonNull ImageButton btnChatSend,
      @NonNull ImageButton btnEmojiKeyboard, @NonNull ImageButton btnVoicInput,
      @NonNull VoiceInputButton buttonVoiceInputView, @NonNull CharmValueView charmValueView,
      @NonNull ChatRecordOperatorLayoutBinding chatRecordOperatorLayout,
      @NonNull EmojiImageEditText editChatdetailInput,
      @NonNull ConstraintLayout flBottom, @NonNull ImageView ivChatBg, @NonNull ImageView ivChatMore,
      @NonNull ImageView ivShare, @NonNull ImageView ivTopBg, @NonNull RelativeLayout layoutBack,
      @NonNull LinearLayout layoutUserInfo, @NonNull LinearLayout layoutUserInfoContent,
      @NonNull LinearLayout lytAgentDetail, @NonNull BlurView lytAgentDetailBlur,
      @NonNull ShadowLayout lytAgentDetailShadow, @NonNull LinearLayout lytBusinessCard,
      @NonNull RelativeLayout lytChatBiaoqingContainer, @NonNull LinearLayout lytGift,
      @NonNull LinearLayout lytImage, @NonNull RelativeLayout lytInputOp,
      @NonNull ImageButton lytOpMore, @NonNull LinearLayout lytOperationIcon,
      @NonNull ConstraintLayout rlvChatInputOp, @NonNull ConstraintLayout root,
      @NonNull RecyclerView rvChatdetail, @NonNull StickerPageView stickerPageView,
      @NonNull TextView tvChatpersonName, @NonNull TextView tvDeselect,
      @NonNull TextView tvVoiceInProcessed, @NonNull View viewSpace,
      @NonNull View viewVoiceInputCover, @NonNull ConstraintLayout wrapTvChatpersonName) {
    this.rootView = rootView;
    this.btnChatAiHelp = btnChatAiHelp;
    this.btnChatSend = btnChatSend;
    this.btnEmojiKeyboard = btnEmojiKeyboard;
    this.btnVoicInput = btnVoicInput;
    this.buttonVoiceInputView = buttonVoiceInputView;
    this.charmValueView = charmValueView;
    this.chatRecordOperatorLayout = chatRecordOperatorLayout;
    this.editChatdetailInput = editChatdetailInput;
    this.flBottom = flBottom;
    this.ivChatBg = ivChatBg;
    this.ivChatMore = ivChatMore;
    this.ivShare = ivShare;
    this.ivTopBg = ivTopBg;
    this.layoutBack = layoutBack;
    this.layoutUserInfo = layoutUserInfo;
    this.layoutUserInfoContent = layoutUserInfoContent;
    this.lytAgentDetail = lytAgentDetail;
    this.lytAgentDetailBlur = lytAgentDetailBlur;
    this.lytAgentDetailShadow = lytAgentDetailShadow;
    this.lytBusinessCard = lytBusinessCard;
    this.lytChatBiaoqingContainer = lytChatBiaoqingContainer;
    this.lytGift = lytGift;
    this.lytImage = lytImage;
    this.lytInputOp = lytInputOp;
    this.lytOpMore = lytOpMore;
    this.lytOperationIcon = lytOperationIcon;
    this.rlvChatInputOp = rlvChatInputOp;
    this.root = root;
    this.rvChatdetail = rvChatdetail;
    // The parameter is named stickerPageView, but it sets the stickerPage field.
    this.stickerPage = stickerPageView;
    this.tvChatpersonName = tvChatpersonName;
    this.tvDeselect = tvDeselect;
    this.tvVoiceInProcessed = tvVoiceInProcessed;
    this.viewSpace = viewSpace;
    this.viewVoiceInputCover = viewVoiceInputCover;
    this.wrapTvChatpersonName = wrapTvChatpersonName;
  }

  /**
   * Required by ViewBinding. For an activity, this is the view to pass to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout params come from one, and the caller must add the root
   * to a hierarchy.
   */
  @NonNull
  public static ActivityPersonchatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityPersonchatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than the parent, so bind
    // gets the view it expects. Parent still supplies the layout params.
    View root = inflater.inflate(R.layout.Q0, parent, false);
    // Attaching by hand after inflation means the returned root is the same whether or not it is
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and stops at the first one missing. A layout
   * lacking several views reports only the earliest in this order. rootView must be a
   * ConstraintLayout or the casts below throw ClassCastException.
   */
  @NonNull
  public static ActivityPersonchatDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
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

      id = R.id.f3;
      ImageButton btnVoicInput = ViewBindings.findChildViewById(rootView, id);
      if (btnVoicInput == null) {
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

      // Found as a plain View and then wrapped in its own binding. That bind can throw for a view
      // missing from the included layout, and its message names that view instead.
      id = R.id.Q3;
      View chatRecordOperatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRecordOperatorLayout == null) {
        break missingId;
      }
      ChatRecordOperatorLayoutBinding binding_chatRecordOperatorLayout = ChatRecordOperatorLayoutBinding.bind(chatRecordOperatorLayout);

      id = R.id.u7;
      EmojiImageEditText editChatdetailInput = ViewBindings.findChildViewById(rootView, id);
      if (editChatdetailInput == null) {
        break missingId;
      }

      id = R.id.x8;
      ConstraintLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.sb;
      ImageView ivChatBg = ViewBindings.findChildViewById(rootView, id);
      if (ivChatBg == null) {
        break missingId;
      }

      id = R.id.qb;
      ImageView ivChatMore = ViewBindings.findChildViewById(rootView, id);
      if (ivChatMore == null) {
        break missingId;
      }

      id = R.id.Ce;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.Te;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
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

      id = R.id.Fi;
      LinearLayout lytAgentDetail = ViewBindings.findChildViewById(rootView, id);
      if (lytAgentDetail == null) {
        break missingId;
      }

      id = R.id.Gi;
      BlurView lytAgentDetailBlur = ViewBindings.findChildViewById(rootView, id);
      if (lytAgentDetailBlur == null) {
        break missingId;
      }

      id = R.id.Hi;
      ShadowLayout lytAgentDetailShadow = ViewBindings.findChildViewById(rootView, id);
      if (lytAgentDetailShadow == null) {
        break missingId;
      }

      id = R.id.Li;
      LinearLayout lytBusinessCard = ViewBindings.findChildViewById(rootView, id);
      if (lytBusinessCard == null) {
        break missingId;
      }

      id = R.id.Ni;
      RelativeLayout lytChatBiaoqingContainer = ViewBindings.findChildViewById(rootView, id);
      if (lytChatBiaoqingContainer == null) {
        break missingId;
      }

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

      id = R.id.In;
      ConstraintLayout rlvChatInputOp = ViewBindings.findChildViewById(rootView, id);
      if (rlvChatInputOp == null) {
        break missingId;
      }

      // Not looked up by id; the root is the view passed in.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.io;
      RecyclerView rvChatdetail = ViewBindings.findChildViewById(rootView, id);
      if (rvChatdetail == null) {
        break missingId;
      }

      id = R.id.nr;
      StickerPageView stickerPage = ViewBindings.findChildViewById(rootView, id);
      if (stickerPage == null) {
        break missingId;
      }

      id = R.id.gv;
      TextView tvChatpersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatpersonName == null) {
        break missingId;
      }

      id = R.id.gw;
      TextView tvDeselect = ViewBindings.findChildViewById(rootView, id);
      if (tvDeselect == null) {
        break missingId;
      }

      id = R.id.SB;
      TextView tvVoiceInProcessed = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceInProcessed == null) {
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

      id = R.id.HD;
      ConstraintLayout wrapTvChatpersonName = ViewBindings.findChildViewById(rootView, id);
      if (wrapTvChatpersonName == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so no field of the result is null.
      return new ActivityPersonchatDetailBinding((ConstraintLayout) rootView, btnChatAiHelp,
          btnChatSend, btnEmojiKeyboard, btnVoicInput, buttonVoiceInputView, charmValueView,
          binding_chatRecordOperatorLayout, editChatdetailInput, flBottom, ivChatBg,
          ivChatMore, ivShare, ivTopBg, layoutBack, layoutUserInfo, layoutUserInfoContent,
          lytAgentDetail, lytAgentDetailBlur, lytAgentDetailShadow, lytBusinessCard,
          lytChatBiaoqingContainer, lytGift, lytImage, lytInputOp, lytOpMore, lytOperationIcon,
          rlvChatInputOp, root, rvChatdetail, stickerPage, tvChatpersonName, tvDeselect,
          tvVoiceInProcessed, viewSpace, viewVoiceInputCover, wrapTvChatpersonName);
    }
    // getResourceName throws Resources.NotFoundException for an id the resources don't define,
    // which would replace this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
