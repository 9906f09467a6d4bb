/*
 * Holds typed references to the 61 views of a fragment_personal_page tree, whose root is a
 * CoordinatorLayout, so fragment code reaches them as fields. A caller either uses one of the two
 * inflate methods, which build the tree and pass it to bind, or calls bind on a root it already
 * has. bind resolves the ids one after another in alphabetical order of field name. It stops at
 * the first absent id and throws; otherwise it hands every view to the private constructor. The
 * binding wires no views to one another and sets no listeners, and once built its references never
 * change.
 */
package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.PersonalSimpleAgentView;
import com.cyrezo.ai.xinjian.widget.PersonalSimpleCircleView;
import com.cyrezo.ai.xinjian.widget.PersonalSimpleRelationView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Typed handles to R.layout.fragment_personal_page, the personal page of a user or an agent.
 */
public final class FragmentPersonalPageBinding implements ViewBinding {
  /**
   * The root given to bind, cast to CoordinatorLayout and returned by getRoot. The lookups search
   * only its descendants, never the root itself.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout agentAboutLayout;

  @NonNull
  public final LinearLayout agentCharmLayout;

  @NonNull
  public final LinearLayout agentTabContainer;

  /**
   * Resolved from agent_tab_layout. The binding does not connect it to agentViewPager, so any link
   * between tabs and pager is made by the caller after bind returns.
   */
  @NonNull
  public final SlidingTabLayout agentTabLayout;

  /**
   * The binding sets no adapter on this pager, so it shows nothing until the caller supplies one.
   */
  @NonNull
  public final ViewPager agentViewPager;

  /**
   * Typed as AppBarLayout so callers can use its own methods, such as adding an offset listener,
   * without a cast.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout birthdayLabelLayout;

  @NonNull
  public final LinearLayout charmLayout;

  @NonNull
  public final LinearLayout charmMoreLayout;

  @NonNull
  public final ImageView charmRankBg;

  @NonNull
  public final LinearLayout cityLabelLayout;

  @NonNull
  public final LinearLayout clockLayout;

  /**
   * Typed as the Material CollapsingToolbarLayout. A view of another class under collapsing_header
   * makes bind fail with ClassCastException, not with the missing-id error.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingHeader;

  @NonNull
  public final LinearLayout creatorCenterLayout;

  /**
   * A ConstraintLayout Group, a helper view that passes its visibility and elevation to the views
   * it references. Toggling it shows or hides that whole set at once.
   */
  @NonNull
  public final Group creatorInfoGroup;

  @NonNull
  public final LinearLayout friendActionLayout;

  /**
   * One of the three app widget classes this binding holds, together with recommendAgentView and
   * userRelationView. bind accepts only that class or a subclass under friend_circle_view.
   */
  @NonNull
  public final PersonalSimpleCircleView friendCircleView;

  @NonNull
  public final LinearLayout genderLabelLayout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBirthdayAdd;

  @NonNull
  public final ImageView ivCityAdd;

  @NonNull
  public final ImageView ivCreatorAvatar;

  @NonNull
  public final ImageView ivFriendState;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivMbtiAdd;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSmallAvatar;

  @NonNull
  public final LinearLayout labelSettingLayout;

  @NonNull
  public final LinearLayout mbtiLabelLayout;

  @NonNull
  public final LinearLayout myAccountLayout;

  @NonNull
  public final LinearLayout ownerEntryLayout;

  @NonNull
  public final LinearLayout ralsaNoLayout;

  @NonNull
  public final PersonalSimpleAgentView recommendAgentView;

  /**
   * A ConstraintLayout nested inside the CoordinatorLayout root and found like any leaf view. It
   * is never the same object as rootView, because the root itself is not searched.
   */
  @NonNull
  public final ConstraintLayout topBarLayout;

  @NonNull
  public final TextView tvAccountId;

  @NonNull
  public final TextView tvAgentCharmValue;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCharmRank;

  @NonNull
  public final TextView tvCharmValue;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvClockAgentName;

  @NonNull
  public final TextView tvClockTime;

  @NonNull
  public final TextView tvCreateAgent;

  @NonNull
  public final TextView tvCreatorName;

  @NonNull
  public final TextView tvFriendLabel;

