package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.RoundConstraintLayout;

/**
 * Typed handles to R.layout.c6, rooted at a RoundConstraintLayout. step1 to step3 hold nested
 * bindings rather than plain views.
 */
public final class NewUserGuidePopupBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGuideExplain;

  @NonNull
  public final ConstraintLayout clGuideInfo;

  @NonNull
  public final RoundConstraintLayout clGuideRootLayout;

  @NonNull
  public final ConstraintLayout clQuestion;

  @NonNull
  public final ImageView ivGuideBack;

  @NonNull
  public final ImageView ivGuideBird;

  @NonNull
  public final ImageView ivGuideClose;

  @NonNull
  public final NewUserGuideStep1Binding step1;

  @NonNull
  public final NewUserGuideStep2Binding step2;

  @NonNull
  public final NewUserGuideStep3Binding step3;

  @NonNull
  public final TextView tvGuideConfirm;

  @NonNull
  public final TextView tvGuideContent;

  @NonNull
  public final TextView tvGuideContentHide;

  @NonNull
  public final TextView tvGuideCurrentPage;

  @NonNull
  public final TextView tvGuideQuestionTitle;

  @NonNull
  public final TextView tvGuideTitle;

  @NonNull
  public final TextView tvGuideTotalPage;

  private NewUserGuidePopupBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ConstraintLayout clGuideExplain, @NonNull ConstraintLayout clGuideInfo,
      @NonNull RoundConstraintLayout clGuideRootLayout, @NonNull ConstraintLayout clQuestion,
      @NonNull ImageView ivGuideBack, @NonNull ImageView ivGuideBird,
      @NonNull ImageView ivGuideClose, @NonNull NewUserGuideStep1Binding newUserGuideStep1,
      @NonNull NewUserGuideStep2Binding newUserGuideStep2,
      @NonNull NewUserGuideStep3Binding newUserGuideStep3,
      @NonNull TextView tvGuideConfirm, @NonNull TextView tvGuideContent,
      @NonNull TextView tvGuideContentHide, @NonNull TextView tvGuideCurrentPage,
      @NonNull TextView tvGuideQuestionTitle, @NonNull TextView tvGuideTitle,
      @NonNull TextView tvGuideTotalPage) {
    this.rootView = rootView;
    this.clGuideExplain = clGuideExplain;
    this.clGuideInfo = clGuideInfo;
    this.clGuideRootLayout = clGuideRootLayout;
    this.clQuestion = clQuestion;
    this.ivGuideBack = ivGuideBack;
    this.ivGuideBird = ivGuideBird;
    this.ivGuideClose = ivGuideClose;
    this.step1 = newUserGuideStep1;
    this.step2 = newUserGuideStep2;
    this.step3 = newUserGuideStep3;
    this.tvGuideConfirm = tvGuideConfirm;
    this.tvGuideContent = tvGuideContent;
    this.tvGuideContentHide = tvGuideContentHide;
    this.tvGuideCurrentPage = tvGuideCurrentPage;
    this.tvGuideQuestionTitle = tvGuideQuestionTitle;
    this.tvGuideTitle = tvGuideTitle;
    this.tvGuideTotalPage = tvGuideTotalPage;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserGuidePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserGuidePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate so bind receives the RoundConstraintLayout root, not parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.c6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserGuidePopupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.J4;
      ConstraintLayout clGuideExplain = ViewBindings.findChildViewById(rootView, id);
      if (clGuideExplain == null) {
        break missingId;
      }

      id = R.id.M4;
      ConstraintLayout clGuideInfo = ViewBindings.findChildViewById(rootView, id);
      if (clGuideInfo == null) {
        break missingId;
      }

      // clGuideRootLayout is the root itself, so it has no lookup or null check. A root of another
      // type throws ClassCastException here.
      RoundConstraintLayout clGuideRootLayout = (RoundConstraintLayout) rootView;

      id = R.id.o5;
      ConstraintLayout clQuestion = ViewBindings.findChildViewById(rootView, id);
      if (clQuestion == null) {
        break missingId;
      }

      id = R.id.Hc;
      ImageView ivGuideBack = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideBack == null) {
        break missingId;
      }

      id = R.id.Jc;
      ImageView ivGuideBird = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideBird == null) {
        break missingId;
      }

      id = R.id.Kc;
      ImageView ivGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideClose == null) {
        break missingId;
      }

      id = R.id.vl;
      // The step view is found as a plain View because only its presence is checked here. The
      // typed children inside it are bound by NewUserGuideStep1Binding.bind.
      View step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so anything thrown by the nested bind propagates
      // unchanged. The missingId report below covers only R.id.vl itself.
      NewUserGuideStep1Binding binding_step1 = NewUserGuideStep1Binding.bind(step1);

      id = R.id.wl;
      View step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }
      // As with step1, only the presence of R.id.wl is checked here; anything thrown inside the
      // nested bind passes straight through.
      NewUserGuideStep2Binding binding_step2 = NewUserGuideStep2Binding.bind(step2);

      id = R.id.xl;
      View step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }
      // As with step1, only the presence of R.id.xl is checked here; anything thrown inside the
      // nested bind passes straight through.
      NewUserGuideStep3Binding binding_step3 = NewUserGuideStep3Binding.bind(step3);

      // When several ids are absent, the one reported is the first in this sequence. Reordering
      // the lookups changes which id appears in the message.
      id = R.id.lx;
      TextView tvGuideConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideConfirm == null) {
        break missingId;
      }

      id = R.id.mx;
      TextView tvGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideContent == null) {
        break missingId;
      }

      id = R.id.nx;
      TextView tvGuideContentHide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideContentHide == null) {
        break missingId;
      }

      id = R.id.px;
      TextView tvGuideCurrentPage = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideCurrentPage == null) {
        break missingId;
      }

      id = R.id.tx;
      TextView tvGuideQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideQuestionTitle == null) {
        break missingId;
      }

      id = R.id.xx;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      id = R.id.yx;
      TextView tvGuideTotalPage = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTotalPage == null) {
        break missingId;
      }

      // Seven arguments are TextViews, so swapping two still compiles but assigns the wrong
      // fields. Keep the order in step with the constructor, where newUserGuideStep1 to
      // newUserGuideStep3 become step1 to step3.
      return new NewUserGuidePopupBinding((RoundConstraintLayout) rootView, clGuideExplain,
          clGuideInfo, clGuideRootLayout, clQuestion, ivGuideBack, ivGuideBird, ivGuideClose,
          binding_step1, binding_step2, binding_step3, tvGuideConfirm, tvGuideContent,
          tvGuideContentHide, tvGuideCurrentPage, tvGuideQuestionTitle, tvGuideTitle,
          tvGuideTotalPage);
    }
    // id is always set immediately before each check, so this names exactly the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
