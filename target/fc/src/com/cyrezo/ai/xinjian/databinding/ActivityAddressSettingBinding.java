package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binding for the address setting layout: three input fields and a confirm text under a
 * LinearLayout root. It is built only through bind.
 */
public final class ActivityAddressSettingBinding implements ViewBinding 
{
  @NonNull
  private final LinearLayout rootView; // 根布局

  
  @NonNull
  public final EditText h5Input; // h5地址输入框

  @NonNull
  public final EditText serverInput; // 接口地址输入框

  @NonNull
  public final EditText userCenterInput; // 用户中心地址输入框

  @NonNull
  public final TextView confirmText; // 确定按钮

  /**
   * The three EditTexts are passed by position. The order h5, server, user center must match the
   * call in bind, or the fields would point at the wrong inputs.
   */
  private ActivityAddressSettingBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etH5, @NonNull EditText etServer, @NonNull EditText etUserCenter,
      @NonNull TextView tvConfirm) 
  {
    this.rootView = rootView;
    this.h5Input = etH5;
    this.serverInput = etServer;
    this.userCenterInput = etUserCenter;
    this.confirmText = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressSettingBinding inflate(@NonNull LayoutInflater inflater) 
  {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) 
  {
    View root = inflater.inflate(R.layout.V, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 绑定
   */
  @NonNull
  public static ActivityAddressSettingBinding bind(@NonNull View rootView) 
  {
    // id is overwritten before each lookup, so at the throw it names the view that was not found.
    int id;
    missingId: {
      id = R.id.P7;
      EditText etH5 = ViewBindings.findChildViewById(rootView, id);
      if (etH5 == null) {
        break missingId;
      }

      id = R.id.a8;
      EditText etServer = ViewBindings.findChildViewById(rootView, id);
      if (etServer == null) {
        break missingId;
      }

      id = R.id.f8;
      EditText etUserCenter = ViewBindings.findChildViewById(rootView, id);
      if (etUserCenter == null) {
        break missingId;
      }

      id = R.id.yv;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // This is reached only when all four views exist. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityAddressSettingBinding((LinearLayout) rootView, etH5, etServer, etUserCenter,
          tvConfirm);
    }
    // Only the first missing view is named. Views after it in the block are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
