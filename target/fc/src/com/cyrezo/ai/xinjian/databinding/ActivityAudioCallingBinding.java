package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

import eightbitlab.com.blurview.BlurView;

/**
 * Binding for the audio-call screen: blur layers, avatar and head images, status and wave
 * indicators, and call-control texts. Every listed view is required, and bind fails on the first
 * absent one.
 */
public final class ActivityAudioCallingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView blurViewCover;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clStatus;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHeadCover;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivWaveAgentVoice;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvHangup;

  @NonNull
  public final TextView tvMicrophone;

  @NonNull
  public final TextView tvMicrophoneTxt;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vAvatarFrame;

  /**
   * rootView and clRoot receive the same object from bind. Argument order must match that call,
   * because most parameters share the ImageView or TextView type and a swap would still compile.
   */
  private ActivityAudioCallingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurview, @NonNull ImageView blurviewcover,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clStatus,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivHead, @NonNull ImageView ivHeadCover,
      @NonNull ImageView ivStatus, @NonNull ImageView ivWaveAgentVoice,
      @NonNull TextView tvComment, @NonNull TextView tvHangup, @NonNull TextView tvMicrophone,
      @NonNull TextView tvMicrophoneTxt, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull View vAvatarFrame) {
    this.rootView = rootView;
    this.blurView = blurview;
    this.blurViewCover = blurviewcover;
    this.clRoot = clRoot;
    this.clStatus = clStatus;
    this.ivAvatar = ivAvatar;
    this.ivHead = ivHead;
    this.ivHeadCover = ivHeadCover;
    this.ivStatus = ivStatus;
    this.ivWaveAgentVoice = ivWaveAgentVoice;
    this.tvComment = tvComment;
    this.tvHangup = tvHangup;
    this.tvMicrophone = tvMicrophone;
    this.tvMicrophoneTxt = tvMicrophoneTxt;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.vAvatarFrame = vAvatarFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioCallingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.b0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioCallingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.Z1;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.a2;
      ImageView blurViewCover = ViewBindings.findChildViewById(rootView, id);
      if (blurViewCover == null) {
        break missingId;
      }

      // clRoot is taken from rootView directly, not looked up. findChildViewById never matches the
      // root, so an id lookup could not find it. This cast runs before the remaining ids are
      // checked, so a root of another type throws ClassCastException before any later missing view
      // is reported.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.A5;
      ConstraintLayout clStatus = ViewBindings.findChildViewById(rootView, id);
      if (clStatus == null) {
        break missingId;
      }

      id = R.id.qa;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.Qc;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.Rc;
      ImageView ivHeadCover = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadCover == null) {
        break missingId;
      }

      id = R.id.Ke;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.hf;
      ImageView ivWaveAgentVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivWaveAgentVoice == null) {
        break missingId;
      }

      id = R.id.vv;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.zx;
      TextView tvHangup = ViewBindings.findChildViewById(rootView, id);
      if (tvHangup == null) {
        break missingId;
      }

      id = R.id.Ly;
      TextView tvMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophone == null) {
        break missingId;
      }

      id = R.id.My;
      TextView tvMicrophoneTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophoneTxt == null) {
        break missingId;
      }

      id = R.id.dz;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.kB;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.EC;
      // Typed as plain View, so any view class under this id is accepted.
      View vAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (vAvatarFrame == null) {
        break missingId;
      }

      // This is the same object as clRoot, so getRoot() and clRoot always refer to one view.
      return new ActivityAudioCallingBinding((ConstraintLayout) rootView, blurView, blurViewCover,
          clRoot, clStatus, ivAvatar, ivHead, ivHeadCover, ivStatus, ivWaveAgentVoice, tvComment,
          tvHangup, tvMicrophone, tvMicrophoneTxt, tvName, tvTime, vAvatarFrame);
    }
    // Reports only the first id that failed, because checks stop at the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
