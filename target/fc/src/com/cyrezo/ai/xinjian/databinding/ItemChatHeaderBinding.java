package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binding for layout A4. Its only required child is tvSecurityMessage, and the root must be a
 * LinearLayout.
 */
public final class ItemChatHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSecurityMessage;

  private ItemChatHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSecurityMessage) {
    this.rootView = rootView;
    this.tvSecurityMessage = tvSecurityMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams, but the inflater never attaches, so bind gets the layout
    // root. attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.A4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing child view.
    int id;
    missingId: {
      id = R.id.yA;
      TextView tvSecurityMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityMessage == null) {
        break missingId;
      }

      // The cast follows the lookup, so a root that is not a LinearLayout fails here only when the
      // child was found.
      return new ItemChatHeaderBinding((LinearLayout) rootView, tvSecurityMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
