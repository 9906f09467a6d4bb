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
 * Holds the views of layout C2. There are fifteen required children, including three separate
 * avatar images: agent1Avatar, agent2Avatar and agentAvatar.
 */
public final class CreatorCenterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cpAvatarLayout;

  @NonNull
  public final ConstraintLayout incomeLayout;

  @NonNull
  public final ConstraintLayout messageLayout;

  @NonNull
  public final ImageView agent1Avatar;

  @NonNull
  public final ImageView agent2Avatar;

  @NonNull
  public final ImageView agentAvatar;

  @NonNull
  public final ImageView goIcon;

  @NonNull
  public final ImageView unlockIncomeIcon;

  @NonNull
  public final TextView agentNameText;

  @NonNull
  public final TextView incomeText;

  @NonNull
  public final TextView incomeExplainText;

  @NonNull
  public final TextView incomeNumText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageNumText;

  @NonNull
  public final TextView seeDetailText;

  /**
   * Parameters map to fields by position only. Three ConstraintLayouts, five ImageViews and seven
   * TextViews each sit in a row, so swapping two of the same type compiles and binds the wrong
   * views.
   */
  private CreatorCenterItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCpAvatar, @NonNull ConstraintLayout clIncome,
      @NonNull ConstraintLayout clMessage, @NonNull ImageView ivAgent1Avatar,
      @NonNull ImageView ivAgent2Avatar, @NonNull ImageView ivAgentAvatar, @NonNull ImageView ivGo,
      @NonNull ImageView ivUnlockIncome, @NonNull TextView tvAgentName, @NonNull TextView tvIncome,
      @NonNull TextView tvIncomeExplain, @NonNull TextView tvIncomeNum, @NonNull TextView tvMessage,
      @NonNull TextView tvMessageNum, @NonNull TextView tvSeeDetail) {
    this.rootView = rootView;
    this.cpAvatarLayout = clCpAvatar;
    this.incomeLayout = clIncome;
    this.messageLayout = clMessage;
    this.agent1Avatar = ivAgent1Avatar;
    this.agent2Avatar = ivAgent2Avatar;
    this.agentAvatar = ivAgentAvatar;
    this.goIcon = ivGo;
    this.unlockIncomeIcon = ivUnlockIncome;
    this.agentNameText = tvAgentName;
    this.incomeText = tvIncome;
    this.incomeExplainText = tvIncomeExplain;
    this.incomeNumText = tvIncomeNum;
    this.messageText = tvMessage;
    this.messageNumText = tvMessageNum;
    this.seeDetailText = tvSeeDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorCenterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorCenterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is not attached by the inflater. The addView below attaches it only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.C2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorCenterItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // All fifteen lookups must succeed. The first null jumps past the rest, and id still holds
    // that view's id for the error.
    missingId: {
      id = R.id.B4;
      ConstraintLayout cpAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (cpAvatarLayout == null) {
        break missingId;
      }

      id = R.id.T4;
      ConstraintLayout incomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomeLayout == null) {
        break missingId;
      }

      id = R.id.a5;
      ConstraintLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.Ea;
      ImageView agent1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (agent1Avatar == null) {
        break missingId;
      }

      id = R.id.Ga;
      ImageView agent2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (agent2Avatar == null) {
        break missingId;
      }

      id = R.id.Ia;
      ImageView agentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (agentAvatar == null) {
        break missingId;
      }

      id = R.id.Cc;
      ImageView goIcon = ViewBindings.findChildViewById(rootView, id);
      if (goIcon == null) {
        break missingId;
      }

      id = R.id.We;
      ImageView unlockIncomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (unlockIncomeIcon == null) {
        break missingId;
      }

      // Nt is also the name-text id in CreateCoupleLayoutBinding. The lookup only searches below
      // this rootView, so it finds this layout's view.
      id = R.id.Nt;
      TextView agentNameText = ViewBindings.findChildViewById(rootView, id);
      if (agentNameText == null) {
        break missingId;
      }

      id = R.id.Kx;
      TextView incomeText = ViewBindings.findChildViewById(rootView, id);
      if (incomeText == null) {
        break missingId;
      }

      id = R.id.Lx;
      TextView incomeExplainText = ViewBindings.findChildViewById(rootView, id);
      if (incomeExplainText == null) {
        break missingId;
      }

      id = R.id.Mx;
      TextView incomeNumText = ViewBindings.findChildViewById(rootView, id);
      if (incomeNumText == null) {
        break missingId;
      }

      id = R.id.Jy;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.Ky;
      TextView messageNumText = ViewBindings.findChildViewById(rootView, id);
      if (messageNumText == null) {
        break missingId;
      }

      id = R.id.zA;
      TextView seeDetailText = ViewBindings.findChildViewById(rootView, id);
      if (seeDetailText == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. Only the root cast can fail here, and
      // only with ClassCastException.
      return new CreatorCenterItemLayoutBinding((ConstraintLayout) rootView, cpAvatarLayout,
          incomeLayout, messageLayout, agent1Avatar, agent2Avatar, agentAvatar, goIcon,
          unlockIncomeIcon, agentNameText, incomeText, incomeExplainText, incomeNumText, messageText,
          messageNumText, seeDetailText);
    }
    // If seeDetailText is the missing view, the exception text ends in "id/zA". A
    // NullPointerException is thrown rather than a null binding being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
