package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.SmartRefreshLayoutCompatCrash;

/**
 * The root is itself the refresh layout, so getRoot() and agentRefreshLayout return the same
 * object.
 */
public final class HomeAgentListViewBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayoutCompatCrash rootView;

  @NonNull
  public final SmartRefreshLayoutCompatCrash agentRefreshLayout;

  @NonNull
  public final RecyclerView rvAgentList;

  @NonNull
  public final TextView tvLoadStatus;

  private HomeAgentListViewBinding(@NonNull SmartRefreshLayoutCompatCrash rootView,
      @NonNull SmartRefreshLayoutCompatCrash agentRefreshLayout, @NonNull RecyclerView rvAgentList,
      @NonNull TextView tvLoadStatus) {
    this.rootView = rootView;
    this.agentRefreshLayout = agentRefreshLayout;
    this.rvAgentList = rvAgentList;
    this.tvLoadStatus = tvLoadStatus;
  }

  @Override
  @NonNull
  public SmartRefreshLayoutCompatCrash getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAgentListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAgentListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.k4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAgentListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This field has no lookup or null check because the root is reused directly. The cast
      // throws ClassCastException if the inflated root has another type.
      SmartRefreshLayoutCompatCrash agentRefreshLayout = (SmartRefreshLayoutCompatCrash) rootView;

      // id is first assigned here, so only the two child lookups can be reported as missing.
      id = R.id.co;
      RecyclerView rvAgentList = ViewBindings.findChildViewById(rootView, id);
      if (rvAgentList == null) {
        break missingId;
      }

      id = R.id.xy;
      TextView tvLoadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadStatus == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, and both arguments refer to one view.
      return new HomeAgentListViewBinding((SmartRefreshLayoutCompatCrash) rootView,
          agentRefreshLayout, rvAgentList, tvLoadStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
