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
 * Holds four child views of a ConstraintLayout root. Construction succeeds only when all four are
 * found.
 */
public final class ToastFirstVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivVerticleLine;

  @NonNull
  public final TextView toastContent;

  @NonNull
  public final TextView tvAction;

  private ToastFirstVoiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAction,
      @NonNull ImageView ivVerticleLine, @NonNull TextView toastContent,
      @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.ivVerticleLine = ivVerticleLine;
    this.toastContent = toastContent;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastFirstVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastFirstVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so a null parent is only a problem when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.U7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastFirstVoiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss, whose ID the exception names. A later missing view stays
    // unreported until the earlier one exists.
    missingId: {
      id = R.id.sa;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.cf;
      ImageView ivVerticleLine = ViewBindings.findChildViewById(rootView, id);
      if (ivVerticleLine == null) {
        break missingId;
      }

      // Same ID as toastContent in the other toast bindings, but searched only under this root.
      id = R.id.Ns;
      TextView toastContent = ViewBindings.findChildViewById(rootView, id);
      if (toastContent == null) {
        break missingId;
      }

      id = R.id.xt;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ToastFirstVoiceBinding((ConstraintLayout) rootView, ivAction, ivVerticleLine,
          toastContent, tvAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
