package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binding for a titled list with a close icon. The layout must contain all three views, or bind()
 * throws.
 */
public final class SingleChoiceTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView choiceList;

  @NonNull
  public final TextView titleText;

  private SingleChoiceTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChoiceClose, @NonNull RecyclerView rvChoice,
      @NonNull TextView tvChoiceTitle) {
    this.rootView = rootView;
    this.closeIcon = ivChoiceClose;
    this.choiceList = rvChoice;
    this.titleText = tvChoiceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleChoiceTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleChoiceTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It is attached below when asked, so the binding
    // wraps the new root, not the parent.
    View root = inflater.inflate(R.layout.s7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleChoiceTextViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. If several views are missing, only the first one's ID ends
    // up in the exception.
    missingId: {
      id = R.id.Cb;
      ImageView ivChoiceClose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoiceClose == null) {
        break missingId;
      }

      id = R.id.mo;
      RecyclerView rvChoice = ViewBindings.findChildViewById(rootView, id);
      if (rvChoice == null) {
        break missingId;
      }

      id = R.id.rv;
      TextView tvChoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceTitle == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast.
      return new SingleChoiceTextViewBinding((ConstraintLayout) rootView, ivChoiceClose, rvChoice,
          tvChoiceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
