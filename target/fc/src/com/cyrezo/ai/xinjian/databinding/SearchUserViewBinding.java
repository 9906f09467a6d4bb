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
 * Binds a ConstraintLayout root to two required ImageViews and two required TextViews.
 */
public final class SearchUserViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserid;

  private SearchUserViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGender,
      @NonNull ImageView ivUserAvatar, @NonNull TextView tvUserName, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.ivGender = ivGender;
    this.ivUserAvatar = ivUserAvatar;
    this.tvUserName = tvUserName;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchUserViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchUserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added by hand when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.g7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchUserViewBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The order vc, Ze, MB, PB decides which id is reported. Only the first absent child is
      // named.
      ImageView ivGender = ViewBindings.findChildViewById(rootView, R.id.vc);
      if (ivGender == null) {
        id = R.id.vc;
        break missingId;
      }

      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, R.id.Ze);
      if (ivUserAvatar == null) {
        id = R.id.Ze;
        break missingId;
      }

      // A view carrying MB or PB that is not a TextView throws ClassCastException on assignment
      // instead of being reported.
      TextView tvUserName = ViewBindings.findChildViewById(rootView, R.id.MB);
      if (tvUserName == null) {
        id = R.id.MB;
        break missingId;
      }

      TextView tvUserid = ViewBindings.findChildViewById(rootView, R.id.PB);
      if (tvUserid == null) {
        id = R.id.PB;
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // before any wrong root type.
      return new SearchUserViewBinding((ConstraintLayout) rootView, ivGender, ivUserAvatar,
          tvUserName, tvUserid);
    }
    // getResourceName gives "package:id/entry", which is added after the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
