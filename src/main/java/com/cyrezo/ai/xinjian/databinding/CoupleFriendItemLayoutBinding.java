/*
 * Wraps an inflated couple_friend_item_layout tree and exposes its two images and four texts as
 * final fields. A row is built either through inflate, which creates the tree and calls bind, or
 * by calling bind on a root that already exists. bind resolves the six ids in field order, leaves
 * its labelled block at the first one absent and throws NullPointerException naming it. Otherwise
 * it hands every view to the private constructor, so a returned binding never holds a null view.
 */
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
 * Typed handles to R.layout.couple_friend_item_layout, a couple row of the agent friend list.
 */
public final class CoupleFriendItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar1Image;

  @NonNull
  public final ImageView avatar2Image;

  @NonNull
  public final TextView sceneText;

  @NonNull
  public final TextView tvFriendNum;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView twoNameText;

  private CoupleFriendItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar1Image,
      @NonNull ImageView avatar2Image,
      @NonNull TextView sceneText,
      @NonNull TextView tvFriendNum,
      @NonNull TextView tvMark,
      @NonNull TextView twoNameText) {
    this.rootView = rootView;
    this.avatar1Image = avatar1Image;
    this.avatar2Image = avatar2Image;
    this.sceneText = sceneText;
    this.tvFriendNum = tvFriendNum;
    this.tvMark = tvMark;
    this.twoNameText = twoNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleFriendItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root gets no LayoutParams from its layout_* attributes until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleFriendItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the row's ConstraintLayout rather than the
    // parent. An attach that was asked for happens only through the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.couple_friend_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleFriendItemLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that failed. For example,
    // if both scene_text and tv_mark are absent, the error names scene_text and tv_mark is never
    // tried.
    int id;
    missingId: {
      id = R.id.avatar1_image;
      // findChildViewById is generic, so the assignment performs the class check. A view of
      // another class under this id throws ClassCastException, while only an absent id takes the
      // break.
      ImageView avatar1Image = ViewBindings.findChildViewById(rootView, id);
      if (avatar1Image == null) {
        break missingId;
      }

      id = R.id.avatar2_image;
      ImageView avatar2Image = ViewBindings.findChildViewById(rootView, id);
      if (avatar2Image == null) {
        break missingId;
      }

      id = R.id.scene_text;
      TextView sceneText = ViewBindings.findChildViewById(rootView, id);
      if (sceneText == null) {
        break missingId;
      }

      id = R.id.tv_friend_num;
      TextView tvFriendNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendNum == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.two_name_text;
      TextView twoNameText = ViewBindings.findChildViewById(rootView, id);
      if (twoNameText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root is cast last, so a root that is not
      // a ConstraintLayout fails here even if every id exists.
      return new CoupleFriendItemLayoutBinding((ConstraintLayout) rootView, avatar1Image, avatar2Image, sceneText, tvFriendNum, tvMark, twoNameText);
    }
    // getResourceName gives the package:type/entry form, for example
    // com.cyrezo.ai.xinjian:id/tv_mark, and throws Resources.NotFoundException instead if the id
    // is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
