package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Holds typed references to the views of one inflated R.layout.m1 tree. Every field is non-null
 * once bind returns.
 */
public final class AgentChatDeleteViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space btnSpace;

  @NonNull
  public final ImageView ivHeadImg;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View userInfoBg;

  private AgentChatDeleteViewBinding(@NonNull ConstraintLayout rootView, @NonNull Space btnSpace,
      @NonNull ImageView ivHeadImg, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvExplain, @NonNull TextView tvNickname, @NonNull TextView tvTitle,
      @NonNull View userInfoBg) {
    this.rootView = rootView;
    this.btnSpace = btnSpace;
    this.ivHeadImg = ivHeadImg;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvExplain = tvExplain;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
    this.userInfoBg = userInfoBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentChatDeleteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentChatDeleteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. Attaching is done by
    // hand below. With attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.m1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentChatDeleteViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup. After a break it still holds the id of the first view not
      // found, which the error message below reports.
      id = R.id.W2;
      Space btnSpace = ViewBindings.findChildViewById(rootView, id);
      if (btnSpace == null) {
        break missingId;
      }

      id = R.id.Sc;
      ImageView ivHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadImg == null) {
        break missingId;
      }

      id = R.id.nu;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.yv;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.Dw;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.jz;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.sB;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vC;
      View userInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AgentChatDeleteViewBinding((ConstraintLayout) rootView, btnSpace, ivHeadImg,
          tvCancel, tvConfirm, tvExplain, tvNickname, tvTitle, userInfoBg);
    }
    // Reached only through a break. It names the missing view by its resource name rather than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
