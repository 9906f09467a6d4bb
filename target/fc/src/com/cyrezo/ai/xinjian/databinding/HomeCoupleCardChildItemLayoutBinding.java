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

/**
 * Binds the two agent head images, their frame views, the ConstraintLayout holding them and the
 * explanation text. All six must exist under the root.
 */
public final class HomeCoupleCardChildItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View agent1HeadFrame;

  @NonNull
  public final View agent2HeadFrame;

  @NonNull
  public final ConstraintLayout clHeadImg;

  @NonNull
  public final ImageView ivAgent1Head;

  @NonNull
  public final ImageView ivAgent2Head;

  @NonNull
  public final TextView tvExplain;

  private HomeCoupleCardChildItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View agent1HeadFrame, @NonNull View agent2HeadFrame,
      @NonNull ConstraintLayout clHeadImg, @NonNull ImageView ivAgent1Head,
      @NonNull ImageView ivAgent2Head, @NonNull TextView tvExplain) {
    this.rootView = rootView;
    this.agent1HeadFrame = agent1HeadFrame;
    this.agent2HeadFrame = agent2HeadFrame;
    this.clHeadImg = clHeadImg;
    this.ivAgent1Head = ivAgent1Head;
    this.ivAgent2Head = ivAgent2Head;
    this.tvExplain = tvExplain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCoupleCardChildItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCoupleCardChildItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, so an attached root is still the view returned and bound.
    View root = inflater.inflate(R.layout.m4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCoupleCardChildItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early is the only path to the exception, because a complete run
    // returns from inside it.
    missingId: {
      id = R.id.P0;
      View agent1HeadFrame = ViewBindings.findChildViewById(rootView, id);
      if (agent1HeadFrame == null) {
        break missingId;
      }

      id = R.id.Q0;
      View agent2HeadFrame = ViewBindings.findChildViewById(rootView, id);
      if (agent2HeadFrame == null) {
        break missingId;
      }

      id = R.id.P4;
      // clHeadImg is a nested ConstraintLayout found by ID, unlike the root, which is cast
      // directly.
      ConstraintLayout clHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (clHeadImg == null) {
        break missingId;
      }

      id = R.id.Fa;
      ImageView ivAgent1Head = ViewBindings.findChildViewById(rootView, id);
      if (ivAgent1Head == null) {
        break missingId;
      }

      id = R.id.Ha;
      ImageView ivAgent2Head = ViewBindings.findChildViewById(rootView, id);
      if (ivAgent2Head == null) {
        break missingId;
      }

      id = R.id.Dw;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      return new HomeCoupleCardChildItemLayoutBinding((ConstraintLayout) rootView, agent1HeadFrame,
          agent2HeadFrame, clHeadImg, ivAgent1Head, ivAgent2Head, tvExplain);
    }
    // id always holds an assigned value here, because the first statement of the block sets it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
