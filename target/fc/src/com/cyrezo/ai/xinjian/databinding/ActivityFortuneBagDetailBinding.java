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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binds layout R.layout.v0 with fourteen views. receiveSpaceLine and viewLine are typed as plain
 * View, so any view class with those IDs satisfies the lookup.
 */
public final class ActivityFortuneBagDetailBinding implements ViewBinding {
  
  @NonNull
  private final ConstraintLayout rootView;
  
  /**
   * goldGroup is a constraint Group helper rather than a container. Changing its visibility
   * changes the visibility of the views it references.
   */
  @NonNull
  public final Group goldGroup;
  
  @NonNull
  public final ImageView avatar;
  
  @NonNull
  public final ImageView back;
  
  @NonNull
  public final ImageView birdcoin;
  
  @NonNull
  public final ImageView ping;
  
  @NonNull
  public final View receiveSpaceLine;
  
  @NonNull
  public final RecyclerView detailList;
  
  @NonNull
  public final NestedScrollView scrollView;
  
  @NonNull
  public final TextView explain;
  
  @NonNull
  public final TextView goldNum;
  
  @NonNull
  public final TextView receiveNum;
  
  @NonNull
  public final TextView timeoutTip;
  
  @NonNull
  public final TextView userName;
  
  @NonNull
  public final View viewLine;
  
  private ActivityFortuneBagDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group goldGroup, @NonNull ImageView avatar, @NonNull ImageView back,
      @NonNull ImageView birdcoin, @NonNull ImageView ping, @NonNull View receiveSpaceLine,
      @NonNull RecyclerView detailList, @NonNull NestedScrollView scrollView,
      @NonNull TextView explain, @NonNull TextView goldNum, @NonNull TextView receiveNum,
      @NonNull TextView timeoutTip, @NonNull TextView userName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.goldGroup = goldGroup;
    this.avatar = avatar;
    this.back = back;
    this.birdcoin = birdcoin;
    this.ping = ping;
    this.receiveSpaceLine = receiveSpaceLine;
    this.detailList = detailList;
    this.scrollView = scrollView;
    this.explain = explain;
    this.goldNum = goldNum;
    this.receiveNum = receiveNum;
    this.timeoutTip = timeoutTip;
    this.userName = userName;
    this.viewLine = viewLine;
  }
  
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static ActivityFortuneBagDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ActivityFortuneBagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the root as the view handed to bind. The parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.v0, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static ActivityFortuneBagDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id first. A break therefore carries the ID of the first
    // absent view, and none of the later ones are searched.
    missingId: {
      id = R.id.d9;
      Group goldGroup = ViewBindings.findChildViewById(rootView, id);
      if (goldGroup == null) {
        break missingId;
      }

      id = R.id.cb;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ib;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.lb;
      ImageView birdcoin = ViewBindings.findChildViewById(rootView, id);
      if (birdcoin == null) {
        break missingId;
      }

      id = R.id.Zd;
      ImageView ping = ViewBindings.findChildViewById(rootView, id);
      if (ping == null) {
        break missingId;
      }

      id = R.id.Xm;
      View receiveSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (receiveSpaceLine == null) {
        break missingId;
      }

      id = R.id.so;
      RecyclerView detailList = ViewBindings.findChildViewById(rootView, id);
      if (detailList == null) {
        break missingId;
      }

      id = R.id.hp;
      // The scroll container is found by ID beneath the root like any other child, so it must
      // carry this ID in the layout.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.Dw;
      TextView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.ix;
      TextView goldNum = ViewBindings.findChildViewById(rootView, id);
      if (goldNum == null) {
        break missingId;
      }

      id = R.id.aA;
      TextView receiveNum = ViewBindings.findChildViewById(rootView, id);
      if (receiveNum == null) {
        break missingId;
      }

      id = R.id.rB;
      TextView timeoutTip = ViewBindings.findChildViewById(rootView, id);
      if (timeoutTip == null) {
        break missingId;
      }

      id = R.id.MB;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.ZC;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters exactly. Several share a type, so
      // swapping two of them still compiles but binds the wrong view.
      return new ActivityFortuneBagDetailBinding((ConstraintLayout) rootView, goldGroup, avatar,
          back, birdcoin, ping, receiveSpaceLine, detailList, scrollView, explain, goldNum,
          receiveNum, timeoutTip, userName, viewLine);
    }
    // Turns the failing ID into its resource name; the caller sees a NullPointerException carrying
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
