/*
 * Wraps an inflated new_user_guide_shadow_view tree and exposes its tip icon, tip text and skip
 * text as final fields. inflate builds the tree and passes it to bind, or bind takes a root that
 * already exists. bind resolves the three ids in order, leaves its labelled block at the first
 * absent one and throws NullPointerException naming it. Otherwise it constructs the binding, so
 * every field of a returned binding is non-null.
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
 * Typed handles to R.layout.new_user_guide_shadow_view, the guide tip bubble with its skip countdown.
 */
public final class NewUserGuideShadowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTipIcon;

  @NonNull
  public final TextView tvGuideTip;

  @NonNull
  public final TextView tvSkip;

  private NewUserGuideShadowViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTipIcon,
      @NonNull TextView tvGuideTip,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.ivTipIcon = ivTipIcon;
    this.tvGuideTip = tvGuideTip;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserGuideShadowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes produce no LayoutParams. The view stays
    // detached until the caller adds getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserGuideShadowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns this layout's ConstraintLayout for bind to
    // cast. An attach that was asked for goes through addView below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.new_user_guide_shadow_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserGuideShadowViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the id that failed. If iv_tip_icon is
    // absent, neither text view is looked up.
    int id;
    missingId: {
      id = R.id.iv_tip_icon;
      ImageView ivTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTipIcon == null) {
        break missingId;
      }

      id = R.id.tv_guide_tip;
      // The generic lookup is cast on assignment. A view under tv_guide_tip that is not a TextView
      // throws ClassCastException rather than the missing-id error.
      TextView tvGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTip == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass, so a non-ConstraintLayout root fails
      // here.
      return new NewUserGuideShadowViewBinding((ConstraintLayout) rootView, ivTipIcon, tvGuideTip, tvSkip);
    }
    // getResourceName yields a name such as com.cyrezo.ai.xinjian:id/tv_skip for the message, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
