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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.NoTopBottomSpaceTextView;

/**
 * Typed handles to the views of layout R.layout.h5, rooted at a LinearLayout. Every field is
 * non-null because bind throws before construction if any required child is absent.
 */
public final class MainTabBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHasUnreadMsg;

  @NonNull
  public final RelativeLayout lytChatUnreadCount;

  @NonNull
  public final RelativeLayout lytFriendUnreadCount;

  @NonNull
  public final RelativeLayout tabChat;

  @NonNull
  public final ImageView tabChatImv;

  @NonNull
  public final TextView tabChatText;

  @NonNull
  public final RelativeLayout tabFriendCircle;

  @NonNull
  public final ImageView tabFriendCircleImv;

  @NonNull
  public final TextView tabFriendCircleText;

  @NonNull
  public final LinearLayout tabHome;

  @NonNull
  public final ImageView tabHomeImv;

  @NonNull
  public final TextView tabHomeText;

  @NonNull
  public final LinearLayout tabMine;

  @NonNull
  public final ImageView tabMineImv;

  @NonNull
  public final TextView tabMineText;

  @NonNull
  public final NoTopBottomSpaceTextView tvChatUnreadCount;

  @NonNull
  public final NoTopBottomSpaceTextView tvFriendUnreadCount;

  private MainTabBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHasUnreadMsg,
      @NonNull RelativeLayout lytChatUnreadCount, @NonNull RelativeLayout lytFriendUnreadCount,
      @NonNull RelativeLayout tabChat, @NonNull ImageView tabChatImv, @NonNull TextView tabChatText,
      @NonNull RelativeLayout tabFriendCircle, @NonNull ImageView tabFriendCircleImv,
      @NonNull TextView tabFriendCircleText, @NonNull LinearLayout tabHome,
      @NonNull ImageView tabHomeImv, @NonNull TextView tabHomeText, @NonNull LinearLayout tabMine,
      @NonNull ImageView tabMineImv, @NonNull TextView tabMineText,
      @NonNull NoTopBottomSpaceTextView tvChatUnreadCount,
      @NonNull NoTopBottomSpaceTextView tvFriendUnreadCount) {
    this.rootView = rootView;
    this.ivHasUnreadMsg = ivHasUnreadMsg;
    this.lytChatUnreadCount = lytChatUnreadCount;
    this.lytFriendUnreadCount = lytFriendUnreadCount;
    this.tabChat = tabChat;
    this.tabChatImv = tabChatImv;
    this.tabChatText = tabChatText;
    this.tabFriendCircle = tabFriendCircle;
    this.tabFriendCircleImv = tabFriendCircleImv;
    this.tabFriendCircleText = tabFriendCircleText;
    this.tabHome = tabHome;
    this.tabHomeImv = tabHomeImv;
    this.tabHomeText = tabHomeText;
    this.tabMine = tabMine;
    this.tabMineImv = tabMineImv;
    this.tabMineText = tabMineText;
    this.tvChatUnreadCount = tvChatUnreadCount;
    this.tvFriendUnreadCount = tvFriendUnreadCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height from the layout file are not
    // applied, so whoever adds this view must give it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when it will be attached, so the call returns the layout
    // root for bind rather than the parent. The parent still supplies fitting layout params.
    View root = inflater.inflate(R.layout.h5, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabBottomBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // Any break leaves this block, skips the return and reaches the throw below. At that point id
    // still holds the id whose lookup failed.
    missingId: {
      id = R.id.Pc;
      // findChildViewById searches the descendants of rootView at any depth, so these views need
      // not be direct children of the root.
      ImageView ivHasUnreadMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivHasUnreadMsg == null) {
        break missingId;
      }

      id = R.id.Pi;
      RelativeLayout lytChatUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (lytChatUnreadCount == null) {
        break missingId;
      }

      id = R.id.bj;
      RelativeLayout lytFriendUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (lytFriendUnreadCount == null) {
        break missingId;
      }

      id = R.id.Lr;
      RelativeLayout tabChat = ViewBindings.findChildViewById(rootView, id);
      if (tabChat == null) {
        break missingId;
      }

      id = R.id.Mr;
      ImageView tabChatImv = ViewBindings.findChildViewById(rootView, id);
      if (tabChatImv == null) {
        break missingId;
      }

      id = R.id.Nr;
      TextView tabChatText = ViewBindings.findChildViewById(rootView, id);
      if (tabChatText == null) {
        break missingId;
      }

      id = R.id.Or;
      RelativeLayout tabFriendCircle = ViewBindings.findChildViewById(rootView, id);
      if (tabFriendCircle == null) {
        break missingId;
      }

      id = R.id.Pr;
      ImageView tabFriendCircleImv = ViewBindings.findChildViewById(rootView, id);
      if (tabFriendCircleImv == null) {
        break missingId;
      }

      id = R.id.Qr;
      TextView tabFriendCircleText = ViewBindings.findChildViewById(rootView, id);
      if (tabFriendCircleText == null) {
        break missingId;
      }

      id = R.id.Rr;
      LinearLayout tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.Sr;
      ImageView tabHomeImv = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeImv == null) {
        break missingId;
      }

      id = R.id.Tr;
      TextView tabHomeText = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeText == null) {
        break missingId;
      }

      id = R.id.Ur;
      LinearLayout tabMine = ViewBindings.findChildViewById(rootView, id);
      if (tabMine == null) {
        break missingId;
      }

      id = R.id.Vr;
      ImageView tabMineImv = ViewBindings.findChildViewById(rootView, id);
      if (tabMineImv == null) {
        break missingId;
      }

      id = R.id.Wr;
      TextView tabMineText = ViewBindings.findChildViewById(rootView, id);
      if (tabMineText == null) {
        break missingId;
      }

      id = R.id.Nu;
      NoTopBottomSpaceTextView tvChatUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChatUnreadCount == null) {
        break missingId;
      }

      id = R.id.Qw;
      NoTopBottomSpaceTextView tvFriendUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendUnreadCount == null) {
        break missingId;
      }

      // If the view handed to bind is not a LinearLayout, this cast throws ClassCastException.
      // That happens even when every id above was found.
      return new MainTabBottomBinding((LinearLayout) rootView, ivHasUnreadMsg, lytChatUnreadCount,
          lytFriendUnreadCount, tabChat, tabChatImv, tabChatText, tabFriendCircle, tabFriendCircleImv,
          tabFriendCircleText, tabHome, tabHomeImv, tabHomeText, tabMine, tabMineImv, tabMineText,
          tvChatUnreadCount, tvFriendUnreadCount);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
