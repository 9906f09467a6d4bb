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
import com.cyrezo.ai.xinjian.widget.NewUserWelfareHandleView;
import com.cyrezo.ai.xinjian.widget.SmartRefreshLayoutCompatCrash;

/**
 * Binding for layout t3. All eight public views are required, and the root must be a
 * ConstraintLayout, or bind throws.
 */
public final class FragmentFriendCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is named SmartRefreshLayout, but its type is SmartRefreshLayoutCompatCrash. It is
   * found under id L8.
   */
  @NonNull
  public final SmartRefreshLayoutCompatCrash SmartRefreshLayout;

  @NonNull
  public final ImageView ivFriendCirclePublish;

  @NonNull
  public final ImageView ivMessageBell;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final NewUserWelfareHandleView nuwhHandleView;

  @NonNull
  public final RecyclerView rvFriendCircle;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFriendCircle;

  private FragmentFriendCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayoutCompatCrash SmartRefreshLayout,
      @NonNull ImageView ivFriendCirclePublish, @NonNull ImageView ivMessageBell,
      @NonNull ImageView ivTopBg, @NonNull NewUserWelfareHandleView nuwhHandleView,
      @NonNull RecyclerView rvFriendCircle, @NonNull TextView tvEmpty,
      @NonNull TextView tvFriendCircle) {
    this.rootView = rootView;
    this.SmartRefreshLayout = SmartRefreshLayout;
    this.ivFriendCirclePublish = ivFriendCirclePublish;
    this.ivMessageBell = ivMessageBell;
    this.ivTopBg = ivTopBg;
    this.nuwhHandleView = nuwhHandleView;
    this.rvFriendCircle = rvFriendCircle;
    this.tvEmpty = tvEmpty;
    this.tvFriendCircle = tvFriendCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, no layout params are generated from the root's layout_* attributes.
   */
  @NonNull
  public static FragmentFriendCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. With true, inflate would return
    // parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.t3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendCircleBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. On a break it identifies the missing view. Lookups run in
    // field order, so with L8 and Kw both absent, only L8 is reported.
    int id;
    missingId: {
      id = R.id.L8;
      // Only descendants of rootView are matched, so the root itself can never satisfy one of
      // these ids.
      SmartRefreshLayoutCompatCrash SmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (SmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.uc;
      ImageView ivFriendCirclePublish = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendCirclePublish == null) {
        break missingId;
      }

      id = R.id.Fd;
      ImageView ivMessageBell = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageBell == null) {
        break missingId;
      }

      id = R.id.Te;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.Nl;
      NewUserWelfareHandleView nuwhHandleView = ViewBindings.findChildViewById(rootView, id);
      if (nuwhHandleView == null) {
        break missingId;
      }

      id = R.id.xo;
      RecyclerView rvFriendCircle = ViewBindings.findChildViewById(rootView, id);
      if (rvFriendCircle == null) {
        break missingId;
      }

      id = R.id.rw;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.Kw;
      TextView tvFriendCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendCircle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of t3 is not a ConstraintLayout.
      return new FragmentFriendCircleBinding((ConstraintLayout) rootView, SmartRefreshLayout,
          ivFriendCirclePublish, ivMessageBell, ivTopBg, nuwhHandleView, rvFriendCircle, tvEmpty,
          tvFriendCircle);
    }
    // The resource name includes package and type, which lets the message pinpoint the view across
    // layouts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
