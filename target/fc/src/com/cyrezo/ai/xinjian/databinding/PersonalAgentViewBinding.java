package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.SmartRefreshLayoutCompatCrash;

/**
 * Holds the views of one inflated layout. Every public field is set once in bind and is never
 * null, so callers can use them without null checks.
 */
public final class PersonalAgentViewBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayoutCompatCrash rootView;

  @NonNull
  public final RecyclerView rvAgent;

  @NonNull
  public final TextView tvEmptyExplain;

  private PersonalAgentViewBinding(@NonNull SmartRefreshLayoutCompatCrash rootView,
      @NonNull RecyclerView rvAgent, @NonNull TextView tvPersonalEmptyExplain) {
    this.rootView = rootView;
    this.rvAgent = rvAgent;
    this.tvEmptyExplain = tvPersonalEmptyExplain;
  }

  @Override
  @NonNull
  public SmartRefreshLayoutCompatCrash getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalAgentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAgentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs. The parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.F6, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAgentViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching. The first null result breaks out with id still
    // naming that view, so the exception below reports the view that was missing.
    missingId: {
      id = R.id.bo;
      RecyclerView rvAgent = ViewBindings.findChildViewById(rootView, id);
      if (rvAgent == null) {
        break missingId;
      }

      id = R.id.Ez;
      TextView tvEmptyExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyExplain == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is a different type.
      return new PersonalAgentViewBinding((SmartRefreshLayoutCompatCrash) rootView, rvAgent,
          tvEmptyExplain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