  @NonNull
  public final TextView tvFriendNumber;

  @NonNull
  public final TextView tvFriendState;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGoldNumber;

  @NonNull
  public final TextView tvMbti;

  @NonNull
  public final TextView tvMsgLabel;

  @NonNull
  public final TextView tvMsgNumber;

  @NonNull
  public final TextView tvSmallUserName;

  @NonNull
  public final TextView tvTalkedLabel;

  @NonNull
  public final TextView tvTalkedNumber;

  @NonNull
  public final TextView tvUserName;

  /**
   * The second Group, separate from creatorInfoGroup. Changing one affects only the views that
   * group references.
   */
  @NonNull
  public final Group userIdGroup;

  @NonNull
  public final PersonalSimpleRelationView userRelationView;

  @NonNull
  public final LinearLayout userStatsLayout;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null. The parameters
   * follow the same alphabetical order as the fields and lookups. The call at the end of bind must
   * keep that order, because many neighbouring parameters share a type and a swapped pair would
   * still compile.
   */
  private FragmentPersonalPageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout agentAboutLayout,
      @NonNull LinearLayout agentCharmLayout,
      @NonNull LinearLayout agentTabContainer,
      @NonNull SlidingTabLayout agentTabLayout,
      @NonNull ViewPager agentViewPager,
      @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout birthdayLabelLayout,
      @NonNull LinearLayout charmLayout,
      @NonNull LinearLayout charmMoreLayout,
      @NonNull ImageView charmRankBg,
      @NonNull LinearLayout cityLabelLayout,
      @NonNull LinearLayout clockLayout,
      @NonNull CollapsingToolbarLayout collapsingHeader,
      @NonNull LinearLayout creatorCenterLayout,
      @NonNull Group creatorInfoGroup,
      @NonNull LinearLayout friendActionLayout,
      @NonNull PersonalSimpleCircleView friendCircleView,
      @NonNull LinearLayout genderLabelLayout,
      @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivBirthdayAdd,
      @NonNull ImageView ivCityAdd,
      @NonNull ImageView ivCreatorAvatar,
      @NonNull ImageView ivFriendState,
      @NonNull ImageView ivGender,
      @NonNull ImageView ivMbtiAdd,
      @NonNull ImageView ivScan,
      @NonNull ImageView ivSetting,
      @NonNull ImageView ivSmallAvatar,
      @NonNull LinearLayout labelSettingLayout,
      @NonNull LinearLayout mbtiLabelLayout,
      @NonNull LinearLayout myAccountLayout,
      @NonNull LinearLayout ownerEntryLayout,
      @NonNull LinearLayout ralsaNoLayout,
      @NonNull PersonalSimpleAgentView recommendAgentView,
      @NonNull ConstraintLayout topBarLayout,
      @NonNull TextView tvAccountId,
      @NonNull TextView tvAgentCharmValue,
      @NonNull TextView tvBirthday,
      @NonNull TextView tvCharmRank,
      @NonNull TextView tvCharmValue,
      @NonNull TextView tvCity,
      @NonNull TextView tvClockAgentName,
      @NonNull TextView tvClockTime,
      @NonNull TextView tvCreateAgent,
      @NonNull TextView tvCreatorName,
      @NonNull TextView tvFriendLabel,
      @NonNull TextView tvFriendNumber,
      @NonNull TextView tvFriendState,
      @NonNull TextView tvGender,
      @NonNull TextView tvGoldNumber,
      @NonNull TextView tvMbti,
      @NonNull TextView tvMsgLabel,
      @NonNull TextView tvMsgNumber,
      @NonNull TextView tvSmallUserName,
      @NonNull TextView tvTalkedLabel,
      @NonNull TextView tvTalkedNumber,
      @NonNull TextView tvUserName,
      @NonNull Group userIdGroup,
      @NonNull PersonalSimpleRelationView userRelationView,
      @NonNull LinearLayout userStatsLayout) {
    // Every field is final and set once here, so a binding keeps the same view objects for its
    // whole life. Working with a new tree needs a new inflate or bind.
    this.rootView = rootView;
    this.agentAboutLayout = agentAboutLayout;
    this.agentCharmLayout = agentCharmLayout;
    this.agentTabContainer = agentTabContainer;
    this.agentTabLayout = agentTabLayout;
    this.agentViewPager = agentViewPager;
    this.appBarLayout = appBarLayout;
    this.birthdayLabelLayout = birthdayLabelLayout;
    this.charmLayout = charmLayout;
    this.charmMoreLayout = charmMoreLayout;
    this.charmRankBg = charmRankBg;
    this.cityLabelLayout = cityLabelLayout;
    this.clockLayout = clockLayout;
    this.collapsingHeader = collapsingHeader;
    this.creatorCenterLayout = creatorCenterLayout;
    this.creatorInfoGroup = creatorInfoGroup;
    this.friendActionLayout = friendActionLayout;
    this.friendCircleView = friendCircleView;
    this.genderLabelLayout = genderLabelLayout;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBirthdayAdd = ivBirthdayAdd;
    this.ivCityAdd = ivCityAdd;
    this.ivCreatorAvatar = ivCreatorAvatar;
    this.ivFriendState = ivFriendState;
    this.ivGender = ivGender;
    this.ivMbtiAdd = ivMbtiAdd;
    this.ivScan = ivScan;
    this.ivSetting = ivSetting;
    this.ivSmallAvatar = ivSmallAvatar;
    this.labelSettingLayout = labelSettingLayout;
    this.mbtiLabelLayout = mbtiLabelLayout;
    this.myAccountLayout = myAccountLayout;
    this.ownerEntryLayout = ownerEntryLayout;
    this.ralsaNoLayout = ralsaNoLayout;
    this.recommendAgentView = recommendAgentView;
    this.topBarLayout = topBarLayout;
    this.tvAccountId = tvAccountId;
    this.tvAgentCharmValue = tvAgentCharmValue;
    this.tvBirthday = tvBirthday;
    this.tvCharmRank = tvCharmRank;
    this.tvCharmValue = tvCharmValue;
    this.tvCity = tvCity;
    this.tvClockAgentName = tvClockAgentName;
    this.tvClockTime = tvClockTime;
    this.tvCreateAgent = tvCreateAgent;
    this.tvCreatorName = tvCreatorName;
    this.tvFriendLabel = tvFriendLabel;
    this.tvFriendNumber = tvFriendNumber;
    this.tvFriendState = tvFriendState;
    this.tvGender = tvGender;
    this.tvGoldNumber = tvGoldNumber;
    this.tvMbti = tvMbti;
    this.tvMsgLabel = tvMsgLabel;
    this.tvMsgNumber = tvMsgNumber;
    this.tvSmallUserName = tvSmallUserName;
    this.tvTalkedLabel = tvTalkedLabel;
    this.tvTalkedNumber = tvTalkedNumber;
    this.tvUserName = tvUserName;
    this.userIdGroup = userIdGroup;
    this.userRelationView = userRelationView;
    this.userStatsLayout = userStatsLayout;
  }

  /**
   * Returns the root narrowed to CoordinatorLayout rather than the plain View that ViewBinding
   * declares. It can still be returned directly wherever a View is expected, such as a fragment's
   * onCreateView.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot turn the root's layout_width and layout_height into
   * LayoutParams. The tree is built detached, and the parent it is later added to supplies
   * defaults.
   */
  @NonNull
  public static FragmentPersonalPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, because with true the inflater would return the parent, and
    // bind must cast the layout's own root. An attach that was asked for is done by the addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_personal_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated fragment_personal_page tree. The binding wraps those same view
   * objects and creates no new ones.
   */
  @NonNull
  public static FragmentPersonalPageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // A labelled block. Any failed lookup breaks out to the error path below, skipping the
    // remaining lookups and the constructor. The only normal exit is the return at the block's
    // end.
    missingId: {
      // Lookups run in field order, so when several ids are absent the error names the
      // alphabetically first. For example, with both iv_back and tv_city missing, the break
      // happens at iv_back and tv_city is never tried.
      id = R.id.agent_about_layout;
      LinearLayout agentAboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (agentAboutLayout == null) {
        break missingId;
      }

      id = R.id.agent_charm_layout;
      LinearLayout agentCharmLayout = ViewBindings.findChildViewById(rootView, id);
      if (agentCharmLayout == null) {
        break missingId;
      }

      id = R.id.agent_tab_container;
      LinearLayout agentTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (agentTabContainer == null) {
        break missingId;
      }

      // findChildViewById is generic, so the assignment's implicit cast checks the class. A view
      // of another class under this id throws ClassCastException here; only an absent id takes the
      // break.
      id = R.id.agent_tab_layout;
      SlidingTabLayout agentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (agentTabLayout == null) {
        break missingId;
      }

      // Typed as the androidx ViewPager. A ViewPager2 or any other class under agent_view_pager
      // fails this assignment's cast.
      id = R.id.agent_view_pager;
      ViewPager agentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (agentViewPager == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.birthday_label_layout;
      LinearLayout birthdayLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLabelLayout == null) {
        break missingId;
      }

      id = R.id.charm_layout;
      LinearLayout charmLayout = ViewBindings.findChildViewById(rootView, id);
      if (charmLayout == null) {
        break missingId;
      }

      id = R.id.charm_more_layout;
      LinearLayout charmMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (charmMoreLayout == null) {
        break missingId;
      }

      id = R.id.charm_rank_bg;
      ImageView charmRankBg = ViewBindings.findChildViewById(rootView, id);
      if (charmRankBg == null) {
        break missingId;
      }

      id = R.id.city_label_layout;
      LinearLayout cityLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLabelLayout == null) {
        break missingId;
      }

      id = R.id.clock_layout;
      LinearLayout clockLayout = ViewBindings.findChildViewById(rootView, id);
      if (clockLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_header;
      CollapsingToolbarLayout collapsingHeader = ViewBindings.findChildViewById(rootView, id);
      if (collapsingHeader == null) {
        break missingId;
      }

      id = R.id.creator_center_layout;
      LinearLayout creatorCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (creatorCenterLayout == null) {
        break missingId;
      }

      // Group is a View subclass, so it is found among the descendants just like a visible widget.
      // Its referenced views are not looked up through it.
      id = R.id.creator_info_group;
      Group creatorInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (creatorInfoGroup == null) {
        break missingId;
      }

      id = R.id.friend_action_layout;
      LinearLayout friendActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendActionLayout == null) {
        break missingId;
      }

      // The app widget classes are resolved the same way as platform views. Their constructors
      // already ran during inflation, before bind, so these lookups only fetch existing objects.
      id = R.id.friend_circle_view;
      PersonalSimpleCircleView friendCircleView = ViewBindings.findChildViewById(rootView, id);
      if (friendCircleView == null) {
        break missingId;
      }

      id = R.id.gender_label_layout;
      LinearLayout genderLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLabelLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_birthday_add;
      ImageView ivBirthdayAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivBirthdayAdd == null) {
        break missingId;
      }

      id = R.id.iv_city_add;
      ImageView ivCityAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivCityAdd == null) {
        break missingId;
      }

      id = R.id.iv_creator_avatar;
      ImageView ivCreatorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_friend_state;
      ImageView ivFriendState = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendState == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_mbti_add;
      ImageView ivMbtiAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivMbtiAdd == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_small_avatar;
      ImageView ivSmallAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallAvatar == null) {
        break missingId;
      }

      id = R.id.label_setting_layout;
      LinearLayout labelSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelSettingLayout == null) {
        break missingId;
      }

      id = R.id.mbti_label_layout;
      LinearLayout mbtiLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (mbtiLabelLayout == null) {
        break missingId;
      }

      id = R.id.my_account_layout;
      LinearLayout myAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (myAccountLayout == null) {
        break missingId;
      }

      id = R.id.owner_entry_layout;
      LinearLayout ownerEntryLayout = ViewBindings.findChildViewById(rootView, id);
      if (ownerEntryLayout == null) {
        break missingId;
      }

      id = R.id.ralsa_no_layout;
      LinearLayout ralsaNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (ralsaNoLayout == null) {
        break missingId;
      }

      id = R.id.recommend_agent_view;
      PersonalSimpleAgentView recommendAgentView = ViewBindings.findChildViewById(rootView, id);
      if (recommendAgentView == null) {
        break missingId;
      }

      // Finding this nested ConstraintLayout does not narrow the search. The lookups after it
      // still search the whole tree from rootView.
      id = R.id.top_bar_layout;
      ConstraintLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_account_id;
      TextView tvAccountId = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountId == null) {
        break missingId;
      }

      id = R.id.tv_agent_charm_value;
      TextView tvAgentCharmValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentCharmValue == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_charm_rank;
      TextView tvCharmRank = ViewBindings.findChildViewById(rootView, id);
      if (tvCharmRank == null) {
        break missingId;
      }

      id = R.id.tv_charm_value;
      TextView tvCharmValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCharmValue == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_clock_agent_name;
      TextView tvClockAgentName = ViewBindings.findChildViewById(rootView, id);
      if (tvClockAgentName == null) {
        break missingId;
      }

      id = R.id.tv_clock_time;
      TextView tvClockTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClockTime == null) {
        break missingId;
      }

      id = R.id.tv_create_agent;
      TextView tvCreateAgent = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAgent == null) {
        break missingId;
      }

      id = R.id.tv_creator_name;
      TextView tvCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorName == null) {
        break missingId;
      }

      id = R.id.tv_friend_label;
      TextView tvFriendLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendLabel == null) {
        break missingId;
      }

      id = R.id.tv_friend_number;
      TextView tvFriendNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendNumber == null) {
        break missingId;
      }

      id = R.id.tv_friend_state;
      TextView tvFriendState = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendState == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_gold_number;
      TextView tvGoldNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldNumber == null) {
        break missingId;
      }

      id = R.id.tv_mbti;
      TextView tvMbti = ViewBindings.findChildViewById(rootView, id);
      if (tvMbti == null) {
        break missingId;
      }

      id = R.id.tv_msg_label;
      TextView tvMsgLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgLabel == null) {
        break missingId;
      }

      id = R.id.tv_msg_number;
      TextView tvMsgNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgNumber == null) {
        break missingId;
      }

      id = R.id.tv_small_user_name;
      TextView tvSmallUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallUserName == null) {
        break missingId;
      }

      id = R.id.tv_talked_label;
      TextView tvTalkedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkedLabel == null) {
        break missingId;
      }

      id = R.id.tv_talked_number;
      TextView tvTalkedNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkedNumber == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_id_group;
      Group userIdGroup = ViewBindings.findChildViewById(rootView, id);
      if (userIdGroup == null) {
        break missingId;
      }

      id = R.id.user_relation_view;
      PersonalSimpleRelationView userRelationView = ViewBindings.findChildViewById(rootView, id);
      if (userRelationView == null) {
        break missingId;
      }

      // The last of the 61 lookups. Passing its check means every local view variable is non-null.
      id = R.id.user_stats_layout;
      LinearLayout userStatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (userStatsLayout == null) {
        break missingId;
      }

      // rootView is cast only after all lookups pass. A root of another class that contains every
      // id therefore fails here with ClassCastException.
      return new FragmentPersonalPageBinding((CoordinatorLayout) rootView, agentAboutLayout, agentCharmLayout, agentTabContainer, agentTabLayout, agentViewPager, appBarLayout, birthdayLabelLayout, charmLayout, charmMoreLayout, charmRankBg, cityLabelLayout, clockLayout, collapsingHeader, creatorCenterLayout, creatorInfoGroup, friendActionLayout, friendCircleView, genderLabelLayout, ivAvatar, ivBack, ivBirthdayAdd, ivCityAdd, ivCreatorAvatar, ivFriendState, ivGender, ivMbtiAdd, ivScan, ivSetting, ivSmallAvatar, labelSettingLayout, mbtiLabelLayout, myAccountLayout, ownerEntryLayout, ralsaNoLayout, recommendAgentView, topBarLayout, tvAccountId, tvAgentCharmValue, tvBirthday, tvCharmRank, tvCharmValue, tvCity, tvClockAgentName, tvClockTime, tvCreateAgent, tvCreatorName, tvFriendLabel, tvFriendNumber, tvFriendState, tvGender, tvGoldNumber, tvMbti, tvMsgLabel, tvMsgNumber, tvSmallUserName, tvTalkedLabel, tvTalkedNumber, tvUserName, userIdGroup, userRelationView, userStatsLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form, for example com.cyrezo.ai.xinjian:id/iv_back, and throws Resources.NotFoundException
    // instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object. The
    // message carries the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
