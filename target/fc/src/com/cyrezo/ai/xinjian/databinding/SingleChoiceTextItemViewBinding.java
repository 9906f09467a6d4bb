package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binding for a row made of a divider line, a check box and its label. It is built only through
 * bind(), so all three are always present.
 */
public final class SingleChoiceTextItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView itemText;

  private SingleChoiceTextItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull CheckBox cbText, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.checkBox = cbText;
    this.itemText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleChoiceTextItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleChoiceTextItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Adding happens below, so the returned binding
    // always wraps the new root. attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.r7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleChoiceTextItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup so that a break leaves the missing view's ID for the
    // error message.
    missingId: {
      id = R.id.g2;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.v3;
      CheckBox cbText = ViewBindings.findChildViewById(rootView, id);
      if (cbText == null) {
        break missingId;
      }

      id = R.id.iB;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new SingleChoiceTextItemViewBinding((ConstraintLayout) rootView, bottomLine, cbText,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
