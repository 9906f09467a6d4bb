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
import com.cyrezo.ai.xinjian.widget.NoTopBottomSpaceTextView;
import com.cyrezo.ai.xinjian.widget.circlezoomloading.LVCircularZoom;

/**
 * Holds direct references to the views of layout z4, so callers avoid repeated lookups. An
 * instance exists only after bind has found every required view, so every public field is non-null
 * for the life of the binding. The root must be a LinearLayout.
 */
public final class ItemChatCpBinding implements ViewBinding {
  /**
   * The same object getRoot returns. Every field below is a descendant of it, found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LVCircularZoom aiLoading;

  @NonNull
  public final View bgAudioAi;

  @NonNull
  public final View bgAudioUser;

  @NonNull
  public final CheckBox cbChatPangbai;

  @NonNull
  public final CheckBox cbChatRecord;

  @NonNull
  public final ImageView imvChatAdHeader;

  @NonNull
  public final ImageView imvChatAiHeader;

  @NonNull
  public final ImageView imvChatUserHeader;

  @NonNull
  public final ImageView imvChatcontentSceneIcon;

  @NonNull
  public final ImageView imvChatcontentSceneIconUser;

  @NonNull
  public final ImageView ivAudioWaveAi;

  @NonNull
  public final ImageView ivAudioWaveUser;

  @NonNull
  public final ImageView ivChatcontentAiReplace;

  @NonNull
  public final ImageView ivLoadingaudioAi;

  @NonNull
  public final ImageView ivLoadingaudioUser;

  @NonNull
  public final ImageView ivPauseaudioAi;

  @NonNull
  public final ImageView ivPauseaudioUser;

  @NonNull
  public final ImageView ivStartaudioAi;

  @NonNull
  public final ImageView ivStartaudioUser;

  @NonNull
  public final ImageView ivUserReplace;

  @NonNull
  public final LinearLayout llAudioAi;

  @NonNull
  public final LinearLayout llAudioUser;

  @NonNull
  public final LinearLayout llContentAi;

  @NonNull
  public final LinearLayout llContentUser;

  @NonNull
  public final LinearLayout llTimeUser;

  @NonNull
  public final ConstraintLayout lytChatcontentAi;

  @NonNull
  public final ConstraintLayout lytChatcontentUser;

  @NonNull
  public final RelativeLayout rlvAi;

  @NonNull
  public final RelativeLayout rlvAiWating;

  @NonNull
  public final RelativeLayout rlvFeedad;

  @NonNull
  public final RelativeLayout rlvPangbai;

  @NonNull
  public final RelativeLayout rlvUser;

  @NonNull
  public final RelativeLayout rlvUserWating;

  @NonNull
  public final RelativeLayout rlyContent;

  @NonNull
  public final RelativeLayout rlyTips;

  @NonNull
  public final TextView tvChatAdName;

  @NonNull
  public final NoTopBottomSpaceTextView tvChatAiName;

  @NonNull
  public final NoTopBottomSpaceTextView tvChatUserName;

  @NonNull
  public final TextView tvChatcontentAi;

  @NonNull
  public final TextView tvChatcontentPangbai;

  @NonNull
  public final TextView tvChatcontentUser;

  @NonNull
  public final TextView tvChatmessageNoticeSettingAgent;

  @NonNull
  public final TextView tvChatmessageReset;

  @NonNull
  public final TextView tvChatmessageTime;

  @NonNull
  public final TextView tvTimeAi;

  @NonNull
  public final TextView tvTimeSecondAi;

  @NonNull
  public final TextView tvTimeSecondUser;

  @NonNull
  public final TextView tvTimeUser;

  @NonNull
  public final LVCircularZoom userLoading;

  @NonNull
  public final View vClickAudioAi;

  @NonNull
  public final View vClickAudioUser;

  @NonNull
  public final FrameLayout vFeedad;

  @NonNull
  public final View vLineAi;

  @NonNull
  public final View vLineUser;

  /**
   * Private, so bind is the only way in, and bind guarantees non-null arguments. Parameter order
   * must match the call at the end of bind. Many neighbouring parameters share a type, so swapping
   * two would still compile and silently wire the wrong view.
   */
  private ItemChatCpBinding(@NonNull LinearLayout rootView, @NonNull LVCircularZoom aiLoading,
      @NonNull View bgAudioAi, @NonNull View bgAudioUser, @NonNull CheckBox cbChatPangbai,
      @NonNull CheckBox cbChatRecord, @NonNull ImageView imvChatAdHeader,
      @NonNull ImageView imvChatAiHeader, @NonNull ImageView imvChatUserHeader,
      @NonNull ImageView imvChatcontentSceneIcon, @NonNull ImageView imvChatcontentSceneIconUser,
      @NonNull ImageView ivAudioWaveAi, @NonNull ImageView ivAudioWaveUser,
      @NonNull ImageView ivChatcontentAiReplace, @NonNull ImageView ivLoadingaudioAi,
      @NonNull ImageView ivLoadingaudioUser, @NonNull ImageView ivPauseaudioAi,
      @NonNull ImageView ivPauseaudioUser, @NonNull ImageView ivStartaudioAi,
      @NonNull ImageView ivStartaudioUser, @NonNull ImageView ivUserReplace,
      @NonNull LinearLayout llAudioAi, @NonNull LinearLayout llAudioUser,
      @NonNull LinearLayout llContentAi, @NonNull LinearLayout llContentUser,
      @NonNull LinearLayout llTimeUser, @NonNull ConstraintLayout lytChatcontentAi,
      @NonNull ConstraintLayout lytChatcontentUser, @NonNull RelativeLayout rlvAi,
      @NonNull RelativeLayout rlvAiWating, @NonNull RelativeLayout rlvFeedad,
      @NonNull RelativeLayout rlvPangbai, @NonNull RelativeLayout rlvUser,
      @NonNull RelativeLayout rlvUserWating, @NonNull RelativeLayout rlyContent,
      @NonNull RelativeLayout rlyTips, @NonNull TextView tvChatAdName,
      @NonNull NoTopBottomSpaceTextView tvChatAiName,
      @NonNull NoTopBottomSpaceTextView tvChatUserName, @NonNull TextView tvChatcontentAi,
      @NonNull TextView tvChatcontentPangbai, @NonNull TextView tvChatcontentUser,
      @NonNull TextView tvChatmessageNoticeSettingAgent, @NonNull TextView tvChatmessageReset,
      @NonNull TextView tvChatmessageTime, @NonNull TextView tvTimeAi,
      @NonNull TextView tvTimeSecondAi, @NonNull TextView tvTimeSecondUser,
      @NonNull TextView tvTimeUser, @NonNull LVCircularZoom userLoading,
      @NonNull View vClickAudioAi, @NonNull View vClickAudioUser, @NonNull FrameLayout vFeedad,
      @NonNull View vLineAi, @NonNull View vLineUser) {
    this.rootView = rootView;
    this.aiLoading = aiLoading;
    this.bgAudioAi = bgAudioAi;
    this.bgAudioUser = bgAudioUser;
    this.cbChatPangbai = cbChatPangbai;
    this.cbChatRecord = cbChatRecord;
    this.imvChatAdHeader = imvChatAdHeader;
    this.imvChatAiHeader = imvChatAiHeader;
    this.imvChatUserHeader = imvChatUserHeader;
    this.imvChatcontentSceneIcon = imvChatcontentSceneIcon;
    this.imvChatcontentSceneIconUser = imvChatcontentSceneIconUser;
    this.ivAudioWaveAi = ivAudioWaveAi;
    this.ivAudioWaveUser = ivAudioWaveUser;
    this.ivChatcontentAiReplace = ivChatcontentAiReplace;
    this.ivLoadingaudioAi = ivLoadingaudioAi;
    this.ivLoadingaudioUser = ivLoadingaudioUser;
    this.ivPauseaudioAi = ivPauseaudioAi;
    this.ivPauseaudioUser = ivPauseaudioUser;
    this.ivStartaudioAi = ivStartaudioAi;
    this.ivStartaudioUser = ivStartaudioUser;
    this.ivUserReplace = ivUserReplace;
    this.llAudioAi = llAudioAi;
    this.llAudioUser = llAudioUser;
    this.llContentAi = llContentAi;
    this.llContentUser = llContentUser;
    this.llTimeUser = llTimeUser;
    this.lytChatcontentAi = lytChatcontentAi;
    this.lytChatcontentUser = lytChatcontentUser;
    this.rlvAi = rlvAi;
    this.rlvAiWating = rlvAiWating;
    this.rlvFeedad = rlvFeedad;
    this.rlvPangbai = rlvPangbai;
    this.rlvUser = rlvUser;
    this.rlvUserWating = rlvUserWating;
    this.rlyContent = rlyContent;
    this.rlyTips = rlyTips;
    this.tvChatAdName = tvChatAdName;
    this.tvChatAiName = tvChatAiName;
    this.tvChatUserName = tvChatUserName;
    this.tvChatcontentAi = tvChatcontentAi;
    this.tvChatcontentPangbai = tvChatcontentPangbai;
    this.tvChatcontentUser = tvChatcontentUser;
    this.tvChatmessageNoticeSettingAgent = tvChatmessageNoticeSettingAgent;
    this.tvChatmessageReset = tvChatmessageReset;
    this.tvChatmessageTime = tvChatmessageTime;
    this.tvTimeAi = tvTimeAi;
    this.tvTimeSecondAi = tvTimeSecondAi;
    this.tvTimeSecondUser = tvTimeSecondUser;
    this.tvTimeUser = tvTimeUser;
    this.userLoading = userLoading;
    this.vClickAudioAi = vClickAudioAi;
    this.vClickAudioUser = vClickAudioUser;
    this.vFeedad = vFeedad;
    this.vLineAi = vLineAi;
    this.vLineUser = vLineUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the view to pass to setContentView, to a list holder, or to addView.
    return rootView;
  }

