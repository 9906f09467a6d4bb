package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cyrezo.ai.xinjian.R;

/**
 * Login form binding: username and password fields with their TextInputLayout wrappers, a login
 * button and a register text view, all required.
 */
public final class LoginLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputEditText usernameInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputLayout usernameLayout;

  @NonNull
  public final TextView registerText;

  /**
   * Both edit texts and both layouts share types. Swapping etPassword and etUsername, or
   * tilPassword and tilUsername, at the call still compiles and wires fields to the wrong views.
   */
  private LoginLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button bnLogin,
      @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etUsername,
      @NonNull TextInputLayout tilPassword, @NonNull TextInputLayout tilUsername,
      @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.loginButton = bnLogin;
    this.passwordInput = etPassword;
    this.usernameInput = etUsername;
    this.passwordLayout = tilPassword;
    this.usernameLayout = tilUsername;
    this.registerText = tvRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. Attaching by hand below keeps root as the inflated view rather
    // than the parent.
    View root = inflater.inflate(R.layout.d5, parent, false);
    // Requires a non-null parent when true; a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookup order decides which missing view is reported: only the first one found absent.
      id = R.id.b2;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.V7;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.g8;
      TextInputEditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = R.id.Es;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.Fs;
      TextInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = R.id.eA;
      TextView registerText = ViewBindings.findChildViewById(rootView, id);
      if (registerText == null) {
        break missingId;
      }

      return new LoginLayoutBinding((LinearLayout) rootView, loginButton, passwordInput,
          usernameInput, passwordLayout, usernameLayout, registerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
