package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.shadowlayout.ShadowLayout;

import eightbitlab.com.blurview.BlurView;

/**
 * Binding for a layout rooted at a ConstraintLayout. All fields are final and non-null after bind,
 * and contentRoot and rootView refer to the same object.
 */
public final class ActivityModifyMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button chooseButton;

  @NonNull
  public final Button helpWriteButton;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final LinearLayout agentDetailLayout;

  @NonNull
  public final BlurView agentDetailBlur;

  @NonNull
  public final ShadowLayout agentDetailShadow;

  @NonNull
  public final RecyclerView otherMessageList;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final TextView currentMessageText;

  @NonNull
  public final TextView loadingText;

  private ActivityModifyMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button chooseButton, @NonNull Button helpWriteButton,
      @NonNull RelativeLayout backLayout, @NonNull ImageView loadingView,
      @NonNull LinearLayout agentDetailLayout, @NonNull BlurView agentDetailBlur,
      @NonNull ShadowLayout agentDetailShadow, @NonNull RecyclerView otherMessageList,
      @NonNull ConstraintLayout contentRoot, @NonNull TextView currentMessageText,
      @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.chooseButton = chooseButton;
    this.helpWriteButton = helpWriteButton;
    this.backLayout = backLayout;
    this.loadingView = loadingView;
    this.agentDetailLayout = agentDetailLayout;
    this.agentDetailBlur = agentDetailBlur;
    this.agentDetailShadow = agentDetailShadow;
    this.otherMessageList = otherMessageList;
    this.contentRoot = contentRoot;
    this.currentMessageText = currentMessageText;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so layout_ attributes on the root take effect only once it is added to
   * a container.
   */
  @NonNull
  public static ActivityModifyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false, then added only on request. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.L0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are found by searching descendants of rootView. The first lookup that returns null
   * ends the block, and only that id is reported.
   */
  @NonNull
  public static ActivityModifyMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.a4;
      Button chooseButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseButton == null) {
        break missingId;
      }

      id = R.id.l9;
      Button helpWriteButton = ViewBindings.findChildViewById(rootView, id);
      if (helpWriteButton == null) {
        break missingId;
      }

      // Ids xf, Fi, Gi and Hi are also used by other layouts' bindings. Ids are app-wide, and each
      // search stays under this root.
      id = R.id.xf;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.zi;
      // A view found under this id but of another class throws ClassCastException at this
      // assignment rather than being treated as missing.
      ImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.Fi;
      LinearLayout agentDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (agentDetailLayout == null) {
        break missingId;
      }

      id = R.id.Gi;
      BlurView agentDetailBlur = ViewBindings.findChildViewById(rootView, id);
      if (agentDetailBlur == null) {
        break missingId;
      }

      id = R.id.Hi;
      ShadowLayout agentDetailShadow = ViewBindings.findChildViewById(rootView, id);
      if (agentDetailShadow == null) {
        break missingId;
      }

      id = R.id.Ql;
      RecyclerView otherMessageList = ViewBindings.findChildViewById(rootView, id);
      if (otherMessageList == null) {
        break missingId;
      }

      // The root is used directly, not looked up, so contentRoot is the same object as getRoot().
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.Tv;
      TextView currentMessageText = ViewBindings.findChildViewById(rootView, id);
      if (currentMessageText == null) {
        break missingId;
      }

      id = R.id.yy;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityModifyMessageBinding((ConstraintLayout) rootView, chooseButton,
          helpWriteButton, backLayout, loadingView, agentDetailLayout, agentDetailBlur,
          agentDetailShadow, otherMessageList, contentRoot, currentMessageText, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
