package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.shadowlayout.ShadowLayout;

/**
 * Binding for layout v3. The four views below must exist under a ConstraintLayout root.
 */
public final class FragmentHomeCharmListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * rankEmptyView is a ShadowLayout found under id Sm.
   */
  @NonNull
  public final ShadowLayout rankEmptyView;

  @NonNull
  public final RecyclerView rvCharmRank;

  @NonNull
  public final TextView tvCharmCountdownTip;

  @NonNull
  public final TextView tvCharmTitle;

  private FragmentHomeCharmListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout rankEmptyView, @NonNull RecyclerView rvCharmRank,
      @NonNull TextView tvCharmCountdownTip, @NonNull TextView tvCharmTitle) {
    this.rootView = rootView;
    this.rankEmptyView = rankEmptyView;
    this.rvCharmRank = rvCharmRank;
    this.tvCharmCountdownTip = tvCharmCountdownTip;
    this.tvCharmTitle = tvCharmTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCharmListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach. The caller owns adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCharmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root. Attaching, when asked, happens only through
    // addView below.
    View root = inflater.inflate(R.layout.v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCharmListBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup. After a break, the message names the first absent view
    // among Sm, eo, uu and xu in that order.
    int id;
    missingId: {
      id = R.id.Sm;
      ShadowLayout rankEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rankEmptyView == null) {
        break missingId;
      }

      id = R.id.eo;
      RecyclerView rvCharmRank = ViewBindings.findChildViewById(rootView, id);
      if (rvCharmRank == null) {
        break missingId;
      }

      id = R.id.uu;
      TextView tvCharmCountdownTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCharmCountdownTip == null) {
        break missingId;
      }

      id = R.id.xu;
      TextView tvCharmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCharmTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless v3's root is a ConstraintLayout.
      return new FragmentHomeCharmListBinding((ConstraintLayout) rootView, rankEmptyView,
          rvCharmRank, tvCharmCountdownTip, tvCharmTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
