package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.SmartRefreshLayoutCompatCrash;

/**
 * Binds the search-couple fragment layout. Every view is required, so bind throws instead of
 * leaving a field null.
 */
public final class FragmentSearchCoupleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayoutCompatCrash coupleRefreshLayout;

  @NonNull
  public final CreateAgentLayoutBinding createAgentLayout;

  @NonNull
  public final CreateAgentSeletorViewBinding createAgentSeletorLayout;

  @NonNull
  public final RecyclerView coupleRecyclerView;

  @NonNull
  public final SearchEmptyLayoutBinding searchEmptyLayout;

  /**
   * Arguments are positional: rvSearchCouple is stored as coupleRecyclerView. Callers must keep
   * this order.
   */
  private FragmentSearchCoupleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayoutCompatCrash coupleRefreshLayout,
      @NonNull CreateAgentLayoutBinding createAgentLayout,
      @NonNull CreateAgentSeletorViewBinding createAgentSeletorLayout,
      @NonNull RecyclerView rvSearchCouple, @NonNull SearchEmptyLayoutBinding searchEmptyLayout) {
    this.rootView = rootView;
    this.coupleRefreshLayout = coupleRefreshLayout;
    this.createAgentLayout = createAgentLayout;
    this.createAgentSeletorLayout = createAgentSeletorLayout;
    this.coupleRecyclerView = rvSearchCouple;
    this.searchEmptyLayout = searchEmptyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCoupleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCoupleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.L3, parent, false);
    // If attachToParent is true with a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCoupleBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was missing.
    // Lookups run in this order, and only the first missing view is reported.
    missingId: {
      id = R.id.i6;
      SmartRefreshLayoutCompatCrash coupleRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (coupleRefreshLayout == null) {
        break missingId;
      }

      id = R.id.w6;
      View createAgentLayout = ViewBindings.findChildViewById(rootView, id);
      if (createAgentLayout == null) {
        break missingId;
      }
      // This is a nested binding. The included layout must hold all of its own required views, or
      // its bind throws here.
      CreateAgentLayoutBinding binding_createAgentLayout = CreateAgentLayoutBinding.bind(createAgentLayout);

      id = R.id.y6;
      View createAgentSeletorLayout = ViewBindings.findChildViewById(rootView, id);
      if (createAgentSeletorLayout == null) {
        break missingId;
      }
      CreateAgentSeletorViewBinding binding_createAgentSeletorLayout = CreateAgentSeletorViewBinding.bind(createAgentSeletorLayout);

      id = R.id.Oo;
      RecyclerView rvSearchCouple = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchCouple == null) {
        break missingId;
      }

      id = R.id.op;
      View searchEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyLayout == null) {
        break missingId;
      }
      SearchEmptyLayoutBinding binding_searchEmptyLayout = SearchEmptyLayoutBinding.bind(searchEmptyLayout);

      // This cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentSearchCoupleBinding((ConstraintLayout) rootView, coupleRefreshLayout,
          binding_createAgentLayout, binding_createAgentSeletorLayout, rvSearchCouple,
          binding_searchEmptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
