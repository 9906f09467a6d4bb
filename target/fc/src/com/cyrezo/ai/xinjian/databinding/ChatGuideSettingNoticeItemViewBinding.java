package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Holds the single text view of the guide setting notice layout.
 */
public final class ChatGuideSettingNoticeItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView guideSettingText;

  private ChatGuideSettingNoticeItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvGuideSetting) {
    this.rootView = rootView;
    this.guideSettingText = tvGuideSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatGuideSettingNoticeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatGuideSettingNoticeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.T1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatGuideSettingNoticeItemViewBinding bind(@NonNull View rootView) {
    // With only one lookup, no labelled block is needed, and the failure is thrown directly.
    int id = R.id.ux;
    TextView tvGuideSetting = ViewBindings.findChildViewById(rootView, id);
    if (tvGuideSetting == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a ConstraintLayout fails this cast with ClassCastException.
    return new ChatGuideSettingNoticeItemViewBinding((ConstraintLayout) rootView, tvGuideSetting);
  }
}
