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
 * Holds the four child views of one relation row layout, looked up once in bind. Every field is
 * final and is set only after all lookups succeed, so none is ever null on a returned binding.
 */
public final class UserRelationInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView operateIcon;

  @NonNull
  public final ImageView relationAvatar;

  @NonNull
  public final TextView relationTime;

  @NonNull
  public final TextView relationUsername;

  private UserRelationInfoViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivOperate,
      @NonNull ImageView ivRelationAvatar, @NonNull TextView tvRelationTime,
      @NonNull TextView tvRelationUsername) {
    this.rootView = rootView;
    this.operateIcon = ivOperate;
    this.relationAvatar = ivRelationAvatar;
    this.relationTime = tvRelationTime;
    this.relationUsername = tvRelationUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRelationInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRelationInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the root get layout params suited to the parent without
    // attaching it. Attaching happens separately below.
    View root = inflater.inflate(R.layout.g8, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRelationInfoViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.Pd;
      ImageView ivOperate = ViewBindings.findChildViewById(rootView, id);
      if (ivOperate == null) {
        break missingId;
      }

      id = R.id.oe;
      ImageView ivRelationAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRelationAvatar == null) {
        break missingId;
      }

      id = R.id.jA;
      TextView tvRelationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationTime == null) {
        break missingId;
      }

      id = R.id.mA;
      TextView tvRelationUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationUsername == null) {
        break missingId;
      }

      // The cast runs only after all four children are found. A root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view error.
      return new UserRelationInfoViewBinding((ConstraintLayout) rootView, ivOperate,
          ivRelationAvatar, tvRelationTime, tvRelationUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
