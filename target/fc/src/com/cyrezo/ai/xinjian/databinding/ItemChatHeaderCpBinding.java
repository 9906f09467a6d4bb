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
 * Binding for layout B4: one required text view under a LinearLayout root. Only bind calls the
 * private constructor, so both fields are always non-null.
 */
public final class ItemChatHeaderCpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView securityMessageText;

  private ItemChatHeaderCpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSecurityMessage) {
    rootLayout = rootView;
    securityMessageText = tvSecurityMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemChatHeaderCpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHeaderCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still applies the parent's layout params. With true, the call
    // would return the parent rather than the inflated root that bind needs.
    View root = inflater.inflate(R.layout.B4, parent, false);
    if (attachToParent) {
      // parent is nullable, but passing attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHeaderCpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.yA;
      TextView tvSecurityMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityMessage == null) {
        break missingId;
      }

      return new ItemChatHeaderCpBinding((LinearLayout) rootView, tvSecurityMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
