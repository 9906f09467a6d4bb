package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binding for a layout rooted at a RelativeLayout. mainTabBottom is a nested binding for an
 * included layout, not a view.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout remindFillInfoLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView guideTriangleIcon;

  @NonNull
  public final MainTabBottomBinding mainTabBottom;

  @NonNull
  public final TextView remindFillInfoText;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout remindFillInfoLayout, @NonNull FrameLayout contentFrame,
      @NonNull ImageView guideTriangleIcon, @NonNull MainTabBottomBinding mainTabBottom,
      @NonNull TextView remindFillInfoText) {
    this.rootView = rootView;
    this.remindFillInfoLayout = remindFillInfoLayout;
    this.contentFrame = contentFrame;
    this.guideTriangleIcon = guideTriangleIcon;
    this.mainTabBottom = mainTabBottom;
    this.remindFillInfoText = remindFillInfoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so parent still supplies layout params.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.K0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.s5;
      LinearLayout remindFillInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (remindFillInfoLayout == null) {
        break missingId;
      }

      id = R.id.Y5;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.Nc;
      ImageView guideTriangleIcon = ViewBindings.findChildViewById(rootView, id);
      if (guideTriangleIcon == null) {
        break missingId;
      }

      id = R.id.Qj;
      // The include's root is found as a plain View under this id. Its children are bound by
      // MainTabBottomBinding below.
      View mainTabBottom = ViewBindings.findChildViewById(rootView, id);
      if (mainTabBottom == null) {
        break missingId;
      }
      // This throws its own missing-view exception for children inside the included layout.
      MainTabBottomBinding binding_mainTabBottom = MainTabBottomBinding.bind(mainTabBottom);

      id = R.id.nA;
      TextView remindFillInfoText = ViewBindings.findChildViewById(rootView, id);
      if (remindFillInfoText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, remindFillInfoLayout, contentFrame,
          guideTriangleIcon, binding_mainTabBottom, remindFillInfoText);
    }
    // The message names the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
