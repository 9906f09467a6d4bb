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

/**
 * Item binding with three avatar images, a gender icon, three texts and an avatar container. All
 * nine views are required.
 */
public final class FriendAgentItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView agent1Avatar;

  @NonNull
  public final ImageView agent2Avatar;

  @NonNull
  public final ImageView agentAvatar;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final TextView chatText;

  @NonNull
  public final TextView explainText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout cpAvatarLayout;

  /**
   * Four ImageView and three TextView parameters share types. Swapping two of them still compiles
   * but binds the wrong views, so keep the order used in bind.
   */
  private FriendAgentItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAgent1Avatar,
      @NonNull ImageView ivAgent2Avatar, @NonNull ImageView ivAgentAvatar,
      @NonNull ImageView ivGender, @NonNull TextView tvChat, @NonNull TextView tvExplain,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout clCpAvatar) {
    this.rootView = rootView;
    this.agent1Avatar = ivAgent1Avatar;
    this.agent2Avatar = ivAgent2Avatar;
    this.agentAvatar = ivAgentAvatar;
    this.genderIcon = ivGender;
    this.chatText = tvChat;
    this.explainText = tvExplain;
    this.titleText = tvTitle;
    this.cpAvatarLayout = clCpAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendAgentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendAgentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.N3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendAgentItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is checked first. If it and any avatar are both missing, the container's id
      // is the one reported.
      id = R.id.B4;
      ConstraintLayout cpAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (cpAvatarLayout == null) {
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

      id = R.id.Ia;
      ImageView ivAgentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAgentAvatar == null) {
        break missingId;
      }

      id = R.id.vc;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.zu;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.Dw;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.sB;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order differs from the lookup order: cpAvatarLayout, found first, is passed
      // last.
      return new FriendAgentItemLayoutBinding((ConstraintLayout) rootView, ivAgent1Avatar,
          ivAgent2Avatar, ivAgentAvatar, ivGender, tvChat, tvExplain, tvTitle, cpAvatarLayout);
    }
    // The missing id is resolved to its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
