package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binds a ConstraintLayout-rooted layout with three required children. The fields stay final, so a
 * binding is never rebound to other views.
 */
public final class PersonalSimpleCircleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final LinearLayoutCompat llCircle;

  @NonNull
  public final TextView tvMyCircle;

  private PersonalSimpleCircleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEnter, @NonNull LinearLayoutCompat llCircle,
      @NonNull TextView tvMyCircle) {
    this.rootView = rootView;
    this.ivEnter = ivEnter;
    this.llCircle = llCircle;
    this.tvMyCircle = tvMyCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalSimpleCircleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalSimpleCircleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the returned view. When attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.I6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalSimpleCircleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable always holds the id of the lookup in progress. That way a null result can be
    // reported by resource name after the block.
    missingId: {
      id = R.id.lc;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.tg;
      LinearLayoutCompat llCircle = ViewBindings.findChildViewById(rootView, id);
      if (llCircle == null) {
        break missingId;
      }

      id = R.id.Yy;
      TextView tvMyCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCircle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new PersonalSimpleCircleViewBinding((ConstraintLayout) rootView, ivEnter, llCircle,
          tvMyCircle);
    }
    // The name is resolved only on this failure path. getResourceName throws
    // Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
