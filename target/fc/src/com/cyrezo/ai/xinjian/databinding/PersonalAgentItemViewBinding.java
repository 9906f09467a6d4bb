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
import com.cyrezo.ai.xinjian.widget.CoupleAvatarView;

/**
 * Binding for R.layout.D6. Seven required child views sit under a ConstraintLayout root.
 */
public final class PersonalAgentItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final CoupleAvatarView ivCpAvatar;

  @NonNull
  public final ImageView ivEllipsis;

  @NonNull
  public final View spaceLine;

  @NonNull
  public final TextView tvAgentName;

  @NonNull
  public final TextView tvChatedNum;

  @NonNull
  public final TextView tvMessageNum;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private PersonalAgentItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull CoupleAvatarView ivCpAvatar,
      @NonNull ImageView ivEllipsis, @NonNull View spaceLine, @NonNull TextView tvAgentName,
      @NonNull TextView tvChatedNum, @NonNull TextView tvMessageNum) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCpAvatar = ivCpAvatar;
    this.ivEllipsis = ivEllipsis;
    this.spaceLine = spaceLine;
    this.tvAgentName = tvAgentName;
    this.tvChatedNum = tvChatedNum;
    this.tvMessageNum = tvMessageNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalAgentItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAgentItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attaching are split. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.D6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAgentItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first missing ID.
    int id;
    missingId: {
      // IDs are resolved only within this root, so reusing R.id.cb in other layouts does not
      // clash.
      id = R.id.cb;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.Wb;
      // CoupleAvatarView is found and checked like any other child, and a view of another class
      // here throws ClassCastException.
      CoupleAvatarView ivCpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCpAvatar == null) {
        break missingId;
      }

      id = R.id.kc;
      ImageView ivEllipsis = ViewBindings.findChildViewById(rootView, id);
      if (ivEllipsis == null) {
        break missingId;
      }

      id = R.id.Hq;
      // Declared as plain View, so any view class with this ID satisfies the lookup.
      View spaceLine = ViewBindings.findChildViewById(rootView, id);
      if (spaceLine == null) {
        break missingId;
      }

      id = R.id.Nt;
      TextView tvAgentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentName == null) {
        break missingId;
      }

      id = R.id.Xu;
      TextView tvChatedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChatedNum == null) {
        break missingId;
      }

      id = R.id.Ky;
      TextView tvMessageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageNum == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has passed.
      return new PersonalAgentItemViewBinding((ConstraintLayout) rootView, ivAvatar, ivCpAvatar,
          ivEllipsis, spaceLine, tvAgentName, tvChatedNum, tvMessageNum);
    }
    // id still holds the ID whose lookup returned null, because each lookup set it just before
    // running.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
