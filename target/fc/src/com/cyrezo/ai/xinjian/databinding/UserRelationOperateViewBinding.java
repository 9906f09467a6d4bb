package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binds a layout whose root is also exposed as agentPopRootLayout, plus an unbind icon, a text
 * view and a Group. All must be present for bind to succeed.
 */
public final class UserRelationOperateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout agentPopRootLayout;

  @NonNull
  public final ImageView unbindIcon;

  @NonNull
  public final TextView rescissionRelation;

  @NonNull
  public final Group unbindGroup;

  private UserRelationOperateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout agentPopRootLayout, @NonNull ImageView ivUnbind,
      @NonNull TextView tvRescissionRelation, @NonNull Group unbindGroup) {
    this.rootView = rootView;
    this.agentPopRootLayout = agentPopRootLayout;
    this.unbindIcon = ivUnbind;
    this.rescissionRelation = tvRescissionRelation;
    this.unbindGroup = unbindGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRelationOperateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRelationOperateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRelationOperateViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // agentPopRootLayout is the root itself, so it and getRoot() return the same object. This
      // cast runs before any lookup, so a root of another type throws ClassCastException even when
      // child views are also missing.
      ConstraintLayout agentPopRootLayout = (ConstraintLayout) rootView;

      id = R.id.Ve;
      ImageView ivUnbind = ViewBindings.findChildViewById(rootView, id);
      if (ivUnbind == null) {
        break missingId;
      }

      id = R.id.qA;
      TextView tvRescissionRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRescissionRelation == null) {
        break missingId;
      }

      id = R.id.nC;
      // A ConstraintLayout Group is still a view with an id. It is found the same way and is just
      // as required as the visible views.
      Group unbindGroup = ViewBindings.findChildViewById(rootView, id);
      if (unbindGroup == null) {
        break missingId;
      }

      return new UserRelationOperateViewBinding((ConstraintLayout) rootView, agentPopRootLayout,
          ivUnbind, tvRescissionRelation, unbindGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
