package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binding for R.layout.B6. It holds eight required child views under a LinearLayout root.
 */
public final class OneKeyLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHeagImg;

  @NonNull
  public final LinearLayout llQqLogin;

  @NonNull
  public final LinearLayout llWechatLogin;

  @NonNull
  public final LinearLayout llWechatQqLogin;

  @NonNull
  public final TextView tvSwitchAccount;

  @NonNull
  public final ImageView vQqLogin;

  @NonNull
  public final ImageView vWechatLogin;

  /**
   * Only bind reaches this, once every lookup has returned non-null.
   */
  private OneKeyLoginLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivHeagImg, @NonNull LinearLayout llQqLogin,
      @NonNull LinearLayout llWechatLogin, @NonNull LinearLayout llWechatQqLogin,
      @NonNull TextView tvSwitchAccount, @NonNull ImageView vQqLogin,
      @NonNull ImageView vWechatLogin) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHeagImg = ivHeagImg;
    this.llQqLogin = llQqLogin;
    this.llWechatLogin = llWechatLogin;
    this.llWechatQqLogin = llWechatQqLogin;
    this.tvSwitchAccount = tvSwitchAccount;
    this.vQqLogin = vQqLogin;
    this.vWechatLogin = vWechatLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneKeyLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneKeyLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately from inflating. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.B6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneKeyLoginLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first missing ID.
    int id;
    // Each lookup below assigns id first, so the break leaves it pointing at the view that failed.
    missingId: {
      id = R.id.Fb;
      // The lookup result is cast to the declared type, so a child with this ID but another class
      // throws ClassCastException rather than reporting a missing ID.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.Vc;
      ImageView ivHeagImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeagImg == null) {
        break missingId;
      }

      id = R.id.Fh;
      LinearLayout llQqLogin = ViewBindings.findChildViewById(rootView, id);
      if (llQqLogin == null) {
        break missingId;
      }

      id = R.id.oi;
      LinearLayout llWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (llWechatLogin == null) {
        break missingId;
      }

      id = R.id.pi;
      LinearLayout llWechatQqLogin = ViewBindings.findChildViewById(rootView, id);
      if (llWechatQqLogin == null) {
        break missingId;
      }

      id = R.id.aB;
      TextView tvSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchAccount == null) {
        break missingId;
      }

      id = R.id.NC;
      ImageView vQqLogin = ViewBindings.findChildViewById(rootView, id);
      if (vQqLogin == null) {
        break missingId;
      }

      id = R.id.RC;
      ImageView vWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (vWechatLogin == null) {
        break missingId;
      }

      // The root type is checked by this cast only after all children are found.
      return new OneKeyLoginLayoutBinding((LinearLayout) rootView, ivClose, ivHeagImg, llQqLogin,
          llWechatLogin, llWechatQqLogin, tvSwitchAccount, vQqLogin, vWechatLogin);
    }
    // Converts the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
