package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cyrezo.ai.xinjian.R;

/**
 * Binding for the sticker page: emoji and GIF icons, an entry row and a ViewPager, all required.
 */
public final class StickerPageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emojiIcon;

  @NonNull
  public final ImageView gifIcon;

  @NonNull
  public final LinearLayout enterLayout;

  @NonNull
  public final ViewPager viewPager;

  private StickerPageViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStickerEmoji,
      @NonNull ImageView ivStickerGif, @NonNull LinearLayout llStickerEnter,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.emojiIcon = ivStickerEmoji;
    this.gifIcon = ivStickerGif;
    this.enterLayout = llStickerEnter;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerPageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerPageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added only on request, so the result wraps the new root. A null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.y7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerPageViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. A break therefore carries the first missing view's ID into
    // the exception.
    missingId: {
      id = R.id.Me;
      ImageView ivStickerEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerEmoji == null) {
        break missingId;
      }

      id = R.id.Ne;
      ImageView ivStickerGif = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerGif == null) {
        break missingId;
      }

      id = R.id.ci;
      LinearLayout llStickerEnter = ViewBindings.findChildViewById(rootView, id);
      if (llStickerEnter == null) {
        break missingId;
      }

      id = R.id.bD;
      // This is the androidx ViewPager. A view of another class under this ID would fail the
      // assignment with ClassCastException.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new StickerPageViewBinding((LinearLayout) rootView, ivStickerEmoji, ivStickerGif,
          llStickerEnter, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
