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
import com.cyrezo.ai.xinjian.widget.SearchCompositeView;

/**
 * Binds a FrameLayout root to one required SearchCompositeView. compositeView is never null after
 * construction.
 */
public final class SearchCompositeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SearchCompositeView compositeView;

  private SearchCompositeItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull SearchCompositeView compositeView) {
    this.rootView = rootView;
    this.compositeView = compositeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root is not attached, and it gets no layout params from a parent.
   */
  @NonNull
  public static SearchCompositeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCompositeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflating, so root is the layout's own view. Passing
    // attachToParent true with a null parent throws here.
    View root = inflater.inflate(R.layout.a7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCompositeItemLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Only descendants of rootView are searched. A root with no children is therefore reported
      // as missing T5.
      SearchCompositeView compositeView = ViewBindings.findChildViewById(rootView, R.id.T5);
      if (compositeView == null) {
        id = R.id.T5;
        break missingId;
      }

      return new SearchCompositeItemLayoutBinding((FrameLayout) rootView, compositeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
