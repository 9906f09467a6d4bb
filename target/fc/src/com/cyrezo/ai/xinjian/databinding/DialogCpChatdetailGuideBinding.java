package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Typed references to the views of R.layout.b3. rlyGuide and getRoot() return the same object.
 */
public final class DialogCpChatdetailGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final RelativeLayout rlyGuide;

  @NonNull
  public final ImageView tvGuideText;

  private DialogCpChatdetailGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomView, @NonNull RelativeLayout rlyGuide, @NonNull ImageView tvGuideText) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.rlyGuide = rlyGuide;
    this.tvGuideText = tvGuideText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCpChatdetailGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView throws.
   */
  @NonNull
  public static DialogCpChatdetailGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.b3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing id throws NullPointerException with its resource name. The root must be a
   * RelativeLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static DialogCpChatdetailGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.j2;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // Taken by cast rather than looked up, because findChildViewById searches only the root's
      // children and never the root itself.
      RelativeLayout rlyGuide = (RelativeLayout) rootView;

      id = R.id.vx;
      // The view with this id must be an ImageView, or the assignment fails with
      // ClassCastException.
      ImageView tvGuideText = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideText == null) {
        break missingId;
      }

      return new DialogCpChatdetailGuideBinding((RelativeLayout) rootView, bottomView, rlyGuide,
          tvGuideText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
