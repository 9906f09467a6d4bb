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
 * Holds the views of the image-choose item. Instances come only from bind(), once all four
 * children are found.
 */
public final class ItemImageChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddZone;

  @NonNull
  public final ConstraintLayout clImageZone;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivImage;

  private ItemImageChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddZone, @NonNull ConstraintLayout clImageZone,
      @NonNull ImageView ivAdd, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.clAddZone = clAddZone;
    this.clImageZone = clImageZone;
    this.ivAdd = ivAdd;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.H4, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageChooseBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.i4;
      // Both zone layouts are searched below rootView, so neither can be the root view itself.
      ConstraintLayout clAddZone = ViewBindings.findChildViewById(rootView, id);
      if (clAddZone == null) {
        break missingId;
      }

      id = R.id.Q4;
      ConstraintLayout clImageZone = ViewBindings.findChildViewById(rootView, id);
      if (clImageZone == null) {
        break missingId;
      }

      id = R.id.wa;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.bd;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This cast runs only after all four lookups succeed.
      return new ItemImageChooseBinding((ConstraintLayout) rootView, clAddZone, clImageZone, ivAdd,
          ivImage);
    }
    // id holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
