package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.NoTopBottomSpaceTextView;

/**
 * Holds nineteen required views of layout O0. An instance is built only when every one is present
 * and has its declared type.
 */
public final class ActivityPayCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final RelativeLayout llAccount;

  @NonNull
  public final LinearLayout lytActivity;

  @NonNull
  public final LinearLayout lytGuanggao;

  @NonNull
  public final RelativeLayout lytJinbi;

  @NonNull
  public final LinearLayout lytPostcardExplain;

  @NonNull
  public final LinearLayout lytPostercard;

  @NonNull
  public final LinearLayout lytShipin;

  @NonNull
  public final TextView tvGetJinbi;

  @NonNull
  public final TextView tvGoldCount;

  @NonNull
  public final NoTopBottomSpaceTextView tvJinbiDetail;

  @NonNull
  public final TextView tvJinbiGetMore;

  @NonNull
  public final TextView tvLookAdVideo;

  @NonNull
  public final NoTopBottomSpaceTextView tvMyJinbi;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final NoTopBottomSpaceTextView tvTitle;

  @NonNull
  public final TextView tvTotalJinbi;

  private ActivityPayCenterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivTopBg, @NonNull RelativeLayout llAccount, @NonNull LinearLayout lytActivity,
      @NonNull LinearLayout lytGuanggao, @NonNull RelativeLayout lytJinbi,
      @NonNull LinearLayout lytPostcardExplain, @NonNull LinearLayout lytPostercard,
      @NonNull LinearLayout lytShipin, @NonNull TextView tvGetJinbi, @NonNull TextView tvGoldCount,
      @NonNull NoTopBottomSpaceTextView tvJinbiDetail, @NonNull TextView tvJinbiGetMore,
      @NonNull TextView tvLookAdVideo, @NonNull NoTopBottomSpaceTextView tvMyJinbi,
      @NonNull TextView tvSignIn, @NonNull NoTopBottomSpaceTextView tvTitle,
      @NonNull TextView tvTotalJinbi) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivTopBg = ivTopBg;
    this.llAccount = llAccount;
    this.lytActivity = lytActivity;
    this.lytGuanggao = lytGuanggao;
    this.lytJinbi = lytJinbi;
    this.lytPostcardExplain = lytPostcardExplain;
    this.lytPostercard = lytPostercard;
    this.lytShipin = lytShipin;
    this.tvGetJinbi = tvGetJinbi;
    this.tvGoldCount = tvGoldCount;
    this.tvJinbiDetail = tvJinbiDetail;
    this.tvJinbiGetMore = tvJinbiGetMore;
    this.tvLookAdVideo = tvLookAdVideo;
    this.tvMyJinbi = tvMyJinbi;
    this.tvSignIn = tvSignIn;
    this.tvTitle = tvTitle;
    this.tvTotalJinbi = tvTotalJinbi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params. The addView below does the
    // attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.O0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayCenterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookup order matters only for reporting: if several views are missing, the earliest in this
    // sequence is named. For example, with both tvTitle and tvTotalJinbi absent, the message names
    // the tvTitle ID.
    missingId: {
      id = R.id.ib;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.Te;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.Tf;
      // llAccount and lytJinbi are RelativeLayouts, not LinearLayouts. If the layout's tag type
      // changes, the field type must change with it or the assignment throws ClassCastException.
      RelativeLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.Ci;
      LinearLayout lytActivity = ViewBindings.findChildViewById(rootView, id);
      if (lytActivity == null) {
        break missingId;
      }

      id = R.id.ej;
      LinearLayout lytGuanggao = ViewBindings.findChildViewById(rootView, id);
      if (lytGuanggao == null) {
        break missingId;
      }

      id = R.id.lj;
      RelativeLayout lytJinbi = ViewBindings.findChildViewById(rootView, id);
      if (lytJinbi == null) {
        break missingId;
      }

      id = R.id.wj;
      LinearLayout lytPostcardExplain = ViewBindings.findChildViewById(rootView, id);
      if (lytPostcardExplain == null) {
        break missingId;
      }

      id = R.id.xj;
      LinearLayout lytPostercard = ViewBindings.findChildViewById(rootView, id);
      if (lytPostercard == null) {
        break missingId;
      }

      id = R.id.Dj;
      LinearLayout lytShipin = ViewBindings.findChildViewById(rootView, id);
      if (lytShipin == null) {
        break missingId;
      }

      id = R.id.Xw;
      TextView tvGetJinbi = ViewBindings.findChildViewById(rootView, id);
      if (tvGetJinbi == null) {
        break missingId;
      }

      id = R.id.hx;
      TextView tvGoldCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldCount == null) {
        break missingId;
      }

      id = R.id.qy;
      // Three fields use NoTopBottomSpaceTextView. A plain TextView under this ID makes the
      // assignment throw ClassCastException instead of breaking out with a missing-view message.
      NoTopBottomSpaceTextView tvJinbiDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvJinbiDetail == null) {
        break missingId;
      }

      id = R.id.ry;
      TextView tvJinbiGetMore = ViewBindings.findChildViewById(rootView, id);
      if (tvJinbiGetMore == null) {
        break missingId;
      }

      id = R.id.Cy;
      TextView tvLookAdVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvLookAdVideo == null) {
        break missingId;
      }

      id = R.id.bz;
      NoTopBottomSpaceTextView tvMyJinbi = ViewBindings.findChildViewById(rootView, id);
      if (tvMyJinbi == null) {
        break missingId;
      }

      id = R.id.QA;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.sB;
      NoTopBottomSpaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.EB;
      TextView tvTotalJinbi = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalJinbi == null) {
        break missingId;
      }

      // The root type is checked only here, after all nineteen lookups succeed. A
      // non-ConstraintLayout root then throws ClassCastException instead of the missing-view
      // exception.
      return new ActivityPayCenterBinding((ConstraintLayout) rootView, ivBack, ivTopBg, llAccount,
          lytActivity, lytGuanggao, lytJinbi, lytPostcardExplain, lytPostercard, lytShipin,
          tvGetJinbi, tvGoldCount, tvJinbiDetail, tvJinbiGetMore, tvLookAdVideo, tvMyJinbi,
          tvSignIn, tvTitle, tvTotalJinbi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
