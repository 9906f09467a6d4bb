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
 * Binds a ConstraintLayout root to seven required children: two avatars, a plain-View background
 * and four texts.
 */
public final class SearchCoupleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAgent1Avatar;

  @NonNull
  public final ImageView ivAgent2Avatar;

  @NonNull
  public final View ivAvatarBg;

  @NonNull
  public final TextView tvChatHim;

  @NonNull
  public final TextView tvChatted;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvTitle;

  private SearchCoupleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAgent1Avatar, @NonNull ImageView ivAgent2Avatar,
      @NonNull View ivAvatarBg, @NonNull TextView tvChatHim, @NonNull TextView tvChatted,
      @NonNull TextView tvExplain, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAgent1Avatar = ivAgent1Avatar;
    this.ivAgent2Avatar = ivAgent2Avatar;
    this.ivAvatarBg = ivAvatarBg;
    this.tvChatHim = tvChatHim;
    this.tvChatted = tvChatted;
    this.tvExplain = tvExplain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCoupleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCoupleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this point. The view is added afterwards, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.d7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCoupleViewBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups follow field order, and the first null ends the block. If every child is absent,
      // the message names Ea alone.
      ImageView ivAgent1Avatar = ViewBindings.findChildViewById(rootView, R.id.Ea);
      if (ivAgent1Avatar == null) {
        id = R.id.Ea;
        break missingId;
      }

      ImageView ivAgent2Avatar = ViewBindings.findChildViewById(rootView, R.id.Ga);
      if (ivAgent2Avatar == null) {
        id = R.id.Ga;
        break missingId;
      }

      // ivAvatarBg is typed as a plain View, so the view with id fb may be of any type despite the
      // "iv" name.
      View ivAvatarBg = ViewBindings.findChildViewById(rootView, R.id.fb);
      if (ivAvatarBg == null) {
        id = R.id.fb;
        break missingId;
      }

      // Eu, iv, Dw and sB are the same ids SearchAgentViewBinding binds. Each search covers only
      // this rootView's descendants.
      TextView tvChatHim = ViewBindings.findChildViewById(rootView, R.id.Eu);
      if (tvChatHim == null) {
        id = R.id.Eu;
        break missingId;
      }

      // If the view found here is not a TextView, the assignment throws ClassCastException rather
      // than being reported as missing.
      TextView tvChatted = ViewBindings.findChildViewById(rootView, R.id.iv);
      if (tvChatted == null) {
        id = R.id.iv;
        break missingId;
      }

      TextView tvExplain = ViewBindings.findChildViewById(rootView, R.id.Dw);
      if (tvExplain == null) {
        id = R.id.Dw;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.sB);
      if (tvTitle == null) {
        id = R.id.sB;
        break missingId;
      }

      // The ConstraintLayout cast runs only after all seven lookups pass.
      return new SearchCoupleViewBinding((ConstraintLayout) rootView, ivAgent1Avatar,
          ivAgent2Avatar, ivAvatarBg, tvChatHim, tvChatted, tvExplain, tvTitle);
    }
    // Every break sets id before leaving the block, which is why id is definitely assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
