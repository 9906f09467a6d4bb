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
 * Holds the views of layout R.layout.x0, looked up once so callers read fields instead of
 * searching again. Instances come only from bind, because the constructor is private.
 */
public final class ActivityFriendAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View infoBg;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView planeId;

  private ActivityFriendAddBinding(@NonNull ConstraintLayout rootView, @NonNull View infoBg,
      @NonNull ImageView avatar, @NonNull ImageView back, @NonNull ImageView qrCode,
      @NonNull TextView name, @NonNull TextView planeId) {
    this.rootView = rootView;
    this.infoBg = infoBg;
    this.avatar = avatar;
    this.back = back;
    this.qrCode = qrCode;
    this.name = name;
    this.planeId = planeId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view.
    // Adding happens below, and only on request. A true attachToParent needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.x0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendAddBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every failed lookup jumps out of this labeled block to one error path. id still holds the
    // failing resource, so the message names the first missing view.
    missingId: {
      id = R.id.da;
      View infoBg = ViewBindings.findChildViewById(rootView, id);
      if (infoBg == null) {
        break missingId;
      }

      id = R.id.cb;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ib;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.je;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.dz;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.Jz;
      TextView planeId = ViewBindings.findChildViewById(rootView, id);
      if (planeId == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityFriendAddBinding((ConstraintLayout) rootView, infoBg, avatar, back, qrCode,
          name, planeId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
