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
 * Binding for layout R.layout.z0. All seven views are required: bind either returns a full binding
 * or throws, never a partial one.
 */
public final class ActivityFriendCircleHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final SmartRefreshLayoutCompatCrash refreshLayout;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView emptyExplain;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView year;

  private ActivityFriendCircleHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull ImageView topBg,
      @NonNull SmartRefreshLayoutCompatCrash refreshLayout, @NonNull RecyclerView historyList,
      @NonNull TextView emptyExplain, @NonNull TextView title, @NonNull TextView year) {
    this.rootView = rootView;
    this.back = back;
    this.topBg = topBg;
    this.refreshLayout = refreshLayout;
    this.historyList = historyList;
    this.emptyExplain = emptyExplain;
    this.title = title;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendCircleHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendCircleHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false uses parent only for layout params. A true attachToParent
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.z0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendCircleHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block sends every failed lookup to one exception. id keeps the last id tried,
    // which is the first one that was missing.
    missingId: {
      id = R.id.ib;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.Te;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.gn;
      // The generic lookup casts without checking. A view of another class under gn throws
      // ClassCastException here instead of yielding null.
      SmartRefreshLayoutCompatCrash refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.zo;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.sw;
      TextView emptyExplain = ViewBindings.findChildViewById(rootView, id);
      if (emptyExplain == null) {
        break missingId;
      }

      id = R.id.sB;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.gC;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityFriendCircleHistoryBinding((ConstraintLayout) rootView, back, topBg,
          refreshLayout, historyList, emptyExplain, title, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
