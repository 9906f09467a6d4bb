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
 * Binds R.layout.n3: a ConstraintLayout root with eight required views, each looked up under it by
 * id.
 */
public final class FortuneBagHistoryItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references in the layout, so
   * hiding it hides them together.
   */
  @NonNull
  public final Group kingGroup;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView birdcoin;

  @NonNull
  public final ImageView crown;

  @NonNull
  public final TextView goldNum;

  @NonNull
  public final TextView popularityKing;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView userName;

  private FortuneBagHistoryItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group kingGroup, @NonNull ImageView avatar, @NonNull ImageView birdcoin,
      @NonNull ImageView crown, @NonNull TextView goldNum, @NonNull TextView popularityKing,
      @NonNull TextView time, @NonNull TextView userName) {
    this.rootView = rootView;
    this.kingGroup = kingGroup;
    this.avatar = avatar;
    this.birdcoin = birdcoin;
    this.crown = crown;
    this.goldNum = goldNum;
    this.popularityKing = popularityKing;
    this.time = time;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FortuneBagHistoryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FortuneBagHistoryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FortuneBagHistoryItemViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Checks run in field order. When several ids are missing, only the first is named. Adding a
    // view needs a lookup here, a field and a constructor argument in the same order.
    missingId: {
      id = R.id.f9;
      Group kingGroup = ViewBindings.findChildViewById(rootView, id);
      if (kingGroup == null) {
        break missingId;
      }

      id = R.id.cb;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.lb;
      ImageView birdcoin = ViewBindings.findChildViewById(rootView, id);
      if (birdcoin == null) {
        break missingId;
      }

      id = R.id.dc;
      ImageView crown = ViewBindings.findChildViewById(rootView, id);
      if (crown == null) {
        break missingId;
      }

      id = R.id.ix;
      TextView goldNum = ViewBindings.findChildViewById(rootView, id);
      if (goldNum == null) {
        break missingId;
      }

      id = R.id.Kz;
      TextView popularityKing = ViewBindings.findChildViewById(rootView, id);
      if (popularityKing == null) {
        break missingId;
      }

      id = R.id.kB;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // FortuneBagPopopViewBinding looks up userName by this same id. Changing the id in one
      // layout leaves the other's lookup unchanged.
      id = R.id.MB;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when every child was
      // found.
      return new FortuneBagHistoryItemViewBinding((ConstraintLayout) rootView, kingGroup, avatar,
          birdcoin, crown, goldNum, popularityKing, time, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
