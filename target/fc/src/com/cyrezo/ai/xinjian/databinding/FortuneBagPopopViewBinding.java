package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binds R.layout.p3: a ConstraintLayout root with ten required views. Any one missing makes bind
 * throw, so none of the fields is ever null.
 */
public final class FortuneBagPopopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Setting this Group's visibility applies to every view it references in the layout.
   */
  @NonNull
  public final Group receiveDetailGroup;

  @NonNull
  public final ImageView closeBag;

  @NonNull
  public final ImageView bagBackground;

  @NonNull
  public final ImageView bagOpen;

  @NonNull
  public final ImageView receiveDetailRight;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView bagText;

  @NonNull
  public final TextView receiveDetail;

  @NonNull
  public final TextView sendBag;

  @NonNull
  public final TextView userName;

  private FortuneBagPopopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group receiveDetailGroup, @NonNull ImageView closeBag,
      @NonNull ImageView bagBackground, @NonNull ImageView bagOpen,
      @NonNull ImageView receiveDetailRight, @NonNull ImageView userAvatar,
      @NonNull TextView bagText, @NonNull TextView receiveDetail, @NonNull TextView sendBag,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.receiveDetailGroup = receiveDetailGroup;
    this.closeBag = closeBag;
    this.bagBackground = bagBackground;
    this.bagOpen = bagOpen;
    this.receiveDetailRight = receiveDetailRight;
    this.userAvatar = userAvatar;
    this.bagText = bagText;
    this.receiveDetail = receiveDetail;
    this.sendBag = sendBag;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FortuneBagPopopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FortuneBagPopopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. A null parent is allowed unless attachToParent is
    // true, in which case addView throws.
    View root = inflater.inflate(R.layout.p3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FortuneBagPopopViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in field order. With several ids missing, only the first in this order is named,
    // so fixing one may reveal the next.
    missingId: {
      id = R.id.g9;
      Group receiveDetailGroup = ViewBindings.findChildViewById(rootView, id);
      if (receiveDetailGroup == null) {
        break missingId;
      }

      id = R.id.Hb;
      ImageView closeBag = ViewBindings.findChildViewById(rootView, id);
      if (closeBag == null) {
        break missingId;
      }

      // This id and the next also bind bagBackground and bagOpen in FortuneBagItemViewBinding, so
      // both layouts must keep declaring them.
      id = R.id.pc;
      ImageView bagBackground = ViewBindings.findChildViewById(rootView, id);
      if (bagBackground == null) {
        break missingId;
      }

      id = R.id.qc;
      ImageView bagOpen = ViewBindings.findChildViewById(rootView, id);
      if (bagOpen == null) {
        break missingId;
      }

      id = R.id.me;
      ImageView receiveDetailRight = ViewBindings.findChildViewById(rootView, id);
      if (receiveDetailRight == null) {
        break missingId;
      }

      id = R.id.Ze;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.Iw;
      TextView bagText = ViewBindings.findChildViewById(rootView, id);
      if (bagText == null) {
        break missingId;
      }

      id = R.id.Yz;
      TextView receiveDetail = ViewBindings.findChildViewById(rootView, id);
      if (receiveDetail == null) {
        break missingId;
      }

      id = R.id.FA;
      TextView sendBag = ViewBindings.findChildViewById(rootView, id);
      if (sendBag == null) {
        break missingId;
      }

      // FortuneBagHistoryItemViewBinding binds userName by this same id.
      id = R.id.MB;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when every child was
      // found.
      return new FortuneBagPopopViewBinding((ConstraintLayout) rootView, receiveDetailGroup,
          closeBag, bagBackground, bagOpen, receiveDetailRight, userAvatar, bagText, receiveDetail,
          sendBag, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
