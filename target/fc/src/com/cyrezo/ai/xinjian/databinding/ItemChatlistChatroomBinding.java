package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.roundedImg.RoundedImageView;

/**
 * Binding for layout E4 with a ConstraintLayout root. mainLayout and rootLayout always hold the
 * same object, and only bind calls the private constructor.
 */
public final class ItemChatlistChatroomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final Button getInButton;

  @NonNull
  public final TextView lastMessageText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView genderImage;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView authorText;

  private ItemChatlistChatroomBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull Button btnGetin, @NonNull TextView chatLastMsg,
      @NonNull TextView chatName, @NonNull TextView chatTime, @NonNull ImageView imvGender,
      @NonNull ConstraintLayout rlMain, @NonNull TextView tvChatAuthor) {
    rootLayout = rootView;
    avatarImage = avatar;
    getInButton = btnGetin;
    lastMessageText = chatLastMsg;
    nameText = chatName;
    timeText = chatTime;
    genderImage = imvGender;
    mainLayout = rlMain;
    authorText = tvChatAuthor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemChatlistChatroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatlistChatroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below so that bind always receives
    // the inflated root.
    View root = inflater.inflate(R.layout.E4, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatlistChatroomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id naming the first view that was not
    // found.
    missingId: {
      id = R.id.H1;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.G2;
      Button btnGetin = ViewBindings.findChildViewById(rootView, id);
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

      // mainLayout is the root view itself, so it is cast rather than searched for among the
      // children. A non-ConstraintLayout root throws ClassCastException here, before the author
      // lookup runs.
      ConstraintLayout rlMain = (ConstraintLayout) rootView;

      id = R.id.Cu;
      TextView tvChatAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvChatAuthor == null) {
        break missingId;
      }

      // Passes the same root object twice, once as the binding root and once as mainLayout.
      return new ItemChatlistChatroomBinding((ConstraintLayout) rootView, avatar, btnGetin,
          chatLastMsg, chatName, chatTime, imvGender, rlMain, tvChatAuthor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
