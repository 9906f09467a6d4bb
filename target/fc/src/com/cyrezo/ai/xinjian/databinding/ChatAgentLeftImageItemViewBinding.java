package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.AgentProgressBar;
import com.cyrezo.ai.xinjian.widget.NoTopBottomSpaceTextView;
import com.cyrezo.ai.xinjian.widget.RoundConstraintLayout;

/**
 * Binds R.layout.J1. The root doubles as csImageRootLayout, and the custom widget fields require
 * the layout to declare exactly those classes under their ids.
 */
public final class ChatAgentLeftImageItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbChatRecord;

  @NonNull
  public final ConstraintLayout csImageRootLayout;

  @NonNull
  public final ImageView imvChatimgHeader;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSendState;

  @NonNull
  public final AgentProgressBar progressBarSendState;

  @NonNull
  public final RoundConstraintLayout rclImage;

  @NonNull
  public final TextView tvImageTip;

  @NonNull
  public final NoTopBottomSpaceTextView tvSenderName;

  private ChatAgentLeftImageItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbChatRecord, @NonNull ConstraintLayout csImageRootLayout,
      @NonNull ImageView imvChatimgHeader, @NonNull ImageView ivImage,
      @NonNull ImageView ivSendState, @NonNull AgentProgressBar progressBarSendState,
      @NonNull RoundConstraintLayout rclImage, @NonNull TextView tvImageTip,
      @NonNull NoTopBottomSpaceTextView tvSenderName) {
    this.rootView = rootView;
    this.cbChatRecord = cbChatRecord;
    this.csImageRootLayout = csImageRootLayout;
    this.imvChatimgHeader = imvChatimgHeader;
    this.ivImage = ivImage;
    this.ivSendState = ivSendState;
    this.progressBarSendState = progressBarSendState;
    this.rclImage = rclImage;
    this.tvImageTip = tvImageTip;
    this.tvSenderName = tvSenderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatAgentLeftImageItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatAgentLeftImageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params during inflation. Attaching is done separately below.
    View root = inflater.inflate(R.layout.J1, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAgentLeftImageItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.s3;
      CheckBox cbChatRecord = ViewBindings.findChildViewById(rootView, id);
      if (cbChatRecord == null) {
        break missingId;
      }

      // Unlike the other bindings, the root cast follows the first lookup. A missing s3 is
      // reported as a missing view even when the root is not a ConstraintLayout.
      ConstraintLayout csImageRootLayout = (ConstraintLayout) rootView;

      id = R.id.R9;
      ImageView imvChatimgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imvChatimgHeader == null) {
        break missingId;
      }

      id = R.id.bd;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ze;
      ImageView ivSendState = ViewBindings.findChildViewById(rootView, id);
      if (ivSendState == null) {
        break missingId;
      }

      id = R.id.Gm;
      // The result is cast to AgentProgressBar. A view of another class under Gm throws a
      // ClassCastException, not the missing-view error.
      AgentProgressBar progressBarSendState = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSendState == null) {
        break missingId;
      }

      id = R.id.Wm;
      // rclImage must be a RoundConstraintLayout in the layout. A plain ConstraintLayout under Wm
      // fails the cast.
      RoundConstraintLayout rclImage = ViewBindings.findChildViewById(rootView, id);
      if (rclImage == null) {
        break missingId;
      }

      id = R.id.Ix;
      TextView tvImageTip = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTip == null) {
        break missingId;
      }

      id = R.id.JA;
      // The same cast rule applies to NoTopBottomSpaceTextView. A plain TextView under JA throws a
      // ClassCastException.
      NoTopBottomSpaceTextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      // rootView is passed both as the private root and as csImageRootLayout, so both fields name
      // the same view.
      return new ChatAgentLeftImageItemViewBinding((ConstraintLayout) rootView, cbChatRecord,
          csImageRootLayout, imvChatimgHeader, ivImage, ivSendState, progressBarSendState, rclImage,
          tvImageTip, tvSenderName);
    }
    // id names the first missing view in the order s3, R9, bd, ze, Gm, Wm, Ix, JA.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
