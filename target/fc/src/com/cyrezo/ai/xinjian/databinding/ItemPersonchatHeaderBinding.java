package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Holds the header views. The root and lytTips are both LinearLayouts but distinct views.
 */
public final class ItemPersonchatHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lytTips;

  private ItemPersonchatHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lytTips) {
    this.rootView = rootView;
    this.lytTips = lytTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonchatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonchatHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching, if asked, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.I4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonchatHeaderBinding bind(@NonNull View rootView) {
    // Look up the required child; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.Fj;
      // lytTips is searched among descendants only, never matching the root itself.
      LinearLayout lytTips = ViewBindings.findChildViewById(rootView, id);
      if (lytTips == null) {
        break missingId;
      }

      return new ItemPersonchatHeaderBinding((LinearLayout) rootView, lytTips);
    }
    // id is the only ID looked up, so it names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
