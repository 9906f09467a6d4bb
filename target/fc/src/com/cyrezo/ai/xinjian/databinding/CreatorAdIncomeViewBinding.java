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
 * Holds the views of layout B2. topSpace is typed as plain View, so any view class under id Ws
 * satisfies its lookup.
 */
public final class CreatorAdIncomeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View topSpace;

  @NonNull
  public final TextView incomeNumText;

  @NonNull
  public final TextView incomeTypeText;

  @NonNull
  public final TextView timeText;

  private CreatorAdIncomeViewBinding(@NonNull ConstraintLayout rootView, @NonNull View topSpace,
      @NonNull TextView tvIncomeNum, @NonNull TextView tvIncomeType, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.topSpace = topSpace;
    this.incomeNumText = tvIncomeNum;
    this.incomeTypeText = tvIncomeType;
    this.timeText = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorAdIncomeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorAdIncomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.B2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorAdIncomeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Ws;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.Mx;
      // The generic lookup casts to the declared type on assignment. A view of another class under
      // id Mx raises ClassCastException here, not the missing-view error.
      TextView incomeNumText = ViewBindings.findChildViewById(rootView, id);
      if (incomeNumText == null) {
        break missingId;
      }

      id = R.id.Nx;
      TextView incomeTypeText = ViewBindings.findChildViewById(rootView, id);
      if (incomeTypeText == null) {
        break missingId;
      }

      id = R.id.kB;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Runs only after all four lookups succeeded. A root that is not a ConstraintLayout fails
      // with ClassCastException at this cast.
      return new CreatorAdIncomeViewBinding((ConstraintLayout) rootView, topSpace, incomeNumText,
          incomeTypeText, timeText);
    }
    // The message carries the full resource name from getResourceName. For example, if Nx is
    // absent, the text ends in "id/Nx".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
