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
import com.cyrezo.ai.xinjian.widget.AgentClassicsFooter;
import com.cyrezo.ai.xinjian.widget.SmartRefreshLayoutCompatCrash;

/**
 * Binding for layout R.layout.A0. footer is required like every other view, so a layout without it
 * fails in bind.
 */
public final class ActivityFriendCircleMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AgentClassicsFooter footer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final SmartRefreshLayoutCompatCrash refreshLayout;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView empty;

  @NonNull
  public final TextView title;

  private ActivityFriendCircleMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgentClassicsFooter footer, @NonNull ImageView back,
      @NonNull SmartRefreshLayoutCompatCrash refreshLayout, @NonNull RecyclerView messageList,
      @NonNull TextView empty, @NonNull TextView title) {
    this.rootView = rootView;
    this.footer = footer;
    this.back = back;
    this.refreshLayout = refreshLayout;
    this.messageList = messageList;
    this.empty = empty;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendCircleMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendCircleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false uses parent only for layout params. A true attachToParent
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.A0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendCircleMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // On the first null lookup, control leaves this block with id still set. The exception then
    // names that view.
    missingId: {
      id = R.id.K5;
      // The footer is looked up first. If it and later views are missing, only the footer is
      // reported.
      AgentClassicsFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.ib;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.gn;
      // A view of another class under gn throws ClassCastException on this assignment, because the
      // lookup's cast is unchecked.
      SmartRefreshLayoutCompatCrash refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.Go;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.rw;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.sB;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ActivityFriendCircleMessageBinding((ConstraintLayout) rootView, footer, back,
          refreshLayout, messageList, empty, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
