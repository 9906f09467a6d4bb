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

/**
 * Binding for R.layout.h2. It wraps a nested FortuneBagItemViewBinding and keeps the root a second
 * time as rootLayout.
 */
public final class ChatRightFortuneBagItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbChatRecord;

  @NonNull
  public final FortuneBagItemViewBinding fortuneBagItemView;

  @NonNull
  public final ImageView imvChatimgHeader;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View spaceView;

  private ChatRightFortuneBagItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbChatRecord, @NonNull FortuneBagItemViewBinding fortuneBagItemView,
      @NonNull ImageView imvChatimgHeader, @NonNull ConstraintLayout rootLayout, @NonNull View spaceView) {
    this.rootView = rootView;
    this.cbChatRecord = cbChatRecord;
    this.fortuneBagItemView = fortuneBagItemView;
    this.imvChatimgHeader = imvChatimgHeader;
    this.rootLayout = rootLayout;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRightFortuneBagItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Detached inflate followed by a manual addView. attachToParent true with a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static ChatRightFortuneBagItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.h2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRightFortuneBagItemViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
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
      // s3 has been checked by now, but R9 and Iq have not. A view missing inside the included
      // layout throws from this nested bind, naming its id, before those two are looked up.
      FortuneBagItemViewBinding binding_fortuneBagItemView = FortuneBagItemViewBinding.bind(fortuneBagItemView);

      id = R.id.R9;
      ImageView imvChatimgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imvChatimgHeader == null) {
        break missingId;
      }

      // The root is reused without a lookup, so no id is reported for it. A non-ConstraintLayout
      // root throws ClassCastException here, before Iq is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.Iq;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // rootLayout is the root view itself, so it is the same object getRoot() returns.
      return new ChatRightFortuneBagItemViewBinding((ConstraintLayout) rootView, cbChatRecord,
          binding_fortuneBagItemView, imvChatimgHeader, rootLayout, spaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
