package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binds one consume row. rootLayout is the root itself, so only the three text views can be
 * reported missing.
 */
public final class ActivityTradedetailConsumeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvDetailCount;

  @NonNull
  public final TextView tvDetailName;

  @NonNull
  public final TextView tvDetailTime;

  private ActivityTradedetailConsumeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvDetailCount,
      @NonNull TextView tvDetailName, @NonNull TextView tvDetailTime) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvDetailCount = tvDetailCount;
    this.tvDetailName = tvDetailName;
    this.tvDetailTime = tvDetailTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTradedetailConsumeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradedetailConsumeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the row layout params from its container while the
    // returned view stays the row itself.
    View root = inflater.inflate(R.layout.d1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradedetailConsumeItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.hw;
      TextView tvDetailCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailCount == null) {
        break missingId;
      }

      id = R.id.iw;
      TextView tvDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailName == null) {
        break missingId;
      }

      id = R.id.kw;
      TextView tvDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTime == null) {
        break missingId;
      }

      // rootView and rootLayout are the same object; the cast is repeated only for the private
      // field's type.
      return new ActivityTradedetailConsumeItemBinding((RelativeLayout) rootView, rootLayout,
          tvDetailCount, tvDetailName, tvDetailTime);
    }
    // id holds the value of the lookup that returned null, turned into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
