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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.BlockImageView;

/**
 * Holds typed references to the views of layout R.layout.S3. Every field is set once, in bind, and
 * none is null after construction.
 */
public final class FriendCircleHistoryItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlockImageView blockImage;

  @NonNull
  public final ConstraintLayout circleInfo;

  @NonNull
  public final Group timeGroup;

  @NonNull
  public final LinearLayout showAllLayout;

  @NonNull
  public final ImageView publishCircleIcon;

  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView recentlyTimeText;

  @NonNull
  public final View topSpace;

  /**
   * Parameter order differs from field order. bind passes arguments by position, so the four
   * TextView parameters would swap silently if reordered.
   */
  private FriendCircleHistoryItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlockImageView blockImage, @NonNull ConstraintLayout circleInfo,
      @NonNull LinearLayout showAllLayout, @NonNull ImageView publishCircleIcon,
      @NonNull ConstraintLayout timeLayout, @NonNull Group timeGroup, @NonNull View topSpace,
      @NonNull TextView contentText, @NonNull TextView dayText, @NonNull TextView monthText,
      @NonNull TextView recentlyTimeText) {
    this.rootView = rootView;
    this.blockImage = blockImage;
    this.circleInfo = circleInfo;
    this.showAllLayout = showAllLayout;
    this.publishCircleIcon = publishCircleIcon;
    this.timeLayout = timeLayout;
    this.timeGroup = timeGroup;
    this.topSpace = topSpace;
    this.contentText = contentText;
    this.dayText = dayText;
    this.monthText = monthText;
    this.recentlyTimeText = recentlyTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendCircleHistoryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to inflate only so its layout params apply to the root; attaching happens
   * after. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static FriendCircleHistoryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.S3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendCircleHistoryItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id tried last. The exception after this block therefore names the first
    // view that was not found, and lookups stop there.
    missingId: {
      id = R.id.R1;
      BlockImageView blockImage = ViewBindings.findChildViewById(rootView, id);
      if (blockImage == null) {
        break missingId;
      }

      id = R.id.w4;
      ConstraintLayout circleInfo = ViewBindings.findChildViewById(rootView, id);
      if (circleInfo == null) {
        break missingId;
      }

      id = R.id.w5;
      LinearLayout showAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (showAllLayout == null) {
        break missingId;
      }

      id = R.id.ge;
      ImageView publishCircleIcon = ViewBindings.findChildViewById(rootView, id);
      if (publishCircleIcon == null) {
        break missingId;
      }

      id = R.id.fi;
      ConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.Hs;
      Group timeGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeGroup == null) {
        break missingId;
      }

      id = R.id.Ws;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.Av;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.Vv;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.Ty;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.bA;
      TextView recentlyTimeText = ViewBindings.findChildViewById(rootView, id);
      if (recentlyTimeText == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the bound root is a ConstraintLayout.
      return new FriendCircleHistoryItemViewBinding((ConstraintLayout) rootView, blockImage,
          circleInfo, showAllLayout, publishCircleIcon, timeLayout, timeGroup, topSpace,
          contentText, dayText, monthText, recentlyTimeText);
    }
    // Reached only through a break. It turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
