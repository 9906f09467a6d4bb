package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.NoTopBottomSpaceTextView;
import com.cyrezo.ai.xinjian.widget.shadowlayout.ShadowLayout;

/**
 * The root is a ShadowLayout that also serves as charmRankRoot. The other six fields are children
 * found by ID.
 */
public final class HomeCharmRankItemViewBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final View charmRankRightSpace;

  @NonNull
  public final ShadowLayout charmRankRoot;

  @NonNull
  public final ImageView ivAgentAvatar;

  @NonNull
  public final ImageView ivRankKing;

  @NonNull
  public final TextView tvAgentName;

  @NonNull
  public final NoTopBottomSpaceTextView tvCharmRank;

  @NonNull
  public final TextView tvCharmValue;

  private HomeCharmRankItemViewBinding(@NonNull ShadowLayout rootView,
      @NonNull View charmRankRightSpace, @NonNull ShadowLayout charmRankRoot,
      @NonNull ImageView ivAgentAvatar, @NonNull ImageView ivRankKing,
      @NonNull TextView tvAgentName, @NonNull NoTopBottomSpaceTextView tvCharmRank,
      @NonNull TextView tvCharmValue) {
    this.rootView = rootView;
    this.charmRankRightSpace = charmRankRightSpace;
    this.charmRankRoot = charmRankRoot;
    this.ivAgentAvatar = ivAgentAvatar;
    this.ivRankKing = ivRankKing;
    this.tvAgentName = tvAgentName;
    this.tvCharmRank = tvCharmRank;
    this.tvCharmValue = tvCharmValue;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCharmRankItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCharmRankItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the root rather than the parent. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.l4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCharmRankItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. The first null result ends the block with id holding that
      // view's ID.
      id = R.id.D3;
      View charmRankRightSpace = ViewBindings.findChildViewById(rootView, id);
      if (charmRankRightSpace == null) {
        break missingId;
      }

      // This is taken from the root rather than looked up, so it cannot be reported missing and
      // only the cast can throw. Because it sits between lookups, it leaves id unchanged.
      ShadowLayout charmRankRoot = (ShadowLayout) rootView;

      id = R.id.Ia;
      ImageView ivAgentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAgentAvatar == null) {
        break missingId;
      }

      id = R.id.le;
      ImageView ivRankKing = ViewBindings.findChildViewById(rootView, id);
      if (ivRankKing == null) {
        break missingId;
      }

      id = R.id.Nt;
      TextView tvAgentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentName == null) {
        break missingId;
      }

      id = R.id.wu;
      // The view with this ID must be a NoTopBottomSpaceTextView, otherwise the assignment throws
      // ClassCastException.
      NoTopBottomSpaceTextView tvCharmRank = ViewBindings.findChildViewById(rootView, id);
      if (tvCharmRank == null) {
        break missingId;
      }

      id = R.id.yu;
      TextView tvCharmValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCharmValue == null) {
        break missingId;
      }

      return new HomeCharmRankItemViewBinding((ShadowLayout) rootView, charmRankRightSpace,
          charmRankRoot, ivAgentAvatar, ivRankKing, tvAgentName, tvCharmRank, tvCharmValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
