package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.AgentProgressBar;
import com.cyrezo.ai.xinjian.widget.RoundConstraintLayout;

/**
 * Holds the views of one right-side image chat item. Every field is non-null once bind returns,
 * and the root view doubles as imageRoot.
 */
public final class ChatAgentRightImageItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox chatRecord;

  @NonNull
  public final ConstraintLayout imageRoot;

  @NonNull
  public final ImageView header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView sendState;

  @NonNull
  public final AgentProgressBar progressBar;

  @NonNull
  public final RoundConstraintLayout imageFrame;

  @NonNull
  public final TextView tip;

  private ChatAgentRightImageItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox chatRecord, @NonNull ConstraintLayout imageRoot,
      @NonNull ImageView header, @NonNull ImageView image, @NonNull ImageView sendState,
      @NonNull AgentProgressBar progressBar, @NonNull RoundConstraintLayout imageFrame,
      @NonNull TextView tip) {
    this.rootView = rootView;
    this.chatRecord = chatRecord;
    this.imageRoot = imageRoot;
    this.header = header;
    this.image = image;
    this.sendState = sendState;
    this.progressBar = progressBar;
    this.imageFrame = imageFrame;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatAgentRightImageItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatAgentRightImageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and a true
    // attachToParent needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.L1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAgentRightImageItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view for the
    // error message.
    missingId: {
      id = R.id.s3;
      CheckBox chatRecord = ViewBindings.findChildViewById(rootView, id);
      if (chatRecord == null) {
        break missingId;
      }

      // findChildViewById looks only below rootView, so imageRoot is the root itself, taken by
      // cast. A root that is not a ConstraintLayout throws ClassCastException here, after the
      // check box has been found.
      ConstraintLayout imageRoot = (ConstraintLayout) rootView;

      id = R.id.R9;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.bd;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ze;
      ImageView sendState = ViewBindings.findChildViewById(rootView, id);
      if (sendState == null) {
        break missingId;
      }

      id = R.id.Gm;
      AgentProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.Wm;
      RoundConstraintLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.Ix;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      return new ChatAgentRightImageItemViewBinding((ConstraintLayout) rootView, chatRecord,
          imageRoot, header, image, sendState, progressBar, imageFrame, tip);
    }
    // Reached only through a break, with id holding the missing view's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
