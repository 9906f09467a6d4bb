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
import com.cyrezo.ai.xinjian.widget.SearchCoupleView;

/**
 * Binds a FrameLayout root to one required SearchCoupleView. coupleView is never null once the
 * binding exists.
 */
public final class SearchCoupleItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SearchCoupleView coupleView;

  private SearchCoupleItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull SearchCoupleView coupleView) {
    this.rootView = rootView;
    this.coupleView = coupleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, nothing is attached, and the root gets no parent-derived layout params.
   */
  @NonNull
  public static SearchCoupleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCoupleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the layout's view, so bind is handed the right
    // object.
    View root = inflater.inflate(R.layout.c7, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCoupleItemLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      SearchCoupleView coupleView = ViewBindings.findChildViewById(rootView, R.id.k6);
      if (coupleView == null) {
        id = R.id.k6;
        break missingId;
      }

      // A root of any type other than FrameLayout throws ClassCastException here.
      return new SearchCoupleItemLayoutBinding((FrameLayout) rootView, coupleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