  /**
   * Inflates with no parent. Without a parent, the layout_ attributes on the root are not turned
   * into LayoutParams, so whatever container later receives the view applies its own defaults.
   */
  @NonNull
  public static ItemChatCpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ItemChatCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams suited to the parent's type.
    // attachToRoot is false, so the returned view is the layout root itself rather than parent,
    // and that root is what bind needs.
    View root = inflater.inflate(R.layout.z4, parent, false);
    // Adding the view by hand attaches it just as attaching during inflation would, while bind
    // still receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view, such as one a list is reusing. It throws NullPointerException
   * naming the first id that is not found. It throws ClassCastException if rootView is not a
   * LinearLayout, or if a found view is not the declared type.
   */
  @NonNull
  public static ItemChatCpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in field order. When several ids are missing, only the first in this sequence is
    // reported. Reordering them changes the message but not whether bind fails.
    missingId: {
      id = R.id.W0;
      // findChildViewById is generic, so the type check happens at this assignment. A view that
      // has this id but another class throws ClassCastException here rather than giving null.
      LVCircularZoom aiLoading = ViewBindings.findChildViewById(rootView, id);
      if (aiLoading == null) {
        break missingId;
      }

      id = R.id.M1;
      View bgAudioAi = ViewBindings.findChildViewById(rootView, id);
      if (bgAudioAi == null) {
        break missingId;
      }

      id = R.id.N1;
      View bgAudioUser = ViewBindings.findChildViewById(rootView, id);
      if (bgAudioUser == null) {
        break missingId;
      }

      id = R.id.r3;
      CheckBox cbChatPangbai = ViewBindings.findChildViewById(rootView, id);
      if (cbChatPangbai == null) {
        break missingId;
      }

      id = R.id.s3;
      CheckBox cbChatRecord = ViewBindings.findChildViewById(rootView, id);
      if (cbChatRecord == null) {
        break missingId;
      }

      id = R.id.J9;
      ImageView imvChatAdHeader = ViewBindings.findChildViewById(rootView, id);
      if (imvChatAdHeader == null) {
        break missingId;
      }

      id = R.id.K9;
      ImageView imvChatAiHeader = ViewBindings.findChildViewById(rootView, id);
      if (imvChatAiHeader == null) {
        break missingId;
      }

      id = R.id.M9;
      ImageView imvChatUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (imvChatUserHeader == null) {
        break missingId;
      }

      id = R.id.P9;
      ImageView imvChatcontentSceneIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvChatcontentSceneIcon == null) {
        break missingId;
      }

