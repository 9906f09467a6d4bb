package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrezo.ai.xinjian.R;

/**
 * The layout root is itself the label, so rootView and guideLabel are the same TextView.
 */
public final class FavoriteFriendLabelViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView guideLabel;

  private FavoriteFriendLabelViewBinding(@NonNull TextView rootView,
      @NonNull TextView guideLabel) {
    this.rootView = rootView;
    this.guideLabel = guideLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteFriendLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteFriendLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteFriendLabelViewBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, and casting null succeeds, so without this check both
    // fields would silently be null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup; a root that is not a TextView throws ClassCastException here.
    TextView guideLabel = (TextView) rootView;

    return new FavoriteFriendLabelViewBinding((TextView) rootView, guideLabel);
  }
}
