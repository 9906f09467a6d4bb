package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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
 * Binds a ConstraintLayout-rooted layout with four required children. All four lookups must
 * succeed before any binding is built.
 */
public final class PersonalSimpleRelationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView hsvRelation;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final LinearLayoutCompat llIntimateRelation;

  @NonNull
  public final TextView tvIntimateRelation;

  private PersonalSimpleRelationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView hsvRelation, @NonNull ImageView ivEnter,
      @NonNull LinearLayoutCompat llIntimateRelation, @NonNull TextView tvIntimateRelation) {
    this.rootView = rootView;
    this.hsvRelation = hsvRelation;
    this.ivEnter = ivEnter;
    this.llIntimateRelation = llIntimateRelation;
    this.tvIntimateRelation = tvIntimateRelation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalSimpleRelationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalSimpleRelationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false during inflation makes the call return the layout's root, which bind
    // casts. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.K6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalSimpleRelationViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are four lookups in a fixed order. Whichever one first returns null ends the block,
    // and its id is the one named in the exception.
    missingId: {
      id = R.id.u9;
      HorizontalScrollView hsvRelation = ViewBindings.findChildViewById(rootView, id);
      if (hsvRelation == null) {
        break missingId;
      }

      // This id also appears in other layouts. The search is limited to this rootView, so only the
      // view inside this layout is bound.
      id = R.id.lc;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.dh;
      LinearLayoutCompat llIntimateRelation = ViewBindings.findChildViewById(rootView, id);
      if (llIntimateRelation == null) {
        break missingId;
      }

      id = R.id.Tx;
      TextView tvIntimateRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimateRelation == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the root is a different view type.
      return new PersonalSimpleRelationViewBinding((ConstraintLayout) rootView, hsvRelation, ivEnter,
          llIntimateRelation, tvIntimateRelation);
    }
    // This line is reached only when a lookup returned null. The message carries the resource name
    // of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
