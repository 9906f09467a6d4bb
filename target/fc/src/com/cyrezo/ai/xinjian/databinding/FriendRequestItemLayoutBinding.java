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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Holds typed references to the ten required child views of this layout. Every field is set once
 * in the constructor and is never null afterwards.
 */
public final class FriendRequestItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llRequestState;

  @NonNull
  public final View topSpace;

  @NonNull
  public final TextView tvAcceptRequest;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRejectRequest;

  @NonNull
  public final TextView tvRequestAddFriend;

  @NonNull
  public final TextView tvRequestState;

  private FriendRequestItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull View bottomSpace, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout llRequestState, @NonNull View topSpace,
      @NonNull TextView tvAcceptRequest, @NonNull TextView tvName,
      @NonNull TextView tvRejectRequest, @NonNull TextView tvRequestAddFriend,
      @NonNull TextView tvRequestState) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.bottomSpace = bottomSpace;
    this.ivAvatar = ivAvatar;
    this.llRequestState = llRequestState;
    this.topSpace = topSpace;
    this.tvAcceptRequest = tvAcceptRequest;
    this.tvName = tvName;
    this.tvRejectRequest = tvRejectRequest;
    this.tvRequestAddFriend = tvRequestAddFriend;
    this.tvRequestState = tvRequestState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendRequestItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendRequestItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params. It also
    // returns the new root instead of the parent, so bind receives the right view.
    View root = inflater.inflate(R.layout.h4, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendRequestItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before checking the result. Breaking out of this block
    // therefore leaves id naming the first missing view, and reordering the lookups changes which
    // ID gets reported.
    missingId: {
      id = R.id.g2;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.h2;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.cb;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.Mh;
      LinearLayout llRequestState = ViewBindings.findChildViewById(rootView, id);
      if (llRequestState == null) {
        break missingId;
      }

      id = R.id.Ws;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.wt;
      TextView tvAcceptRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptRequest == null) {
        break missingId;
      }

      id = R.id.dz;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.fA;
      TextView tvRejectRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectRequest == null) {
        break missingId;
      }

      id = R.id.oA;
      TextView tvRequestAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestAddFriend == null) {
        break missingId;
      }

      id = R.id.pA;
      TextView tvRequestState = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FriendRequestItemLayoutBinding((ConstraintLayout) rootView, bottomLine,
          bottomSpace, ivAvatar, llRequestState, topSpace, tvAcceptRequest, tvName,
          tvRejectRequest, tvRequestAddFriend, tvRequestState);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
