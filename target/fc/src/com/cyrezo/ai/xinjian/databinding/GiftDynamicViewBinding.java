package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.tencent.qgame.animplayer.AnimView;

/**
 * The only required child here is the AnimView. The root itself must be a ConstraintLayout for the
 * cast in bind.
 */
public final class GiftDynamicViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimView dynamicAnimView;

  private GiftDynamicViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimView dynamicAnimView) {
    this.rootView = rootView;
    this.dynamicAnimView = dynamicAnimView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftDynamicViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftDynamicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the returned view as the inflated
    // root, even when a parent is given.
    View root = inflater.inflate(R.layout.j4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftDynamicViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, this is the only ID the missing-view error can name.
      id = R.id.q7;
      AnimView dynamicAnimView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicAnimView == null) {
        break missingId;
      }

      return new GiftDynamicViewBinding((ConstraintLayout) rootView, dynamicAnimView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
