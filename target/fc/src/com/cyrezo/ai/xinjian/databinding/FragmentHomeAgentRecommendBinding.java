package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.SmartRefreshLayoutCompatCrash;

/**
 * Binding for layout u3. Its root is a RelativeLayout and is exposed twice, as rootView and as the
 * public RelativeLayout field.
 */
public final class FragmentHomeAgentRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout;

  @NonNull
  public final SmartRefreshLayoutCompatCrash refreshLayout;

  @NonNull
  public final RecyclerView rvChatlist;

  private FragmentHomeAgentRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayout,
      @NonNull SmartRefreshLayoutCompatCrash refreshLayout, @NonNull RecyclerView rvChatlist) {
    this.rootView = rootView;
    this.RelativeLayout = RelativeLayout;
    this.refreshLayout = refreshLayout;
    this.rvChatlist = rvChatlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAgentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAgentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root even when a parent is given.
    View root = inflater.inflate(R.layout.u3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAgentRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // before a missing id can be reported.
      RelativeLayout RelativeLayout = (RelativeLayout) rootView;
      // Ids cn and jo are also used by FragmentChatlistBinding. Ids are app-wide, so the same
      // names can appear in several layouts.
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

      // Both arguments are the same object, rootView.
      return new FragmentHomeAgentRecommendBinding((RelativeLayout) rootView, RelativeLayout,
          refreshLayout, rvChatlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
