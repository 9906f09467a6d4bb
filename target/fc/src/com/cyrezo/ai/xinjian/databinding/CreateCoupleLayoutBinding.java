package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.AutoFlowLayout;

/**
 * Holds the views of layout A2. All twelve children are required. If any one is absent, bind
 * throws and returns no partial binding.
 */
public final class CreateCoupleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout agentInfoLayout;

  @NonNull
  public final AutoFlowLayout characterFlowLayout;

  @NonNull
  public final Group headImgGroup;

  @NonNull
  public final ImageView addAgentIcon;

  @NonNull
  public final ImageView addAgentAgainIcon;

  @NonNull
  public final ImageView addAgentBackground;

  @NonNull
  public final ImageView addAgentInfoBackground;

  @NonNull
  public final ImageView agentGenderIcon;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final LinearLayout createCoupleTipLayout;

  @NonNull
  public final TextView agentDescriptionText;

  @NonNull
  public final TextView agentNameText;

  /**
   * Parameters map to fields by position only, and their names differ from the field names. Six
   * ImageView parameters sit next to each other, so swapping two of them in a call still compiles
   * and binds the wrong views.
   */
  private CreateCoupleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAgentInfo, @NonNull AutoFlowLayout flowCharacter,
      @NonNull Group groupHeadImg, @NonNull ImageView ivAddAgent,
      @NonNull ImageView ivAddAgentAgain, @NonNull ImageView ivAddAgentBg,
      @NonNull ImageView ivAddAgentInfoBg, @NonNull ImageView ivAgentGender,
      @NonNull ImageView ivHeadImg, @NonNull LinearLayout llCreateCoupleTip,
      @NonNull TextView tvAgentDescribe, @NonNull TextView tvAgentName) {
    this.rootView = rootView;
    this.agentInfoLayout = clAgentInfo;
    this.characterFlowLayout = flowCharacter;
    this.headImgGroup = groupHeadImg;
    this.addAgentIcon = ivAddAgent;
    this.addAgentAgainIcon = ivAddAgentAgain;
    this.addAgentBackground = ivAddAgentBg;
    this.addAgentInfoBackground = ivAddAgentInfoBg;
    this.agentGenderIcon = ivAgentGender;
    this.headImage = ivHeadImg;
    this.createCoupleTipLayout = llCreateCoupleTip;
    this.agentDescriptionText = tvAgentDescribe;
    this.agentNameText = tvAgentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateCoupleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateCoupleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.A2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateCoupleLayoutBinding bind(@NonNull View rootView) {
    // Only the first missing id of the twelve is reported. Adding it back can expose the next
    // missing one on the following run.
    int id;
    missingId: {
      id = R.id.j4;
      ConstraintLayout agentInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (agentInfoLayout == null) {
        break missingId;
      }

      id = R.id.E8;
      AutoFlowLayout characterFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (characterFlowLayout == null) {
        break missingId;
      }

      // headImgGroup is a ConstraintLayout Group helper. It is found by id like any other child
      // and must be present in the layout.
      id = R.id.e9;
      Group headImgGroup = ViewBindings.findChildViewById(rootView, id);
      if (headImgGroup == null) {
        break missingId;
      }

      id = R.id.xa;
      ImageView addAgentIcon = ViewBindings.findChildViewById(rootView, id);
      if (addAgentIcon == null) {
        break missingId;
      }

      id = R.id.ya;
      ImageView addAgentAgainIcon = ViewBindings.findChildViewById(rootView, id);
      if (addAgentAgainIcon == null) {
        break missingId;
      }

      id = R.id.za;
      ImageView addAgentBackground = ViewBindings.findChildViewById(rootView, id);
      if (addAgentBackground == null) {
        break missingId;
      }

      id = R.id.Aa;
      ImageView addAgentInfoBackground = ViewBindings.findChildViewById(rootView, id);
      if (addAgentInfoBackground == null) {
        break missingId;
      }

      id = R.id.Ja;
      ImageView agentGenderIcon = ViewBindings.findChildViewById(rootView, id);
      if (agentGenderIcon == null) {
        break missingId;
      }

      id = R.id.Sc;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.Fg;
      LinearLayout createCoupleTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (createCoupleTipLayout == null) {
        break missingId;
      }

      id = R.id.Mt;
      TextView agentDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (agentDescriptionText == null) {
        break missingId;
      }

      id = R.id.Nt;
      TextView agentNameText = ViewBindings.findChildViewById(rootView, id);
      if (agentNameText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly. Type checking alone
      // does not catch two ImageViews or two TextViews swapped.
      return new CreateCoupleLayoutBinding((ConstraintLayout) rootView, agentInfoLayout,
          characterFlowLayout, headImgGroup, addAgentIcon, addAgentAgainIcon, addAgentBackground,
          addAgentInfoBackground, agentGenderIcon, headImage, createCoupleTipLayout,
          agentDescriptionText, agentNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
