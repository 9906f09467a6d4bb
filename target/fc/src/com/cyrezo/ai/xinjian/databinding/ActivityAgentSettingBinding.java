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
 * Typed references to every id-bearing view of this settings layout. bind refuses to build an
 * instance when any one of them is absent, so every field is non-null and callers can use them
 * without null checks.
 */
public final class ActivityAgentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAutoVoice;

  @NonNull
  public final LinearLayout llEditAgent;

  @NonNull
  public final LinearLayout llMemories;

  @NonNull
  public final LinearLayout llOurTalkBg;

  @NonNull
  public final LinearLayout llOurs;

  @NonNull
  public final LinearLayout llRelation;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final Switch switchAutoVoice;

  @NonNull
  public final Switch switchNotDisturb;

  @NonNull
  public final Switch switchTopChat;

  @NonNull
  public final TextView tvAutoVoice;

  @NonNull
  public final TextView tvEditAgent;

  @NonNull
  public final TextView tvMemories;

  @NonNull
  public final TextView tvNotDisturb;

  @NonNull
  public final TextView tvOurTalkBg;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopChat;

  /**
   * Arguments are positional, and many share a type: seven LinearLayouts, three Switches and eight
   * TextViews. Swapping two of them still compiles but wires a field to the wrong view, so this
   * order must match the call in bind.
   */
  private ActivityAgentSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llAutovoice, @NonNull LinearLayout llEditAgent,
      @NonNull LinearLayout llMemories, @NonNull LinearLayout llOurTalkBg,
      @NonNull LinearLayout llOurs, @NonNull LinearLayout llRelation, @NonNull LinearLayout llTop,
      @NonNull Switch switchAutoVoice, @NonNull Switch switchNotDisturb,
      @NonNull Switch switchTopChat, @NonNull TextView tvAutoVoice, @NonNull TextView tvEditAgent,
      @NonNull TextView tvMemories, @NonNull TextView tvNotDisturb, @NonNull TextView tvOurTalkBg,
      @NonNull TextView tvRealtion, @NonNull TextView tvTitle, @NonNull TextView tvTopChat) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llAutoVoice = llAutovoice;
    this.llEditAgent = llEditAgent;
    this.llMemories = llMemories;
    this.llOurTalkBg = llOurTalkBg;
    this.llOurs = llOurs;
    this.llRelation = llRelation;
    this.llTop = llTop;
    this.switchAutoVoice = switchAutoVoice;
    this.switchNotDisturb = switchNotDisturb;
    this.switchTopChat = switchTopChat;
    this.tvAutoVoice = tvAutoVoice;
    this.tvEditAgent = tvEditAgent;
    this.tvMemories = tvMemories;
    this.tvNotDisturb = tvNotDisturb;
    this.tvOurTalkBg = tvOurTalkBg;
    this.tvRelation = tvRealtion;
    this.tvTitle = tvTitle;
    this.tvTopChat = tvTopChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the root's layout_* attributes because there is nothing
    // to resolve them against. Use the three-argument form when the view goes into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching is done by hand
    // below so that bind receives the inflated root and not the parent. A true attachToParent with
    // a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.Y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgentSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // ViewBindings.findChildViewById searches the root's descendants but not the root itself. An
    // id placed on the root element would therefore be reported as missing here.
    missingId: {
      id = R.id.ib;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.gg;
      LinearLayout llAutoVoice = ViewBindings.findChildViewById(rootView, id);
      if (llAutoVoice == null) {
        break missingId;
      }

      id = R.id.Lg;
      LinearLayout llEditAgent = ViewBindings.findChildViewById(rootView, id);
      if (llEditAgent == null) {
        break missingId;
      }

      id = R.id.jh;
      LinearLayout llMemories = ViewBindings.findChildViewById(rootView, id);
      if (llMemories == null) {
        break missingId;
      }

      id = R.id.vh;
      LinearLayout llOurTalkBg = ViewBindings.findChildViewById(rootView, id);
      if (llOurTalkBg == null) {
        break missingId;
      }

      id = R.id.wh;
      LinearLayout llOurs = ViewBindings.findChildViewById(rootView, id);
      if (llOurs == null) {
        break missingId;
      }

      id = R.id.Ih;
      LinearLayout llRelation = ViewBindings.findChildViewById(rootView, id);
      if (llRelation == null) {
        break missingId;
      }

      id = R.id.ki;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.zr;
      Switch switchAutoVoice = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoVoice == null) {
        break missingId;
      }

      id = R.id.Gr;
      Switch switchNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (switchNotDisturb == null) {
        break missingId;
      }

      id = R.id.Jr;
      Switch switchTopChat = ViewBindings.findChildViewById(rootView, id);
      if (switchTopChat == null) {
        break missingId;
      }

      id = R.id.iu;
      TextView tvAutoVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoVoice == null) {
        break missingId;
      }

      id = R.id.pw;
      TextView tvEditAgent = ViewBindings.findChildViewById(rootView, id);
      if (tvEditAgent == null) {
        break missingId;
      }

      id = R.id.Iy;
      TextView tvMemories = ViewBindings.findChildViewById(rootView, id);
      if (tvMemories == null) {
        break missingId;
      }

      id = R.id.nz;
      TextView tvNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (tvNotDisturb == null) {
        break missingId;
      }

      id = R.id.vz;
      TextView tvOurTalkBg = ViewBindings.findChildViewById(rootView, id);
      if (tvOurTalkBg == null) {
        break missingId;
      }

      id = R.id.Xz;
      TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.sB;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.xB;
      TextView tvTopChat = ViewBindings.findChildViewById(rootView, id);
      if (tvTopChat == null) {
        break missingId;
      }

      // This cast assumes the layout's root element is a ConstraintLayout. Any other root type
      // throws ClassCastException here instead of a missing-view error.
      return new ActivityAgentSettingBinding((ConstraintLayout) rootView, ivBack, llAutoVoice,
          llEditAgent, llMemories, llOurTalkBg, llOurs, llRelation, llTop, switchAutoVoice,
          switchNotDisturb, switchTopChat, tvAutoVoice, tvEditAgent, tvMemories, tvNotDisturb,
          tvOurTalkBg, tvRelation, tvTitle, tvTopChat);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
