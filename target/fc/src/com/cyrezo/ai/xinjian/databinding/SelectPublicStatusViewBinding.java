package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Holds the views of one inflated layout. Instances come only from bind(), which throws rather
 * than leave a field unset, so every public view here is non-null.
 */
public final class SelectPublicStatusViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout openLayout;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final RadioButton openRadio;

  @NonNull
  public final RadioButton privacyRadio;

  @NonNull
  public final TextView titleText;

  private SelectPublicStatusViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llOpen, @NonNull LinearLayout llPrivacy,
      @NonNull RadioButton rbOpen, @NonNull RadioButton rbPrivacy, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeIcon = ivClose;
    this.openLayout = llOpen;
    this.privacyLayout = llPrivacy;
    this.openRadio = rbOpen;
    this.privacyRadio = rbPrivacy;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPublicStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPublicStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding by hand means the parent only supplies layout
    // params, and the layout root, not the parent, is what gets bound. With attachToParent true, a
    // null parent throws on addView.
    View root = inflater.inflate(R.layout.k7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPublicStatusViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID that was not found, and
    // the message names it. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.Fb;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sh;
      LinearLayout llOpen = ViewBindings.findChildViewById(rootView, id);
      if (llOpen == null) {
        break missingId;
      }

      id = R.id.Ah;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.Um;
      RadioButton rbOpen = ViewBindings.findChildViewById(rootView, id);
      if (rbOpen == null) {
        break missingId;
      }

      id = R.id.Vm;
      RadioButton rbPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rbPrivacy == null) {
        break missingId;
      }

      id = R.id.sB;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new SelectPublicStatusViewBinding((ConstraintLayout) rootView, ivClose, llOpen,
          llPrivacy, rbOpen, rbPrivacy, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
