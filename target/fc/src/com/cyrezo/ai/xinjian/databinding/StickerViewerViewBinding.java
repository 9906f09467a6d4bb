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
 * Holds the views of one inflated sticker viewer layout. Every field is non-null once built,
 * because bind throws instead of returning a partial binding.
 */
public final class StickerViewerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSticker;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final ShadowLayout slCreateAgent;

  @NonNull
  public final LinearLayout stickerWindowRoot;

  @NonNull
  public final TextView tvOperate;

  private StickerViewerViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSticker,
      @NonNull ImageView ivTriangle, @NonNull ShadowLayout slCreateAgent,
      @NonNull LinearLayout stickerWindowRoot, @NonNull TextView tvOperate) {
    this.rootView = rootView;
    this.ivSticker = ivSticker;
    this.ivTriangle = ivTriangle;
    this.slCreateAgent = slCreateAgent;
    this.stickerWindowRoot = stickerWindowRoot;
    this.tvOperate = tvOperate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerViewerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerViewerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the view is added below only on request. A
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.A7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerViewerViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID last looked up, so after a break the exception names the first
    // missing view in lookup order.
    missingId: {
      id = R.id.Le;
      ImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      id = R.id.Ue;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.uq;
      ShadowLayout slCreateAgent = ViewBindings.findChildViewById(rootView, id);
      if (slCreateAgent == null) {
        break missingId;
      }

      // This is the root itself, so it cannot be missing. The cast runs before tvOperate is
      // searched, so a root that is not a LinearLayout throws ClassCastException even if tvOperate
      // is also absent.
      LinearLayout stickerWindowRoot = (LinearLayout) rootView;

      id = R.id.sz;
      TextView tvOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      return new StickerViewerViewBinding((LinearLayout) rootView, ivSticker, ivTriangle,
          slCreateAgent, stickerWindowRoot, tvOperate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
