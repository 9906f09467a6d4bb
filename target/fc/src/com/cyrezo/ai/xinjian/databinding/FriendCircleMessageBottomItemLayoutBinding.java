package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binding for R.layout.W3: a ConstraintLayout root with one required TextView.
 */
public final class FriendCircleMessageBottomItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSeeEarlierMessages;

  private FriendCircleMessageBottomItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSeeEarlierMessages) {
    this.rootView = rootView;
    this.tvSeeEarlierMessages = tvSeeEarlierMessages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendCircleMessageBottomItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendCircleMessageBottomItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params only, then attached separately. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.W3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendCircleMessageBottomItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.AA;
      TextView tvSeeEarlierMessages = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeEarlierMessages == null) {
        break missingId;
      }

      return new FriendCircleMessageBottomItemLayoutBinding((ConstraintLayout) rootView,
          tvSeeEarlierMessages);
    }
    // Reached only when R.id.AA is missing under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
