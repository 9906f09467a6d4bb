package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.cyrezo.ai.xinjian.widget.NewUserWelfareHandleView;
import com.cyrezo.ai.xinjian.widget.NoTopBottomSpaceTextView;
import com.cyrezo.ai.xinjian.widget.StickerPageView;
import com.cyrezo.ai.xinjian.widget.shadowlayout.ShadowLayout;

import eightbitlab.com.blurview.BlurView;

/**
 * Holds a reference to every view with an ID in layout h0 that this screen uses. Instances come
 * only from bind, so every public field is non-null once construction succeeds.
 */
public final class ActivityChatroomchatDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgInputView;

  @NonNull
  public final Button btnAIHelp;

  @NonNull
  public final ImageButton btnChangeCosplay;

  @NonNull
  public final ImageButton btnChatSend;

  @NonNull
  public final Button btnCloseQuotation;

  @NonNull
  public final ImageButton btnEmojiKeyboard;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageButton btnVoicInput;

  @NonNull
  public final VoiceInputButton buttonVoiceInputView;

  /**
   * This is a nested binding, not a View. Use its getRoot for the included view itself and its
   * fields for the children.
   */
  @NonNull
  public final ChatRecordOperatorLayoutBinding chatRecordOperatorLayout;

  @NonNull
  public final ConstraintLayout clNoteChangecosplay;

  @NonNull
  public final ConstraintLayout clQuotation;

  @NonNull
  public final EmojiImageEditText editChatdetailInput;

  @NonNull
  public final ConstraintLayout flBottom;

  @NonNull
  public final ImageView ivChatRoomMore;

  @NonNull
  public final ImageView ivIconnote;

  @NonNull
  public final ImageView ivIconnoteConner;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RelativeLayout layoutBack;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final LinearLayout layoutUserInfoContent;

  @NonNull
  public final LinearLayout llChatroomnote;

  @NonNull
  public final LinearLayout llGoatmemsg;

  @NonNull
  public final LinearLayout llGolatestmsg;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final LinearLayout lytAgentDetail;

  @NonNull
  public final BlurView lytAgentDetailBlur;

  @NonNull
  public final ShadowLayout lytAgentDetailShadow;

  @NonNull
  public final LinearLayout lytBusinessCard;

  @NonNull
  public final LinearLayout lytChangeCosplay;

  @NonNull
  public final RelativeLayout lytChatBiaoqingContainer;

  @NonNull
  public final LinearLayout lytFortuneBag;

  @NonNull
  public final LinearLayout lytImage;

  @NonNull
  public final RelativeLayout lytInputOp;

  @NonNull
  public final ImageButton lytOpMore;

  @NonNull
  public final LinearLayout lytOperationIcon;

  @NonNull
  public final LinearLayout lytReport;

  @NonNull
  public final NewUserWelfareHandleView nuwhHandleView;

  @NonNull
  public final ConstraintLayout rlvChatInputOp;

  /**
   * The same object as rootView and as getRoot().
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvChatdetail;

  @NonNull
  public final StickerPageView stickerPageView;

  @NonNull
  public final TextView tvChangecosplay;

  @NonNull
  public final NoTopBottomSpaceTextView tvChatroomName;

  @NonNull
  public final TextView tvDeselect;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvQuotation;

  @NonNull
  public final TextView tvVoiceInProcessed;

  @NonNull
  public final View vQuotationBlank;

  @NonNull
  public final View viewVoiceInputCover;

  @NonNull
  public final RelativeLayout wrapTvChatroomName;

  /**
   * Private, so the only way to get a binding is through inflate or bind, which check every view
   * first.
   */
  private ActivityChatroomchatDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgInputView, @NonNull Button btnAIHelp, @NonNull ImageButton btnChangeCosplay,
      @NonNull ImageButton btnChatSend, @NonNull Button btnCloseQuotation,
      @NonNull ImageButton btnEmojiKeyboard, @NonNull Button btnRetry,
      @NonNull ImageButton btnVoicInput, @NonNull VoiceInputButton buttonVoiceInputView,
      @NonNull ChatRecordOperatorLayoutBinding chatRecordOperatorLayout,
      @NonNull ConstraintLayout clNoteChangecosplay, @NonNull ConstraintLayout clQuotation,
      @NonNull EmojiImageEditText editChatdetailInput, @NonNull ConstraintLayout flBottom,
      @NonNull ImageView ivChatRoomMore, @NonNull ImageView ivIconnote,
      @NonNull ImageView ivIconnoteConner, @NonNull ImageView ivShare,
      @NonNull RelativeLayout layoutBack, @NonNull LinearLayout layoutUserInfo,
      @NonNull LinearLayout layoutUserInfoContent, @NonNull LinearLayout llChatroomnote,
      @NonNull LinearLayout llGoatmemsg, @NonNull LinearLayout llGolatestmsg,
      @NonNull LinearLayout llRetry, @NonNull LinearLayout lytAgentDetail,
      @NonNull BlurView lytAgentDetailBlur, @NonNull ShadowLayout lytAgentDetailShadow,
      @NonNull LinearLayout lytBusinessCard, @NonNull LinearLayout lytChangeCosplay,
      @NonNull RelativeLayout lytChatBiaoqingContainer, @NonNull LinearLayout lytFortuneBag,
      @NonNull LinearLayout lytImage, @NonNull RelativeLayout lytInputOp,
      @NonNull ImageButton lytOpMore, @NonNull LinearLayout lytOperationIcon,
      @NonNull LinearLayout lytReport, @NonNull NewUserWelfareHandleView nuwhHandleView,
      @NonNull ConstraintLayout rlvChatInputOp, @NonNull ConstraintLayout root,
      @NonNull RecyclerView rvChatdetail, @NonNull StickerPageView stickerPageView,
      @NonNull TextView tvChangecosplay, @NonNull NoTopBottomSpaceTextView tvChatroomName,
      @NonNull TextView tvDeselect, @NonNull TextView tvNote, @NonNull TextView tvQuotation,
      @NonNull TextView tvVoiceInProcessed, @NonNull View vQuotationBlank,
      @NonNull View viewVoiceInputCover, @NonNull RelativeLayout wrapTvChatroomName) {
    this.rootView = rootView;
    this.bgInputView = bgInputView;
    this.btnAIHelp = btnAIHelp;
    this.btnChangeCosplay = btnChangeCosplay;
    this.btnChatSend = btnChatSend;
    this.btnCloseQuotation = btnCloseQuotation;
    this.btnEmojiKeyboard = btnEmojiKeyboard;
    this.btnRetry = btnRetry;
    this.btnVoicInput = btnVoicInput;
    this.buttonVoiceInputView = buttonVoiceInputView;
    this.chatRecordOperatorLayout = chatRecordOperatorLayout;
    this.clNoteChangecosplay = clNoteChangecosplay;
    this.clQuotation = clQuotation;
    this.editChatdetailInput = editChatdetailInput;
    this.flBottom = flBottom;
    this.ivChatRoomMore = ivChatRoomMore;
    this.ivIconnote = ivIconnote;
    this.ivIconnoteConner = ivIconnoteConner;
    this.ivShare = ivShare;
    this.layoutBack = layoutBack;
    this.layoutUserInfo = layoutUserInfo;
    this.layoutUserInfoContent = layoutUserInfoContent;
    this.llChatroomnote = llChatroomnote;
    this.llGoatmemsg = llGoatmemsg;
    this.llGolatestmsg = llGolatestmsg;
    this.llRetry = llRetry;
    this.lytAgentDetail = lytAgentDetail;
    this.lytAgentDetailBlur = lytAgentDetailBlur;
    this.lytAgentDetailShadow = lytAgentDetailShadow;
    this.lytBusinessCard = lytBusinessCard;
    this.lytChangeCosplay = lytChangeCosplay;
    this.lytChatBiaoqingContainer = lytChatBiaoqingContainer;
    this.lytFortuneBag = lytFortuneBag;
    this.lytImage = lytImage;
    this.lytInputOp = lytInputOp;
    this.lytOpMore = lytOpMore;
    this.lytOperationIcon = lytOperationIcon;
    this.lytReport = lytReport;
    this.nuwhHandleView = nuwhHandleView;
    this.rlvChatInputOp = rlvChatInputOp;
    this.root = root;
    this.rvChatdetail = rvChatdetail;
    this.stickerPageView = stickerPageView;
    this.tvChangecosplay = tvChangecosplay;
    this.tvChatroomName = tvChatroomName;
    this.tvDeselect = tvDeselect;
    this.tvNote = tvNote;
    this.tvQuotation = tvQuotation;
    this.tvVoiceInProcessed = tvVoiceInProcessed;
    this.vQuotationBlank = vQuotationBlank;
    this.viewVoiceInputCover = viewVoiceInputCover;
    this.wrapTvChatroomName = wrapTvChatroomName;
  }

  /**
   * Returns the same object that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatroomchatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have nothing to be measured against, so the
    // caller must supply layout params when it adds the root somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates layout h0 and binds it. Fails with NullPointerException if any view listed in this
   * class is absent from the inflated tree.
   */
  @NonNull
  public static ActivityChatroomchatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToParent false, and the parent is used only to
    // resolve the root's layout params. Attaching is done by hand below, so the returned root is
    // the inflated view itself and never the parent.
    View root = inflater.inflate(R.layout.h0, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view tree. rootView must be the top of layout h0, or a tree with the
   * same IDs and types. Each match is cast to its field's type, so a view with a matching ID but
   * another class fails with ClassCastException.
   */
  @NonNull
  public static ActivityChatroomchatDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. When a view is absent, the break leaves id
    // naming that view, and the code after the block turns it into the error message. Lookups run
    // in field order, so only the first missing view in that order is reported.
    missingId: {
      id = R.id.O1;
      View bgInputView = ViewBindings.findChildViewById(rootView, id);
      if (bgInputView == null) {
        break missingId;
      }

      id = R.id.t2;
      Button btnAIHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnAIHelp == null) {
        break missingId;
      }

      id = R.id.w2;
      ImageButton btnChangeCosplay = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeCosplay == null) {
        break missingId;
      }

      id = R.id.y2;
      ImageButton btnChatSend = ViewBindings.findChildViewById(rootView, id);
      if (btnChatSend == null) {
        break missingId;
      }

      id = R.id.A2;
      Button btnCloseQuotation = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseQuotation == null) {
        break missingId;
      }

      id = R.id.F2;
      ImageButton btnEmojiKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnEmojiKeyboard == null) {
        break missingId;
      }

      id = R.id.L2;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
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

      id = R.id.Q3;
      // This ID points at an included layout, so the found view is handed to that layout's own
      // binding rather than stored directly.
      View chatRecordOperatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRecordOperatorLayout == null) {
        break missingId;
      }
      // ChatRecordOperatorLayoutBinding.bind checks the included layout's children itself. A view
      // missing there fails inside that call, not through this block's error path.
      ChatRecordOperatorLayoutBinding binding_chatRecordOperatorLayout = ChatRecordOperatorLayoutBinding.bind(chatRecordOperatorLayout);

      id = R.id.g5;
      ConstraintLayout clNoteChangecosplay = ViewBindings.findChildViewById(rootView, id);
      if (clNoteChangecosplay == null) {
        break missingId;
      }

      id = R.id.p5;
      ConstraintLayout clQuotation = ViewBindings.findChildViewById(rootView, id);
      if (clQuotation == null) {
        break missingId;
      }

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

      id = R.id.rb;
      ImageView ivChatRoomMore = ViewBindings.findChildViewById(rootView, id);
      if (ivChatRoomMore == null) {
        break missingId;
      }

      id = R.id.Zc;
      ImageView ivIconnote = ViewBindings.findChildViewById(rootView, id);
      if (ivIconnote == null) {
        break missingId;
      }

      id = R.id.ad;
      ImageView ivIconnoteConner = ViewBindings.findChildViewById(rootView, id);
      if (ivIconnoteConner == null) {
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

      id = R.id.og;
      LinearLayout llChatroomnote = ViewBindings.findChildViewById(rootView, id);
      if (llChatroomnote == null) {
        break missingId;
      }

      id = R.id.Vg;
      LinearLayout llGoatmemsg = ViewBindings.findChildViewById(rootView, id);
      if (llGoatmemsg == null) {
        break missingId;
      }

      id = R.id.Wg;
      LinearLayout llGolatestmsg = ViewBindings.findChildViewById(rootView, id);
      if (llGolatestmsg == null) {
        break missingId;
      }

      id = R.id.Nh;
      LinearLayout llRetry = ViewBindings.findChildViewById(rootView, id);
      if (llRetry == null) {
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

      id = R.id.Mi;
      LinearLayout lytChangeCosplay = ViewBindings.findChildViewById(rootView, id);
      if (lytChangeCosplay == null) {
        break missingId;
      }

      id = R.id.Ni;
      RelativeLayout lytChatBiaoqingContainer = ViewBindings.findChildViewById(rootView, id);
      if (lytChatBiaoqingContainer == null) {
        break missingId;
      }

      id = R.id.aj;
      LinearLayout lytFortuneBag = ViewBindings.findChildViewById(rootView, id);
      if (lytFortuneBag == null) {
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

      id = R.id.In;
      ConstraintLayout rlvChatInputOp = ViewBindings.findChildViewById(rootView, id);
      if (rlvChatInputOp == null) {
        break missingId;
      }

      // Root is not looked up by ID. It is the bound view itself, so the root field and rootView
      // are the same object. The cast throws ClassCastException if the layout's top element is not
      // a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.io;
      RecyclerView rvChatdetail = ViewBindings.findChildViewById(rootView, id);
      if (rvChatdetail == null) {
        break missingId;
      }

      id = R.id.nr;
      StickerPageView stickerPageView = ViewBindings.findChildViewById(rootView, id);
      if (stickerPageView == null) {
        break missingId;
      }

      id = R.id.tu;
      TextView tvChangecosplay = ViewBindings.findChildViewById(rootView, id);
      if (tvChangecosplay == null) {
        break missingId;
      }

      id = R.id.hv;
      NoTopBottomSpaceTextView tvChatroomName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatroomName == null) {
        break missingId;
      }

      id = R.id.gw;
      TextView tvDeselect = ViewBindings.findChildViewById(rootView, id);
      if (tvDeselect == null) {
        break missingId;
      }

      id = R.id.oz;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.Vz;
      TextView tvQuotation = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotation == null) {
        break missingId;
      }

      id = R.id.SB;
      TextView tvVoiceInProcessed = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceInProcessed == null) {
        break missingId;
      }

      id = R.id.OC;
      View vQuotationBlank = ViewBindings.findChildViewById(rootView, id);
      if (vQuotationBlank == null) {
        break missingId;
      }

      id = R.id.gD;
      View viewVoiceInputCover = ViewBindings.findChildViewById(rootView, id);
      if (viewVoiceInputCover == null) {
        break missingId;
      }

      id = R.id.ID;
      RelativeLayout wrapTvChatroomName = ViewBindings.findChildViewById(rootView, id);
      if (wrapTvChatroomName == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly. Several neighbours
      // share a type (for example the many LinearLayouts), so a swap would still compile and bind
      // the wrong views.
      return new ActivityChatroomchatDetailBinding((ConstraintLayout) rootView, bgInputView,
          btnAIHelp, btnChangeCosplay, btnChatSend, btnCloseQuotation, btnEmojiKeyboard, btnRetry,
          btnVoicInput, buttonVoiceInputView, binding_chatRecordOperatorLayout, clNoteChangecosplay,
          clQuotation, editChatdetailInput, flBottom, ivChatRoomMore, ivIconnote, ivIconnoteConner,
          ivShare, layoutBack, layoutUserInfo, layoutUserInfoContent, llChatroomnote, llGoatmemsg,
          llGolatestmsg, llRetry, lytAgentDetail, lytAgentDetailBlur, lytAgentDetailShadow,
          lytBusinessCard, lytChangeCosplay, lytChatBiaoqingContainer, lytFortuneBag, lytImage,
          lytInputOp, lytOpMore, lytOperationIcon, lytReport, nuwhHandleView, rlvChatInputOp, root,
          rvChatdetail, stickerPageView, tvChangecosplay, tvChatroomName, tvDeselect, tvNote,
          tvQuotation, tvVoiceInProcessed, vQuotationBlank, viewVoiceInputCover,
          wrapTvChatroomName);
    }
    // Only reached after a break, so id holds the ID of the view that was not found.
    // getResourceName gives its full name in the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as a checked exception, so callers
    // of bind and inflate see it as an unchecked failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
