package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binding for a layout rooted at a FrameLayout, including a nested binding for the included SMS
 * code layout. All fields are final and non-null once bind returns.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox userAgreementCheckBox;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final LinearLayout qqLoginLayout;

  @NonNull
  public final LinearLayout wechatLoginLayout;

  @NonNull
  public final LinearLayout wechatQqLoginLayout;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final SmsCodeLoginLayoutBinding smsCodeLogin;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView userAgreementText;

  @NonNull
  public final ImageView qqLoginIcon;

  @NonNull
  public final ImageView wechatLoginIcon;

  private ActivityLoginBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox userAgreementCheckBox, @NonNull ImageView closeIcon,
      @NonNull LinearLayout agreementLayout, @NonNull LinearLayout qqLoginLayout,
      @NonNull LinearLayout wechatLoginLayout, @NonNull LinearLayout wechatQqLoginLayout,
      @NonNull FrameLayout contentLayout, @NonNull SmsCodeLoginLayoutBinding smsCodeLogin,
      @NonNull TextView loginText, @NonNull TextView userAgreementText,
      @NonNull ImageView qqLoginIcon, @NonNull ImageView wechatLoginIcon) {
    this.rootView = rootView;
    this.userAgreementCheckBox = userAgreementCheckBox;
    this.closeIcon = closeIcon;
    this.agreementLayout = agreementLayout;
    this.qqLoginLayout = qqLoginLayout;
    this.wechatLoginLayout = wechatLoginLayout;
    this.wechatQqLoginLayout = wechatQqLoginLayout;
    this.contentLayout = contentLayout;
    this.smsCodeLogin = smsCodeLogin;
    this.loginText = loginText;
    this.userAgreementText = userAgreementText;
    this.qqLoginIcon = qqLoginIcon;
    this.wechatLoginIcon = wechatLoginIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied until the view is placed in a
   * container.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards keeps the parent's layout params.
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.J0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.w3;
      CheckBox userAgreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementCheckBox == null) {
        break missingId;
      }

      id = R.id.Fb;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ag;
      LinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.Fh;
      LinearLayout qqLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (qqLoginLayout == null) {
        break missingId;
      }

      id = R.id.oi;
      LinearLayout wechatLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatLoginLayout == null) {
        break missingId;
      }

      id = R.id.pi;
      LinearLayout wechatQqLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatQqLoginLayout == null) {
        break missingId;
      }

      // contentLayout is the root itself, so it is the same object that getRoot() returns.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = R.id.Aq;
      // The included layout is found as a plain View, because only its root carries this id.
      View smsCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeLogin == null) {
        break missingId;
      }
      // This nested bind checks the included layout's own children. It throws its own exception
      // naming the missing id inside the include, not one from this class.
      SmsCodeLoginLayoutBinding binding_smsCodeLogin = SmsCodeLoginLayoutBinding.bind(smsCodeLogin);

      id = R.id.Ay;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.KB;
      TextView userAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementText == null) {
        break missingId;
      }

      id = R.id.NC;
      ImageView qqLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (qqLoginIcon == null) {
        break missingId;
      }

      id = R.id.RC;
      ImageView wechatLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (wechatLoginIcon == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout. Any other root type throws
      // ClassCastException.
      return new ActivityLoginBinding((FrameLayout) rootView, userAgreementCheckBox, closeIcon,
          agreementLayout, qqLoginLayout, wechatLoginLayout, wechatQqLoginLayout, contentLayout,
          binding_smsCodeLogin, loginText, userAgreementText, qqLoginIcon, wechatLoginIcon);
    }
    // Only the first missing view in lookup order is named, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
