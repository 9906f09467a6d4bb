package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.NoTopBottomSpaceTextView;

/**
 * Binds the views of the mine screen, including two included layouts exposed as their own
 * bindings. Each field is non-null, since bind either finds every view or throws.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout createCenterLayout;

  @NonNull
  public final CreateAgentLayoutBinding createAgentLayout;

  @NonNull
  public final CreateAgentSeletorViewBinding createAgentSelectorView;

  @NonNull
  public final View createCenterCircleBg;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final ImageView headImgOutRing;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final LinearLayout mineAccountLayout;

  @NonNull
  public final RelativeLayout jinbiLayout;

  @NonNull
  public final RecyclerView myAgentList;

  @NonNull
  public final TextView createCenterTitle;

  @NonNull
  public final TextView jinbiGetMore;

  @NonNull
  public final TextView myCreateAgent;

  @NonNull
  public final NoTopBottomSpaceTextView myJinbi;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView totalJinbi;

  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCreateCenter, @NonNull CreateAgentLayoutBinding createAgentLayout,
      @NonNull CreateAgentSeletorViewBinding createAgentSeletorLayout, @NonNull View createCenterCircleBg,
      @NonNull ImageView ivHeadImg, @NonNull ImageView ivHeadImgOutRing,
      @NonNull ImageView ivSetting, @NonNull ImageView ivTopBg, @NonNull LinearLayout lytMineAccount,
      @NonNull RelativeLayout rlJinbi, @NonNull RecyclerView rvMyAgent,
      @NonNull TextView tvClCreateCenter, @NonNull TextView tvJinbiGetMore,
      @NonNull TextView tvMyCreateAgent, @NonNull NoTopBottomSpaceTextView tvMyJinbi,
      @NonNull TextView tvNickname, @NonNull TextView tvTotalJinbi) {
    this.rootView = rootView;
    this.createCenterLayout = clCreateCenter;
    this.createAgentLayout = createAgentLayout;
    this.createAgentSelectorView = createAgentSeletorLayout;
    this.createCenterCircleBg = createCenterCircleBg;
    this.headImg = ivHeadImg;
    this.headImgOutRing = ivHeadImgOutRing;
    this.settingIcon = ivSetting;
    this.topBg = ivTopBg;
    this.mineAccountLayout = lytMineAccount;
    this.jinbiLayout = rlJinbi;
    this.myAgentList = rvMyAgent;
    this.createCenterTitle = tvClCreateCenter;
    this.jinbiGetMore = tvJinbiGetMore;
    this.myCreateAgent = tvMyCreateAgent;
    this.myJinbi = tvMyJinbi;
    this.nickname = tvNickname;
    this.totalJinbi = tvTotalJinbi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only. Attaching is a separate addView call, so
   * attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.H3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first missing id ends the block. Reordering them only
   * changes which missing id is reported when several are absent.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the exception after the block names the failing
    // view.
    int id;
    missingId: {
      id = R.id.D4;
      ConstraintLayout clCreateCenter = ViewBindings.findChildViewById(rootView, id);
      if (clCreateCenter == null) {
        break missingId;
      }

      id = R.id.w6;
      // The included layout is found as a plain View and handed to CreateAgentLayoutBinding.bind.
      // Any exception from that call propagates out of this method unchanged.
      View createAgentLayout = ViewBindings.findChildViewById(rootView, id);
      if (createAgentLayout == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, before the remaining lookups.
      // A later missing view still discards it along with everything else.
      CreateAgentLayoutBinding binding_createAgentLayout = CreateAgentLayoutBinding.bind(createAgentLayout);

      id = R.id.y6;
      View createAgentSeletorLayout = ViewBindings.findChildViewById(rootView, id);
      if (createAgentSeletorLayout == null) {
        break missingId;
      }
      CreateAgentSeletorViewBinding binding_createAgentSeletorLayout = CreateAgentSeletorViewBinding.bind(createAgentSeletorLayout);

      id = R.id.z6;
      // Only View is required for this id, so any view type placed under it is accepted.
      View createCenterCircleBg = ViewBindings.findChildViewById(rootView, id);
      if (createCenterCircleBg == null) {
        break missingId;
      }

      id = R.id.Sc;
      ImageView ivHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadImg == null) {
        break missingId;
      }

      id = R.id.Tc;
      ImageView ivHeadImgOutRing = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadImgOutRing == null) {
        break missingId;
      }

      id = R.id.Ae;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.Te;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.oj;
      LinearLayout lytMineAccount = ViewBindings.findChildViewById(rootView, id);
      if (lytMineAccount == null) {
        break missingId;
      }

      id = R.id.wn;
      RelativeLayout rlJinbi = ViewBindings.findChildViewById(rootView, id);
      if (rlJinbi == null) {
        break missingId;
      }

      id = R.id.Ho;
      RecyclerView rvMyAgent = ViewBindings.findChildViewById(rootView, id);
      if (rvMyAgent == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tvClCreateCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvClCreateCenter == null) {
        break missingId;
      }

      id = R.id.ry;
      TextView tvJinbiGetMore = ViewBindings.findChildViewById(rootView, id);
      if (tvJinbiGetMore == null) {
        break missingId;
      }

      id = R.id.Zy;
      TextView tvMyCreateAgent = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCreateAgent == null) {
        break missingId;
      }

      id = R.id.bz;
      // The generic lookup result is cast on assignment. A view of another type under this id
      // throws ClassCastException here rather than the missing-view error.
      NoTopBottomSpaceTextView tvMyJinbi = ViewBindings.findChildViewById(rootView, id);
      if (tvMyJinbi == null) {
        break missingId;
      }

      id = R.id.jz;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.EB;
      TextView tvTotalJinbi = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalJinbi == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds. So a missing child is reported
      // before a wrong root type would be.
      return new FragmentMineBinding((ConstraintLayout) rootView, clCreateCenter,
          binding_createAgentLayout, binding_createAgentSeletorLayout, createCenterCircleBg,
          ivHeadImg, ivHeadImgOutRing, ivSetting, ivTopBg, lytMineAccount, rlJinbi, rvMyAgent,
          tvClCreateCenter, tvJinbiGetMore, tvMyCreateAgent, tvMyJinbi, tvNickname, tvTotalJinbi);
    }
    // Reached only through a break, with id holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
