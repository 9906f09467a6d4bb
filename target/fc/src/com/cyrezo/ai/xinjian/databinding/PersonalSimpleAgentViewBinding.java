package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binds a ConstraintLayout-rooted layout with three required children. A missing one makes bind
 * throw NullPointerException rather than return a partial binding.
 */
public final class PersonalSimpleAgentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final LinearLayoutCompat llAgent;

  @NonNull
  public final TextView tvMyAgent;

  private PersonalSimpleAgentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEnter, @NonNull LinearLayoutCompat llAgent,
      @NonNull TextView tvMyAgent) {
    this.rootView = rootView;
    this.ivEnter = ivEnter;
    this.llAgent = llAgent;
    this.tvMyAgent = tvMyAgent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalSimpleAgentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalSimpleAgentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent, so bind can cast it.
    View root = inflater.inflate(R.layout.H6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalSimpleAgentViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null. The id reported is the earliest
    // missing view, even when later ones are also absent.
    missingId: {
      // The same id is used by other bindings. Each search covers only this rootView's
      // descendants, so reuse across layouts does not clash.
      id = R.id.lc;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.Xf;
      LinearLayoutCompat llAgent = ViewBindings.findChildViewById(rootView, id);
      if (llAgent == null) {
        break missingId;
      }

      id = R.id.Xy;
      TextView tvMyAgent = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAgent == null) {
        break missingId;
      }

      return new PersonalSimpleAgentViewBinding((ConstraintLayout) rootView, ivEnter, llAgent,
          tvMyAgent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
