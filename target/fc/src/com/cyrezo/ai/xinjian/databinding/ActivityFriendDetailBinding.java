package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.SmartRefreshLayoutCompatCrash;

/**
 * Typed handles to the required views of layout D0. Every field is set once by bind and is
 * non-null afterwards. Any id missing from the layout makes bind throw before an instance exists.
 */
public final class ActivityFriendDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View copyRightSpace;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarFrame;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSeeMore;

  @NonNull
  public final View planeidBg;

  @NonNull
  public final SmartRefreshLayoutCompatCrash refreshAgent;

  @NonNull
  public final RecyclerView rvAgent;

  @NonNull
  public final TextView tvAddFriendExplain;

  @NonNull
  public final TextView tvAgentTitle;

  @NonNull
  public final TextView tvFriendStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoGent;

  @NonNull
  public final TextView tvPlaneid;

  /**
   * Only bind calls this constructor. The argument order in bind must follow this parameter list,
   * since several neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityFriendDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View copyRightSpace, @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarFrame,
      @NonNull ImageView ivBack, @NonNull ImageView ivCopy, @NonNull ImageView ivCover,
      @NonNull ImageView ivGender, @NonNull ImageView ivMore, @NonNull ImageView ivSeeMore,
      @NonNull View planeidBg, @NonNull SmartRefreshLayoutCompatCrash refreshAgent,
      @NonNull RecyclerView rvAgent, @NonNull TextView tvAddFriendExplain,
      @NonNull TextView tvAgentTitle, @NonNull TextView tvFriendStatus, @NonNull TextView tvName,
      @NonNull TextView tvNoGent, @NonNull TextView tvPlaneid) {
    this.rootLayout = rootView;
    this.copyRightSpace = copyRightSpace;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivBack = ivBack;
    this.ivCopy = ivCopy;
    this.ivCover = ivCover;
    this.ivGender = ivGender;
    this.ivMore = ivMore;
    this.ivSeeMore = ivSeeMore;
    this.planeidBg = planeidBg;
    this.refreshAgent = refreshAgent;
    this.rvAgent = rvAgent;
    this.tvAddFriendExplain = tvAddFriendExplain;
    this.tvAgentTitle = tvAgentTitle;
    this.tvFriendStatus = tvFriendStatus;
    this.tvName = tvName;
    this.tvNoGent = tvNoGent;
    this.tvPlaneid = tvPlaneid;
  }

  /**
   * Returns the view passed to bind, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, the root's layout_* attributes are not turned into LayoutParams.
   */
  @NonNull
  public static ActivityFriendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. With attachToRoot true the
    // inflater would return parent instead.
    View root = inflater.inflate(R.layout.D0, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout carrying all eighteen ids below; otherwise this throws.
   */
  @NonNull
  public static ActivityFriendDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one aborts with its id.
    int id;
    // id keeps the last id tried, so after a break it identifies the missing view.
    missingId: {
      id = R.id.e6;
      // Plain View type: any view class with this id satisfies the lookup.
      View copyRightSpace = ViewBindings.findChildViewById(rootView, id);
      if (copyRightSpace == null) {
        break missingId;
      }

      id = R.id.cb;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.hb;
      ImageView ivAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.ib;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.Lb;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.Mb;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.vc;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.Id;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.xe;
      ImageView ivSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeMore == null) {
        break missingId;
      }

      id = R.id.qm;
      View planeidBg = ViewBindings.findChildViewById(rootView, id);
      if (planeidBg == null) {
        break missingId;
      }

      id = R.id.dn;
      // The field type is an unchecked cast. The layout must declare this class or a subclass, or
      // assignment throws ClassCastException.
      SmartRefreshLayoutCompatCrash refreshAgent = ViewBindings.findChildViewById(rootView, id);
      if (refreshAgent == null) {
        break missingId;
      }

      id = R.id.bo;
      RecyclerView rvAgent = ViewBindings.findChildViewById(rootView, id);
      if (rvAgent == null) {
        break missingId;
      }

      id = R.id.Ht;
      TextView tvAddFriendExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFriendExplain == null) {
        break missingId;
      }

      id = R.id.Ot;
      TextView tvAgentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentTitle == null) {
        break missingId;
      }

      id = R.id.Pw;
      TextView tvFriendStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendStatus == null) {
        break missingId;
      }

      id = R.id.dz;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.lz;
      TextView tvNoGent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoGent == null) {
        break missingId;
      }

      id = R.id.Jz;
      TextView tvPlaneid = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaneid == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. Casting a non-ConstraintLayout root
      // throws ClassCastException.
      return new ActivityFriendDetailBinding((ConstraintLayout) rootView, copyRightSpace, ivAvatar,
          ivAvatarFrame, ivBack, ivCopy, ivCover, ivGender, ivMore, ivSeeMore, planeidBg,
          refreshAgent, rvAgent, tvAddFriendExplain, tvAgentTitle, tvFriendStatus, tvName,
          tvNoGent, tvPlaneid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
