package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrezo.ai.xinjian.R;

/**
 * Binding for a layout with no required children, so it carries only its LinearLayout root.
 */
public final class LayoutPayTipsPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutPayTipsPopBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayTipsPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayTipsPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.S4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayTipsPopBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a binding with a null root could be built; null
    // is refused here instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutPayTipsPopBinding((LinearLayout) rootView);
  }
}
