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
 * 智能体好友列表
 */
public final class ActivityAgentFriendListBinding implements ViewBinding 
{
  @NonNull
  private final ConstraintLayout rootView; // 根布局

  
  @NonNull
  public final ImageView backIcon;  // 返回按钮

  @NonNull
  public final RecyclerView agentList; // 智能体列表

  @NonNull
  public final TextView emptyExplainText; // 空时说明 

  @NonNull
  public final TextView titleText; // 标题

  /**
   * The two TextViews share a type. Their order, empty explanation then title, must match the call
   * in bind.
   */
  private ActivityAgentFriendListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvAgent, @NonNull TextView tvEmptyExplain,
      @NonNull TextView tvTitle) 
  {
    this.rootView = rootView;
    this.backIcon = ivBack;
    this.agentList = rvAgent;
    this.emptyExplainText = tvEmptyExplain;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentFriendListBinding inflate(@NonNull LayoutInflater inflater) 
  {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. The view is added to it afterwards,
   * and only when attachToParent is true.
   */
  @NonNull
  public static ActivityAgentFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) 
  {
    View root = inflater.inflate(R.layout.W, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 绑定
   */
  @NonNull
  public static ActivityAgentFriendListBinding bind(@NonNull View rootView)
  {
    // id records the last id looked up, so the exception message names the view whose lookup
    // returned null.
    int id;
    missingId: {
      // The back icon id is shared with other layouts. The lookup is confined to views under
      // rootView, so there is no conflict.
      id = R.id.ib;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.bo;
      RecyclerView rvAgent = ViewBindings.findChildViewById(rootView, id);
      if (rvAgent == null) {
        break missingId;
      }

      id = R.id.sw;
      TextView tvEmptyExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyExplain == null) {
        break missingId;
      }

      id = R.id.sB;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only after all four lookups return non-null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityAgentFriendListBinding((ConstraintLayout) rootView, ivBack, rvAgent,
          tvEmptyExplain, tvTitle);
    }
    // This is reached only through a break, with id still set to the missing view's id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
