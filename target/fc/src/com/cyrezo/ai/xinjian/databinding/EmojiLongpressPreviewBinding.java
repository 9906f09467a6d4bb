package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Typed references to the views of R.layout.j3. rlPreviewBg and getRoot() return the same object.
 */
public final class EmojiLongpressPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvEmoji;

  @NonNull
  public final RelativeLayout rlPreviewBg;

  private EmojiLongpressPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imvEmoji, @NonNull RelativeLayout rlPreviewBg) {
    this.rootView = rootView;
    this.imvEmoji = imvEmoji;
    this.rlPreviewBg = rlPreviewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiLongpressPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView throws.
   */
  @NonNull
  public static EmojiLongpressPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.j3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only T9 is looked up, so it is the only id a NullPointerException can name. The root must be a
   * RelativeLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static EmojiLongpressPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.T9;
      ImageView imvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imvEmoji == null) {
        break missingId;
      }

      // Cast rather than looked up, since findChildViewById searches the root's children only.
      RelativeLayout rlPreviewBg = (RelativeLayout) rootView;

      return new EmojiLongpressPreviewBinding((RelativeLayout) rootView, imvEmoji, rlPreviewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
