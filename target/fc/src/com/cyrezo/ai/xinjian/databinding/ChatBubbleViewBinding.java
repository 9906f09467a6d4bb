package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Holds the views of the chat bubble menu: the above and below icons and each action row. Every
 * row is required, so a layout missing any one of them fails in bind. bubble is the root itself.
 */
public final class ChatBubbleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final ImageView aboveIcon;

  @NonNull
  public final ImageView belowIcon;

  @NonNull
  public final LinearLayout backtrackLayout;

  @NonNull
  public final LinearLayout copyLayout;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final LinearLayout functionLayout;

  @NonNull
  public final LinearLayout multiselectLayout;

  @NonNull
  public final LinearLayout quotationLayout;

  @NonNull
  public final LinearLayout reportLayout;

  @NonNull
  public final LinearLayout revokeMsgLayout;

  @NonNull
  public final LinearLayout stickerLayout;

  @NonNull
  public final LinearLayout voiceToTextLayout;

  private ChatBubbleViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bubble,
      @NonNull ImageView aboveIcon, @NonNull ImageView belowIcon,
      @NonNull LinearLayout backtrackLayout, @NonNull LinearLayout copyLayout,
      @NonNull LinearLayout deleteLayout, @NonNull LinearLayout functionLayout,
      @NonNull LinearLayout multiselectLayout, @NonNull LinearLayout quotationLayout,
      @NonNull LinearLayout reportLayout, @NonNull LinearLayout revokeMsgLayout,
      @NonNull LinearLayout stickerLayout, @NonNull LinearLayout voiceToTextLayout) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.aboveIcon = aboveIcon;
    this.belowIcon = belowIcon;
    this.backtrackLayout = backtrackLayout;
    this.copyLayout = copyLayout;
    this.deleteLayout = deleteLayout;
    this.functionLayout = functionLayout;
    this.multiselectLayout = multiselectLayout;
    this.quotationLayout = quotationLayout;
    this.reportLayout = reportLayout;
    this.revokeMsgLayout = revokeMsgLayout;
    this.stickerLayout = stickerLayout;
    this.voiceToTextLayout = voiceToTextLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBubbleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by the next step, so the return
    // value is always the bubble root.
    View root = inflater.inflate(R.layout.N1, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBubbleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any id is set, and no break can occur before the first assignment,
      // so id is always defined when the error path runs. A root that is not a LinearLayout throws
      // ClassCastException here, before any lookup.
      LinearLayout bubble = (LinearLayout) rootView;

      // id is set before each lookup so a break leaves it naming the first missing view. The rows
      // are checked in field order and checking stops at the first miss.
      id = R.id.ra;
      ImageView aboveIcon = ViewBindings.findChildViewById(rootView, id);
      if (aboveIcon == null) {
        break missingId;
      }

      id = R.id.kb;
      ImageView belowIcon = ViewBindings.findChildViewById(rootView, id);
      if (belowIcon == null) {
        break missingId;
      }

      id = R.id.hg;
      LinearLayout backtrackLayout = ViewBindings.findChildViewById(rootView, id);
      if (backtrackLayout == null) {
        break missingId;
      }

      id = R.id.zg;
      LinearLayout copyLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyLayout == null) {
        break missingId;
      }

      id = R.id.Hg;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.Sg;
      LinearLayout functionLayout = ViewBindings.findChildViewById(rootView, id);
      if (functionLayout == null) {
        break missingId;
      }

      id = R.id.ph;
      LinearLayout multiselectLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiselectLayout == null) {
        break missingId;
      }

      id = R.id.Gh;
      LinearLayout quotationLayout = ViewBindings.findChildViewById(rootView, id);
      if (quotationLayout == null) {
        break missingId;
      }

      id = R.id.Lh;
      LinearLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.Oh;
      LinearLayout revokeMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (revokeMsgLayout == null) {
        break missingId;
      }

      id = R.id.bi;
      LinearLayout stickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickerLayout == null) {
        break missingId;
      }

      id = R.id.ni;
      LinearLayout voiceToTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceToTextLayout == null) {
        break missingId;
      }

      // bubble and getRoot() are the same object, because findChildViewById never returns the root
      // itself.
      return new ChatBubbleViewBinding((LinearLayout) rootView, bubble, aboveIcon, belowIcon,
          backtrackLayout, copyLayout, deleteLayout, functionLayout, multiselectLayout,
          quotationLayout, reportLayout, revokeMsgLayout, stickerLayout, voiceToTextLayout);
    }
    // Reached only through a break, with id holding the resource id of the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
