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
 * Binds the search agent screen: a refresh layout, a list and three included layouts. The included
 * layouts are exposed as their own bindings.
 */
public final class FragmentSearchAgentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayoutCompatCrash agentRefreshLayout;

  @NonNull
  public final CreateAgentLayoutBinding createAgentLayout;

  @NonNull
  public final CreateAgentSeletorViewBinding createAgentSelectorView;

  @NonNull
  public final RecyclerView searchAgentList;

  @NonNull
  public final SearchEmptyLayoutBinding searchEmptyLayout;

  private FragmentSearchAgentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayoutCompatCrash agentRefreshLayout,
      @NonNull CreateAgentLayoutBinding createAgentLayout,
      @NonNull CreateAgentSeletorViewBinding createAgentSeletorLayout,
      @NonNull RecyclerView rvSearchAgent, @NonNull SearchEmptyLayoutBinding searchEmptyLayout) {
    this.rootView = rootView;
    this.agentRefreshLayout = agentRefreshLayout;
    this.createAgentLayout = createAgentLayout;
    this.createAgentSelectorView = createAgentSeletorLayout;
    this.searchAgentList = rvSearchAgent;
    this.searchEmptyLayout = searchEmptyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent, but the view is attached only by the explicit addView. A null
   * parent with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static FragmentSearchAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.J3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent id and reports that id. No binding is returned unless all five views
   * are present.
   */
  @NonNull
  public static FragmentSearchAgentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.U0;
      // The lookup result is cast on assignment. A view of another type under this id throws
      // ClassCastException, not the missing-view error.
      SmartRefreshLayoutCompatCrash agentRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (agentRefreshLayout == null) {
        break missingId;
      }

      id = R.id.w6;
      View createAgentLayout = ViewBindings.findChildViewById(rootView, id);
      if (createAgentLayout == null) {
        break missingId;
      }
      CreateAgentLayoutBinding binding_createAgentLayout = CreateAgentLayoutBinding.bind(createAgentLayout);

      id = R.id.y6;
      View createAgentSeletorLayout = ViewBindings.findChildViewById(rootView, id);
      if (createAgentSeletorLayout == null) {
        break missingId;
      }
      CreateAgentSeletorViewBinding binding_createAgentSeletorLayout = CreateAgentSeletorViewBinding.bind(createAgentSeletorLayout);

      id = R.id.No;
      RecyclerView rvSearchAgent = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchAgent == null) {
        break missingId;
      }

      id = R.id.op;
      // The included empty-state layout is bound through SearchEmptyLayoutBinding.bind. Any
      // exception thrown there propagates from this method.
      View searchEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyLayout == null) {
        break missingId;
      }
      SearchEmptyLayoutBinding binding_searchEmptyLayout = SearchEmptyLayoutBinding.bind(searchEmptyLayout);

      return new FragmentSearchAgentBinding((ConstraintLayout) rootView, agentRefreshLayout,
          binding_createAgentLayout, binding_createAgentSeletorLayout, rvSearchAgent,
          binding_searchEmptyLayout);
    }
    // id still holds the value set before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
