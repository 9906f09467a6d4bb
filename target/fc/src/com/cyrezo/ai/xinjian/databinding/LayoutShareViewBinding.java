package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Four share targets, each with an icon, a label and a group. All twelve views are required and
 * non-null after bind.
 */
public final class LayoutShareViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qqIcon;

  @NonNull
  public final ImageView qqZoneIcon;

  @NonNull
  public final ImageView wechatIcon;

  @NonNull
  public final ImageView wechatFriendIcon;

  @NonNull
  public final LinearLayout qqGroup;

  @NonNull
  public final LinearLayout qqZoneGroup;

  @NonNull
  public final TextView qqText;

  @NonNull
  public final TextView qqZoneText;

  @NonNull
  public final TextView wechatText;

  @NonNull
  public final TextView wechatFriendText;

  @NonNull
  public final LinearLayout wechatFriendGroup;

  @NonNull
  public final LinearLayout wechatGroup;

  /**
   * Four each of ImageView, TextView and LinearLayout arrive here, so a reordered call still
   * compiles but binds the wrong views.
   */
  private LayoutShareViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQq,
      @NonNull ImageView ivQqZone, @NonNull ImageView ivWechat, @NonNull ImageView ivWechatFriend,
      @NonNull LinearLayout qqGroup, @NonNull LinearLayout qqZoneGroup, @NonNull TextView tvQq,
      @NonNull TextView tvQqZone, @NonNull TextView tvWechat, @NonNull TextView tvWechatFriend,
      @NonNull LinearLayout wechatFriendGroup, @NonNull LinearLayout wechatGroup) {
    this.rootView = rootView;
    this.qqIcon = ivQq;
    this.qqZoneIcon = ivQqZone;
    this.wechatIcon = ivWechat;
    this.wechatFriendIcon = ivWechatFriend;
    this.qqGroup = qqGroup;
    this.qqZoneGroup = qqZoneGroup;
    this.qqText = tvQq;
    this.qqZoneText = tvQqZone;
    this.wechatText = tvWechat;
    this.wechatFriendText = tvWechatFriend;
    this.wechatFriendGroup = wechatFriendGroup;
    this.wechatGroup = wechatGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own root, which bind expects. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.T4, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The first absent view in this order is the one reported; views after it are not checked.
      id = R.id.he;
      ImageView ivQq = ViewBindings.findChildViewById(rootView, id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.ie;
      ImageView ivQqZone = ViewBindings.findChildViewById(rootView, id);
      if (ivQqZone == null) {
        break missingId;
      }

      id = R.id.if__2;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.jf;
      ImageView ivWechatFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatFriend == null) {
        break missingId;
      }

      id = R.id.Pm;
      LinearLayout qqGroup = ViewBindings.findChildViewById(rootView, id);
      if (qqGroup == null) {
        break missingId;
      }

      id = R.id.Qm;
      LinearLayout qqZoneGroup = ViewBindings.findChildViewById(rootView, id);
      if (qqZoneGroup == null) {
        break missingId;
      }

      id = R.id.Sz;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.Uz;
      TextView tvQqZone = ViewBindings.findChildViewById(rootView, id);
      if (tvQqZone == null) {
        break missingId;
      }

      id = R.id.WB;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.XB;
      TextView tvWechatFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatFriend == null) {
        break missingId;
      }

      id = R.id.xD;
      LinearLayout wechatFriendGroup = ViewBindings.findChildViewById(rootView, id);
      if (wechatFriendGroup == null) {
        break missingId;
      }

      id = R.id.yD;
      LinearLayout wechatGroup = ViewBindings.findChildViewById(rootView, id);
      if (wechatGroup == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutShareViewBinding((LinearLayout) rootView, ivQq, ivQqZone, ivWechat,
          ivWechatFriend, qqGroup, qqZoneGroup, tvQq, tvQqZone, tvWechat, tvWechatFriend,
          wechatFriendGroup, wechatGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
