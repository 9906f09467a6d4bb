package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Holds the views of one activity item. Instances come only from bind(), after all six children
 * are found, so no field is null.
 */
public final class LayoutActivityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvIcon;

  @NonNull
  public final LinearLayout lytInvite;

  @NonNull
  public final TextView tvActivityAction;

  @NonNull
  public final TextView tvActivityJinbi;

  @NonNull
  public final TextView tvActivitySubtitle;

  @NonNull
  public final TextView tvActivityTitle;

  private LayoutActivityItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvIcon,
      @NonNull LinearLayout lytInvite, @NonNull TextView tvActivityAction,
      @NonNull TextView tvActivityJinbi, @NonNull TextView tvActivitySubtitle,
      @NonNull TextView tvActivityTitle) {
    this.rootView = rootView;
    this.imvIcon = imvIcon;
    this.lytInvite = lytInvite;
    this.tvActivityAction = tvActivityAction;
    this.tvActivityJinbi = tvActivityJinbi;
    this.tvActivitySubtitle = tvActivitySubtitle;
    this.tvActivityTitle = tvActivityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; parent only supplies layout params.
    View root = inflater.inflate(R.layout.O4, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Children are checked in this fixed order. When several are missing, only the first one
      // here is reported.
      id = R.id.V9;
      ImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon == null) {
        break missingId;
      }

      id = R.id.kj;
      LinearLayout lytInvite = ViewBindings.findChildViewById(rootView, id);
      if (lytInvite == null) {
        break missingId;
      }

      id = R.id.Ct;
      TextView tvActivityAction = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityAction == null) {
        break missingId;
      }

      id = R.id.Dt;
      TextView tvActivityJinbi = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityJinbi == null) {
        break missingId;
      }

      id = R.id.Et;
      TextView tvActivitySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitySubtitle == null) {
        break missingId;
      }

      id = R.id.Ft;
      TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast runs only after all six lookups succeed, so a
      // wrong root type throws ClassCastException.
      return new LayoutActivityItemBinding((LinearLayout) rootView, imvIcon, lytInvite,
          tvActivityAction, tvActivityJinbi, tvActivitySubtitle, tvActivityTitle);
    }
    // id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
