package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.SearchAgentView;

/**
 * Binds a FrameLayout root to its one required SearchAgentView child. agentView is never null,
 * because the constructor is reached only after bind has checked it.
 */
public final class SearchAgentItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SearchAgentView agentView;

  private SearchAgentItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull SearchAgentView agentView) {
    this.rootView = rootView;
    this.agentView = agentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Nothing is attached, and no parent is given to supply layout params for the root.
   */
  @NonNull
  public static SearchAgentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAgentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root rather than parent,
    // which bind depends on.
    View root = inflater.inflate(R.layout.Y6, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAgentItemLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      SearchAgentView agentView = ViewBindings.findChildViewById(rootView, R.id.V0);
      if (agentView == null) {
        id = R.id.V0;
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new SearchAgentItemLayoutBinding((FrameLayout) rootView, agentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
