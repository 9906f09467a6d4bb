package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * All ten view fields are non-null once constructed, since bind throws before reaching the
 * constructor if any view is absent.
 */
public final class DialogAppUpgradeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space btnSpace;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ImageView progressBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentProgress;

  @NonNull
  public final ScrollView tvContentWrap;

  @NonNull
  public final TextView tvLeftButton;

  @NonNull
  public final TextView tvRightButton;

  @NonNull
  public final TextView tvTitle;

  private DialogAppUpgradeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space btnSpace, @NonNull ImageView imvClose, @NonNull LinearLayout llContent,
      @NonNull ImageView progressBar, @NonNull TextView tvContent,
      @NonNull TextView tvContentProgress, @NonNull ScrollView tvContentWrap,
      @NonNull TextView tvLeftButton, @NonNull TextView tvRightButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSpace = btnSpace;
    this.imvClose = imvClose;
    this.llContent = llContent;
    this.progressBar = progressBar;
    this.tvContent = tvContent;
    this.tvContentProgress = tvContentProgress;
    this.tvContentWrap = tvContentWrap;
    this.tvLeftButton = tvLeftButton;
    this.tvRightButton = tvRightButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is never attached during inflation, even
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.U2, parent, false);
    // Requires a non-null parent when true; with the one-argument inflate this branch never runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpgradeLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // W2, Av, uy, sA and sB are also looked up by DialogCommonLayoutBinding, so both layouts
      // must keep them on views of these same types.
      id = R.id.W2;
      Space btnSpace = ViewBindings.findChildViewById(rootView, id);
      if (btnSpace == null) {
        break missingId;
      }

      id = R.id.S9;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.vg;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.Fm;
      // The view with this id must be an ImageView or subclass; the generic result is checked on
      // assignment and a different type throws ClassCastException.
      ImageView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.Av;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.Ev;
      TextView tvContentProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvContentProgress == null) {
        break missingId;
      }

      id = R.id.Fv;
      // Same rule for ScrollView: a view of another type under Fv fails with ClassCastException,
      // not with the missing-view error.
      ScrollView tvContentWrap = ViewBindings.findChildViewById(rootView, id);
      if (tvContentWrap == null) {
        break missingId;
      }

      id = R.id.uy;
      TextView tvLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftButton == null) {
        break missingId;
      }

      id = R.id.sA;
      TextView tvRightButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRightButton == null) {
        break missingId;
      }

      id = R.id.sB;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout or this cast throws.
      return new DialogAppUpgradeLayoutBinding((ConstraintLayout) rootView, btnSpace, imvClose,
          llContent, progressBar, tvContent, tvContentProgress, tvContentWrap, tvLeftButton,
          tvRightButton, tvTitle);
    }
    // getResourceName yields the "package:type/entry" form, so the message identifies the id
    // exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
