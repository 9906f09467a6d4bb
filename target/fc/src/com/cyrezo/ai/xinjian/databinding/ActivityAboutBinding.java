package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Holds the views of one inflated layout. Instances come only from bind, so every field is
 * non-null once created.
 */
public final class ActivityAboutBinding implements ViewBinding 
{
  @NonNull
  private final LinearLayout rootView; // 根布局

  
  @NonNull
  public final TextView verNameText; // 版本名称 

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVerName
      ) {
    this.rootView = rootView;
    this.verNameText = tvVerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) 
  {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) 
  {
    // Passing the parent with false lets it supply layout params without attaching the view.
    // Attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.T, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 绑定
   */
  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView)
  {
    // 版本名称
    TextView tvVerName = ViewBindings.findChildViewById(rootView, R.id.QB);
    // A missing view fails here with its resource name, instead of leaving a null field to fail
    // later.
    if (tvVerName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.QB)));
    }
    // This cast throws ClassCastException if the layout root is not a LinearLayout.
    return new ActivityAboutBinding((LinearLayout) rootView, tvVerName);
  }
}
