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
 * Binds the search-user layout. Every view is required, and bind throws on the first one missing.
 */
public final class FragmentSearchUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView userRecyclerView;

  @NonNull
  public final SearchEmptyLayoutBinding searchEmptyLayout;

  @NonNull
  public final SmartRefreshLayoutCompatCrash userRefreshLayout;

  /**
   * rvSearchUser is stored as userRecyclerView. The arguments are positional, so the order must
   * match the call in bind.
   */
  private FragmentSearchUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSearchUser, @NonNull SearchEmptyLayoutBinding searchEmptyLayout,
      @NonNull SmartRefreshLayoutCompatCrash userRefreshLayout) {
    this.rootView = rootView;
    this.userRecyclerView = rvSearchUser;
    this.searchEmptyLayout = searchEmptyLayout;
    this.userRefreshLayout = userRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.M3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchUserBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the current lookup, so the message names the first missing view, checked in
    // the order Po, op, zC.
    missingId: {
      id = R.id.Po;
      RecyclerView rvSearchUser = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchUser == null) {
        break missingId;
      }

      // FragmentSearchCoupleBinding looks up the same id. Each search covers only its own root, so
      // the two do not clash.
      id = R.id.op;
      View searchEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyLayout == null) {
        break missingId;
      }
      SearchEmptyLayoutBinding binding_searchEmptyLayout = SearchEmptyLayoutBinding.bind(searchEmptyLayout);

      id = R.id.zC;
      SmartRefreshLayoutCompatCrash userRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (userRefreshLayout == null) {
        break missingId;
      }

      return new FragmentSearchUserBinding((ConstraintLayout) rootView, rvSearchUser,
          binding_searchEmptyLayout, userRefreshLayout);
    }
    // This is reached only through a break. It turns the failed id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
