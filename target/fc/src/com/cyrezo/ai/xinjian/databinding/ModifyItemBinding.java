package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.shadowlayout.ShadowLayout;

/**
 * Typed handles to R.layout.x5, whose root is a ShadowLayout that also serves as modifyItem.
 */
public final class ModifyItemBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ShadowLayout modifyItem;

  @NonNull
  public final TextView tvModifyMessage;

  private ModifyItemBinding(@NonNull ShadowLayout rootView, @NonNull ShadowLayout modifyItem,
      @NonNull TextView tvModifyMessage) {
    this.rootView = rootView;
    this.modifyItem = modifyItem;
    this.tvModifyMessage = tvModifyMessage;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.x5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // modifyItem is the root itself, not a looked-up child, so it needs no null check and is the
      // same object getRoot returns. The cast throws ClassCastException before any lookup if the
      // root is not a ShadowLayout.
      ShadowLayout modifyItem = (ShadowLayout) rootView;

      id = R.id.Qy;
      // This is the only lookup, so a thrown message always names R.id.Qy.
      TextView tvModifyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyMessage == null) {
        break missingId;
      }

      return new ModifyItemBinding((ShadowLayout) rootView, modifyItem, tvModifyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
