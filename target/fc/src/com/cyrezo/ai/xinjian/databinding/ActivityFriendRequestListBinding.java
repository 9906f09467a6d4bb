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
 * Holds the views of one inflated layout. Every field is set once and is never null, because bind
 * throws before the constructor runs if any required view is absent.
 */
public final class ActivityFriendRequestListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final SmartRefreshLayoutCompatCrash refreshFriend;

  @NonNull
  public final RecyclerView newRequestList;

  @NonNull
  public final TextView titleText;

  private ActivityFriendRequestListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull SmartRefreshLayoutCompatCrash refreshFriend,
      @NonNull RecyclerView newRequestList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.refreshFriend = refreshFriend;
    this.newRequestList = newRequestList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes get no layout params until the view is
   * added to a container.
   */
  @NonNull
  public static ActivityFriendRequestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so params come from parent but adding stays
    // separate. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.G0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendRequestListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.ib;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.en;
      SmartRefreshLayoutCompatCrash refreshFriend = ViewBindings.findChildViewById(rootView, id);
      if (refreshFriend == null) {
        break missingId;
      }

      id = R.id.Io;
      RecyclerView newRequestList = ViewBindings.findChildViewById(rootView, id);
      if (newRequestList == null) {
        break missingId;
      }

      id = R.id.sB;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityFriendRequestListBinding((ConstraintLayout) rootView, backIcon,
          refreshFriend, newRequestList, titleText);
    }
    // This turns the numeric id into its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
