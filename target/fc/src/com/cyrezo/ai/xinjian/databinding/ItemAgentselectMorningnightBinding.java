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
import com.cyrezo.ai.xinjian.widget.roundedImg.RoundedImageView;

/**
 * Binding for layout w4 with six required children. The lookup order in bind differs from both the
 * field order and the constructor order.
 */
public final class ItemAgentselectMorningnightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView descEvening;

  @NonNull
  public final TextView descMorning;

  @NonNull
  public final ImageView playOrStopIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView useButton;

  private ItemAgentselectMorningnightBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull TextView descEvening,
      @NonNull TextView descMorning, @NonNull ImageView playOrStopIcon, @NonNull TextView title,
      @NonNull TextView useButton) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.descEvening = descEvening;
    this.descMorning = descMorning;
    this.playOrStopIcon = playOrStopIcon;
    this.title = title;
    this.useButton = useButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentselectMorningnightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentselectMorningnightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that root is the inflated view. Passing true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.w4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentselectMorningnightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order, so when several views are missing, the exception names
      // R.id.Y2 before the others.
      id = R.id.Y2;
      TextView useButton = ViewBindings.findChildViewById(rootView, id);
      if (useButton == null) {
        break missingId;
      }

      id = R.id.Ed;
      ImageView playOrStopIcon = ViewBindings.findChildViewById(rootView, id);
      if (playOrStopIcon == null) {
        break missingId;
      }

      id = R.id.sn;
      // The generic lookup is checked on assignment. A view with id sn that is not a
      // RoundedImageView throws ClassCastException here.
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.dw;
      TextView descEvening = ViewBindings.findChildViewById(rootView, id);
      if (descEvening == null) {
        break missingId;
      }

      id = R.id.ew;
      TextView descMorning = ViewBindings.findChildViewById(rootView, id);
      if (descMorning == null) {
        break missingId;
      }

      id = R.id.sB;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order above. Swapping
      // two TextView arguments would still compile.
      return new ItemAgentselectMorningnightBinding((ConstraintLayout) rootView, avatar, descEvening,
          descMorning, playOrStopIcon, title, useButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
