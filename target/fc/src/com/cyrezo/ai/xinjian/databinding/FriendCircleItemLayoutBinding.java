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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.FriendCircleImageLayout;
import com.cyrezo.ai.xinjian.widget.FriendCircleZanTextView;
import com.cyrezo.ai.xinjian.widget.SpreadTextView;

/**
 * Binding for R.layout.U3, with fourteen required child views. bind fails on the first one that is
 * absent.
 */
public final class FriendCircleItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView atRemindText;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final SpreadTextView contentText;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final FriendCircleImageLayout imagesLayout;

  @NonNull
  public final View interactLine;

  @NonNull
  public final LinearLayout interactLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final FriendCircleZanTextView zanText;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView visibleRangeIcon;

  /**
   * Parameter order matches neither field order nor lookup order. Arguments go in by position, and
   * several share a type (three ImageView, two View), so a misordered call still compiles.
   */
  private FriendCircleItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView atRemindText, @NonNull View bottomSpace, @NonNull RecyclerView commentList,
      @NonNull SpreadTextView contentText, @NonNull ImageView avatarIcon,
      @NonNull FriendCircleImageLayout imagesLayout, @NonNull View interactLine,
      @NonNull LinearLayout interactLayout, @NonNull TextView nameText,
      @NonNull TextView timeText, @NonNull FriendCircleZanTextView zanText,
      @NonNull ImageView deleteIcon, @NonNull ImageView moreIcon,
      @NonNull ImageView visibleRangeIcon) {
    this.rootView = rootView;
    this.atRemindText = atRemindText;
    this.bottomSpace = bottomSpace;
    this.commentList = commentList;
    this.contentText = contentText;
    this.avatarIcon = avatarIcon;
    this.imagesLayout = imagesLayout;
    this.interactLine = interactLine;
    this.interactLayout = interactLayout;
    this.nameText = nameText;
    this.timeText = timeText;
    this.zanText = zanText;
    this.deleteIcon = deleteIcon;
    this.moreIcon = moreIcon;
    this.visibleRangeIcon = visibleRangeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendCircleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendCircleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params only. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.U3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendCircleItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order only decides which id the exception reports when several are missing. It need
      // not match the constructor.
      id = R.id.h2;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.B9;
      FriendCircleImageLayout imagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.ha;
      View interactLine = ViewBindings.findChildViewById(rootView, id);
      if (interactLine == null) {
        break missingId;
      }

      id = R.id.cb;
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.fc;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.Id;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.df;
      ImageView visibleRangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (visibleRangeIcon == null) {
        break missingId;
      }

      id = R.id.bh;
      LinearLayout interactLayout = ViewBindings.findChildViewById(rootView, id);
      if (interactLayout == null) {
        break missingId;
      }

      id = R.id.oo;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.fu;
      TextView atRemindText = ViewBindings.findChildViewById(rootView, id);
      if (atRemindText == null) {
        break missingId;
      }

      // The result is assigned as SpreadTextView. If the view under R.id.Av in this layout is
      // another class, the assignment throws ClassCastException.
      id = R.id.Av;
      SpreadTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.dz;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.kB;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.lC;
      FriendCircleZanTextView zanText = ViewBindings.findChildViewById(rootView, id);
      if (zanText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new FriendCircleItemLayoutBinding((ConstraintLayout) rootView, atRemindText,
          bottomSpace, commentList, contentText, avatarIcon, imagesLayout, interactLine,
          interactLayout, nameText, timeText, zanText, deleteIcon, moreIcon, visibleRangeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
