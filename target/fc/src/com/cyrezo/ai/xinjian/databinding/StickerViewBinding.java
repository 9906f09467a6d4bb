package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binding for a scrolling sticker panel. contentScroll and getRoot() return the same
 * NestedScrollView instance.
 */
public final class StickerViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView collectList;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final TextView collectText;

  private StickerViewBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView rvCollect,
      @NonNull NestedScrollView stickerRootLayout, @NonNull TextView tvCollect) {
    this.rootView = rootView;
    this.collectList = rvCollect;
    this.contentScroll = stickerRootLayout;
    this.collectText = tvCollect;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.z7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is looked up before the root is cast, so a missing list is reported even when the
      // root has the wrong type.
      id = R.id.no;
      RecyclerView rvCollect = ViewBindings.findChildViewById(rootView, id);
      if (rvCollect == null) {
        break missingId;
      }

      // The root view itself is also exposed as the sticker root layout.
      NestedScrollView stickerRootLayout = (NestedScrollView) rootView;

      // By this point a root that is not a NestedScrollView has already thrown, so a missing
      // collect text is reported only for a root of the right type.
      id = R.id.uv;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      // Both root arguments are the same object. Changing one through a layout edit changes the
      // other.
      return new StickerViewBinding((NestedScrollView) rootView, rvCollect, stickerRootLayout,
          tvCollect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
