package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.NewUserWelfareHandleView;

/**
 * Binds the ten views of this layout. bind either fills every field or throws, so none is ever
 * null.
 */
public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout lytTitlebar;

  @NonNull
  public final NewUserWelfareHandleView nuwhHandleView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar webViewProgressbar;

  @NonNull
  public final View webViewTopholder;

  @NonNull
  public final ImageView webviewBack;

  @NonNull
  public final TextView webviewTitle;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout lytTitlebar,
      @NonNull NewUserWelfareHandleView nuwhHandleView, @NonNull ConstraintLayout root,
      @NonNull WebView webView, @NonNull ProgressBar webViewProgressbar,
      @NonNull View webViewTopholder, @NonNull ImageView webviewBack,
      @NonNull TextView webviewTitle) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.lytTitlebar = lytTitlebar;
    this.nuwhHandleView = nuwhHandleView;
    this.root = root;
    this.webView = webView;
    this.webViewProgressbar = webViewProgressbar;
    this.webViewTopholder = webViewTopholder;
    this.webviewBack = webviewBack;
    this.webviewTitle = webviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, which bind expects. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.h1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.vg;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.Hj;
      LinearLayout lytTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lytTitlebar == null) {
        break missingId;
      }

      id = R.id.Nl;
      // If the view under this id is not a NewUserWelfareHandleView, this throws
      // ClassCastException instead of taking the missing-view path.
      NewUserWelfareHandleView nuwhHandleView = ViewBindings.findChildViewById(rootView, id);
      if (nuwhHandleView == null) {
        break missingId;
      }

      // root is rootView itself, cast with no lookup. It can never be the missing view and is
      // always the same object getRoot() returns.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sD;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.tD;
      ProgressBar webViewProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgressbar == null) {
        break missingId;
      }

      id = R.id.uD;
      // Typed as plain View, so any view class under this id is accepted.
      View webViewTopholder = ViewBindings.findChildViewById(rootView, id);
      if (webViewTopholder == null) {
        break missingId;
      }

      id = R.id.vD;
      ImageView webviewBack = ViewBindings.findChildViewById(rootView, id);
      if (webviewBack == null) {
        break missingId;
      }

      id = R.id.wD;
      TextView webviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (webviewTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, llContent, lytTitlebar,
          nuwhHandleView, root, webView, webViewProgressbar, webViewTopholder, webviewBack,
          webviewTitle);
    }
    // With several views missing, only the first in lookup order is reported. The name has the
    // form "package:id/entry".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
