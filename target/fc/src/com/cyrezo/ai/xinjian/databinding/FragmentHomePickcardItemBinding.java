package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.shadowlayout.ShadowLayout;

/**
 * The root ShadowLayout is exposed twice, through getRoot and through the shadowLayout field; both
 * are the same object.
 */
public final class FragmentHomePickcardItemBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView bigImg;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvPickDesc;

  @NonNull
  public final TextView tvPickTitle;

  private FragmentHomePickcardItemBinding(@NonNull ShadowLayout rootView,
      @NonNull ImageView bigImg, @NonNull ShadowLayout mShadowLayout,
      @NonNull TextView tvPickDesc, @NonNull TextView tvPickTitle) {
    this.rootView = rootView;
    this.bigImg = bigImg;
    this.shadowLayout = mShadowLayout;
    this.tvPickDesc = tvPickDesc;
    this.tvPickTitle = tvPickTitle;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePickcardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePickcardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned root as the layout's own view. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.B3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePickcardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Other item layouts use this same image ID, but the search stays inside rootView.
      id = R.id.Q1;
      ImageView bigImg = ViewBindings.findChildViewById(rootView, id);
      if (bigImg == null) {
        break missingId;
      }

      // Taken from the root by cast, not by ID. If the root is not a ShadowLayout this throws
      // ClassCastException, and tvPickDesc and tvPickTitle are never checked.
      ShadowLayout shadowLayout = (ShadowLayout) rootView;

      id = R.id.Hz;
      TextView tvPickDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPickDesc == null) {
        break missingId;
      }

      id = R.id.Iz;
      TextView tvPickTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPickTitle == null) {
        break missingId;
      }

      return new FragmentHomePickcardItemBinding((ShadowLayout) rootView, bigImg, shadowLayout,
          tvPickDesc, tvPickTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
