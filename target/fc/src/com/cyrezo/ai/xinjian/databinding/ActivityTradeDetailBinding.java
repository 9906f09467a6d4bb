package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.SmartRefreshLayoutCompatCrash;

/**
 * Holds the refresh layout and list under a LinearLayout root. The constructor is private, so
 * instances come only from bind.
 */
public final class ActivityTradeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayoutCompatCrash refreshLayout;

  @NonNull
  public final RecyclerView rvTradeDetail;

  private ActivityTradeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayoutCompatCrash refreshLayout, @NonNull RecyclerView rvTradeDetail) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvTradeDetail = rvTradeDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching here would return parent rather than the
    // inflated root that bind needs.
    View root = inflater.inflate(R.layout.c1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradeDetailBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    // refreshLayout is checked before rvTradeDetail, so if both are absent the message names
    // refreshLayout's id.
    missingId: {
      id = R.id.cn;
      SmartRefreshLayoutCompatCrash refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.Qo;
      RecyclerView rvTradeDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvTradeDetail == null) {
        break missingId;
      }

      return new ActivityTradeDetailBinding((LinearLayout) rootView, refreshLayout, rvTradeDetail);
    }
    // id holds the failed lookup, resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
