package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Holds the views of layout i0, looked up once in bind so callers reach them as final fields.
 * Every field is non-null because bind throws rather than build a binding with a view absent.
 */
public final class ActivityChatroomsetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout addConvTopLayout;

  @NonNull
  public final LinearLayout chatroomMemberListLayout;

  @NonNull
  public final LinearLayout chatroomNoteLayout;

  @NonNull
  public final LinearLayout contentSetLayout;

  @NonNull
  public final LinearLayout noDisturbLayout;

  @NonNull
  public final LinearLayout ourTalkBgLayout;

  @NonNull
  public final Switch addConvTopSwitch;

  @NonNull
  public final Switch noDisturbSwitch;

  @NonNull
  public final TextView ourTalkBgText;

  @NonNull
  public final TextView titleText;

  private ActivityChatroomsetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout addConvTopLayout,
      @NonNull LinearLayout chatroomMemberListLayout, @NonNull LinearLayout chatroomNoteLayout,
      @NonNull LinearLayout contentSetLayout, @NonNull LinearLayout noDisturbLayout,
      @NonNull LinearLayout ourTalkBgLayout, @NonNull Switch addConvTopSwitch,
      @NonNull Switch noDisturbSwitch, @NonNull TextView ourTalkBgText,
      @NonNull TextView titleText) {
    this.rootLayout = rootView;
    this.backButton = backButton;
    this.addConvTopLayout = addConvTopLayout;
    this.chatroomMemberListLayout = chatroomMemberListLayout;
    this.chatroomNoteLayout = chatroomNoteLayout;
    this.contentSetLayout = contentSetLayout;
    this.noDisturbLayout = noDisturbLayout;
    this.ourTalkBgLayout = ourTalkBgLayout;
    this.addConvTopSwitch = addConvTopSwitch;
    this.noDisturbSwitch = noDisturbSwitch;
    this.ourTalkBgText = ourTalkBgText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityChatroomsetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatroomsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets a non-null parent supply layout params to
    // the root, while the returned view is still the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.i0, parent, false);
    // The root is added by hand here, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatroomsetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Lookups run in field order, so when several views are missing only the first one is named in
    // the exception.
    missingId: {
      // The search covers only rootView's subtree, so this id can also appear in other layouts
      // without clashing.
      id = R.id.ib;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.Wf;
      LinearLayout addConvTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (addConvTopLayout == null) {
        break missingId;
      }

      id = R.id.mg;
      LinearLayout chatroomMemberListLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatroomMemberListLayout == null) {
        break missingId;
      }

      id = R.id.ng;
      LinearLayout chatroomNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatroomNoteLayout == null) {
        break missingId;
      }

      id = R.id.xg;
      LinearLayout contentSetLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentSetLayout == null) {
        break missingId;
      }

      id = R.id.rh;
      LinearLayout noDisturbLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDisturbLayout == null) {
        break missingId;
      }

      id = R.id.vh;
      LinearLayout ourTalkBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (ourTalkBgLayout == null) {
        break missingId;
      }

      id = R.id.xr;
      Switch addConvTopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (addConvTopSwitch == null) {
        break missingId;
      }

      id = R.id.Fr;
      Switch noDisturbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (noDisturbSwitch == null) {
        break missingId;
      }

      id = R.id.vz;
      TextView ourTalkBgText = ViewBindings.findChildViewById(rootView, id);
      if (ourTalkBgText == null) {
        break missingId;
      }

      id = R.id.sB;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout, for
      // example when bind is handed a view inflated from another layout.
      return new ActivityChatroomsetBinding((ConstraintLayout) rootView, backButton, addConvTopLayout,
          chatroomMemberListLayout, chatroomNoteLayout, contentSetLayout, noDisturbLayout,
          ourTalkBgLayout, addConvTopSwitch, noDisturbSwitch, ourTalkBgText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
