package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.NoTopBottomSpaceTextView;

/**
 * Holds the left-side fortune bag item. It wraps a nested binding for the fortune bag view.
 */
public final class ChatLeftFortuneBagItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FortuneBagItemViewBinding fortuneBagBinding;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View spaceView;

  @NonNull
  public final NoTopBottomSpaceTextView senderNameText;

  /**
   * rootLayout and rootView receive the same object from bind.
   */
  private ChatLeftFortuneBagItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbChatRecord, @NonNull FortuneBagItemViewBinding fortuneBagItemView,
      @NonNull ImageView imvChatimgHeader, @NonNull ConstraintLayout rootLayout,
      @NonNull View spaceView, @NonNull NoTopBottomSpaceTextView tvSenderName) {
    this.rootView = rootView;
    this.checkBox = cbChatRecord;
    this.fortuneBagBinding = fortuneBagItemView;
    this.headerImage = imvChatimgHeader;
    this.contentLayout = rootLayout;
    this.spaceView = spaceView;
    this.senderNameText = tvSenderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLeftFortuneBagItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLeftFortuneBagItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this item's root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.V1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLeftFortuneBagItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in order, and only the first missing id reaches the exception message.
    missingId: {
      id = R.id.s3;
      CheckBox cbChatRecord = ViewBindings.findChildViewById(rootView, id);
      if (cbChatRecord == null) {
        break missingId;
      }

      id = R.id.J8;
      View fortuneBagItemView = ViewBindings.findChildViewById(rootView, id);
      if (fortuneBagItemView == null) {
        break missingId;
      }
      // The nested view is bound as soon as it is found. A failure there happens before the
      // header, space and name lookups run.
      FortuneBagItemViewBinding fortuneBagBinding = FortuneBagItemViewBinding.bind(fortuneBagItemView);

      id = R.id.R9;
      ImageView imvChatimgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imvChatimgHeader == null) {
        break missingId;
      }

      // This is the root itself rather than a child lookup, so it cannot fail to be found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.Iq;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.JA;
      NoTopBottomSpaceTextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException on this cast.
      return new ChatLeftFortuneBagItemViewBinding((ConstraintLayout) rootView, cbChatRecord,
          fortuneBagBinding, imvChatimgHeader, rootLayout, spaceView, tvSenderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
