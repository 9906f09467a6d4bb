package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Binding for the phone-number and SMS-code login form. Its root is a LinearLayout, not a
 * ConstraintLayout like most sibling bindings.
 */
public final class SmsCodeLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText phoneNumInput;

  @NonNull
  public final EditText smsCodeInput;

  @NonNull
  public final ImageView arrowDownIcon;

  @NonNull
  public final ImageView deletePhoneIcon;

  @NonNull
  public final LinearLayout phoneNumLayout;

  @NonNull
  public final LinearLayout smsCodeLayout;

  @NonNull
  public final TextView areaCodeText;

  @NonNull
  public final ConstraintLayout areaZone;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final View phoneNumLine;

  @NonNull
  public final TextView phoneNumErrorText;

  @NonNull
  public final TextView smsCodeText;

  @NonNull
  public final TextView smsCodeErrorText;

  @NonNull
  public final View smsCodeLine;

  /**
   * Arguments are matched by position. Five share TextView and two share View, so swapping two of
   * the same type still compiles and silently binds the wrong widget.
   */
  private SmsCodeLoginLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhoneNum,
      @NonNull EditText etSmsCode, @NonNull ImageView ivArrowDown, @NonNull ImageView ivDeletePhone,
      @NonNull LinearLayout llPhoneNum, @NonNull LinearLayout llSmsCode,
      @NonNull TextView tvAreaCode, @NonNull ConstraintLayout vAreaZone,
      @NonNull TextView tvChange, @NonNull View phoneNumLine,
      @NonNull TextView tvPhoneNumErrorTip, @NonNull TextView tvSmsCode,
      @NonNull TextView tvSmsCodeErrorTip, @NonNull View smsCodeLine) {
    this.rootView = rootView;
    this.phoneNumInput = etPhoneNum;
    this.smsCodeInput = etSmsCode;
    this.arrowDownIcon = ivArrowDown;
    this.deletePhoneIcon = ivDeletePhone;
    this.phoneNumLayout = llPhoneNum;
    this.smsCodeLayout = llSmsCode;
    this.areaCodeText = tvAreaCode;
    this.areaZone = vAreaZone;
    this.changeText = tvChange;
    this.phoneNumLine = phoneNumLine;
    this.phoneNumErrorText = tvPhoneNumErrorTip;
    this.smsCodeText = tvSmsCode;
    this.smsCodeErrorText = tvSmsCodeErrorTip;
    this.smsCodeLine = smsCodeLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsCodeLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsCodeLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Adding happens after inflation, so the returned
    // binding wraps the new root. attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.t7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsCodeLoginLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen required lookups. The first missing one breaks out with its ID still in id, so the
    // message names that view.
    missingId: {
      id = R.id.W7;
      EditText etPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.b8;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.Ya;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.gc;
      ImageView ivDeletePhone = ViewBindings.findChildViewById(rootView, id);
      if (ivDeletePhone == null) {
        break missingId;
      }

      id = R.id.yh;
      LinearLayout llPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNum == null) {
        break missingId;
      }

      id = R.id.Zh;
      LinearLayout llSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (llSmsCode == null) {
        break missingId;
      }

      // The two lines are typed as plain View, so any widget carrying these IDs satisfies the
      // lookup.
      id = R.id.mm;
      View phoneNumLine = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumLine == null) {
        break missingId;
      }

      id = R.id.zq;
      View smsCodeLine = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeLine == null) {
        break missingId;
      }

      id = R.id.du;
      TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.su;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.Gz;
      TextView tvPhoneNumErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumErrorTip == null) {
        break missingId;
      }

      id = R.id.VA;
      TextView tvSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCode == null) {
        break missingId;
      }

      id = R.id.WA;
      TextView tvSmsCodeErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCodeErrorTip == null) {
        break missingId;
      }

      // The area zone is looked up last but passed ninth to the constructor. Lookup order only
      // decides which missing ID is reported first.
      id = R.id.DC;
      ConstraintLayout vAreaZone = ViewBindings.findChildViewById(rootView, id);
      if (vAreaZone == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new SmsCodeLoginLayoutBinding((LinearLayout) rootView, etPhoneNum, etSmsCode,
          ivArrowDown, ivDeletePhone, llPhoneNum, llSmsCode, tvAreaCode, vAreaZone, tvChange,
          phoneNumLine, tvPhoneNumErrorTip, tvSmsCode, tvSmsCodeErrorTip, smsCodeLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
