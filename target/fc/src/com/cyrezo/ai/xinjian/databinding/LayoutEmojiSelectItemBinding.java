package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.emoji.imagestyle.EmojiTouchUPCancelPreviewRLayout;

/**
 * The root itself is also exposed as itemEmojiLayout, so both fields point at the same view.
 */
public final class LayoutEmojiSelectItemBinding implements ViewBinding {
  @NonNull
  private final EmojiTouchUPCancelPreviewRLayout rootView;

  @NonNull
  public final ImageView itemEmoji;

  @NonNull
  public final EmojiTouchUPCancelPreviewRLayout itemEmojiLayout;

  private LayoutEmojiSelectItemBinding(@NonNull EmojiTouchUPCancelPreviewRLayout rootView,
      @NonNull ImageView itemEmoji, @NonNull EmojiTouchUPCancelPreviewRLayout itemEmojiLayout) {
    this.rootView = rootView;
    this.itemEmoji = itemEmoji;
    this.itemEmojiLayout = itemEmojiLayout;
  }

  @Override
  @NonNull
  public EmojiTouchUPCancelPreviewRLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmojiSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmojiSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.R4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmojiSelectItemBinding bind(@NonNull View rootView) {
    int id;
    // Only itemEmoji is looked up. If it is missing, the block is left so its id can name the view
    // in the error.
    missingId: {
      id = R.id.ma;
      ImageView itemEmoji = ViewBindings.findChildViewById(rootView, id);
      if (itemEmoji == null) {
        break missingId;
      }
      // The root is not searched for but cast directly; this throws ClassCastException if the
      // layout root is of another type.
      EmojiTouchUPCancelPreviewRLayout itemEmojiLayout = (EmojiTouchUPCancelPreviewRLayout) rootView;

      return new LayoutEmojiSelectItemBinding((EmojiTouchUPCancelPreviewRLayout) rootView,
          itemEmoji, itemEmojiLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
