package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binds R.layout.g4. rootLayout is the root itself, so it and getRoot are the same
 * ConstraintLayout. The other five fields are required children.
 */
public final class FriendRelationAddPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClosePopup;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvInvite;

  @NonNull
  public final TextView tvCreateAgent;

  @NonNull
  public final TextView tvInviteAddRelationTip;

  @NonNull
  public final TextView tvInviteTitle;

  private FriendRelationAddPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClosePopup, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvInvite, @NonNull TextView tvCreateAgent,
      @NonNull TextView tvInviteAddRelationTip, @NonNull TextView tvInviteTitle) {
    this.rootView = rootView;
    this.ivClosePopup = ivClosePopup;
    this.rootLayout = rootLayout;
    this.rvInvite = rvInvite;
    this.tvCreateAgent = tvCreateAgent;
    this.tvInviteAddRelationTip = tvInviteAddRelationTip;
    this.tvInviteTitle = tvInviteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendRelationAddPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendRelationAddPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies its layout params and returns the new
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.g4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendRelationAddPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and the first absent id ends the search.
    missingId: {
      id = R.id.Ib;
      ImageView ivClosePopup = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePopup == null) {
        break missingId;
      }

      // This cast sits between lookups. A root of the wrong type is reported only if R.id.Ib was
      // found; otherwise the missing-id exception comes first. When every id is present, a
      // non-ConstraintLayout root always fails here with ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.Co;
      RecyclerView rvInvite = ViewBindings.findChildViewById(rootView, id);
      if (rvInvite == null) {
        break missingId;
      }

      id = R.id.Nv;
      TextView tvCreateAgent = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAgent == null) {
        break missingId;
      }

      id = R.id.Vx;
      TextView tvInviteAddRelationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteAddRelationTip == null) {
        break missingId;
      }

      id = R.id.Xx;
      TextView tvInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTitle == null) {
        break missingId;
      }

      return new FriendRelationAddPopupBinding((ConstraintLayout) rootView, ivClosePopup,
          rootLayout, rvInvite, tvCreateAgent, tvInviteAddRelationTip, tvInviteTitle);
    }
    // The message gives the package:type/entry name of the first absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
