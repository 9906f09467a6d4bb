package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.shadowlayout.ShadowLayout;

/**
 * Holds the views of one topic card so callers can reach them without repeated lookups. Every
 * field is non-null because bind throws rather than return a partial binding.
 */
public final class FragmentHomeTopiccardItemBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView agentHeadImg11;

  @NonNull
  public final ImageView agentHeadImg12;

  @NonNull
  public final ImageView agentHeadImg13;

  @NonNull
  public final ImageView agentHeadImg14;

  @NonNull
  public final ImageView agentHeadImg21;

  @NonNull
  public final ImageView agentHeadImg22;

  @NonNull
  public final ImageView agentHeadImg23;

  @NonNull
  public final ImageView agentHeadImg24;

  @NonNull
  public final LinearLayout topicImgFirstLayout;

  @NonNull
  public final LinearLayout topicImgSecondLayout;

  @NonNull
  public final LinearLayout topicTitleFirstLayout;

  @NonNull
  public final LinearLayout topicTitleSecondLayout;

  /**
   * This is the same object that getRoot returns. It is exposed under this name, with the cast
   * already done, so callers get it as a ShadowLayout.
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView topicTitleFirst;

  @NonNull
  public final TextView topicTitleSecond;

  private FragmentHomeTopiccardItemBinding(@NonNull ShadowLayout rootView,
      @NonNull ImageView ivAgentHeadImg11, @NonNull ImageView ivAgentHeadImg12,
      @NonNull ImageView ivAgentHeadImg13, @NonNull ImageView ivAgentHeadImg14,
      @NonNull ImageView ivAgentHeadImg21, @NonNull ImageView ivAgentHeadImg22,
      @NonNull ImageView ivAgentHeadImg23, @NonNull ImageView ivAgentHeadImg24,
      @NonNull LinearLayout lytTopicImgFirst, @NonNull LinearLayout lytTopicImgSecond,
      @NonNull LinearLayout lytTopicTitleFirst, @NonNull LinearLayout lytTopicTitleSecond,
      @NonNull ShadowLayout mShadowLayout, @NonNull TextView tvTopicTitleFirst,
      @NonNull TextView tvTopicTitleSecond) {
    this.rootView = rootView;
    this.agentHeadImg11 = ivAgentHeadImg11;
    this.agentHeadImg12 = ivAgentHeadImg12;
    this.agentHeadImg13 = ivAgentHeadImg13;
    this.agentHeadImg14 = ivAgentHeadImg14;
    this.agentHeadImg21 = ivAgentHeadImg21;
    this.agentHeadImg22 = ivAgentHeadImg22;
    this.agentHeadImg23 = ivAgentHeadImg23;
    this.agentHeadImg24 = ivAgentHeadImg24;
    this.topicImgFirstLayout = lytTopicImgFirst;
    this.topicImgSecondLayout = lytTopicImgSecond;
    this.topicTitleFirstLayout = lytTopicTitleFirst;
    this.topicTitleSecondLayout = lytTopicTitleSecond;
    this.shadowLayout = mShadowLayout;
    this.topicTitleFirst = tvTopicTitleFirst;
    this.topicTitleSecond = tvTopicTitleSecond;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTopiccardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one. Whoever adds it to a container
    // later must supply them.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate only so the root's layout params come from it. Attaching
   * happens through the addView below. If attachToParent is true and parent is null, addView
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentHomeTopiccardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.G3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order. The first one not found breaks out of the
   * labeled block, and the method throws instead of returning.
   */
  @NonNull
  public static FragmentHomeTopiccardItemBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that, after a break, it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.La;
      // findChildViewById searches only inside rootView's children, so the root view itself never
      // matches an id here.
      ImageView agentHeadImg11 = ViewBindings.findChildViewById(rootView, id);
      if (agentHeadImg11 == null) {
        break missingId;
      }

      id = R.id.Ma;
      ImageView agentHeadImg12 = ViewBindings.findChildViewById(rootView, id);
      if (agentHeadImg12 == null) {
        break missingId;
      }

      id = R.id.Na;
      ImageView agentHeadImg13 = ViewBindings.findChildViewById(rootView, id);
      if (agentHeadImg13 == null) {
        break missingId;
      }

      id = R.id.Oa;
      ImageView agentHeadImg14 = ViewBindings.findChildViewById(rootView, id);
      if (agentHeadImg14 == null) {
        break missingId;
      }

      id = R.id.Pa;
      ImageView agentHeadImg21 = ViewBindings.findChildViewById(rootView, id);
      if (agentHeadImg21 == null) {
        break missingId;
      }

      id = R.id.Qa;
      ImageView agentHeadImg22 = ViewBindings.findChildViewById(rootView, id);
      if (agentHeadImg22 == null) {
        break missingId;
      }

      id = R.id.Ra;
      ImageView agentHeadImg23 = ViewBindings.findChildViewById(rootView, id);
      if (agentHeadImg23 == null) {
        break missingId;
      }

      id = R.id.Sa;
      ImageView agentHeadImg24 = ViewBindings.findChildViewById(rootView, id);
      if (agentHeadImg24 == null) {
        break missingId;
      }

      id = R.id.Jj;
      LinearLayout topicImgFirstLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicImgFirstLayout == null) {
        break missingId;
      }

      id = R.id.Kj;
      LinearLayout topicImgSecondLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicImgSecondLayout == null) {
        break missingId;
      }

      id = R.id.Mj;
      LinearLayout topicTitleFirstLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicTitleFirstLayout == null) {
        break missingId;
      }

      id = R.id.Nj;
      LinearLayout topicTitleSecondLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicTitleSecondLayout == null) {
        break missingId;
      }

      // No id check here, because the root itself must be a ShadowLayout. Any other root type
      // throws ClassCastException, not the missing-view error.
      ShadowLayout shadowLayout = (ShadowLayout) rootView;

      id = R.id.AB;
      TextView topicTitleFirst = ViewBindings.findChildViewById(rootView, id);
      if (topicTitleFirst == null) {
        break missingId;
      }

      id = R.id.BB;
      TextView topicTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (topicTitleSecond == null) {
        break missingId;
      }

      return new FragmentHomeTopiccardItemBinding((ShadowLayout) rootView, agentHeadImg11,
          agentHeadImg12, agentHeadImg13, agentHeadImg14, agentHeadImg21, agentHeadImg22,
          agentHeadImg23, agentHeadImg24, topicImgFirstLayout, topicImgSecondLayout,
          topicTitleFirstLayout, topicTitleSecondLayout, shadowLayout, topicTitleFirst,
          topicTitleSecond);
    }
    // getResourceName turns the id into its full "package:type/entry" name for the message. It
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
