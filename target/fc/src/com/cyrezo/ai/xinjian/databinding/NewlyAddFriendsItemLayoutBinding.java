package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.NewlyAddFriendsView;

/**
 * Binding for R.layout.l6 with a LinearLayout root. All twelve child views are required, and
 * construction fails if any one is absent.
 */
public final class NewlyAddFriendsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clNoNewFriend;

  @NonNull
  public final ConstraintLayout clSingleFriend;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarDefault;

  @NonNull
  public final LinearLayout llAgent;

  @NonNull
  public final LinearLayout llCouple;

  @NonNull
  public final LinearLayout llFriendRoot;

  @NonNull
  public final NewlyAddFriendsView newlyAddFriendsView;

  @NonNull
  public final TextView tvAddFriendTip;

  @NonNull
  public final TextView tvFriendNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewFriend;

  /**
   * Only bind calls this, after checking each argument for null.
   */
  private NewlyAddFriendsItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clNoNewFriend, @NonNull ConstraintLayout clSingleFriend,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarDefault,
      @NonNull LinearLayout llAgent, @NonNull LinearLayout llCouple,
      @NonNull LinearLayout llFriendRoot, @NonNull NewlyAddFriendsView newlyAddFriendsView,
      @NonNull TextView tvAddFriendTip, @NonNull TextView tvFriendNum, @NonNull TextView tvName,
      @NonNull TextView tvNewFriend) {
    this.rootView = rootView;
    this.clNoNewFriend = clNoNewFriend;
    this.clSingleFriend = clSingleFriend;
    this.ivAvatar = ivAvatar;
    this.ivAvatarDefault = ivAvatarDefault;
    this.llAgent = llAgent;
    this.llCouple = llCouple;
    this.llFriendRoot = llFriendRoot;
    this.newlyAddFriendsView = newlyAddFriendsView;
    this.tvAddFriendTip = tvAddFriendTip;
    this.tvFriendNum = tvFriendNum;
    this.tvName = tvName;
    this.tvNewFriend = tvNewFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewlyAddFriendsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewlyAddFriendsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but not attached yet. If
    // attachToParent is true, parent must be non-null, because parent.addView would throw on null.
    View root = inflater.inflate(R.layout.l6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewlyAddFriendsItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first missing ID.
    int id;
    // Labeled block: a failed lookup jumps past the constructor to the throw below, and id names
    // the view that was missing.
    missingId: {
      id = R.id.f5;
      // findChildViewById searches the root's descendants. The result is cast to the declared type
      // on assignment, so a view with this ID but a different class throws ClassCastException
      // instead of breaking out.
      ConstraintLayout clNoNewFriend = ViewBindings.findChildViewById(rootView, id);
      if (clNoNewFriend == null) {
        break missingId;
      }

      id = R.id.y5;
      ConstraintLayout clSingleFriend = ViewBindings.findChildViewById(rootView, id);
      if (clSingleFriend == null) {
        break missingId;
      }

      id = R.id.cb;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.gb;
      ImageView ivAvatarDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarDefault == null) {
        break missingId;
      }

      id = R.id.Xf;
      LinearLayout llAgent = ViewBindings.findChildViewById(rootView, id);
      if (llAgent == null) {
        break missingId;
      }

      id = R.id.Cg;
      LinearLayout llCouple = ViewBindings.findChildViewById(rootView, id);
      if (llCouple == null) {
        break missingId;
      }

      id = R.id.Rg;
      LinearLayout llFriendRoot = ViewBindings.findChildViewById(rootView, id);
      if (llFriendRoot == null) {
        break missingId;
      }

      id = R.id.zl;
      // The custom widget is looked up and checked the same way as the platform views.
      NewlyAddFriendsView newlyAddFriendsView = ViewBindings.findChildViewById(rootView, id);
      if (newlyAddFriendsView == null) {
        break missingId;
      }

      id = R.id.It;
      TextView tvAddFriendTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFriendTip == null) {
        break missingId;
      }

      id = R.id.Ow;
      TextView tvFriendNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendNum == null) {
        break missingId;
      }

      id = R.id.dz;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.hz;
      TextView tvNewFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvNewFriend == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. So a missing child is reported before a
      // root that is not a LinearLayout, which throws ClassCastException.
      return new NewlyAddFriendsItemLayoutBinding((LinearLayout) rootView, clNoNewFriend,
          clSingleFriend, ivAvatar, ivAvatarDefault, llAgent, llCouple, llFriendRoot,
          newlyAddFriendsView, tvAddFriendTip, tvFriendNum, tvName, tvNewFriend);
    }
    // Only reachable by break. id holds the first ID in lookup order that had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
