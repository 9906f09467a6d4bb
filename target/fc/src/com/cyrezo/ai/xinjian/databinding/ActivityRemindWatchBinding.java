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

/**
 * Holds the views of layout V0, looked up once. Every public field is non-null once built, because
 * bind throws instead of returning when any view is absent.
 */
public final class ActivityRemindWatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final LinearLayout checkedLayout;

  @NonNull
  public final LinearLayout checkedRoleLayout;

  @NonNull
  public final RecyclerView remindWatchList;

  @NonNull
  public final TextView checkedText;

  @NonNull
  public final TextView emptyExplainText;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after every view has been found. The argument order must match what bind
   * passes, since several arguments share a type.
   */
  private ActivityRemindWatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivOpen, @NonNull LinearLayout llChecked,
      @NonNull LinearLayout llCheckedRole, @NonNull RecyclerView rvRemindWatch,
      @NonNull TextView tvChecked, @NonNull TextView tvEmptyExplain, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backIcon = ivBack;
    this.openIcon = ivOpen;
    this.checkedLayout = llChecked;
    this.checkedRoleLayout = llCheckedRole;
    this.remindWatchList = rvRemindWatch;
    this.checkedText = tvChecked;
    this.emptyExplainText = tvEmptyExplain;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemindWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so the root takes layout params from parent without being added twice.
   * addView attaches it only when asked. Passing true with a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityRemindWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.V0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemindWatchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id always holds the last id tried, so after a break it names the first view not found.
    // Reordering these lookups changes which view is reported when several are missing.
    missingId: {
      id = R.id.ib;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.Od;
      ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.pg;
      LinearLayout llChecked = ViewBindings.findChildViewById(rootView, id);
      if (llChecked == null) {
        break missingId;
      }

      id = R.id.qg;
      LinearLayout llCheckedRole = ViewBindings.findChildViewById(rootView, id);
      if (llCheckedRole == null) {
        break missingId;
      }

      id = R.id.Lo;
      // The found view is cast to RecyclerView on assignment. A view of another type under this id
      // throws ClassCastException, not the missing-view error.
      RecyclerView rvRemindWatch = ViewBindings.findChildViewById(rootView, id);
      if (rvRemindWatch == null) {
        break missingId;
      }

      id = R.id.jv;
      TextView tvChecked = ViewBindings.findChildViewById(rootView, id);
      if (tvChecked == null) {
        break missingId;
      }

      id = R.id.sw;
      TextView tvEmptyExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyExplain == null) {
        break missingId;
      }

      id = R.id.sB;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here
      // rather than returning a binding.
      return new ActivityRemindWatchBinding((ConstraintLayout) rootView, ivBack, ivOpen,
          llChecked, llCheckedRole, rvRemindWatch, tvChecked, tvEmptyExplain, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
