package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binds layout R.layout.u0: a back image, three detail text views and a title. All of them must be
 * present or bind throws.
 */
public final class ActivityFindpasswordBinding implements ViewBinding {
  
  @NonNull
  private final ConstraintLayout rootView;
  
  @NonNull
  public final ImageView back;
  
  @NonNull
  public final TextView contentDetail1;
  
  @NonNull
  public final TextView contentDetail2;
  
  @NonNull
  public final TextView contentDetail3;
  
  @NonNull
  public final TextView titleName;
  
  private ActivityFindpasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView contentDetail1, @NonNull TextView contentDetail2,
      @NonNull TextView contentDetail3, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.back = back;
    this.contentDetail1 = contentDetail1;
    this.contentDetail2 = contentDetail2;
    this.contentDetail3 = contentDetail3;
    this.titleName = titleName;
  }
  
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static ActivityFindpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ActivityFindpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens separately, so the returned
    // binding wraps the inflated root, never the parent.
    View root = inflater.inflate(R.layout.u0, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static ActivityFindpasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing view, leaving its ID in id for the
    // message.
    missingId: {
      id = R.id.ib;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.Bv;
      TextView contentDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (contentDetail1 == null) {
        break missingId;
      }

      id = R.id.Cv;
      TextView contentDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (contentDetail2 == null) {
        break missingId;
      }

      id = R.id.Dv;
      TextView contentDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (contentDetail3 == null) {
        break missingId;
      }

      id = R.id.vB;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityFindpasswordBinding((ConstraintLayout) rootView, back, contentDetail1,
          contentDetail2, contentDetail3, titleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
