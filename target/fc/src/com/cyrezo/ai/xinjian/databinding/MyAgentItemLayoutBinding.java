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

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.cyrezo.ai.xinjian.R;

/**
 * Typed handles to R.layout.b6, rooted at a SwipeRevealLayout. Ten children are required, and
 * rootLayout is the root itself.
 */
public final class MyAgentItemLayoutBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final ConstraintLayout clAgentInfo;

  @NonNull
  public final ConstraintLayout clCpAvatar;

  @NonNull
  public final ImageView ivAgent1Avatar;

  @NonNull
  public final ImageView ivAgent2Avatar;

  @NonNull
  public final ImageView ivAgentHeadImg;

  @NonNull
  public final SwipeRevealLayout rootLayout;

  /**
   * tvDelete holds an ImageView, and the lookup for it below is typed to match.
   */
  @NonNull
  public final ImageView tvDelete;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvTalkedNum;

  @NonNull
  public final TextView tvTalkedWithHim;

  @NonNull
  public final TextView tvTitle;

  private MyAgentItemLayoutBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull ConstraintLayout clAgentInfo, @NonNull ConstraintLayout clCpAvatar,
      @NonNull ImageView ivAgent1Avatar, @NonNull ImageView ivAgent2Avatar,
      @NonNull ImageView ivAgentHeadImg, @NonNull SwipeRevealLayout rootLayout,
      @NonNull ImageView tvDelete, @NonNull TextView tvExplain, @NonNull TextView tvTalkedNum,
      @NonNull TextView tvTalkedWithHim, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clAgentInfo = clAgentInfo;
    this.clCpAvatar = clCpAvatar;
    this.ivAgent1Avatar = ivAgent1Avatar;
    this.ivAgent2Avatar = ivAgent2Avatar;
    this.ivAgentHeadImg = ivAgentHeadImg;
    this.rootLayout = rootLayout;
    this.tvDelete = tvDelete;
    this.tvExplain = tvExplain;
    this.tvTalkedNum = tvTalkedNum;
    this.tvTalkedWithHim = tvTalkedWithHim;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAgentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAgentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A detached inflate keeps the returned view the SwipeRevealLayout root that bind casts.
    // Passing true to inflate would return the parent instead.
    View root = inflater.inflate(R.layout.b6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAgentItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.j4;
      ConstraintLayout clAgentInfo = ViewBindings.findChildViewById(rootView, id);
      if (clAgentInfo == null) {
        break missingId;
      }

      id = R.id.B4;
      ConstraintLayout clCpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (clCpAvatar == null) {
        break missingId;
      }

      id = R.id.Ea;
      ImageView ivAgent1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAgent1Avatar == null) {
        break missingId;
      }

      id = R.id.Ga;
      ImageView ivAgent2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAgent2Avatar == null) {
        break missingId;
      }

      id = R.id.Ka;
      ImageView ivAgentHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAgentHeadImg == null) {
        break missingId;
      }

      // The root becomes rootLayout with no lookup, so rootLayout, rootView and getRoot are one
      // object. If the root is not a SwipeRevealLayout, ClassCastException is thrown here, after
      // five children were already found, instead of a missing-id error.
      SwipeRevealLayout rootLayout = (SwipeRevealLayout) rootView;

      id = R.id.Wv;
      // The generic result is checked against ImageView on assignment. A view with this id but of
      // another type throws ClassCastException rather than reporting a missing id.
      ImageView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.Dw;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.cB;
      TextView tvTalkedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkedNum == null) {
        break missingId;
      }

      id = R.id.dB;
      TextView tvTalkedWithHim = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkedWithHim == null) {
        break missingId;
      }

      id = R.id.sB;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Several arguments share the TextView or ImageView type, so swapping two of them still
      // compiles but fills the wrong fields. Keep this order in step with the constructor.
      return new MyAgentItemLayoutBinding((SwipeRevealLayout) rootView, clAgentInfo, clCpAvatar,
          ivAgent1Avatar, ivAgent2Avatar, ivAgentHeadImg, rootLayout, tvDelete, tvExplain,
          tvTalkedNum, tvTalkedWithHim, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
