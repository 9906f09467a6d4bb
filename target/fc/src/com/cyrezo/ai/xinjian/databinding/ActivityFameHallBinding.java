package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binds layout R.layout.t0. bottomLayout is a nested ConstraintLayout, distinct from the root
 * returned by getRoot. Both title (an ImageView) and titleHint (a TextView) are looked up
 * separately.
 */
public final class ActivityFameHallBinding implements ViewBinding {
  
  @NonNull
  private final ConstraintLayout rootView;
  
  @NonNull
  public final ConstraintLayout bottomLayout;
  
  @NonNull
  public final ImageView cancel;
  
  @NonNull
  public final ImageView title;
  
  @NonNull
  public final RecyclerView famelist;
  
  @NonNull
  public final TextView qqGroupNotice;
  
  @NonNull
  public final TextView thanks;
  
  @NonNull
  public final TextView titleHint;
  
  private ActivityFameHallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageView cancel, @NonNull ImageView title,
      @NonNull RecyclerView famelist, @NonNull TextView qqGroupNotice, @NonNull TextView thanks,
      @NonNull TextView titleHint) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cancel = cancel;
    this.title = title;
    this.famelist = famelist;
    this.qqGroupNotice = qqGroupNotice;
    this.thanks = thanks;
    this.titleHint = titleHint;
  }
  
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static ActivityFameHallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ActivityFameHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent, so bind below always receives the layout's own root
    // view.
    View root = inflater.inflate(R.layout.t0, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static ActivityFameHallBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so the error below reports only the first
    // view that is absent.
    missingId: {
      id = R.id.o4;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.pb;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.Se;
      ImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vo;
      RecyclerView famelist = ViewBindings.findChildViewById(rootView, id);
      if (famelist == null) {
        break missingId;
      }

      id = R.id.Tz;
      TextView qqGroupNotice = ViewBindings.findChildViewById(rootView, id);
      if (qqGroupNotice == null) {
        break missingId;
      }

      id = R.id.jB;
      TextView thanks = ViewBindings.findChildViewById(rootView, id);
      if (thanks == null) {
        break missingId;
      }

      id = R.id.tB;
      TextView titleHint = ViewBindings.findChildViewById(rootView, id);
      if (titleHint == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, this cast fails even though all seven
      // children were found.
      return new ActivityFameHallBinding((ConstraintLayout) rootView, bottomLayout, cancel, title,
          famelist, qqGroupNotice, thanks, titleHint);
    }
    // Reached only through a break, so id is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
