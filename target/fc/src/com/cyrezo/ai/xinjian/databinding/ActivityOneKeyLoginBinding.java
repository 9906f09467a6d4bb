package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyrezo.ai.xinjian.R;

/**
 * The root is the only bound view, and no children are looked up.
 */
public final class ActivityOneKeyLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityOneKeyLoginBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.N0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneKeyLoginBinding bind(@NonNull View rootView) {
    // No child lookup can fail first here, so a null root is rejected explicitly with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException.
    return new ActivityOneKeyLoginBinding((ConstraintLayout) rootView);
  }
}
