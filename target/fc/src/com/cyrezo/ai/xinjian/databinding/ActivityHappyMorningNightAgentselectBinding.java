package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.shadowlayout.ShadowLayout;

import eightbitlab.com.blurview.BlurView;

/**
 * Binding for one layout whose root is a ConstraintLayout. Each public field is final and non-null
 * once bind returns, so callers never need to check for null.
 */
public final class ActivityHappyMorningNightAgentselectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final LinearLayout agentTabLayout;

  @NonNull
  public final LinearLayout agentDetailLayout;

  @NonNull
  public final BlurView agentDetailBlur;

  @NonNull
  public final ShadowLayout agentDetailShadow;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView hotAgentText;

  @NonNull
  public final TextView myAgentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 agentPager;

  private ActivityHappyMorningNightAgentselectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout backLayout, @NonNull LinearLayout agentTabLayout,
      @NonNull LinearLayout agentDetailLayout, @NonNull BlurView agentDetailBlur,
      @NonNull ShadowLayout agentDetailShadow, @NonNull ConstraintLayout contentRoot,
      @NonNull TextView descText, @NonNull TextView hotAgentText, @NonNull TextView myAgentText,
      @NonNull TextView titleText, @NonNull ViewPager2 agentPager) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.agentTabLayout = agentTabLayout;
    this.agentDetailLayout = agentDetailLayout;
    this.agentDetailBlur = agentDetailBlur;
    this.agentDetailShadow = agentDetailShadow;
    this.contentRoot = contentRoot;
    this.descText = descText;
    this.hotAgentText = hotAgentText;
    this.myAgentText = myAgentText;
    this.titleText = titleText;
    this.agentPager = agentPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHappyMorningNightAgentselectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated with attachToRoot false, so it gets params from parent but is only added
   * when attachToParent is set. A true flag with a null parent fails at addView.
   */
  @NonNull
  public static ActivityHappyMorningNightAgentselectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.H0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the descendants of rootView. Only the first missing id is reported, in the
   * order written below, so reordering the lookups changes the error text.
   */
  @NonNull
  public static ActivityHappyMorningNightAgentselectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.xf;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.Zf;
      LinearLayout agentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (agentTabLayout == null) {
        break missingId;
      }

      id = R.id.Fi;
      LinearLayout agentDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (agentDetailLayout == null) {
        break missingId;
      }

      id = R.id.Gi;
      // The found view is cast to the variable's type here. A view of a different class under this
      // id throws ClassCastException instead of leaving the block.
      BlurView agentDetailBlur = ViewBindings.findChildViewById(rootView, id);
      if (agentDetailBlur == null) {
        break missingId;
      }

      id = R.id.Hi;
      ShadowLayout agentDetailShadow = ViewBindings.findChildViewById(rootView, id);
      if (agentDetailShadow == null) {
        break missingId;
      }

      // This is not looked up. It is the root view itself, so contentRoot and getRoot() return the
      // same object.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.cw;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.Ex;
      TextView hotAgentText = ViewBindings.findChildViewById(rootView, id);
      if (hotAgentText == null) {
        break missingId;
      }

      id = R.id.cz;
      TextView myAgentText = ViewBindings.findChildViewById(rootView, id);
      if (myAgentText == null) {
        break missingId;
      }

      id = R.id.sB;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.lD;
      ViewPager2 agentPager = ViewBindings.findChildViewById(rootView, id);
      if (agentPager == null) {
        break missingId;
      }

      // Ids such as xf, Fi, Gi, Hi and sB are also bound by other layouts. Ids are app-wide, and
      // each binding only searches under its own root.
      return new ActivityHappyMorningNightAgentselectBinding((ConstraintLayout) rootView, backLayout,
          agentTabLayout, agentDetailLayout, agentDetailBlur, agentDetailShadow, contentRoot,
          descText, hotAgentText, myAgentText, titleText, agentPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
