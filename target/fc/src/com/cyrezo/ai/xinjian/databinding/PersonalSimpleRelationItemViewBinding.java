package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * The root and llRelation are both LinearLayouts but are separate views. llRelation is found among
 * the root's descendants, not taken from the root itself.
 */
public final class PersonalSimpleRelationItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRelation;

  @NonNull
  public final TextView tvRelationType;

  private PersonalSimpleRelationItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRelation, @NonNull TextView tvRelationType) {
    this.rootView = rootView;
    this.llRelation = llRelation;
    this.tvRelationType = tvRelationType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalSimpleRelationItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalSimpleRelationItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns this layout's root for bind. Adding it to the parent afterwards
    // gives the same result as attaching during inflation.
    View root = inflater.inflate(R.layout.J6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalSimpleRelationItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // llRelation is checked before tvRelationType, so its id is reported when both are missing.
    missingId: {
      id = R.id.Ih;
      LinearLayout llRelation = ViewBindings.findChildViewById(rootView, id);
      if (llRelation == null) {
        break missingId;
      }

      id = R.id.lA;
      TextView tvRelationType = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationType == null) {
        break missingId;
      }

      // The root is cast unchecked. A layout whose root is not a LinearLayout fails here with
      // ClassCastException.
      return new PersonalSimpleRelationItemViewBinding((LinearLayout) rootView, llRelation,
          tvRelationType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
