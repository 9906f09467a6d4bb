package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binding for R.layout.A3. Other layouts also use R.id.Zm and R.id.Iz, which works because each
 * lookup stays within its own root.
 */
public final class FragmentHomePickCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPickTitle;

  private FragmentHomePickCardBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvPickTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvPickTitle = tvPickTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePickCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePickCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root. A parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.A3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePickCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Zm;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only once the RecyclerView was found, so a missing title reports R.id.Iz.
      id = R.id.Iz;
      TextView tvPickTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPickTitle == null) {
        break missingId;
      }

      return new FragmentHomePickCardBinding((LinearLayout) rootView, recyclerView, tvPickTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
