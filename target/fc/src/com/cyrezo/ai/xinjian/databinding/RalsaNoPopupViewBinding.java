package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binding for R.layout.o1 with 22 required child views. Removing or renaming any of these ids in
 * the layout makes bind throw.
 */
public final class RalsaNoPopupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final EditText etAgentCall;

  @NonNull
  public final EditText etSupplemeSet;

  @NonNull
  public final ImageView ivExceptRelationGo;

  @NonNull
  public final ImageView ivInitialRelationGo;

  @NonNull
  public final ImageView ivRelationClose;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llExceptRelation;

  @NonNull
  public final LinearLayout llFemale;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llGenderless;

  @NonNull
  public final LinearLayout llInitialRelation;

  @NonNull
  public final LinearLayout llMan;

  @NonNull
  public final LinearLayout llSupplemeSet;

  @NonNull
  public final ScrollView scrollRelation;

  @NonNull
  public final TextView tvExceptRelation;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvGenderless;

  @NonNull
  public final TextView tvInitialRelation;

  @NonNull
  public final TextView tvMan;

  @NonNull
  public final TextView tvRelationTitle;

  @NonNull
  public final TextView tvSave;

  /**
   * Parameter order must match the arguments in bind. Many parameters share a type, so a swap
   * still compiles but wires the wrong view to a field.
   */
  private RalsaNoPopupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpace, @NonNull EditText etAgentCall, @NonNull EditText etSupplemeSet,
      @NonNull ImageView ivExceptRelationGo, @NonNull ImageView ivInitialRelationGo,
      @NonNull ImageView ivRelationClose, @NonNull LinearLayout llCall,
      @NonNull LinearLayout llExceptRelation, @NonNull LinearLayout llFemale,
      @NonNull LinearLayout llGender, @NonNull LinearLayout llGenderless,
      @NonNull LinearLayout llInitialRelation, @NonNull LinearLayout llMan,
      @NonNull LinearLayout llSupplemeSet, @NonNull ScrollView scrollRelation,
      @NonNull TextView tvExceptRelation, @NonNull TextView tvFemale,
      @NonNull TextView tvGenderless, @NonNull TextView tvInitialRelation, @NonNull TextView tvMan,
      @NonNull TextView tvRelationTitle, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.etAgentCall = etAgentCall;
    this.etSupplemeSet = etSupplemeSet;
    this.ivExceptRelationGo = ivExceptRelationGo;
    this.ivInitialRelationGo = ivInitialRelationGo;
    this.ivRelationClose = ivRelationClose;
    this.llCall = llCall;
    this.llExceptRelation = llExceptRelation;
    this.llFemale = llFemale;
    this.llGender = llGender;
    this.llGenderless = llGenderless;
    this.llInitialRelation = llInitialRelation;
    this.llMan = llMan;
    this.llSupplemeSet = llSupplemeSet;
    this.scrollRelation = scrollRelation;
    this.tvExceptRelation = tvExceptRelation;
    this.tvFemale = tvFemale;
    this.tvGenderless = tvGenderless;
    this.tvInitialRelation = tvInitialRelation;
    this.tvMan = tvMan;
    this.tvRelationTitle = tvRelationTitle;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RalsaNoPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RalsaNoPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only provides layout params. attachToParent with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.o1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child of rootView by id, in field order. The first one not found ends the search
   * and leads to the exception at the end.
   */
  @NonNull
  public static RalsaNoPopupViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bottomSpace is typed as plain View, so any view class with this id is accepted. For the
      // typed fields below, a view of another class throws ClassCastException at the assignment,
      // not the missing-view exception.
      id = R.id.h2;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      // Both edit fields must be EditText, or a subclass of it, in the layout.
      id = R.id.G7;
      EditText etAgentCall = ViewBindings.findChildViewById(rootView, id);
      if (etAgentCall == null) {
        break missingId;
      }

      id = R.id.d8;
      EditText etSupplemeSet = ViewBindings.findChildViewById(rootView, id);
      if (etSupplemeSet == null) {
        break missingId;
      }

      id = R.id.mc;
      ImageView ivExceptRelationGo = ViewBindings.findChildViewById(rootView, id);
      if (ivExceptRelationGo == null) {
        break missingId;
      }

      id = R.id.ld;
      ImageView ivInitialRelationGo = ViewBindings.findChildViewById(rootView, id);
      if (ivInitialRelationGo == null) {
        break missingId;
      }

      id = R.id.pe;
      ImageView ivRelationClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRelationClose == null) {
        break missingId;
      }

      // The LinearLayout groups that follow are each required, even where only their text or icon
      // children seem to be used.
      id = R.id.kg;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.Ng;
      LinearLayout llExceptRelation = ViewBindings.findChildViewById(rootView, id);
      if (llExceptRelation == null) {
        break missingId;
      }

      id = R.id.Pg;
      LinearLayout llFemale = ViewBindings.findChildViewById(rootView, id);
      if (llFemale == null) {
        break missingId;
      }

      id = R.id.Tg;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.Ug;
      LinearLayout llGenderless = ViewBindings.findChildViewById(rootView, id);
      if (llGenderless == null) {
        break missingId;
      }

      id = R.id.Zg;
      LinearLayout llInitialRelation = ViewBindings.findChildViewById(rootView, id);
      if (llInitialRelation == null) {
        break missingId;
      }

      id = R.id.gh;
      LinearLayout llMan = ViewBindings.findChildViewById(rootView, id);
      if (llMan == null) {
        break missingId;
      }

      id = R.id.di;
      LinearLayout llSupplemeSet = ViewBindings.findChildViewById(rootView, id);
      if (llSupplemeSet == null) {
        break missingId;
      }

      id = R.id.gp;
      ScrollView scrollRelation = ViewBindings.findChildViewById(rootView, id);
      if (scrollRelation == null) {
        break missingId;
      }

      id = R.id.yw;
      TextView tvExceptRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptRelation == null) {
        break missingId;
      }

      id = R.id.Gw;
      TextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.Vw;
      TextView tvGenderless = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderless == null) {
        break missingId;
      }

      id = R.id.Px;
      TextView tvInitialRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialRelation == null) {
        break missingId;
      }

      id = R.id.Fy;
      TextView tvMan = ViewBindings.findChildViewById(rootView, id);
      if (tvMan == null) {
        break missingId;
      }

      id = R.id.kA;
      TextView tvRelationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationTitle == null) {
        break missingId;
      }

      id = R.id.uA;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The argument order mirrors the constructor exactly. The root must be a ConstraintLayout,
      // or the cast throws.
      return new RalsaNoPopupViewBinding((ConstraintLayout) rootView, bottomSpace, etAgentCall,
          etSupplemeSet, ivExceptRelationGo, ivInitialRelationGo, ivRelationClose, llCall,
          llExceptRelation, llFemale, llGender, llGenderless, llInitialRelation, llMan,
          llSupplemeSet, scrollRelation, tvExceptRelation, tvFemale, tvGenderless, tvInitialRelation,
          tvMan, tvRelationTitle, tvSave);
    }
    // Reached only through a break. id still holds the first missing view, reported by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
