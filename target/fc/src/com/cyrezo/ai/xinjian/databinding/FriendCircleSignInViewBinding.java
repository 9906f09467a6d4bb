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

/**
 * Binds R.layout.a4. All thirteen children are required, and none is optional.
 */
public final class FriendCircleSignInViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPostercardInfo;

  @NonNull
  public final ConstraintLayout clReceiveGold;

  @NonNull
  public final ConstraintLayout clSignIn;

  @NonNull
  public final ImageView ivCloseSignin;

  @NonNull
  public final ImageView ivPostercarderAvatar;

  @NonNull
  public final ImageView ivSignin;

  @NonNull
  public final ImageView ivSigninGold;

  @NonNull
  public final ImageView ivSigninPostcard;

  @NonNull
  public final LinearLayout llSigninTime;

  @NonNull
  public final TextView tvPostercarderName;

  @NonNull
  public final TextView tvPostercarderTime;

  @NonNull
  public final TextView tvReceiveGoldNum;

  @NonNull
  public final TextView tvSigninCircleContent;

  private FriendCircleSignInViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPostercardInfo, @NonNull ConstraintLayout clReceiveGold,
      @NonNull ConstraintLayout clSignIn, @NonNull ImageView ivCloseSignin,
      @NonNull ImageView ivPostercarderAvatar, @NonNull ImageView ivSignin,
      @NonNull ImageView ivSigninGold, @NonNull ImageView ivSigninPostcard,
      @NonNull LinearLayout llSigninTime, @NonNull TextView tvPostercarderName,
      @NonNull TextView tvPostercarderTime, @NonNull TextView tvReceiveGoldNum,
      @NonNull TextView tvSigninCircleContent) {
    this.rootView = rootView;
    this.clPostercardInfo = clPostercardInfo;
    this.clReceiveGold = clReceiveGold;
    this.clSignIn = clSignIn;
    this.ivCloseSignin = ivCloseSignin;
    this.ivPostercarderAvatar = ivPostercarderAvatar;
    this.ivSignin = ivSignin;
    this.ivSigninGold = ivSigninGold;
    this.ivSigninPostcard = ivSigninPostcard;
    this.llSigninTime = llSigninTime;
    this.tvPostercarderName = tvPostercarderName;
    this.tvPostercarderTime = tvPostercarderTime;
    this.tvReceiveGoldNum = tvReceiveGoldNum;
    this.tvSigninCircleContent = tvSigninCircleContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendCircleSignInViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendCircleSignInViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params while returning
    // the root itself; addView then attaches it by hand. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.a4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendCircleSignInViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order and stop at the first absent view. Later ids are not checked, so
    // fixing one absent id can expose the next one on the following run.
    missingId: {
      id = R.id.n5;
      // The lookup's result type comes from the variable it is assigned to. A view with this id
      // but another type fails here with ClassCastException, not with the missing-view exception.
      ConstraintLayout clPostercardInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPostercardInfo == null) {
        break missingId;
      }

      id = R.id.q5;
      ConstraintLayout clReceiveGold = ViewBindings.findChildViewById(rootView, id);
      if (clReceiveGold == null) {
        break missingId;
      }

      id = R.id.x5;
      ConstraintLayout clSignIn = ViewBindings.findChildViewById(rootView, id);
      if (clSignIn == null) {
        break missingId;
      }

      id = R.id.Jb;
      ImageView ivCloseSignin = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSignin == null) {
        break missingId;
      }

      id = R.id.ce;
      ImageView ivPostercarderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPostercarderAvatar == null) {
        break missingId;
      }

      id = R.id.De;
      ImageView ivSignin = ViewBindings.findChildViewById(rootView, id);
      if (ivSignin == null) {
        break missingId;
      }

      id = R.id.Ee;
      ImageView ivSigninGold = ViewBindings.findChildViewById(rootView, id);
      if (ivSigninGold == null) {
        break missingId;
      }

      id = R.id.Fe;
      ImageView ivSigninPostcard = ViewBindings.findChildViewById(rootView, id);
      if (ivSigninPostcard == null) {
        break missingId;
      }

      id = R.id.Xh;
      LinearLayout llSigninTime = ViewBindings.findChildViewById(rootView, id);
      if (llSigninTime == null) {
        break missingId;
      }

      id = R.id.Lz;
      TextView tvPostercarderName = ViewBindings.findChildViewById(rootView, id);
      if (tvPostercarderName == null) {
        break missingId;
      }

      id = R.id.Mz;
      TextView tvPostercarderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPostercarderTime == null) {
        break missingId;
      }

      id = R.id.Zz;
      TextView tvReceiveGoldNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveGoldNum == null) {
        break missingId;
      }

      id = R.id.RA;
      TextView tvSigninCircleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninCircleContent == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a ConstraintLayout
      // is therefore reported only when all thirteen ids are present.
      return new FriendCircleSignInViewBinding((ConstraintLayout) rootView, clPostercardInfo,
          clReceiveGold, clSignIn, ivCloseSignin, ivPostercarderAvatar, ivSignin, ivSigninGold,
          ivSigninPostcard, llSigninTime, tvPostercarderName, tvPostercarderTime, tvReceiveGoldNum,
          tvSigninCircleContent);
    }
    // getResourceName gives the full package:type/entry name, so the message names the id rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
