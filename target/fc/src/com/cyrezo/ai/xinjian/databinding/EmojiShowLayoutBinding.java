package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Holds the RelativeLayout root of R.layout.k3 and its three required child views; bind fails if
 * any of them is absent.
 */
public final class EmojiShowLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnEmojiDelete;

  @NonNull
  public final ImageButton llEmojiDelete;

  @NonNull
  public final RecyclerView rvEmoji;

  private EmojiShowLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnEmojiDelete, @NonNull ImageButton llEmojiDelete,
      @NonNull RecyclerView rvEmoji) {
    this.rootView = rootView;
    this.btnEmojiDelete = btnEmojiDelete;
    this.llEmojiDelete = llEmojiDelete;
    this.rvEmoji = rvEmoji;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiShowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params are not resolved, so whoever adds the root
    // later sets them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiShowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is passed as false and done by hand below, so parent only supplies layout params.
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.k3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiShowLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first absent view, whose id is the one named in
    // the exception.
    missingId: {
      id = R.id.E2;
      ImageView btnEmojiDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnEmojiDelete == null) {
        break missingId;
      }

      id = R.id.Mg;
      ImageButton llEmojiDelete = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiDelete == null) {
        break missingId;
      }

      id = R.id.to;
      RecyclerView rvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rvEmoji == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout.
      return new EmojiShowLayoutBinding((RelativeLayout) rootView, btnEmojiDelete, llEmojiDelete,
          rvEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
