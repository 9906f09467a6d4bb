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
import com.cyrezo.ai.xinjian.widget.SearchUserView;

/**
 * Binds a FrameLayout root to one required SearchUserView. userView is never null once the binding
 * exists.
 */
public final class SearchUserItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SearchUserView userView;

  private SearchUserItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull SearchUserView userView) {
    this.rootView = rootView;
    this.userView = userView;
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
  public static SearchUserItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchUserItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own view for bind.
    View root = inflater.inflate(R.layout.f7, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchUserItemLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Only descendants of rootView are searched. A root with no children is reported as missing
      // CC.
      SearchUserView userView = ViewBindings.findChildViewById(rootView, R.id.CC);
      if (userView == null) {
        id = R.id.CC;
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new SearchUserItemLayoutBinding((FrameLayout) rootView, userView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
