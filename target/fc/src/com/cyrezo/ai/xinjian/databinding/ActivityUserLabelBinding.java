package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Holds four rows, each kept as its LinearLayout and its SwitchCompat in separate fields, plus a
 * back icon and a title. The constructor is private, so instances come only from bind.
 */
public final class ActivityUserLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llMbti;

  @NonNull
  public final SwitchCompat switchArea;

  @NonNull
  public final SwitchCompat switchBirthday;

  @NonNull
  public final SwitchCompat switchGender;

  @NonNull
  public final SwitchCompat switchMbti;

  @NonNull
  public final TextView tvTitle;

  private ActivityUserLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llArea, @NonNull LinearLayout llBirthday,
      @NonNull LinearLayout llGender, @NonNull LinearLayout llMbti, @NonNull SwitchCompat switchArea,
      @NonNull SwitchCompat switchBirthday, @NonNull SwitchCompat switchGender,
      @NonNull SwitchCompat switchMbti, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llArea = llArea;
    this.llBirthday = llBirthday;
    this.llGender = llGender;
    this.llMbti = llMbti;
    this.switchArea = switchArea;
    this.switchBirthday = switchBirthday;
    this.switchGender = switchGender;
    this.switchMbti = switchMbti;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. An attached inflate would return parent instead of the
    // root, and attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.e1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLabelBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    // ib and sB are also looked up in ActivityUserRelationBinding. Each search stays under the
    // rootView passed in, so the shared ids do not clash between the two screens.
    missingId: {
      id = R.id.ib;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.bg;
      LinearLayout llArea = ViewBindings.findChildViewById(rootView, id);
      if (llArea == null) {
        break missingId;
      }

      id = R.id.ig;
      LinearLayout llBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.Tg;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.ih;
      LinearLayout llMbti = ViewBindings.findChildViewById(rootView, id);
      if (llMbti == null) {
        break missingId;
      }

      // The switches are looked up only after all four rows pass, so a layout missing both a row
      // and a switch reports the row's id.
      id = R.id.yr;
      SwitchCompat switchArea = ViewBindings.findChildViewById(rootView, id);
      if (switchArea == null) {
        break missingId;
      }

      id = R.id.Ar;
      SwitchCompat switchBirthday = ViewBindings.findChildViewById(rootView, id);
      if (switchBirthday == null) {
        break missingId;
      }

      id = R.id.Dr;
      SwitchCompat switchGender = ViewBindings.findChildViewById(rootView, id);
      if (switchGender == null) {
        break missingId;
      }

      id = R.id.Er;
      SwitchCompat switchMbti = ViewBindings.findChildViewById(rootView, id);
      if (switchMbti == null) {
        break missingId;
      }

      // Looked up last; its id is reported only when everything before it was found.
      id = R.id.sB;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityUserLabelBinding((ConstraintLayout) rootView, ivBack, llArea, llBirthday,
          llGender, llMbti, switchArea, switchBirthday, switchGender, switchMbti, tvTitle);
    }
    // id holds the failed lookup, resolved to its full resource name so the message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
