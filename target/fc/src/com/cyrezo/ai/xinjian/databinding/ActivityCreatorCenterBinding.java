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
 * Holds direct references to the views of layout R.layout.r0 so callers avoid repeated lookups.
 * Each field is set once in the constructor. Because bind rejects any missing view, no field is
 * ever null.
 */
public final class ActivityCreatorCenterBinding implements ViewBinding {
  
  @NonNull
  private final ConstraintLayout rootView;
  
  @NonNull
  public final ImageView avatar;
  
  @NonNull
  public final ImageView back;
  
  @NonNull
  public final ImageView topBg;
  
  @NonNull
  public final ImageView upArrow;
  
  @NonNull
  public final RecyclerView agentList;
  
  @NonNull
  public final TextView dailyRank;
  
  @NonNull
  public final TextView emptyExplain;
  
  @NonNull
  public final TextView feedback;
  
  @NonNull
  public final TextView name;
  
  @NonNull
  public final TextView rank;
  
  @NonNull
  public final TextView title;
  
  @NonNull
  public final TextView upRankNum;
  
  private ActivityCreatorCenterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView back, @NonNull ImageView topBg, @NonNull ImageView upArrow,
      @NonNull RecyclerView agentList, @NonNull TextView dailyRank, @NonNull TextView emptyExplain,
      @NonNull TextView feedback, @NonNull TextView name, @NonNull TextView rank,
      @NonNull TextView title, @NonNull TextView upRankNum) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.back = back;
    this.topBg = topBg;
    this.upArrow = upArrow;
    this.agentList = agentList;
    this.dailyRank = dailyRank;
    this.emptyExplain = emptyExplain;
    this.feedback = feedback;
    this.name = name;
    this.rank = rank;
    this.title = title;
    this.upRankNum = upRankNum;
  }
  
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static ActivityCreatorCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ActivityCreatorCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params to the root, but the root is attached by
    // hand below. That way bind always gets the inflated root, not the parent.
    View root = inflater.inflate(R.layout.r0, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static ActivityCreatorCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. On the first miss, the break leaves id
    // naming that view, and the views after it are not checked.
    missingId: {
      id = R.id.cb;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ib;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.Te;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.Xe;
      ImageView upArrow = ViewBindings.findChildViewById(rootView, id);
      if (upArrow == null) {
        break missingId;
      }

      id = R.id.bo;
      RecyclerView agentList = ViewBindings.findChildViewById(rootView, id);
      if (agentList == null) {
        break missingId;
      }

      id = R.id.Uv;
      TextView dailyRank = ViewBindings.findChildViewById(rootView, id);
      if (dailyRank == null) {
        break missingId;
      }

      id = R.id.sw;
      TextView emptyExplain = ViewBindings.findChildViewById(rootView, id);
      if (emptyExplain == null) {
        break missingId;
      }

      id = R.id.Fw;
      TextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.dz;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.Wz;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.sB;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.JB;
      TextView upRankNum = ViewBindings.findChildViewById(rootView, id);
      if (upRankNum == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child view was found.
      return new ActivityCreatorCenterBinding((ConstraintLayout) rootView, avatar, back, topBg,
          upArrow, agentList, dailyRank, emptyExplain, feedback, name, rank, title, upRankNum);
    }
    // The numeric ID is turned into its resource name, in package:type/name form, so the message
    // names the missing view. The failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
