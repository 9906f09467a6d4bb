package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

import eightbitlab.com.blurview.BlurView;

/**
 * Holds the views of the R.layout.y3 layout. bind fills every field or throws, so no field is ever
 * null.
 */
public final class FragmentHomeIndexcardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bigImg;

  @NonNull
  public final RelativeLayout lytAttention;

  @NonNull
  public final BlurView lytAttentionMask;

  @NonNull
  public final BlurView lytChatMask;

  @NonNull
  public final RelativeLayout lytTopic;

  @NonNull
  public final BlurView lytTopicMask;

  @NonNull
  public final RelativeLayout rlChatMask;

  /**
   * This is the same object as rootView, kept under the layout's own field name.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RelativeLayout rvInfo;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvAttentionCount;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvChatCount;

  @NonNull
  public final TextView tvTopic;

  private FragmentHomeIndexcardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bigImg, @NonNull RelativeLayout lytAttention,
      @NonNull BlurView lytAttentionMask, @NonNull BlurView lytChatMask,
      @NonNull RelativeLayout lytTopic, @NonNull BlurView lytTopicMask,
      @NonNull RelativeLayout rlChatMask, @NonNull ConstraintLayout root,
      @NonNull RelativeLayout rvInfo, @NonNull TextView tvAttention,
      @NonNull TextView tvAttentionCount, @NonNull TextView tvChat, @NonNull TextView tvChatCount,
      @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.bigImg = bigImg;
    this.lytAttention = lytAttention;
    this.lytAttentionMask = lytAttentionMask;
    this.lytChatMask = lytChatMask;
    this.lytTopic = lytTopic;
    this.lytTopicMask = lytTopicMask;
    this.rlChatMask = rlChatMask;
    this.root = root;
    this.rvInfo = rvInfo;
    this.tvAttention = tvAttention;
    this.tvAttentionCount = tvAttentionCount;
    this.tvChat = tvChat;
    this.tvChatCount = tvChatCount;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout root's layout_ attributes are not applied. Use the three-argument
   * form when the container is known.
   */
  @NonNull
  public static FragmentHomeIndexcardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeIndexcardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets parent supply layout params without attaching, so bind
    // always gets the inflated root and not parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.y3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeIndexcardItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // id always holds the ID tried last, so after a break it names the child that was not found.
    missingId: {
      id = R.id.Q1;
      // The lookup stays inside rootView, so other item layouts using the same ID do not clash.
      ImageView bigImg = ViewBindings.findChildViewById(rootView, id);
      if (bigImg == null) {
        break missingId;
      }

      id = R.id.Ii;
      RelativeLayout lytAttention = ViewBindings.findChildViewById(rootView, id);
      if (lytAttention == null) {
        break missingId;
      }

      id = R.id.Ji;
      BlurView lytAttentionMask = ViewBindings.findChildViewById(rootView, id);
      if (lytAttentionMask == null) {
        break missingId;
      }

      id = R.id.Oi;
      BlurView lytChatMask = ViewBindings.findChildViewById(rootView, id);
      if (lytChatMask == null) {
        break missingId;
      }

      id = R.id.Ij;
      RelativeLayout lytTopic = ViewBindings.findChildViewById(rootView, id);
      if (lytTopic == null) {
        break missingId;
      }

      id = R.id.Lj;
      BlurView lytTopicMask = ViewBindings.findChildViewById(rootView, id);
      if (lytTopicMask == null) {
        break missingId;
      }

      id = R.id.vn;
      RelativeLayout rlChatMask = ViewBindings.findChildViewById(rootView, id);
      if (rlChatMask == null) {
        break missingId;
      }

      // The root is cast, not looked up by ID. A root of another type throws ClassCastException
      // here, before the remaining IDs are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.Ao;
      RelativeLayout rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.gu;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.hu;
      TextView tvAttentionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionCount == null) {
        break missingId;
      }

      id = R.id.zu;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.Du;
      TextView tvChatCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChatCount == null) {
        break missingId;
      }

      id = R.id.yB;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      return new FragmentHomeIndexcardItemBinding((ConstraintLayout) rootView, bigImg, lytAttention,
          lytAttentionMask, lytChatMask, lytTopic, lytTopicMask, rlChatMask, root, rvInfo,
          tvAttention, tvAttentionCount, tvChat, tvChatCount, tvTopic);
    }
    // The message carries the resource name rather than the raw int, so the layout entry can be
    // found directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
