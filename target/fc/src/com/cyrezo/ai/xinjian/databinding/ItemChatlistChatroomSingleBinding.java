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
 * Holds the views of one chatlist chatroom row. Only bind() creates instances, and only after
 * every required child is found, so no field is ever null.
 */
public final class ItemChatlistChatroomSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView btnGetin;

  @NonNull
  public final TextView chatLastMsg;

  @NonNull
  public final TextView chatName;

  @NonNull
  public final TextView chatTime;

  @NonNull
  public final ImageView imvGender;

  @NonNull
  public final ConstraintLayout rlMain;

  @NonNull
  public final TextView tvChatAuthor;

  private ItemChatlistChatroomSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull TextView btnGetin, @NonNull TextView chatLastMsg,
      @NonNull TextView chatName, @NonNull TextView chatTime, @NonNull ImageView imvGender,
      @NonNull ConstraintLayout rlMain, @NonNull TextView tvChatAuthor) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnGetin = btnGetin;
    this.chatLastMsg = chatLastMsg;
    this.chatName = chatName;
    this.chatTime = chatTime;
    this.imvGender = imvGender;
    this.rlMain = rlMain;
    this.tvChatAuthor = tvChatAuthor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatlistChatroomSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatlistChatroomSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view; parent only supplies layout
    // params. Attaching happens explicitly below.
    View root = inflater.inflate(R.layout.F4, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatlistChatroomSingleBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.H1;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.G2;
      TextView btnGetin = ViewBindings.findChildViewById(rootView, id);
      if (btnGetin == null) {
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

      id = R.id.U9;
      ImageView imvGender = ViewBindings.findChildViewById(rootView, id);
      if (imvGender == null) {
        break missingId;
      }

      // rlMain is the root itself, not a looked-up child, so it always equals getRoot(). A root
      // that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view error.
      ConstraintLayout rlMain = (ConstraintLayout) rootView;

      id = R.id.Cu;
      TextView tvChatAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvChatAuthor == null) {
        break missingId;
      }

      return new ItemChatlistChatroomSingleBinding((ConstraintLayout) rootView, avatar, btnGetin,
          chatLastMsg, chatName, chatTime, imvGender, rlMain, tvChatAuthor);
    }
    // id still holds the lookup that returned null, so the message names the first absent view;
    // later lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
