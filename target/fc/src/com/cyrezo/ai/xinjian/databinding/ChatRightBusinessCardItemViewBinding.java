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
 * Binding for R.layout.g2. It wraps a nested BusinessCardViewBinding and keeps the root a second
 * time as rootLayout.
 */
public final class ChatRightBusinessCardItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BusinessCardViewBinding businessCardView;

  @NonNull
  public final CheckBox cbChatRecord;

  @NonNull
  public final ImageView imvChatimgHeader;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View spaceView;

  private ChatRightBusinessCardItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BusinessCardViewBinding businessCardView, @NonNull CheckBox cbChatRecord,
      @NonNull ImageView imvChatimgHeader, @NonNull ConstraintLayout rootLayout, @NonNull View spaceView) {
    this.rootView = rootView;
    this.businessCardView = businessCardView;
    this.cbChatRecord = cbChatRecord;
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
  public static ChatRightBusinessCardItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Detached inflate followed by a manual addView. attachToParent true with a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static ChatRightBusinessCardItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.g2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRightBusinessCardItemViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.j3;
      View businessCardView = ViewBindings.findChildViewById(rootView, id);
      if (businessCardView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. A view missing inside the included
      // layout throws from there, naming its own id, even if s3, R9 or Iq is also missing.
      BusinessCardViewBinding binding_businessCardView = BusinessCardViewBinding.bind(businessCardView);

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

      // No lookup here, because the root itself is reused. A non-ConstraintLayout root throws
      // ClassCastException at this point, before Iq is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.Iq;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // rootLayout and rootView are the same object, so getRoot() and rootLayout always match.
      return new ChatRightBusinessCardItemViewBinding((ConstraintLayout) rootView, binding_businessCardView,
          cbChatRecord, imvChatimgHeader, rootLayout, spaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
