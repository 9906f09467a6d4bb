/*
 * Binds the new_user_welfare_handle_view layout. bind finds an ImageView and two TextViews by id
 * under the ConstraintLayout root and keeps them in public final fields. Every inflate overload
 * ends in bind, so a layout missing any of them fails at inflation.
 */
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
 * Typed handles to R.layout.new_user_welfare_handle_view, a reward with its icon and amount.
 */
public final class NewUserWelfareHandleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final TextView tvTitle;

  private NewUserWelfareHandleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon,
      @NonNull TextView tvPlus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvPlus = tvPlus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserWelfareHandleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserWelfareHandleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attaching is asked for, addView below does it exactly once.
    View root = inflater.inflate(R.layout.new_user_welfare_handle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserWelfareHandleViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names the view that was not
    // found.
    int id;
    // The three lookups run in order iv_icon, tv_plus, tv_title, and the first missing one ends
    // the block. Example: with iv_icon present and tv_plus absent, id is R.id.tv_plus at the
    // break, tv_title is never looked up, and the message names tv_plus. If several views are
    // missing, only the first is reported.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_plus;
      TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NewUserWelfareHandleViewBinding((ConstraintLayout) rootView, ivIcon, tvPlus, tvTitle);
    }
    // Converts the failed id to its full resource name; the exception is a NullPointerException
    // carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
