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
 * Holds the left-side business card item. It wraps a nested binding for the business card view.
 */
public final class ChatLeftBusinessCardItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BusinessCardViewBinding businessCardBinding;

  @NonNull
  public final CheckBox checkBox;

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
  private ChatLeftBusinessCardItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BusinessCardViewBinding businessCardView, @NonNull CheckBox cbChatRecord,
      @NonNull ImageView imvChatimgHeader, @NonNull ConstraintLayout rootLayout,
      @NonNull View spaceView, @NonNull NoTopBottomSpaceTextView tvSenderName) {
    this.rootView = rootView;
    this.businessCardBinding = businessCardView;
    this.checkBox = cbChatRecord;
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
  public static ChatLeftBusinessCardItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLeftBusinessCardItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this item's root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.U1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLeftBusinessCardItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Ordered lookups stop at the first missing id, which the thrown message then reports.
    missingId: {
      id = R.id.j3;
      View businessCardView = ViewBindings.findChildViewById(rootView, id);
      if (businessCardView == null) {
        break missingId;
      }
      // The nested view is bound right after it is found and before the later lookups. Any failure
      // inside that bind surfaces before the remaining ids are checked.
      BusinessCardViewBinding businessCardBinding = BusinessCardViewBinding.bind(businessCardView);

      id = R.id.s3;
      CheckBox cbChatRecord = ViewBindings.findChildViewById(rootView, id);
      if (cbChatRecord == null) {
        break missingId;
      }

      id = R.id.R9;
      ImageView imvChatimgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imvChatimgHeader == null) {
        break missingId;
      }

      // This is the root itself and is not looked up, so it cannot be the missing view.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.Iq;
      // Declared as plain View, so any view class with this id is accepted.
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.JA;
      NoTopBottomSpaceTextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      return new ChatLeftBusinessCardItemViewBinding((ConstraintLayout) rootView,
          businessCardBinding, cbChatRecord, imvChatimgHeader, rootLayout, spaceView,
          tvSenderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
