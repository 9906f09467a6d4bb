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

/**
 * Holds the views of one right-side voice chat item. It uses the same view ids as the left-side
 * voice item but has no person name view. Every field is non-null once bind returns.
 */
public final class ChatAgentRightVoiceItemViewBinding implements ViewBinding {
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
  public final TextView content;

  @NonNull
  public final TextView voiceTimeLength;

  @NonNull
  public final LinearLayout voiceContainer;

  private ChatAgentRightVoiceItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chatRecord, @NonNull ImageView userHeader, @NonNull ImageView userMsgError,
      @NonNull ImageView voiceStatusPlay, @NonNull ImageView voiceStatusStop,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout voiceLayout,
      @NonNull RelativeLayout userLayout, @NonNull RelativeLayout bodyLayout,
      @NonNull TextView content, @NonNull TextView voiceTimeLength,
      @NonNull LinearLayout voiceContainer) {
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
  public static ChatAgentRightVoiceItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatAgentRightVoiceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, not attachment. The returned root is therefore
    // always the inflated item, whichever attach flag is given.
    View root = inflater.inflate(R.layout.M1, parent, false);
    // A true attachToParent with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAgentRightVoiceItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so breaking out leaves id naming the first view that
    // was not found. Lookups stop at the first miss.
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

      // The root is not reachable through findChildViewById, which searches only descendants, so
      // it is cast instead. voiceContainer is the same object as getRoot(). A root that is not a
      // LinearLayout gives ClassCastException, not the missing-view error.
      LinearLayout voiceContainer = (LinearLayout) rootView;

      return new ChatAgentRightVoiceItemViewBinding((LinearLayout) rootView, chatRecord, userHeader,
          userMsgError, voiceStatusPlay, voiceStatusStop, contentLayout, voiceLayout, userLayout,
          bodyLayout, content, voiceTimeLength, voiceContainer);
    }
    // Reached only through a break, when id holds the missing view's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
