package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Holds the views of the share-mask layout. Instances come only from bind(), after every required
 * child is found.
 */
public final class LayoutCpChatdetailShareMaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutMaskBottom;

  @NonNull
  public final RelativeLayout layoutMaskTop;

  @NonNull
  public final LinearLayout lytCpShare;

  @NonNull
  public final RelativeLayout lytCpShareSelectArea;

  @NonNull
  public final LinearLayout lytCpshareMaskBack;

  @NonNull
  public final TextView tvCpshareCancel;

  @NonNull
  public final TextView tvCpshareConfirm;

  private LayoutCpChatdetailShareMaskBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutMaskBottom, @NonNull RelativeLayout layoutMaskTop,
      @NonNull LinearLayout lytCpShare, @NonNull RelativeLayout lytCpShareSelectArea,
      @NonNull LinearLayout lytCpshareMaskBack, @NonNull TextView tvCpshareCancel,
      @NonNull TextView tvCpshareConfirm) {
    this.rootView = rootView;
    this.layoutMaskBottom = layoutMaskBottom;
    this.layoutMaskTop = layoutMaskTop;
    this.lytCpShare = lytCpShare;
    this.lytCpShareSelectArea = lytCpShareSelectArea;
    this.lytCpshareMaskBack = lytCpshareMaskBack;
    this.tvCpshareCancel = tvCpshareCancel;
    this.tvCpshareConfirm = tvCpshareConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpChatdetailShareMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpChatdetailShareMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; attaching is done explicitly
    // below.
    View root = inflater.inflate(R.layout.P4, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpChatdetailShareMaskBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.Af;
      RelativeLayout layoutMaskBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaskBottom == null) {
        break missingId;
      }

      id = R.id.Bf;
      RelativeLayout layoutMaskTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaskTop == null) {
        break missingId;
      }

      // lytCpShare is the root LinearLayout itself, so it always equals getRoot(). This cast runs
      // before the remaining lookups, so a wrong root type throws ClassCastException even if later
      // children are missing.
      LinearLayout lytCpShare = (LinearLayout) rootView;

      id = R.id.Xi;
      RelativeLayout lytCpShareSelectArea = ViewBindings.findChildViewById(rootView, id);
      if (lytCpShareSelectArea == null) {
        break missingId;
      }

      id = R.id.Yi;
      LinearLayout lytCpshareMaskBack = ViewBindings.findChildViewById(rootView, id);
      if (lytCpshareMaskBack == null) {
        break missingId;
      }

      id = R.id.Lv;
      TextView tvCpshareCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCpshareCancel == null) {
        break missingId;
      }

      id = R.id.Mv;
      TextView tvCpshareConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvCpshareConfirm == null) {
        break missingId;
      }

      // rootView is cast again here, and both casts yield the same object as lytCpShare.
      return new LayoutCpChatdetailShareMaskBinding((LinearLayout) rootView, layoutMaskBottom,
          layoutMaskTop, lytCpShare, lytCpShareSelectArea, lytCpshareMaskBack, tvCpshareCancel,
          tvCpshareConfirm);
    }
    // id names the first lookup that returned null; later children are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
