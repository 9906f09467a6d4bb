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
import com.cyrezo.ai.xinjian.widget.shadowlayout.ShadowLayout;

/**
 * Unlike the pickcard item, the ShadowLayout here is a child found by R.id.dq, and the root is a
 * LinearLayout.
 */
public final class FragmentHomeRanklistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bigImg;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvName;

  private FragmentHomeRanklistItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bigImg, @NonNull ShadowLayout shadowLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bigImg = bigImg;
    this.shadowLayout = shadowLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeRanklistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRanklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.D3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeRanklistItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order. Only the first missing child among R.id.Q1, R.id.dq and R.id.dz
    // is reported.
    missingId: {
      id = R.id.Q1;
      ImageView bigImg = ViewBindings.findChildViewById(rootView, id);
      if (bigImg == null) {
        break missingId;
      }

      id = R.id.dq;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.dz;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast runs only after all three children are found, so a wrong root type fails with
      // ClassCastException rather than the missing-view error.
      return new FragmentHomeRanklistItemBinding((LinearLayout) rootView, bigImg, shadowLayout,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
