package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.shadowlayout.ShadowLayout;

/**
 * Binding for R.layout.f2. The root must be a ShadowLayout, and all six children must be present,
 * including the two typed as plain View.
 */
public final class ChatRecordOperatorLayoutBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final LinearLayout llCopyText;

  /**
   * Typed as View, so any view class may carry this id without breaking the binding.
   */
  @NonNull
  public final View llCopyTextRightView;

  @NonNull
  public final LinearLayout llDeleteMessage;

  @NonNull
  public final View llDeleteMessageRightView;

  @NonNull
  public final LinearLayout llExportPdf;

  @NonNull
  public final LinearLayout llShareImage;

  private ChatRecordOperatorLayoutBinding(@NonNull ShadowLayout rootView, @NonNull LinearLayout llCopyText,
      @NonNull View llCopyTextRightView, @NonNull LinearLayout llDeleteMessage,
      @NonNull View llDeleteMessageRightView, @NonNull LinearLayout llExportPdf,
      @NonNull LinearLayout llShareImage) {
    this.rootView = rootView;
    this.llCopyText = llCopyText;
    this.llCopyTextRightView = llCopyTextRightView;
    this.llDeleteMessage = llDeleteMessage;
    this.llDeleteMessageRightView = llDeleteMessageRightView;
    this.llExportPdf = llExportPdf;
    this.llShareImage = llShareImage;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordOperatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds to parent only when asked. Passing true with a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static ChatRecordOperatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRecordOperatorLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Six lookups in order Ag, Bg, Ig, Jg, Og, Uh. The first missing one is the only id named,
    // even if later ones are also absent.
    missingId: {
      id = R.id.Ag;
      LinearLayout llCopyText = ViewBindings.findChildViewById(rootView, id);
      if (llCopyText == null) {
        break missingId;
      }

      id = R.id.Bg;
      View llCopyTextRightView = ViewBindings.findChildViewById(rootView, id);
      if (llCopyTextRightView == null) {
        break missingId;
      }

      id = R.id.Ig;
      LinearLayout llDeleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteMessage == null) {
        break missingId;
      }

      id = R.id.Jg;
      View llDeleteMessageRightView = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteMessageRightView == null) {
        break missingId;
      }

      id = R.id.Og;
      LinearLayout llExportPdf = ViewBindings.findChildViewById(rootView, id);
      if (llExportPdf == null) {
        break missingId;
      }

      id = R.id.Uh;
      LinearLayout llShareImage = ViewBindings.findChildViewById(rootView, id);
      if (llShareImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ShadowLayout. This is checked only after
      // all six views are found.
      return new ChatRecordOperatorLayoutBinding((ShadowLayout) rootView, llCopyText, llCopyTextRightView,
          llDeleteMessage, llDeleteMessageRightView, llExportPdf, llShareImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
