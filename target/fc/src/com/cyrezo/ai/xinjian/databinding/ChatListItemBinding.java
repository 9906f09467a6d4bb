package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.NoTopBottomSpaceTextView;
import com.cyrezo.ai.xinjian.widget.roundedImg.RoundedImageView;

/**
 * Binds the views of layout X1, whose root must be a SwipeRevealLayout. Every field is non-null
 * once an instance exists, because bind throws before construction if any view is missing.
 */
public final class ChatListItemBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView lastMessage;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView genderImage;

  @NonNull
  public final ImageView agent1Avatar;

  @NonNull
  public final ImageView agent2Avatar;

  @NonNull
  public final RelativeLayout unreadCountLayout;

  @NonNull
  public final RelativeLayout unreadCountNoDisturbLayout;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final SwipeRevealLayout rootLayout;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final NoTopBottomSpaceTextView unreadCountText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView deleteConfirmText;

  @NonNull
  public final TextView topText;

  private ChatListItemBinding(@NonNull SwipeRevealLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull TextView chatLastMsg, @NonNull TextView chatName, @NonNull TextView chatTime,
      @NonNull ConstraintLayout clCpAvatar, @NonNull View divider, @NonNull ImageView imvGender,
      @NonNull ImageView ivAgent1Avatar, @NonNull ImageView ivAgent2Avatar,
      @NonNull RelativeLayout lytChatUnreadCount,
      @NonNull RelativeLayout lytChatUnreadCountNodisturb, @NonNull RelativeLayout rlMain,
      @NonNull SwipeRevealLayout rootLayout, @NonNull TextView tvChatAuthor,
      @NonNull NoTopBottomSpaceTextView tvChatUnreadCount, @NonNull TextView tvDelete,
      @NonNull TextView tvDeleteConfirm, @NonNull TextView tvInTop) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.lastMessage = chatLastMsg;
    this.name = chatName;
    this.time = chatTime;
    this.avatarContainer = clCpAvatar;
    this.divider = divider;
    this.genderImage = imvGender;
    this.agent1Avatar = ivAgent1Avatar;
    this.agent2Avatar = ivAgent2Avatar;
    this.unreadCountLayout = lytChatUnreadCount;
    this.unreadCountNoDisturbLayout = lytChatUnreadCountNodisturb;
    this.mainLayout = rlMain;
    this.rootLayout = rootLayout;
    this.authorText = tvChatAuthor;
    this.unreadCountText = tvChatUnreadCount;
    this.deleteText = tvDelete;
    this.deleteConfirmText = tvDeleteConfirm;
    this.topText = tvInTop;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given, so the parent only supplies
    // layout params. The view is added just below, and only when requested.
    View root = inflater.inflate(R.layout.X1, parent, false);
    // Passing true with a null parent throws NullPointerException at addView. The one-argument
    // inflate always passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListItemBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing.
    int id;
    // id always holds the last ID looked up, so after a break it names the view that was not
    // found. Lookups run in this order, and only the first missing view is reported.
    missingId: {
      id = R.id.H1;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.L3;
      TextView chatLastMsg = ViewBindings.findChildViewById(rootView, id);
      if (chatLastMsg == null) {
        break missingId;
      }

      id = R.id.N3;
      TextView chatName = ViewBindings.findChildViewById(rootView, id);
      if (chatName == null) {
        break missingId;
      }

      id = R.id.R3;
      TextView chatTime = ViewBindings.findChildViewById(rootView, id);
      if (chatTime == null) {
        break missingId;
      }

      id = R.id.B4;
      ConstraintLayout clCpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (clCpAvatar == null) {
        break missingId;
      }

      id = R.id.e7;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.U9;
      ImageView imvGender = ViewBindings.findChildViewById(rootView, id);
      if (imvGender == null) {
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

      id = R.id.Pi;
      RelativeLayout lytChatUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (lytChatUnreadCount == null) {
        break missingId;
      }

      id = R.id.Qi;
      RelativeLayout lytChatUnreadCountNodisturb = ViewBindings.findChildViewById(rootView, id);
      if (lytChatUnreadCountNodisturb == null) {
        break missingId;
      }

      id = R.id.xn;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      // rootLayout is the root itself, so it and getRoot() return the same object. The cast comes
      // after twelve lookups, so a missing view among those is reported before a root of the wrong
      // type raises ClassCastException.
      SwipeRevealLayout rootLayout = (SwipeRevealLayout) rootView;

      id = R.id.Cu;
      TextView tvChatAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvChatAuthor == null) {
        break missingId;
      }

      id = R.id.Nu;
      NoTopBottomSpaceTextView tvChatUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChatUnreadCount == null) {
        break missingId;
      }

      id = R.id.Wv;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.Yv;
      TextView tvDeleteConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteConfirm == null) {
        break missingId;
      }

      id = R.id.Jx;
      TextView tvInTop = ViewBindings.findChildViewById(rootView, id);
      if (tvInTop == null) {
        break missingId;
      }

      // The same root is passed twice: once as rootView, and once more as rootLayout.
      return new ChatListItemBinding((SwipeRevealLayout) rootView, avatar, chatLastMsg, chatName,
          chatTime, clCpAvatar, divider, imvGender, ivAgent1Avatar, ivAgent2Avatar,
          lytChatUnreadCount, lytChatUnreadCountNodisturb, rlMain, rootLayout, tvChatAuthor,
          tvChatUnreadCount, tvDelete, tvDeleteConfirm, tvInTop);
    }
    // Reached only through a break. The message carries the resource name of the ID that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
