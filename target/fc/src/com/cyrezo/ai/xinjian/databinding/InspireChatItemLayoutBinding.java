package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binds the three required children of layout u4. Once construction succeeds, every public field
 * is non-null.
 */
public final class InspireChatItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView birdcoin;

  @NonNull
  public final TextView inspireChat;

  @NonNull
  public final TextView inspireChatCoin;

  private InspireChatItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView birdcoin, @NonNull TextView inspireChat,
      @NonNull TextView inspireChatCoin) {
    this.rootView = rootView;
    this.birdcoin = birdcoin;
    this.inspireChat = inspireChat;
    this.inspireChatCoin = inspireChatCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspireChatItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspireChatItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. With true, inflate would return the parent, and bind would
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.u4, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspireChatItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lb;
      ImageView birdcoin = ViewBindings.findChildViewById(rootView, id);
      if (birdcoin == null) {
        break missingId;
      }

      id = R.id.Rx;
      TextView inspireChat = ViewBindings.findChildViewById(rootView, id);
      if (inspireChat == null) {
        break missingId;
      }

      id = R.id.Sx;
      TextView inspireChatCoin = ViewBindings.findChildViewById(rootView, id);
      if (inspireChatCoin == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout. This is checked
      // only after all three children are found.
      return new InspireChatItemLayoutBinding((ConstraintLayout) rootView, birdcoin, inspireChat,
          inspireChatCoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
