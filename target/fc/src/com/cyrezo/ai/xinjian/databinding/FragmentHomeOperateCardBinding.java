package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for R.layout.z3, a FrameLayout root holding one BannerViewPager.
 */
public final class FragmentHomeOperateCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerViewPager operateBanner;

  private FragmentHomeOperateCardBinding(@NonNull FrameLayout rootView,
      @NonNull BannerViewPager bvpOperate) {
    this.rootView = rootView;
    this.operateBanner = bvpOperate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeOperateCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeOperateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so bind gets the inflated root. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.z3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeOperateCardBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so the exception below names the missing view.
    missingId: {
      id = R.id.n3;
      BannerViewPager operateBanner = ViewBindings.findChildViewById(rootView, id);
      if (operateBanner == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentHomeOperateCardBinding((FrameLayout) rootView, operateBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
