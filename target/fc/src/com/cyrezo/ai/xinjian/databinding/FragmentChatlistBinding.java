package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.NoTopBottomSpaceTextView;
import com.cyrezo.ai.xinjian.widget.SmartRefreshLayoutCompatCrash;

/**
 * Holds the views of layout s3 that callers use. Every public field is non-null once bind returns,
 * because bind throws rather than build a partial binding.
 */
public final class FragmentChatlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView friendIcon;

  @NonNull
  public final LinearLayout llNocontent;

  @NonNull
  public final RelativeLayout lytChatUnreadCount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayoutCompatCrash refreshLayout;

  @NonNull
  public final RecyclerView rvChatlist;

  @NonNull
  public final NoTopBottomSpaceTextView tvChatUnreadCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * The ImageView found under id sc arrives as ivFriend and is stored as friendIcon.
   */
  private FragmentChatlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFriend, @NonNull LinearLayout llNocontent,
      @NonNull RelativeLayout lytChatUnreadCount, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayoutCompatCrash refreshLayout, @NonNull RecyclerView rvChatlist,
      @NonNull NoTopBottomSpaceTextView tvChatUnreadCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.friendIcon = ivFriend;
    this.llNocontent = llNocontent;
    this.lytChatUnreadCount = lytChatUnreadCount;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rvChatlist = rvChatlist;
    this.tvChatUnreadCount = tvChatUnreadCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not turned into layout params
   * until a caller adds it to a container.
   */
  @NonNull
  public static FragmentChatlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent. The
    // parent, if given, only supplies layout params. Attaching is done afterwards so bind still
    // receives the root.
    View root = inflater.inflate(R.layout.s3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatlistBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first view not found. Views
    // after it are never looked up.
    int id;
    missingId: {
      id = R.id.sc;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      ImageView ivFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivFriend == null) {
        break missingId;
      }

      id = R.id.qh;
      LinearLayout llNocontent = ViewBindings.findChildViewById(rootView, id);
      if (llNocontent == null) {
        break missingId;
      }

      id = R.id.Pi;
      RelativeLayout lytChatUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (lytChatUnreadCount == null) {
        break missingId;
      }

      id = R.id.Zm;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.cn;
      SmartRefreshLayoutCompatCrash refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.jo;
      RecyclerView rvChatlist = ViewBindings.findChildViewById(rootView, id);
      if (rvChatlist == null) {
        break missingId;
      }

      id = R.id.Nu;
      NoTopBottomSpaceTextView tvChatUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChatUnreadCount == null) {
        break missingId;
      }

      id = R.id.sB;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A layout root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentChatlistBinding((ConstraintLayout) rootView, ivFriend, llNocontent,
          lytChatUnreadCount, recyclerView, refreshLayout, rvChatlist, tvChatUnreadCount, tvTitle);
    }
    // getResourceName yields package:type/entry, so the message ends with something like ":id/sc"
    // after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
