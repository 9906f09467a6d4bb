package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Holds the views of layout x2. An instance is only created after bind has found every required
 * child, so none of the public fields is ever null.
 */
public final class CreateAgentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View createAgentBackground;

  @NonNull
  public final ImageView plusIcon;

  @NonNull
  public final ImageView createAgentIcon;

  private CreateAgentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View createAgentBg, @NonNull ImageView ivPlus, @NonNull ImageView tvCreateAgent) {
    this.rootView = rootView;
    this.createAgentBackground = createAgentBg;
    this.plusIcon = ivPlus;
    this.createAgentIcon = tvCreateAgent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateAgentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateAgentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the inflated root, but attaching is left
    // to the addView below. If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.x2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateAgentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so the error below names the first missing view in lookup order.
    missingId: {
      id = R.id.v6;
      View createAgentBackground = ViewBindings.findChildViewById(rootView, id);
      if (createAgentBackground == null) {
        break missingId;
      }

      id = R.id.be;
      ImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.Nv;
      ImageView createAgentIcon = ViewBindings.findChildViewById(rootView, id);
      if (createAgentIcon == null) {
        break missingId;
      }

      return new CreateAgentLayoutBinding((ConstraintLayout) rootView, createAgentBackground,
          plusIcon, createAgentIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
