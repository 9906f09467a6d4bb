package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for layout w3. Its root is a ConstraintLayout exposed both as rootView and as
 * coupleRootLayout.
 */
public final class FragmentHomeCoupleCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager coupleBanner;

  @NonNull
  public final ConstraintLayout coupleRootLayout;

  private FragmentHomeCoupleCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager coupleBanner, @NonNull ConstraintLayout coupleRootLayout) {
    this.rootView = rootView;
    this.coupleBanner = coupleBanner;
    this.coupleRootLayout = coupleRootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCoupleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCoupleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.w3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCoupleCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // h6 is the only id looked up, so it is the only name the missing-view message can report.
      id = R.id.h6;
      BannerViewPager coupleBanner = ViewBindings.findChildViewById(rootView, id);
      if (coupleBanner == null) {
        break missingId;
      }

      // The cast comes after the banner lookup, so a missing h6 is reported before a root of the
      // wrong type throws ClassCastException.
      ConstraintLayout coupleRootLayout = (ConstraintLayout) rootView;

      return new FragmentHomeCoupleCardBinding((ConstraintLayout) rootView, coupleBanner,
          coupleRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
