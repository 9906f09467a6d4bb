package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * Holds the views of one left-side voice chat item, so callers reach them without repeated
 * lookups. Every field is non-null once bind returns. A layout lacking any of these views fails
 * inside bind instead.
 */
public final class ChatAgentLeftVoiceItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chatRecord;

  @NonNull
  public final ImageView userHeader;

  @NonNull
  public final ImageView userMsgError;

  @NonNull
  public final ImageView voiceStatusPlay;

  @NonNull
  public final ImageView voiceStatusStop;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout voiceLayout;

  @NonNull
  public final RelativeLayout userLayout;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final NoTopBottomSpaceTextView personName;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView voiceTimeLength;

  @NonNull
  public final LinearLayout voiceContainer;

  private ChatAgentLeftVoiceItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chatRecord, @NonNull ImageView userHeader, @NonNull ImageView userMsgError,
      @NonNull ImageView voiceStatusPlay, @NonNull ImageView voiceStatusStop,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout voiceLayout,
      @NonNull RelativeLayout userLayout, @NonNull RelativeLayout bodyLayout,
      @NonNull NoTopBottomSpaceTextView personName, @NonNull TextView content,
      @NonNull TextView voiceTimeLength, @NonNull LinearLayout voiceContainer) {
    this.rootView = rootView;
    this.chatRecord = chatRecord;
    this.userHeader = userHeader;
    this.userMsgError = userMsgError;
    this.voiceStatusPlay = voiceStatusPlay;
    this.voiceStatusStop = voiceStatusStop;
    this.contentLayout = contentLayout;
    this.voiceLayout = voiceLayout;
    this.userLayout = userLayout;
    this.bodyLayout = bodyLayout;
    this.personName = personName;
    this.content = content;
    this.voiceTimeLength = voiceTimeLength;
    this.voiceContainer = voiceContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatAgentLeftVoiceItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatAgentLeftVoiceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is done
    // by the next step, so the returned root is always the inflated item and never the parent.
    View root = inflater.inflate(R.layout.K1, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAgentLeftVoiceItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view for
    // the error below. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.s3;
      CheckBox chatRecord = ViewBindings.findChildViewById(rootView, id);
      if (chatRecord == null) {
        break missingId;
      }

      id = R.id.M9;
      ImageView userHeader = ViewBindings.findChildViewById(rootView, id);
      if (userHeader == null) {
        break missingId;
      }

      id = R.id.N9;
      ImageView userMsgError = ViewBindings.findChildViewById(rootView, id);
      if (userMsgError == null) {
        break missingId;
      }

      id = R.id.ef;
      ImageView voiceStatusPlay = ViewBindings.findChildViewById(rootView, id);
      if (voiceStatusPlay == null) {
        break missingId;
      }

      id = R.id.ff;
      ImageView voiceStatusStop = ViewBindings.findChildViewById(rootView, id);
      if (voiceStatusStop == null) {
        break missingId;
      }

      id = R.id.Ui;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.Oj;
      RelativeLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.Mn;
      RelativeLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.On;
      RelativeLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.Lu;
      NoTopBottomSpaceTextView personName = ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.Av;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.TB;
      TextView voiceTimeLength = ViewBindings.findChildViewById(rootView, id);
      if (voiceTimeLength == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own view is taken by cast.
      // voiceContainer and getRoot() are the same object. A root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      LinearLayout voiceContainer = (LinearLayout) rootView;

      return new ChatAgentLeftVoiceItemViewBinding((LinearLayout) rootView, chatRecord, userHeader,
          userMsgError, voiceStatusPlay, voiceStatusStop, contentLayout, voiceLayout, userLayout,
          bodyLayout, personName, content, voiceTimeLength, voiceContainer);
    }
    // Reached only through a break, when id holds the resource id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
