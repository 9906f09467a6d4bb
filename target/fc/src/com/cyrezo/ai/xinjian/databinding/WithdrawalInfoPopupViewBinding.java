package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binds a popup with four input fields: alipay, idcard, name and tel. Each input has its own
 * label, error and star TextView, alongside a close icon, a comment view and an explanation view.
 * All twenty views are required, and a binding exists only if every one was found.
 */
public final class WithdrawalInfoPopupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText alipayInput;

  @NonNull
  public final EditText idcardInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText telInput;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView alipayLabel;

  @NonNull
  public final TextView alipayError;

  @NonNull
  public final TextView alipayStar;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView idcardLabel;

  @NonNull
  public final TextView idcardError;

  @NonNull
  public final TextView idcardStar;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView nameError;

  @NonNull
  public final TextView nameStar;

  @NonNull
  public final TextView telLabel;

  @NonNull
  public final TextView telError;

  @NonNull
  public final TextView telStar;

  @NonNull
  public final TextView withdrawalInfoExplain;

  /**
   * Twenty views are passed by position, and fifteen of them are TextViews. Reordering a parameter
   * or an argument still compiles but silently swaps which view a field holds. Keep this
   * signature, the assignments below and the call in bind in the same order.
   */
  private WithdrawalInfoPopupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etAlipay, @NonNull EditText etIdcard, @NonNull EditText etName,
      @NonNull EditText etTel, @NonNull ImageView ivClose, @NonNull TextView tvAlipay,
      @NonNull TextView tvAlipayError, @NonNull TextView tvAlipayStar, @NonNull TextView tvComment,
      @NonNull TextView tvIdcard, @NonNull TextView tvIdcardError, @NonNull TextView tvIdcardStar,
      @NonNull TextView tvName, @NonNull TextView tvNameError, @NonNull TextView tvNameStar,
      @NonNull TextView tvTel, @NonNull TextView tvTelError, @NonNull TextView tvTelStar,
      @NonNull TextView tvWithdrawalInfoExplain) {
    this.rootView = rootView;
    this.alipayInput = etAlipay;
    this.idcardInput = etIdcard;
    this.nameInput = etName;
    this.telInput = etTel;
    this.closeIcon = ivClose;
    this.alipayLabel = tvAlipay;
    this.alipayError = tvAlipayError;
    this.alipayStar = tvAlipayStar;
    this.comment = tvComment;
    this.idcardLabel = tvIdcard;
    this.idcardError = tvIdcardError;
    this.idcardStar = tvIdcardStar;
    this.nameLabel = tvName;
    this.nameError = tvNameError;
    this.nameStar = tvNameStar;
    this.telLabel = tvTel;
    this.telError = tvTelError;
    this.telStar = tvTelStar;
    this.withdrawalInfoExplain = tvWithdrawalInfoExplain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawalInfoPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawalInfoPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and never attaches. attachToParent true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.o8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawalInfoPopupViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups stop at the first missing view. A layout lacking several views reports only the
    // earliest in this order, and the next one surfaces only after that is fixed.
    missingId: {
      id = R.id.H7;
      EditText etAlipay = ViewBindings.findChildViewById(rootView, id);
      if (etAlipay == null) {
        break missingId;
      }

      id = R.id.Q7;
      EditText etIdcard = ViewBindings.findChildViewById(rootView, id);
      if (etIdcard == null) {
        break missingId;
      }

      id = R.id.U7;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.e8;
      EditText etTel = ViewBindings.findChildViewById(rootView, id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.Fb;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.Rt;
      TextView tvAlipay = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.Tt;
      TextView tvAlipayError = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipayError == null) {
        break missingId;
      }

      id = R.id.Ut;
      TextView tvAlipayStar = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipayStar == null) {
        break missingId;
      }

      id = R.id.vv;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.Fx;
      TextView tvIdcard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdcard == null) {
        break missingId;
      }

      id = R.id.Gx;
      TextView tvIdcardError = ViewBindings.findChildViewById(rootView, id);
      if (tvIdcardError == null) {
        break missingId;
      }

      id = R.id.Hx;
      TextView tvIdcardStar = ViewBindings.findChildViewById(rootView, id);
      if (tvIdcardStar == null) {
        break missingId;
      }

      id = R.id.dz;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.ez;
      TextView tvNameError = ViewBindings.findChildViewById(rootView, id);
      if (tvNameError == null) {
        break missingId;
      }

      id = R.id.fz;
      TextView tvNameStar = ViewBindings.findChildViewById(rootView, id);
      if (tvNameStar == null) {
        break missingId;
      }

      id = R.id.fB;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.gB;
      TextView tvTelError = ViewBindings.findChildViewById(rootView, id);
      if (tvTelError == null) {
        break missingId;
      }

      id = R.id.hB;
      TextView tvTelStar = ViewBindings.findChildViewById(rootView, id);
      if (tvTelStar == null) {
        break missingId;
      }

      id = R.id.dC;
      TextView tvWithdrawalInfoExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalInfoExplain == null) {
        break missingId;
      }

      // The root cast happens only after all nineteen children are found. A root that is not a
      // ConstraintLayout therefore throws ClassCastException rather than the missing-view error.
      return new WithdrawalInfoPopupViewBinding((ConstraintLayout) rootView, etAlipay, etIdcard,
          etName, etTel, ivClose, tvAlipay, tvAlipayError, tvAlipayStar, tvComment, tvIdcard,
          tvIdcardError, tvIdcardStar, tvName, tvNameError, tvNameStar, tvTel, tvTelError, tvTelStar,
          tvWithdrawalInfoExplain);
    }
    // id still holds the lookup that failed, so the message names that exact view in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
