package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

import java.util.Objects;

/**
 * Binds a layout inflated straight into a caller's parent, so the root held here is that parent,
 * not a view of its own.
 */
public final class TitlebarLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvTitle;

  private TitlebarLayoutBinding(@NonNull View rootView, @NonNull ConstraintLayout titleBar,
      @NonNull ImageView imgBack, @NonNull View statusView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.imgBack = imgBack;
    this.statusView = statusView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is always attached, so a parent is required. Null fails here with the message
    // "parent" rather than deeper in inflation.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, which is why bind searches
    // parent for them.
    inflater.inflate(R.layout.R7, parent);
    return bind(parent);
  }

  @NonNull
  public static TitlebarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and after a break id names the first view not found.
    missingId: {
      id = R.id.E5;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.D9;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.mr;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.sB;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TitlebarLayoutBinding(rootView, titleBar, imgBack, statusView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
