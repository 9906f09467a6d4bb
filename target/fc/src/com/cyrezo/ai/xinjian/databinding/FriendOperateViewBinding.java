package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binds R.layout.f4. The root is a LinearLayout, and both children are required.
 */
public final class FriendOperateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final TextView tvCancel;

  private FriendOperateViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDelete,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llDelete = llDelete;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendOperateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendOperateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true. The inflated root, not the parent, is
    // returned.
    View root = inflater.inflate(R.layout.f4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendOperateViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If both views are absent, only R.id.Hg is reported, because it is checked first.
    missingId: {
      // R.id.Hg and R.id.nu are also used by FriendCommentBubbleViewBinding and
      // FriendOperateConfirmViewBinding. The search is scoped to this root, so only this layout's
      // views match.
      id = R.id.Hg;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.nu;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new FriendOperateViewBinding((LinearLayout) rootView, llDelete, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
