package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.SmartRefreshLayoutCompatCrash;
import com.cyrezo.ai.xinjian.widget.shadowlayout.ShadowLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * Binds the composite search screen. The refresh layout, scroll view, list, header and an included
 * empty-state layout are all required, and bind throws if any is absent.
 */
public final class FragmentSearchCompositeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayoutCompatCrash compositeRefreshLayout;

  @NonNull
  public final ImageView upDownIcon;

  @NonNull
  public final LinearLayout agentTipLayout;

  @NonNull
  public final LinearLayout interestedLayout;

  @NonNull
  public final LinearLayout mayInterestedLayout;

  @NonNull
  public final LinearLayout seeMoreLayout;

  @NonNull
  public final NestedScrollView dataScrollView;

  /**
   * Typed as the library's ClassicsHeader. A different view type under that id fails with
   * ClassCastException during bind.
   */
  @NonNull
  public final ClassicsHeader refreshHeader;

  @NonNull
  public final RecyclerView compositeList;

  @NonNull
  public final SearchEmptyLayoutBinding searchEmptyLayout;

  @NonNull
  public final ShadowLayout interestedShadowLayout;

  @NonNull
  public final TextView seeMoreText;

  private FragmentSearchCompositeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayoutCompatCrash compositeRefreshLayout,
      @NonNull ImageView ivUpDown, @NonNull LinearLayout llAgentTip,
      @NonNull LinearLayout llInterested, @NonNull LinearLayout llMayInterested,
      @NonNull LinearLayout llSeeMore, @NonNull NestedScrollView nsvDataShow,
      @NonNull ClassicsHeader refreshHeader, @NonNull RecyclerView rvComposite,
      @NonNull SearchEmptyLayoutBinding searchEmptyLayout,
      @NonNull ShadowLayout slInterested, @NonNull TextView tvSeeMore) {
    this.rootView = rootView;
    this.compositeRefreshLayout = compositeRefreshLayout;
    this.upDownIcon = ivUpDown;
    this.agentTipLayout = llAgentTip;
    this.interestedLayout = llInterested;
    this.mayInterestedLayout = llMayInterested;
    this.seeMoreLayout = llSeeMore;
    this.dataScrollView = nsvDataShow;
    this.refreshHeader = refreshHeader;
    this.compositeList = rvComposite;
    this.searchEmptyLayout = searchEmptyLayout;
    this.interestedShadowLayout = slInterested;
    this.seeMoreText = tvSeeMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCompositeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params only. Attaching is done by addView, which throws
   * NullPointerException when attachToParent is true and parent is null.
   */
  @NonNull
  public static FragmentSearchCompositeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.K3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id, looks the view up and breaks out on null. The labeled block lets one throw
   * site report whichever view was missing.
   */
  @NonNull
  public static FragmentSearchCompositeBinding bind(@NonNull View rootView) {
    // Left holding the last id tried, which is the missing one when control leaves the block by
    // break.
    int id;
    missingId: {
      id = R.id.S5;
      SmartRefreshLayoutCompatCrash compositeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (compositeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.Ye;
      ImageView ivUpDown = ViewBindings.findChildViewById(rootView, id);
      if (ivUpDown == null) {
        break missingId;
      }

      id = R.id.Yf;
      LinearLayout llAgentTip = ViewBindings.findChildViewById(rootView, id);
      if (llAgentTip == null) {
        break missingId;
      }

      id = R.id.ch;
      LinearLayout llInterested = ViewBindings.findChildViewById(rootView, id);
      if (llInterested == null) {
        break missingId;
      }

      id = R.id.hh;
      LinearLayout llMayInterested = ViewBindings.findChildViewById(rootView, id);
      if (llMayInterested == null) {
        break missingId;
      }

      id = R.id.Ph;
      LinearLayout llSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (llSeeMore == null) {
        break missingId;
      }

      id = R.id.Jl;
      NestedScrollView nsvDataShow = ViewBindings.findChildViewById(rootView, id);
      if (nsvDataShow == null) {
        break missingId;
      }

      id = R.id.fn;
      // The generic lookup casts to the declared type on assignment, so a wrong view type here
      // throws ClassCastException before later ids are checked.
      ClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.po;
      RecyclerView rvComposite = ViewBindings.findChildViewById(rootView, id);
      if (rvComposite == null) {
        break missingId;
      }

      id = R.id.op;
      // Found as a plain View and passed to SearchEmptyLayoutBinding.bind. That call's own
      // exceptions propagate from here.
      View searchEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyLayout == null) {
        break missingId;
      }
      SearchEmptyLayoutBinding binding_searchEmptyLayout = SearchEmptyLayoutBinding.bind(searchEmptyLayout);

      id = R.id.vq;
      ShadowLayout slInterested = ViewBindings.findChildViewById(rootView, id);
      if (slInterested == null) {
        break missingId;
      }

      id = R.id.BA;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException at this point.
      return new FragmentSearchCompositeBinding((ConstraintLayout) rootView,
          compositeRefreshLayout, ivUpDown, llAgentTip, llInterested, llMayInterested, llSeeMore,
          nsvDataShow, refreshHeader, rvComposite, binding_searchEmptyLayout, slInterested,
          tvSeeMore);
    }
    // Reached only by a break from the block above. getResourceName throws
    // Resources.NotFoundException for an id not present in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