      id = R.id.Q9;
      ImageView imvChatcontentSceneIconUser = ViewBindings.findChildViewById(rootView, id);
      if (imvChatcontentSceneIconUser == null) {
        break missingId;
      }

      id = R.id.Za;
      ImageView ivAudioWaveAi = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioWaveAi == null) {
        break missingId;
      }

      id = R.id.ab;
      ImageView ivAudioWaveUser = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioWaveUser == null) {
        break missingId;
      }

      id = R.id.xb;
      ImageView ivChatcontentAiReplace = ViewBindings.findChildViewById(rootView, id);
      if (ivChatcontentAiReplace == null) {
        break missingId;
      }

      id = R.id.zd;
      ImageView ivLoadingaudioAi = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingaudioAi == null) {
        break missingId;
      }

      id = R.id.Ad;
      ImageView ivLoadingaudioUser = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingaudioUser == null) {
        break missingId;
      }

      id = R.id.Rd;
      ImageView ivPauseaudioAi = ViewBindings.findChildViewById(rootView, id);
      if (ivPauseaudioAi == null) {
        break missingId;
      }

      id = R.id.Sd;
      ImageView ivPauseaudioUser = ViewBindings.findChildViewById(rootView, id);
      if (ivPauseaudioUser == null) {
        break missingId;
      }

      id = R.id.Ie;
      ImageView ivStartaudioAi = ViewBindings.findChildViewById(rootView, id);
      if (ivStartaudioAi == null) {
        break missingId;
      }

      id = R.id.Je;
      ImageView ivStartaudioUser = ViewBindings.findChildViewById(rootView, id);
      if (ivStartaudioUser == null) {
        break missingId;
      }

      id = R.id.bf;
      ImageView ivUserReplace = ViewBindings.findChildViewById(rootView, id);
      if (ivUserReplace == null) {
        break missingId;
      }

      id = R.id.eg;
      LinearLayout llAudioAi = ViewBindings.findChildViewById(rootView, id);
      if (llAudioAi == null) {
        break missingId;
      }

      id = R.id.fg;
      LinearLayout llAudioUser = ViewBindings.findChildViewById(rootView, id);
      if (llAudioUser == null) {
        break missingId;
      }

      id = R.id.wg;
      LinearLayout llContentAi = ViewBindings.findChildViewById(rootView, id);
      if (llContentAi == null) {
        break missingId;
      }

      id = R.id.yg;
      LinearLayout llContentUser = ViewBindings.findChildViewById(rootView, id);
      if (llContentUser == null) {
        break missingId;
      }

      id = R.id.gi;
      LinearLayout llTimeUser = ViewBindings.findChildViewById(rootView, id);
      if (llTimeUser == null) {
        break missingId;
      }

      id = R.id.Ri;
      ConstraintLayout lytChatcontentAi = ViewBindings.findChildViewById(rootView, id);
      if (lytChatcontentAi == null) {
        break missingId;
      }

      id = R.id.Si;
      ConstraintLayout lytChatcontentUser = ViewBindings.findChildViewById(rootView, id);
      if (lytChatcontentUser == null) {
        break missingId;
      }

      id = R.id.Gn;
      RelativeLayout rlvAi = ViewBindings.findChildViewById(rootView, id);
      if (rlvAi == null) {
        break missingId;
      }

      id = R.id.Hn;
      RelativeLayout rlvAiWating = ViewBindings.findChildViewById(rootView, id);
      if (rlvAiWating == null) {
        break missingId;
      }

      id = R.id.Jn;
      RelativeLayout rlvFeedad = ViewBindings.findChildViewById(rootView, id);
      if (rlvFeedad == null) {
        break missingId;
      }

      id = R.id.Kn;
      RelativeLayout rlvPangbai = ViewBindings.findChildViewById(rootView, id);
      if (rlvPangbai == null) {
        break missingId;
      }

      id = R.id.Mn;
      RelativeLayout rlvUser = ViewBindings.findChildViewById(rootView, id);
      if (rlvUser == null) {
        break missingId;
      }

      id = R.id.Nn;
      RelativeLayout rlvUserWating = ViewBindings.findChildViewById(rootView, id);
      if (rlvUserWating == null) {
        break missingId;
      }

      id = R.id.On;
      RelativeLayout rlyContent = ViewBindings.findChildViewById(rootView, id);
      if (rlyContent == null) {
        break missingId;
      }

      id = R.id.Qn;
      RelativeLayout rlyTips = ViewBindings.findChildViewById(rootView, id);
      if (rlyTips == null) {
        break missingId;
      }

      id = R.id.Au;
      TextView tvChatAdName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatAdName == null) {
        break missingId;
      }

      id = R.id.Bu;
      // The field is typed as the NoTopBottomSpaceTextView subclass, so a plain TextView under
      // this id fails at this assignment.
      NoTopBottomSpaceTextView tvChatAiName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatAiName == null) {
        break missingId;
      }

      id = R.id.Ou;
      NoTopBottomSpaceTextView tvChatUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatUserName == null) {
        break missingId;
      }

      id = R.id.Pu;
      TextView tvChatcontentAi = ViewBindings.findChildViewById(rootView, id);
      if (tvChatcontentAi == null) {
        break missingId;
      }

      id = R.id.Ru;
      TextView tvChatcontentPangbai = ViewBindings.findChildViewById(rootView, id);
      if (tvChatcontentPangbai == null) {
        break missingId;
      }

      id = R.id.Uu;
      TextView tvChatcontentUser = ViewBindings.findChildViewById(rootView, id);
      if (tvChatcontentUser == null) {
        break missingId;
      }

      id = R.id.av;
      TextView tvChatmessageNoticeSettingAgent = ViewBindings.findChildViewById(rootView, id);
      if (tvChatmessageNoticeSettingAgent == null) {
        break missingId;
      }

      id = R.id.cv;
      TextView tvChatmessageReset = ViewBindings.findChildViewById(rootView, id);
      if (tvChatmessageReset == null) {
        break missingId;
      }

      id = R.id.ev;
      TextView tvChatmessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChatmessageTime == null) {
        break missingId;
      }

      id = R.id.lB;
      TextView tvTimeAi = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAi == null) {
        break missingId;
      }

      id = R.id.oB;
      TextView tvTimeSecondAi = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSecondAi == null) {
        break missingId;
      }

      id = R.id.pB;
      TextView tvTimeSecondUser = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSecondUser == null) {
        break missingId;
      }

      id = R.id.qB;
      TextView tvTimeUser = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeUser == null) {
        break missingId;
      }

      id = R.id.yC;
      LVCircularZoom userLoading = ViewBindings.findChildViewById(rootView, id);
      if (userLoading == null) {
        break missingId;
      }

      id = R.id.GC;
      View vClickAudioAi = ViewBindings.findChildViewById(rootView, id);
      if (vClickAudioAi == null) {
        break missingId;
      }

      id = R.id.HC;
      View vClickAudioUser = ViewBindings.findChildViewById(rootView, id);
      if (vClickAudioUser == null) {
        break missingId;
      }

      id = R.id.IC;
      FrameLayout vFeedad = ViewBindings.findChildViewById(rootView, id);
      if (vFeedad == null) {
        break missingId;
      }

      id = R.id.KC;
      View vLineAi = ViewBindings.findChildViewById(rootView, id);
      if (vLineAi == null) {
        break missingId;
      }

      id = R.id.LC;
      View vLineUser = ViewBindings.findChildViewById(rootView, id);
      if (vLineUser == null) {
        break missingId;
      }

      // Reached only when all 54 lookups returned non-null. The root is cast only here, after the
      // lookups. A wrong root type is therefore reported only when no id is missing; otherwise the
      // missing id wins.
      return new ItemChatCpBinding((LinearLayout) rootView, aiLoading, bgAudioAi, bgAudioUser,
          cbChatPangbai, cbChatRecord, imvChatAdHeader, imvChatAiHeader, imvChatUserHeader,
          imvChatcontentSceneIcon, imvChatcontentSceneIconUser, ivAudioWaveAi, ivAudioWaveUser,
          ivChatcontentAiReplace, ivLoadingaudioAi, ivLoadingaudioUser, ivPauseaudioAi,
          ivPauseaudioUser, ivStartaudioAi, ivStartaudioUser, ivUserReplace, llAudioAi, llAudioUser,
          llContentAi, llContentUser, llTimeUser, lytChatcontentAi, lytChatcontentUser, rlvAi,
          rlvAiWating, rlvFeedad, rlvPangbai, rlvUser, rlvUserWating, rlyContent, rlyTips,
          tvChatAdName, tvChatAiName, tvChatUserName, tvChatcontentAi, tvChatcontentPangbai,
          tvChatcontentUser, tvChatmessageNoticeSettingAgent, tvChatmessageReset, tvChatmessageTime,
          tvTimeAi, tvTimeSecondAi, tvTimeSecondUser, tvTimeUser, userLoading, vClickAudioAi,
          vClickAudioUser, vFeedad, vLineAi, vLineUser);
    }
    // id still holds the value set just before the lookup that failed. getResourceName turns it
    // into a package:type/name string for the message. If the id is not a known resource, it
    // throws Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    // This signals a layout that lacks a view this binding requires, for example a qualified
    // layout variant that omits one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
