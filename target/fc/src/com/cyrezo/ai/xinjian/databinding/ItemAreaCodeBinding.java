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
 * Binding for layout x4. itemRoot and the private rootView are the same object, so getRoot() and
 * itemRoot refer to one view.
 */
public final class ItemAreaCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout areaZone;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final TextView areaCode;

  @NonNull
  public final TextView areaName;

  @NonNull
  public final TextView groupLetter;

  @NonNull
  public final View split;

  private ItemAreaCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout areaZone, @NonNull ConstraintLayout itemRoot,
      @NonNull TextView areaCode, @NonNull TextView areaName,
      @NonNull TextView groupLetter, @NonNull View split) {
    this.rootView = rootView;
    this.areaZone = areaZone;
    this.itemRoot = itemRoot;
    this.areaCode = areaCode;
    this.areaName = areaName;
    this.groupLetter = groupLetter;
    this.split = split;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the item root rather than the parent, which its cast
    // depends on.
    View root = inflater.inflate(R.layout.x4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // A missing k4 is reported before the root cast below runs. A root that is not a
      // ConstraintLayout then fails with ClassCastException before the other four ids are checked.
      id = R.id.k4;
      ConstraintLayout areaZone = ViewBindings.findChildViewById(rootView, id);
      if (areaZone == null) {
        break missingId;
      }

      // The item's root layout is itself bound as a view.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.du;
      TextView areaCode = ViewBindings.findChildViewById(rootView, id);
      if (areaCode == null) {
        break missingId;
      }

      id = R.id.eu;
      TextView areaName = ViewBindings.findChildViewById(rootView, id);
      if (areaName == null) {
        break missingId;
      }

      id = R.id.kx;
      TextView groupLetter = ViewBindings.findChildViewById(rootView, id);
      if (groupLetter == null) {
        break missingId;
      }

      // split is typed as plain View, so a view of any class carrying this id satisfies the
      // binding.
      id = R.id.PC;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      // itemRoot is passed twice, once as the binding root and once as the public itemRoot field.
      return new ItemAreaCodeBinding(itemRoot, areaZone, itemRoot, areaCode, areaName,
          groupLetter, split);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
