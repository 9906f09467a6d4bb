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
 * Binds R.layout.G1. businessCardRootLayout and the private root field refer to the same view.
 */
public final class BusinessCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout businessCardRootLayout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final View spaceLine;

  @NonNull
  public final TextView tvBusinessCard;

  @NonNull
  public final TextView tvName;

  private BusinessCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout businessCardRootLayout, @NonNull ImageView ivAvatar,
      @NonNull View spaceLine, @NonNull TextView tvBusinessCard, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.businessCardRootLayout = businessCardRootLayout;
    this.ivAvatar = ivAvatar;
    this.spaceLine = spaceLine;
    this.tvBusinessCard = tvBusinessCard;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.G1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessCardViewBinding bind(@NonNull View rootView) {
    // This cast runs before any child lookup. A root that is not a ConstraintLayout fails with a
    // ClassCastException before missing children are checked.
    ConstraintLayout businessCardRootLayout = (ConstraintLayout) rootView;

    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cb;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.Hq;
      // spaceLine is typed as plain View, so any view class carrying this id satisfies it.
      View spaceLine = ViewBindings.findChildViewById(rootView, id);
      if (spaceLine == null) {
        break missingId;
      }

      id = R.id.mu;
      // findChildViewById casts to the declared type. A view of another class under this id throws
      // a ClassCastException instead of being reported as missing.
      TextView tvBusinessCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessCard == null) {
        break missingId;
      }

      id = R.id.dz;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new BusinessCardViewBinding((ConstraintLayout) rootView, businessCardRootLayout,
          ivAvatar, spaceLine, tvBusinessCard, tvName);
    }
    // Only reached after a break, so id holds the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
