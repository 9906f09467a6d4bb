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
 * Binding for R.layout.c2. Its root must be a LinearLayout holding a view with id gz.
 */
public final class ChatPosterNarrationTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNarration;

  private ChatPosterNarrationTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNarration) {
    this.rootView = rootView;
    this.tvNarration = tvNarration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no layout params are built for the root, so its XML layout_ attributes take
   * effect only once a caller adds it with params.
   */
  @NonNull
  public static ChatPosterNarrationTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPosterNarrationTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPosterNarrationTextViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.gz;
      TextView tvNarration = ViewBindings.findChildViewById(rootView, id);
      if (tvNarration == null) {
        break missingId;
      }

      return new ChatPosterNarrationTextViewBinding((LinearLayout) rootView, tvNarration);
    }
    // getResourceName turns the id into package:type/entry for the message, and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
