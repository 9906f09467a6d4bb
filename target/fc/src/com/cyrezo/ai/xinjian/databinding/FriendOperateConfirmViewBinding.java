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
 * Binds R.layout.e4. The root is a LinearLayout, and all three TextViews are required.
 */
public final class FriendOperateConfirmViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDeleteFriend;

  @NonNull
  public final TextView tvDeleteFriendTip;

  private FriendOperateConfirmViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvDeleteFriend,
      @NonNull TextView tvDeleteFriendTip) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDeleteFriend = tvDeleteFriend;
    this.tvDeleteFriendTip = tvDeleteFriendTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendOperateConfirmViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendOperateConfirmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true. The inflated root is returned in both
    // cases, and it has the parent's layout params.
    View root = inflater.inflate(R.layout.e4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendOperateConfirmViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first absent view in field order ends the search and is the only id named.
    missingId: {
      // R.id.nu is also the cancel id in FriendOperateViewBinding. Each lookup searches only under
      // the given root, so the shared id does not mix the two layouts.
      id = R.id.nu;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.Zv;
      TextView tvDeleteFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteFriend == null) {
        break missingId;
      }

      id = R.id.aw;
      TextView tvDeleteFriendTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteFriendTip == null) {
        break missingId;
      }

      return new FriendOperateConfirmViewBinding((LinearLayout) rootView, tvCancel,
          tvDeleteFriend, tvDeleteFriendTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
