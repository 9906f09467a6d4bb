package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.roundedImg.RoundedImageView;

/**
 * Typed handles to the views of layout C0 that this binding requires. Every field is final and set
 * only by bind, so each one is non-null for the life of the instance. A layout edit that drops one
 * of these ids fails at bind time, not at first use.
 */
public final class ActivityFriendCirclePublishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final ConstraintLayout clContentZone;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final View lastVisibleRangeTopLine;

  @NonNull
  public final LinearLayout llOpenState;

  @NonNull
  public final LinearLayout llPublishSetting;

  @NonNull
  public final LinearLayout llRemindWatch;

  @NonNull
  public final ConstraintLayout llTooLongTip;

  @NonNull
  public final TextView publicPrivacy;

  @NonNull
  public final TextView publishName;

  @NonNull
  public final RecyclerView rvPics;

  @NonNull
  public final RecyclerView rvRemindWatch;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvHintTooLong;

  @NonNull
  public final TextView tvLastVisibleRange;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final ConstraintLayout userBar;

  /**
   * Private, so bind is the only way to create an instance. Parameters are positional, so their
   * order must match the argument list in bind exactly.
   */
  private ActivityFriendCirclePublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull ConstraintLayout clBottomBar,
      @NonNull ConstraintLayout clContentZone, @NonNull EditText etContent,
      @NonNull ImageView ivCancel, @NonNull View lastVisibleRangeTopLine,
      @NonNull LinearLayout llOpenState, @NonNull LinearLayout llPublishSetting,
      @NonNull LinearLayout llRemindWatch, @NonNull ConstraintLayout llTooLongTip,
      @NonNull TextView publicPrivacy, @NonNull TextView publishName,
      @NonNull RecyclerView rvPics, @NonNull RecyclerView rvRemindWatch,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvHintTooLong,
      @NonNull TextView tvLastVisibleRange, @NonNull TextView tvPublish,
      @NonNull ConstraintLayout userBar) {
    this.rootLayout = rootView;
    this.avatar = avatar;
    this.clBottomBar = clBottomBar;
    this.clContentZone = clContentZone;
    this.etContent = etContent;
    this.ivCancel = ivCancel;
    this.lastVisibleRangeTopLine = lastVisibleRangeTopLine;
    this.llOpenState = llOpenState;
    this.llPublishSetting = llPublishSetting;
    this.llRemindWatch = llRemindWatch;
    this.llTooLongTip = llTooLongTip;
    this.publicPrivacy = publicPrivacy;
    this.publishName = publishName;
    this.rvPics = rvPics;
    this.rvRemindWatch = rvRemindWatch;
    this.scrollView = scrollView;
    this.tvHintTooLong = tvHintTooLong;
    this.tvLastVisibleRange = tvLastVisibleRange;
    this.tvPublish = tvPublish;
    this.userBar = userBar;
  }

  /**
   * Returns the same view that bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent to build
   * LayoutParams from and are dropped.
   */
  @NonNull
  public static ActivityFriendCirclePublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendCirclePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, because with attachToRoot true LayoutInflater returns the parent
    // rather than the layout root that bind needs. Passing parent still lets the root's
    // LayoutParams be generated from it.
    View root = inflater.inflate(R.layout.C0, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of layout C0, and that root must be a ConstraintLayout. Lookups
   * search below rootView.
   */
  @NonNull
  public static ActivityFriendCirclePublishBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one aborts with its id.
    int id;
    // This block is left early only by a break after a null lookup. At that point id still holds
    // the id that failed, which the code after the block reports.
    missingId: {
      // id is assigned before each lookup so that a break reports the view that was missing, not
      // the one before it.
      id = R.id.H1;
      // The lookup is generic, so the declared type acts as an unchecked cast. A view with this id
      // but of another class throws ClassCastException here, not the missing-view exception.
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.p4;
      ConstraintLayout clBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.y4;
      ConstraintLayout clContentZone = ViewBindings.findChildViewById(rootView, id);
      if (clContentZone == null) {
        break missingId;
      }

      id = R.id.K7;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.pb;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.uf;
      // Declared as plain View, so any view class with this id is accepted.
      View lastVisibleRangeTopLine = ViewBindings.findChildViewById(rootView, id);
      if (lastVisibleRangeTopLine == null) {
        break missingId;
      }

      id = R.id.th;
      LinearLayout llOpenState = ViewBindings.findChildViewById(rootView, id);
      if (llOpenState == null) {
        break missingId;
      }

      id = R.id.Dh;
      LinearLayout llPublishSetting = ViewBindings.findChildViewById(rootView, id);
      if (llPublishSetting == null) {
        break missingId;
      }

      id = R.id.Jh;
      LinearLayout llRemindWatch = ViewBindings.findChildViewById(rootView, id);
      if (llRemindWatch == null) {
        break missingId;
      }

      id = R.id.ji;
      ConstraintLayout llTooLongTip = ViewBindings.findChildViewById(rootView, id);
      if (llTooLongTip == null) {
        break missingId;
      }

      id = R.id.Nm;
      TextView publicPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (publicPrivacy == null) {
        break missingId;
      }

      id = R.id.Om;
      TextView publishName = ViewBindings.findChildViewById(rootView, id);
      if (publishName == null) {
        break missingId;
      }

      id = R.id.Jo;
      RecyclerView rvPics = ViewBindings.findChildViewById(rootView, id);
      if (rvPics == null) {
        break missingId;
      }

      id = R.id.Lo;
      RecyclerView rvRemindWatch = ViewBindings.findChildViewById(rootView, id);
      if (rvRemindWatch == null) {
        break missingId;
      }

      id = R.id.hp;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.Dx;
      TextView tvHintTooLong = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTooLong == null) {
        break missingId;
      }

      id = R.id.ty;
      TextView tvLastVisibleRange = ViewBindings.findChildViewById(rootView, id);
      if (tvLastVisibleRange == null) {
        break missingId;
      }

      id = R.id.Qz;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tC;
      ConstraintLayout userBar = ViewBindings.findChildViewById(rootView, id);
      if (userBar == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ActivityFriendCirclePublishBinding((ConstraintLayout) rootView, avatar,
          clBottomBar, clContentZone, etContent, ivCancel, lastVisibleRangeTopLine, llOpenState,
          llPublishSetting, llRemindWatch, llTooLongTip, publicPrivacy, publishName, rvPics,
          rvRemindWatch, scrollView, tvHintTooLong, tvLastVisibleRange, tvPublish, userBar);
    }
    // getResourceName gives the full package:type/entry form, so the message names the id rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
