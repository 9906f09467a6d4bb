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
 * Binding for layout R.layout.m2, whose root also serves as createAgentLayout.
 */
public final class ClCreateagentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout createAgentLayout;

  @NonNull
  public final TextView createAgentText;

  @NonNull
  public final TextView note;

  private ClCreateagentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout createAgentLayout, @NonNull TextView createAgentText,
      @NonNull TextView note) {
    this.rootView = rootView;
    this.createAgentLayout = createAgentLayout;
    this.createAgentText = createAgentText;
    this.note = note;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClCreateagentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClCreateagentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.m2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClCreateagentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Same object as rootView. The constructor receives it twice.
      ConstraintLayout createAgentLayout = (ConstraintLayout) rootView;

      id = R.id.Nv;
      TextView createAgentText = ViewBindings.findChildViewById(rootView, id);
      if (createAgentText == null) {
        break missingId;
      }

      id = R.id.oz;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      return new ClCreateagentBinding((ConstraintLayout) rootView, createAgentLayout,
          createAgentText, note);
    }
    // id holds R.id.Nv or R.id.oz, whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
