package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.ScoreView;

/**
 * Typed references to the views in R.layout.item_chat. Every field is non-null once bind returns,
 * and the root must be a LinearLayout. Because every child is required, a layout variant that
 * drops any of these ids makes bind throw instead of leaving a null field.
 */
public final class ItemChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chatRecord;

  @NonNull
  public final ConstraintLayout chatcontentAi;

  @NonNull
  public final ConstraintLayout chatcontentUser;

  @NonNull
  public final ImageView chatmessageLlAdImg;

  @NonNull
  public final ImageView chatmessageLlAiImg;

  @NonNull
  public final ImageView chatmessageLlUserImg;

  @NonNull
  public final ImageView difyMsgErr;

  @NonNull
  public final ImageView globeBlueBg;

  @NonNull
  public final ImageView ivAdfree;

  @NonNull
  public final LinearLayout ivGenerateaudio;

  @NonNull
  public final ImageView ivLoadingaudio;

  @NonNull
  public final ImageView ivPhoneAgent;

  @NonNull
  public final ImageView ivPhoneUser;

  @NonNull
  public final ImageView ivPlayingaudio;

  @NonNull
  public final ImageView ivStartaudio;

  @NonNull
  public final LinearLayout llAd;

  @NonNull
  public final RelativeLayout rlvAi;

  @NonNull
  public final RelativeLayout rlvAiWating;

  @NonNull
  public final RelativeLayout rlvFeedad;

  @NonNull
  public final RelativeLayout rlvUser;

  @NonNull
  public final RelativeLayout rlyContent;

  @NonNull
  public final RelativeLayout rlyTips;

  @NonNull
  public final ScoreView scoreWidget;

  @NonNull
  public final TextView tvChatAdName;

  @NonNull
  public final TextView tvChatcontentAi;

  @NonNull
  public final ImageView tvChatcontentAiReplace;

  @NonNull
  public final TextView tvChatcontentUser;

  @NonNull
  public final TextView tvChatmessageNoticeSettingAgent;

  @NonNull
  public final TextView tvChatmessagePangbai;

  @NonNull
  public final TextView tvChatmessageReset;

  @NonNull
  public final TextView tvChatmessageTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeSecond;

  @NonNull
  public final FrameLayout vFeedad;

  /**
   * Several parameter names differ from the fields they fill (imvChatWatingHeader goes to
   * globeBlueBg, scoreView to scoreWidget). Only the position matters, so keep this order in step
   * with the call at the end of bind.
   */
  private ItemChatBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbChatRecord,
      @NonNull ConstraintLayout clChatcontentAi, @NonNull ConstraintLayout clChatcontentUser,
      @NonNull ImageView imvChatAdHeader, @NonNull ImageView imvChatAiHeader,
      @NonNull ImageView imvChatUserHeader, @NonNull ImageView imvChatUserMsgError,
      @NonNull ImageView imvChatWatingHeader, @NonNull ImageView ivAdfree,
      @NonNull LinearLayout ivGenerateaudio, @NonNull ImageView ivLoadingaudio,
      @NonNull ImageView ivPhoneAgent, @NonNull ImageView ivPhoneUser,
      @NonNull ImageView ivPlayingaudio, @NonNull ImageView ivStartaudio,
      @NonNull LinearLayout llAd, @NonNull RelativeLayout rlvAi, @NonNull RelativeLayout rlvAiWating,
      @NonNull RelativeLayout rlvFeedad, @NonNull RelativeLayout rlvUser,
      @NonNull RelativeLayout rlyContent, @NonNull RelativeLayout rlyTips,
      @NonNull ScoreView scoreView, @NonNull TextView tvChatAdName,
      @NonNull TextView tvChatcontentAi, @NonNull ImageView tvChatcontentAiReplace,
      @NonNull TextView tvChatcontentUser, @NonNull TextView tvChatmessageNoticeSettingAgent,
      @NonNull TextView tvChatmessagePangbai, @NonNull TextView tvChatmessageReset,
      @NonNull TextView tvChatmessageTime, @NonNull TextView tvTime, @NonNull TextView tvTimeSecond,
      @NonNull FrameLayout vFeedad) {
    this.rootView = rootView;
    this.chatRecord = cbChatRecord;
    this.chatcontentAi = clChatcontentAi;
    this.chatcontentUser = clChatcontentUser;
    this.chatmessageLlAdImg = imvChatAdHeader;
    this.chatmessageLlAiImg = imvChatAiHeader;
    this.chatmessageLlUserImg = imvChatUserHeader;
    this.difyMsgErr = imvChatUserMsgError;
    this.globeBlueBg = imvChatWatingHeader;
    this.ivAdfree = ivAdfree;
    this.ivGenerateaudio = ivGenerateaudio;
    this.ivLoadingaudio = ivLoadingaudio;
    this.ivPhoneAgent = ivPhoneAgent;
    this.ivPhoneUser = ivPhoneUser;
    this.ivPlayingaudio = ivPlayingaudio;
    this.ivStartaudio = ivStartaudio;
    this.llAd = llAd;
    this.rlvAi = rlvAi;
    this.rlvAiWating = rlvAiWating;
    this.rlvFeedad = rlvFeedad;
    this.rlvUser = rlvUser;
    this.rlyContent = rlyContent;
    this.rlyTips = rlyTips;
    this.scoreWidget = scoreView;
    this.tvChatAdName = tvChatAdName;
    this.tvChatcontentAi = tvChatcontentAi;
    this.tvChatcontentAiReplace = tvChatcontentAiReplace;
    this.tvChatcontentUser = tvChatcontentUser;
    this.tvChatmessageNoticeSettingAgent = tvChatmessageNoticeSettingAgent;
    this.tvChatmessagePangbai = tvChatmessagePangbai;
    this.tvChatmessageReset = tvChatmessageReset;
    this.tvChatmessageTime = tvChatmessageTime;
    this.tvTime = tvTime;
    this.tvTimeSecond = tvTimeSecond;
    this.vFeedad = vFeedad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build LayoutParams for the root, so the layout_*
    // attributes on the root element are dropped. Use the three-argument form when the row goes
    // into a RecyclerView or another container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams of the parent's type. attachToRoot
    // stays false so that inflate returns the item's own root and not the parent. Attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.item_chat, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The labelled block is a single exit for every failed lookup. A break leaves id holding the
    // id that was not found, which is then reported after the block. Reaching the end of the block
    // means all views were found and the method returns.
    missingId: {
      id = R.id.chat_record;
      // findChildViewById is generic and the target type comes from the variable. A view that has
      // the id but the wrong class fails with a ClassCastException here, not with the missing-view
      // error below.
      CheckBox chatRecord = ViewBindings.findChildViewById(rootView, id);
      if (chatRecord == null) {
        break missingId;
      }

      id = R.id.chatcontent_ai;
      ConstraintLayout chatcontentAi = ViewBindings.findChildViewById(rootView, id);
      if (chatcontentAi == null) {
        break missingId;
      }

      id = R.id.chatcontent_user;
      ConstraintLayout chatcontentUser = ViewBindings.findChildViewById(rootView, id);
      if (chatcontentUser == null) {
        break missingId;
      }

      id = R.id.chatmessage_ll_ad_img;
      ImageView chatmessageLlAdImg = ViewBindings.findChildViewById(rootView, id);
      if (chatmessageLlAdImg == null) {
        break missingId;
      }

      id = R.id.chatmessage_ll_ai_img;
      ImageView chatmessageLlAiImg = ViewBindings.findChildViewById(rootView, id);
      if (chatmessageLlAiImg == null) {
        break missingId;
      }

      id = R.id.chatmessage_ll_user_img;
      ImageView chatmessageLlUserImg = ViewBindings.findChildViewById(rootView, id);
      if (chatmessageLlUserImg == null) {
        break missingId;
      }

      id = R.id.dify_msg_err;
      ImageView difyMsgErr = ViewBindings.findChildViewById(rootView, id);
      if (difyMsgErr == null) {
        break missingId;
      }

      id = R.id.globe_blue_bg;
      ImageView globeBlueBg = ViewBindings.findChildViewById(rootView, id);
      if (globeBlueBg == null) {
        break missingId;
      }

      id = R.id.iv_adfree;
      ImageView ivAdfree = ViewBindings.findChildViewById(rootView, id);
      if (ivAdfree == null) {
        break missingId;
      }

      id = R.id.iv_generateaudio;
      LinearLayout ivGenerateaudio = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerateaudio == null) {
        break missingId;
      }

      id = R.id.iv_loadingaudio;
      ImageView ivLoadingaudio = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingaudio == null) {
        break missingId;
      }

      id = R.id.iv_phone_agent;
      ImageView ivPhoneAgent = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneAgent == null) {
        break missingId;
      }

      id = R.id.iv_phone_user;
      ImageView ivPhoneUser = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneUser == null) {
        break missingId;
      }

      id = R.id.iv_playingaudio;
      ImageView ivPlayingaudio = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingaudio == null) {
        break missingId;
      }

      id = R.id.iv_startaudio;
      ImageView ivStartaudio = ViewBindings.findChildViewById(rootView, id);
      if (ivStartaudio == null) {
        break missingId;
      }

      id = R.id.ll_ad;
      LinearLayout llAd = ViewBindings.findChildViewById(rootView, id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.rlv_ai;
      RelativeLayout rlvAi = ViewBindings.findChildViewById(rootView, id);
      if (rlvAi == null) {
        break missingId;
      }

      id = R.id.rlv_ai_wating;
      RelativeLayout rlvAiWating = ViewBindings.findChildViewById(rootView, id);
      if (rlvAiWating == null) {
        break missingId;
      }

      id = R.id.rlv_feedad;
      RelativeLayout rlvFeedad = ViewBindings.findChildViewById(rootView, id);
      if (rlvFeedad == null) {
        break missingId;
      }

      id = R.id.rlv_user;
      RelativeLayout rlvUser = ViewBindings.findChildViewById(rootView, id);
      if (rlvUser == null) {
        break missingId;
      }

      id = R.id.rly_content;
      RelativeLayout rlyContent = ViewBindings.findChildViewById(rootView, id);
      if (rlyContent == null) {
        break missingId;
      }

      id = R.id.rly_tips;
      RelativeLayout rlyTips = ViewBindings.findChildViewById(rootView, id);
      if (rlyTips == null) {
        break missingId;
      }

      id = R.id.score_widget;
      ScoreView scoreWidget = ViewBindings.findChildViewById(rootView, id);
      if (scoreWidget == null) {
        break missingId;
      }

      id = R.id.tv_chat_ad_name;
      TextView tvChatAdName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatAdName == null) {
        break missingId;
      }

      id = R.id.tv_chatcontent_ai;
      TextView tvChatcontentAi = ViewBindings.findChildViewById(rootView, id);
      if (tvChatcontentAi == null) {
        break missingId;
      }

      id = R.id.tv_chatcontent_ai_replace;
      ImageView tvChatcontentAiReplace = ViewBindings.findChildViewById(rootView, id);
      if (tvChatcontentAiReplace == null) {
        break missingId;
      }

      id = R.id.tv_chatcontent_user;
      TextView tvChatcontentUser = ViewBindings.findChildViewById(rootView, id);
      if (tvChatcontentUser == null) {
        break missingId;
      }

      id = R.id.tv_chatmessage_notice_setting_agent;
      TextView tvChatmessageNoticeSettingAgent = ViewBindings.findChildViewById(rootView, id);
      if (tvChatmessageNoticeSettingAgent == null) {
        break missingId;
      }

      id = R.id.tv_chatmessage_pangbai;
      TextView tvChatmessagePangbai = ViewBindings.findChildViewById(rootView, id);
      if (tvChatmessagePangbai == null) {
        break missingId;
      }

      id = R.id.tv_chatmessage_reset;
      TextView tvChatmessageReset = ViewBindings.findChildViewById(rootView, id);
      if (tvChatmessageReset == null) {
        break missingId;
      }

      id = R.id.tv_chatmessage_time;
      TextView tvChatmessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChatmessageTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_second;
      TextView tvTimeSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSecond == null) {
        break missingId;
      }

      id = R.id.v_feedad;
      FrameLayout vFeedad = ViewBindings.findChildViewById(rootView, id);
      if (vFeedad == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here.
      // Many arguments share a type (ImageView, TextView, RelativeLayout), so swapping two of them
      // still compiles but wires the wrong views. Keep this list in exact constructor order.
      return new ItemChatBinding((LinearLayout) rootView, chatRecord, chatcontentAi,
          chatcontentUser, chatmessageLlAdImg, chatmessageLlAiImg, chatmessageLlUserImg, difyMsgErr,
          globeBlueBg, ivAdfree, ivGenerateaudio, ivLoadingaudio, ivPhoneAgent, ivPhoneUser,
          ivPlayingaudio, ivStartaudio, llAd, rlvAi, rlvAiWating, rlvFeedad, rlvUser, rlyContent,
          rlyTips, scoreWidget, tvChatAdName, tvChatcontentAi, tvChatcontentAiReplace,
          tvChatcontentUser, tvChatmessageNoticeSettingAgent, tvChatmessagePangbai,
          tvChatmessageReset, tvChatmessageTime, tvTime, tvTimeSecond, vFeedad);
    }
    // id is always an R.id constant from the lookups above, so the name resolves and the message
    // names the layout id that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not a null return, so callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
