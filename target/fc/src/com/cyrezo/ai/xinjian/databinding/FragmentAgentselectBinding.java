package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.HomeSearchView;
import com.cyrezo.ai.xinjian.widget.NewUserGuideShadowView;
import com.cyrezo.ai.xinjian.widget.SmartRefreshLayoutCompatCrash;

public final class FragmentAgentselectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout happyMorEveLayout;

  @NonNull
  public final ConstraintLayout newUserWelfareLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView frameMorEveImage;

  @NonNull
  public final ImageView headMorEveImage;

  @NonNull
  public final ImageView newUserWelfareIcon;

  @NonNull
  public final ImageView newUserWelfareTitle;

  @NonNull
  public final LinearLayout headerContentLayout;

  @NonNull
  public final NewUserGuideShadowView newUserRecommendGuide;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final SmartRefreshLayoutCompatCrash refreshLayout;

  @NonNull
  public final FrameLayout chatListContainer;

  @NonNull
  public final HomeSearchView searchView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView happyMorEveText;

  @NonNull
  public final ViewPager chatListPager;

  /**
   * Private, so instances come only from bind, which has already found every view; no field is
   * ever null.
   */
  private FragmentAgentselectBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout happyMorEveLayout,
      @NonNull ConstraintLayout newUserWelfareLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView frameMorEveImage,
      @NonNull ImageView headMorEveImage, @NonNull ImageView newUserWelfareIcon,
      @NonNull ImageView newUserWelfareTitle, @NonNull LinearLayout headerContentLayout,
      @NonNull NewUserGuideShadowView newUserRecommendGuide, @NonNull RelativeLayout parentLayout,
      @NonNull SmartRefreshLayoutCompatCrash refreshLayout,
      @NonNull FrameLayout chatListContainer, @NonNull HomeSearchView searchView,
      @NonNull SlidingTabLayout tabLayout, @NonNull TextView happyMorEveText,
      @NonNull ViewPager chatListPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.happyMorEveLayout = happyMorEveLayout;
    this.newUserWelfareLayout = newUserWelfareLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.frameMorEveImage = frameMorEveImage;
    this.headMorEveImage = headMorEveImage;
    this.newUserWelfareIcon = newUserWelfareIcon;
    this.newUserWelfareTitle = newUserWelfareTitle;
    this.headerContentLayout = headerContentLayout;
    this.newUserRecommendGuide = newUserRecommendGuide;
    this.parentLayout = parentLayout;
    this.refreshLayout = refreshLayout;
    this.chatListContainer = chatListContainer;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.happyMorEveText = happyMorEveText;
    this.chatListPager = chatListPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentselectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into LayoutParams;
    // whoever adds the view later has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent only supplies
    // LayoutParams for the root here, and LayoutInflater would return the parent instead of the
    // inflated root if attachToRoot were true, so attaching is done separately below.
    View root = inflater.inflate(R.layout.q3, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentselectBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    // Each step assigns id before searching so the message below names exactly the absent view.
    // Lookups search the whole subtree of rootView, not only direct children. A view found under
    // an id but of another class fails with ClassCastException at the assignment, not with the
    // missing-view error.
    missingId: {
      id = R.id.f1;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.O4;
      ConstraintLayout happyMorEveLayout = ViewBindings.findChildViewById(rootView, id);
      if (happyMorEveLayout == null) {
        break missingId;
      }

      id = R.id.d5;
      ConstraintLayout newUserWelfareLayout = ViewBindings.findChildViewById(rootView, id);
      if (newUserWelfareLayout == null) {
        break missingId;
      }

      id = R.id.d6;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.rc;
      ImageView frameMorEveImage = ViewBindings.findChildViewById(rootView, id);
      if (frameMorEveImage == null) {
        break missingId;
      }

      id = R.id.Uc;
      ImageView headMorEveImage = ViewBindings.findChildViewById(rootView, id);
      if (headMorEveImage == null) {
        break missingId;
      }

      id = R.id.Ld;
      ImageView newUserWelfareIcon = ViewBindings.findChildViewById(rootView, id);
      if (newUserWelfareIcon == null) {
        break missingId;
      }

      id = R.id.Md;
      ImageView newUserWelfareTitle = ViewBindings.findChildViewById(rootView, id);
      if (newUserWelfareTitle == null) {
        break missingId;
      }

      id = R.id.zf;
      LinearLayout headerContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerContentLayout == null) {
        break missingId;
      }

      id = R.id.yl;
      NewUserGuideShadowView newUserRecommendGuide = ViewBindings.findChildViewById(rootView, id);
      if (newUserRecommendGuide == null) {
        break missingId;
      }

      // parentLayout is the root itself, not a child lookup, so it can never be missing and always
      // equals getRoot(). The cast throws ClassCastException if the root is not a RelativeLayout,
      // even when every earlier lookup succeeded.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.cn;
      SmartRefreshLayoutCompatCrash refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ko;
      FrameLayout chatListContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatListContainer == null) {
        break missingId;
      }

      id = R.id.tp;
      HomeSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.xq;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.Ax;
      TextView happyMorEveText = ViewBindings.findChildViewById(rootView, id);
      if (happyMorEveText == null) {
        break missingId;
      }

      id = R.id.mD;
      ViewPager chatListPager = ViewBindings.findChildViewById(rootView, id);
      if (chatListPager == null) {
        break missingId;
      }

      return new FragmentAgentselectBinding((RelativeLayout) rootView, appBarLayout,
          happyMorEveLayout, newUserWelfareLayout, coordinatorLayout, frameMorEveImage,
          headMorEveImage, newUserWelfareIcon, newUserWelfareTitle, headerContentLayout,
          newUserRecommendGuide, parentLayout, refreshLayout, chatListContainer, searchView,
          tabLayout, happyMorEveText, chatListPager);
    }
    // Reached only through a break, with id holding the first absent view; getResourceName yields
    // the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
