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
import com.cyrezo.ai.xinjian.widget.CreateCoupleView;
import com.cyrezo.ai.xinjian.widget.RoundConstraintLayout;

/**
 * Holds the views of the create-couple screen. It is built only through bind, which checks every
 * field before constructing, so none of them is null.
 */
public final class ActivityCreateCoupleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout autoCoupleLayout;

  @NonNull
  public final CreateCoupleView firstCoupleView;

  @NonNull
  public final CreateCoupleView secondCoupleView;

  @NonNull
  public final ImageView autoCoupleImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView closeAutoCoupleImage;

  @NonNull
  public final ImageView diceImage;

  @NonNull
  public final RoundConstraintLayout autoCoupleRoundLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView confirmRoleText;

  @NonNull
  public final TextView createCoupleTipText;

  @NonNull
  public final TextView titleText;

  private ActivityCreateCoupleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout autoCoupleLayout, @NonNull CreateCoupleView firstCoupleView,
      @NonNull CreateCoupleView secondCoupleView, @NonNull ImageView autoCoupleImage,
      @NonNull ImageView backImage, @NonNull ImageView closeAutoCoupleImage,
      @NonNull ImageView diceImage, @NonNull RoundConstraintLayout autoCoupleRoundLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView confirmRoleText,
      @NonNull TextView createCoupleTipText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.autoCoupleLayout = autoCoupleLayout;
    this.firstCoupleView = firstCoupleView;
    this.secondCoupleView = secondCoupleView;
    this.autoCoupleImage = autoCoupleImage;
    this.backImage = backImage;
    this.closeAutoCoupleImage = closeAutoCoupleImage;
    this.diceImage = diceImage;
    this.autoCoupleRoundLayout = autoCoupleRoundLayout;
    this.contentLayout = contentLayout;
    this.confirmRoleText = confirmRoleText;
    this.createCoupleTipText = createCoupleTipText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateCoupleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateCoupleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches afterwards, so the parent only supplies layout params. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.p0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateCoupleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // A failed lookup leaves id set to the view being sought and breaks to the throw, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.l4;
      ConstraintLayout autoCoupleLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoCoupleLayout == null) {
        break missingId;
      }

      id = R.id.l6;
      // Custom views are still fetched by id and cast. A different view class under this id gives
      // ClassCastException, not the missing-view error.
      CreateCoupleView firstCoupleView = ViewBindings.findChildViewById(rootView, id);
      if (firstCoupleView == null) {
        break missingId;
      }

      id = R.id.m6;
      CreateCoupleView secondCoupleView = ViewBindings.findChildViewById(rootView, id);
      if (secondCoupleView == null) {
        break missingId;
      }

      id = R.id.bb;
      ImageView autoCoupleImage = ViewBindings.findChildViewById(rootView, id);
      if (autoCoupleImage == null) {
        break missingId;
      }

      id = R.id.ib;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.Gb;
      ImageView closeAutoCoupleImage = ViewBindings.findChildViewById(rootView, id);
      if (closeAutoCoupleImage == null) {
        break missingId;
      }

      id = R.id.ic;
      ImageView diceImage = ViewBindings.findChildViewById(rootView, id);
      if (diceImage == null) {
        break missingId;
      }

      id = R.id.un;
      RoundConstraintLayout autoCoupleRoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoCoupleRoundLayout == null) {
        break missingId;
      }

      // The root itself serves as contentLayout without a lookup, so the same object is also
      // returned by getRoot. A root that is not a ConstraintLayout fails this cast.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.zv;
      TextView confirmRoleText = ViewBindings.findChildViewById(rootView, id);
      if (confirmRoleText == null) {
        break missingId;
      }

      id = R.id.Pv;
      TextView createCoupleTipText = ViewBindings.findChildViewById(rootView, id);
      if (createCoupleTipText == null) {
        break missingId;
      }

      id = R.id.sB;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivityCreateCoupleBinding((ConstraintLayout) rootView, autoCoupleLayout,
          firstCoupleView, secondCoupleView, autoCoupleImage, backImage, closeAutoCoupleImage,
          diceImage, autoCoupleRoundLayout, contentLayout, confirmRoleText, createCoupleTipText,
          titleText);
    }
    // Reached only through a break; the id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
