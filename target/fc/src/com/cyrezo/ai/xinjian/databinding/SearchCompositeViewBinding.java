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
 * Binds a ConstraintLayout root to five required children. Only chatBg is typed as a plain View.
 */
public final class SearchCompositeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View chatBg;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  private SearchCompositeViewBinding(@NonNull ConstraintLayout rootView, @NonNull View chatBg,
      @NonNull ImageView ivAvatar, @NonNull TextView tvChat, @NonNull TextView tvContent,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.chatBg = chatBg;
    this.ivAvatar = ivAvatar;
    this.tvChat = tvChat;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCompositeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCompositeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.b7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCompositeViewBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Because chatBg is a plain View, any view type carrying id J3 is accepted.
      View chatBg = ViewBindings.findChildViewById(rootView, R.id.J3);
      if (chatBg == null) {
        id = R.id.J3;
        break missingId;
      }

      // SearchAgentViewBinding uses the same id cb, and each lookup is limited to its own
      // rootView.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.cb);
      if (ivAvatar == null) {
        id = R.id.cb;
        break missingId;
      }

      // Checks stop at the first null. If both zu and dz are absent, only zu appears in the
      // message.
      TextView tvChat = ViewBindings.findChildViewById(rootView, R.id.zu);
      if (tvChat == null) {
        id = R.id.zu;
        break missingId;
      }

      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.Av);
      if (tvContent == null) {
        id = R.id.Av;
        break missingId;
      }

      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.dz);
      if (tvName == null) {
        id = R.id.dz;
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A root that is not a
      // ConstraintLayout then throws ClassCastException.
      return new SearchCompositeViewBinding((ConstraintLayout) rootView, chatBg, ivAvatar, tvChat,
          tvContent, tvName);
    }
    // The message reads "Missing required view with ID: " followed by a name such as
    // "package:id/entry".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
