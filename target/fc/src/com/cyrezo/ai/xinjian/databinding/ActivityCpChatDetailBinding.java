package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.BitmapShareView;
import com.cyrezo.ai.xinjian.widget.roundedImg.RoundedImageView;
import com.cyrezo.ai.xinjian.widget.shadowlayout.ShadowLayout;

import eightbitlab.com.blurview.BlurView;

/**
 * Holds the views of the chat detail screen so callers use fields instead of repeated id searches.
 * Instances come only from bind, which checks every field first, so no field is ever null.
 */
public final class ActivityCpChatDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCpDetailBottomOperationBinding chatBottomOperatorLayout;

  @NonNull
  public final ChatRecordOperatorLayoutBinding chatRecordOperatorLayout;

  @NonNull
  public final ConstraintLayout shareBackground;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ImageView cpDetailImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final RoundedImageView qrCodeImage;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final LinearLayout shareInfoLayout;

  @NonNull
  public final LinearLayout agentDetailLayout;

  @NonNull
  public final BlurView agentDetailBlurView;

  @NonNull
  public final ShadowLayout agentDetailShadowLayout;

  @NonNull
  public final LayoutCpChatdetailShareMaskBinding shareMaskBinding;

  @NonNull
  public final ChatErrorViewBinding errorViewBinding;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final BitmapShareView bitmapShareView;

  @NonNull
  public final TextView agentAuthorText;

  @NonNull
  public final TextView agentNameText;

  @NonNull
  public final TextView deselectText;

  @NonNull
  public final TextView fadeOutText;

  /**
   * Private so that the only way to get an instance is through bind, after every lookup has
   * passed.
   */
  private ActivityCpChatDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCpDetailBottomOperationBinding chatBottomOperatorLayout,
      @NonNull ChatRecordOperatorLayoutBinding chatRecordOperatorLayout,
      @NonNull ConstraintLayout shareBackground, @NonNull ConstraintLayout bottomContainer,
      @NonNull ImageView cpDetailImage, @NonNull ImageView moreImage,
      @NonNull RoundedImageView qrCodeImage, @NonNull RelativeLayout backLayout,
      @NonNull LinearLayout userInfoLayout, @NonNull LinearLayout shareInfoLayout,
      @NonNull LinearLayout agentDetailLayout, @NonNull BlurView agentDetailBlurView,
      @NonNull ShadowLayout agentDetailShadowLayout,
      @NonNull LayoutCpChatdetailShareMaskBinding shareMaskBinding,
      @NonNull ChatErrorViewBinding errorViewBinding, @NonNull RelativeLayout titleBarLayout,
      @NonNull ConstraintLayout contentRoot, @NonNull RecyclerView chatRecyclerView,
      @NonNull BitmapShareView bitmapShareView, @NonNull TextView agentAuthorText,
      @NonNull TextView agentNameText, @NonNull TextView deselectText,
      @NonNull TextView fadeOutText) {
    this.rootView = rootView;
    this.chatBottomOperatorLayout = chatBottomOperatorLayout;
    this.chatRecordOperatorLayout = chatRecordOperatorLayout;
    this.shareBackground = shareBackground;
    this.bottomContainer = bottomContainer;
    this.cpDetailImage = cpDetailImage;
    this.moreImage = moreImage;
    this.qrCodeImage = qrCodeImage;
    this.backLayout = backLayout;
    this.userInfoLayout = userInfoLayout;
    this.shareInfoLayout = shareInfoLayout;
    this.agentDetailLayout = agentDetailLayout;
    this.agentDetailBlurView = agentDetailBlurView;
    this.agentDetailShadowLayout = agentDetailShadowLayout;
    this.shareMaskBinding = shareMaskBinding;
    this.errorViewBinding = errorViewBinding;
    this.titleBarLayout = titleBarLayout;
    this.contentRoot = contentRoot;
    this.chatRecyclerView = chatRecyclerView;
    this.bitmapShareView = bitmapShareView;
    this.agentAuthorText = agentAuthorText;
    this.agentNameText = agentNameText;
    this.deselectText = deselectText;
    this.fadeOutText = fadeOutText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same ConstraintLayout object that is also exposed as contentRoot.
    return rootView;
  }

  @NonNull
  public static ActivityCpChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, so the root
    // may not get the width and height set in the layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCpChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and bind always gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.o0, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCpChatDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Any failed lookup breaks out of this block to the throw below. id still holds the id being
    // sought, so the message names the first missing view only.
    missingId: {
      id = R.id.K3;
      View chatBottomOperatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatBottomOperatorLayout == null) {
        break missingId;
      }
      // Included layouts are bound through their own bind, which can throw for a view missing
      // inside the include before the later ids here are checked.
      LayoutCpDetailBottomOperationBinding binding_chatBottomOperatorLayout = LayoutCpDetailBottomOperationBinding.bind(chatBottomOperatorLayout);

      id = R.id.Q3;
      View chatRecordOperatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRecordOperatorLayout == null) {
        break missingId;
      }
      ChatRecordOperatorLayoutBinding binding_chatRecordOperatorLayout = ChatRecordOperatorLayoutBinding.bind(chatRecordOperatorLayout);

      id = R.id.v5;
      // The found view is cast to the declared type, so a view of another class under this id
      // throws ClassCastException rather than the missing-view error.
      ConstraintLayout shareBackground = ViewBindings.findChildViewById(rootView, id);
      if (shareBackground == null) {
        break missingId;
      }

      id = R.id.x8;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.Yb;
      ImageView cpDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (cpDetailImage == null) {
        break missingId;
      }

      id = R.id.Id;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.ke;
      RoundedImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.xf;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.Cf;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.Vh;
      LinearLayout shareInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareInfoLayout == null) {
        break missingId;
      }

      id = R.id.Fi;
      LinearLayout agentDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (agentDetailLayout == null) {
        break missingId;
      }

      id = R.id.Gi;
      BlurView agentDetailBlurView = ViewBindings.findChildViewById(rootView, id);
      if (agentDetailBlurView == null) {
        break missingId;
      }

      id = R.id.Hi;
      ShadowLayout agentDetailShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (agentDetailShadowLayout == null) {
        break missingId;
      }

      id = R.id.Wi;
      View shareMask = ViewBindings.findChildViewById(rootView, id);
      if (shareMask == null) {
        break missingId;
      }
      LayoutCpChatdetailShareMaskBinding binding_shareMask = LayoutCpChatdetailShareMaskBinding.bind(shareMask);

      id = R.id.Zi;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ChatErrorViewBinding binding_errorView = ChatErrorViewBinding.bind(errorView);

      id = R.id.Cn;
      RelativeLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      // Not looked up: the root itself serves as contentRoot. rootView must therefore be a
      // ConstraintLayout or this cast throws ClassCastException.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.io;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.fq;
      BitmapShareView bitmapShareView = ViewBindings.findChildViewById(rootView, id);
      if (bitmapShareView == null) {
        break missingId;
      }

      id = R.id.Kt;
      TextView agentAuthorText = ViewBindings.findChildViewById(rootView, id);
      if (agentAuthorText == null) {
        break missingId;
      }

      id = R.id.Nt;
      TextView agentNameText = ViewBindings.findChildViewById(rootView, id);
      if (agentNameText == null) {
        break missingId;
      }

      id = R.id.gw;
      TextView deselectText = ViewBindings.findChildViewById(rootView, id);
      if (deselectText == null) {
        break missingId;
      }

      id = R.id.Ew;
      TextView fadeOutText = ViewBindings.findChildViewById(rootView, id);
      if (fadeOutText == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded, which is what allows every field to be
      // declared @NonNull.
      return new ActivityCpChatDetailBinding((ConstraintLayout) rootView, binding_chatBottomOperatorLayout,
          binding_chatRecordOperatorLayout, shareBackground, bottomContainer, cpDetailImage,
          moreImage, qrCodeImage, backLayout, userInfoLayout, shareInfoLayout, agentDetailLayout,
          agentDetailBlurView, agentDetailShadowLayout, binding_shareMask, binding_errorView,
          titleBarLayout, contentRoot, chatRecyclerView, bitmapShareView, agentAuthorText,
          agentNameText, deselectText, fadeOutText);
    }
    // Runs only after a break; the resource name of the unresolved id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
