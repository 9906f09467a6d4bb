/*
 * Builds the home recommendation screen. The collapsing header holds search, a clock or welfare
 * entry and a stack of server-defined cards, and below it sits a tab strip whose pages are per-tab
 * agent lists. A HomePresenter is created and attached in createPresenter; init issues the first
 * requests and wires the views, and the presenter answers through the HomeView methods, which
 * rebuild the card stack, fill tab pages and end pull-to-refresh. Card views are kept by card id
 * so later per-card responses reach them, and a charm-rank list that arrives before the stack is
 * rebuilt waits in pendingCharmList. EventBus events, lifecycle callbacks and a new-user guide
 * overlay drive refreshes, card looping and app bar offsets.
 */
package com.cyrezo.ai.xinjian.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import app.contract.HomeContract;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.lxj.xpopup.util.KeyboardUtils;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.adapter.AgentViewPagerAdapter;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.base.BaseFragment;
import com.cyrezo.ai.xinjian.dialog.NewUserWelfareGuidePopup;
import com.cyrezo.ai.xinjian.entity.CharmRankListBean;
import com.cyrezo.ai.xinjian.entity.FeedPreviewBean;
import com.cyrezo.ai.xinjian.entity.HasNewUserBenefitBean;
import com.cyrezo.ai.xinjian.entity.SearchRecommendBean;
import com.cyrezo.ai.xinjian.entity.UserGuideBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentTabListBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.FragmentHomeCardBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.FragmentHomeCardInfoBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.NewAgentRecommendListBean;
import com.cyrezo.ai.xinjian.entity.cpShareMessage;
import com.cyrezo.ai.xinjian.presenter.HomePresenter;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.ui.activity.NewUserWelfareActivity;
import com.cyrezo.ai.xinjian.ui.activity.SearchResultActivity;
import com.cyrezo.ai.xinjian.ui.activity.happymorningnight.ClockDetailActivity;
import com.cyrezo.ai.xinjian.ui.fragment.home.HomeFragmentCharmListCardView;
import com.cyrezo.ai.xinjian.ui.fragment.home.HomeFragmentCoupleCardView;
import com.cyrezo.ai.xinjian.ui.fragment.home.HomeFragmentOperateCardView;
import com.cyrezo.ai.xinjian.ui.fragment.home.HomeFragmentPickCardView;
import com.cyrezo.ai.xinjian.ui.fragment.home.HomeFragmentRanklistCardView;
import com.cyrezo.ai.xinjian.ui.fragment.home.HomeFragmentTopicCardView;
import com.cyrezo.ai.xinjian.ui.fragment.home.TopicCard;
import com.cyrezo.ai.xinjian.utils.DebugLog;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.LoginGuard;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.utils.SpUtils;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.utils.WelfareGuide;
import com.cyrezo.ai.xinjian.widget.HomeAgentListView;
import com.cyrezo.ai.xinjian.widget.HomeSearchView;
import com.cyrezo.ai.xinjian.widget.NewUserGuideShadowView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import data.DataManager;

import event.AgentReloadEvent;
import event.TabRefreshEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import com.flyco.tablayout.listener.OnTabSelectListener;

import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class AgentRecommendFragment extends BaseFragment implements HomeContract.HomeView {
    /**
     * Card views keyed by card id, filled in showHomeCard and read by showHomeCardInfo and
     * showShareMessages to route each response to its view; it is cleared only when a new
     * non-empty card list arrives.
     */
    private Map<String, TopicCard> cardViewMap = new HashMap<>();
    private TextView companionText;
    private ImageView avatarImage;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;

    /**
     * Position i here matches page i in agentListViews and tab i in the strip, because
     * showAgentTabs builds all three from this list in the same order.
     */
    private ArrayList<AgentTabListBean.TabInfo> tabInfos;  // 保存标签信息，用于匹配

    /**
     * Main-looper handler created in init; a message whose what equals refreshMessageId starts an
     * auto refresh, and it also runs the posted top-scroll reset and the delayed guide-scroll
     * enabling.
     */
    private Handler handler;

    private NewUserGuideShadowView guideShadowView;

    private LinearLayout cardContainer;

    private RefreshLayout refreshLayout;
    /**
     * Message code the handler callback in init compares against message.what before calling
     * finishRefreshing.
     */
    public final int refreshMessageId = 100;

    /**
     * Page size sent with every feed request; requestAgentList uses this value, not the size the
     * list view passes in.
     */
    private int pageSize = 20;

    private DataManager agentRepository;

    /**
     * One view per tab, rebuilt in showAgentTabs and indexed by the position that findTabIndex
     * returns.
     */
    private ArrayList<View> agentListViews;  // 缓存 Tab 对应的 ListView
    public static final String TAG = "AgentSelectFragment";

    private HomeSearchView searchView;

    /**
     * Mirrors the hidden flag from onHiddenChanged, so onPause and onResume only toggle card
     * looping while the fragment is actually shown.
     */
    private boolean isFragmentHidden;

    /**
     * These five id sets decide which card view type showHomeCard creates for a server card id;
     * initCardIdSets fills them.
     */
    private Set<String> pickCardIds; //卡片集合 精选片单
    private Set<String> operateCardIds; //卡片集合 运营卡片
    private Set<String> topicCardIds; //卡片集合 选题卡片
    private Set<String> coupleCardIds; //卡片集合 cp卡片
    private Set<String> rankCardIds; //卡片集合 排行榜
    private ConstraintLayout clockEntryLayout;
    private AppBarLayout appBarLayout;


    /**
     * Last vertical offset reported by the app bar listener; zero means the header is fully
     * expanded.
     */
    private int scrollOffset = 0;

    /**
     * Charm-rank data that arrived while cardsLoaded was false; showHomeCard appends it after the
     * rebuilt stack and clears it.
     */
    private ArrayList<CharmRankListBean.CharmRankBean> pendingCharmList;
    private ConstraintLayout welfareLayout;
    private HasNewUserBenefitBean newUserBenefit;
    /**
     * False from the start of init or a pull-to-refresh until a successful showHomeCard, and
     * decides whether showCharmRank adds its card at once or parks the data.
     */
    private boolean cardsLoaded;

    /**
     * Set one second after the guide overlay appears and cleared when it hides; only while it is
     * set does scrolling the app bar dismiss the overlay.
     */
    private boolean isGuideScrollEnabled;

    public interface TimeOutListener {
        void onTimeOut();
    }

    /**
     * Walks the direct children of the card container and turns looping on or off for operate
     * cards only; other card types and an empty container are left untouched.
     */
    private void setOperateCardsLoop(boolean isLoop) {
        int childCount = cardContainer.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View afterView = cardContainer.getChildAt(i);
                // 在这里对afterView进行操作
                // 例如，如果afterView是HomeFragmentOperateCardView类型的，可以调用它的setStartLoop方法
                if (afterView instanceof HomeFragmentOperateCardView) {
                    ((HomeFragmentOperateCardView) afterView).setStartLoop(isLoop);
                }
            }
        }
    }

    /**
     * 添加排行榜
     * @param data
     */
    private void addCharmListCard(ArrayList<CharmRankListBean.CharmRankBean> data) {

        // The charm-rank card is appended after every other card; when it times out it triggers a
        // full pull-to-refresh through onCharmListTimeOut.
        HomeFragmentCharmListCardView charmListCardView = new HomeFragmentCharmListCardView(context, null);
        charmListCardView.setOnTimeOut(() -> onCharmListTimeOut());
        cardContainer.addView(charmListCardView);

        charmListCardView.showRankList(data);
    }

    private boolean isLoadingMore = false;

    /**
     * Starts an automatic pull-to-refresh, which in turn fires the refresh listener set in
     * bindListeners; the handler calls this when it receives refreshMessageId.
     */
    private void finishRefreshing() {
        refreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TabRefreshEvent tabRefreshEvent) {
        // Only events for tab index 0 are handled, and they are dropped while a refresh or
        // load-more is running or isLoadingMore is set, so repeated taps don't stack requests.
        if(tabRefreshEvent != null && tabRefreshEvent.getTabIndex() == 0) {
            DebugLog.debug(TAG, "TabRefreshEvent " + isLoadingMore);
            if(!refreshLayout.isRefreshing() && !refreshLayout.isLoading() && !isLoadingMore) {
                scrollToTopAndRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AgentReloadEvent agentReloadEvent) {
        // A reload both refreshes the header data and refetches the tab list; showAgentTabs then
        // replaces every page and reloads the first tab.
        if (agentReloadEvent.reload) {
            refreshLayout.autoRefresh();
            loadAgentTabs();
        }
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    public HomePresenter presenter;

    /**
     * Linear search from tab id to position; returns -1 when tabs are not loaded yet or the id is
     * not among them, and callers skip their update in that case.
     */
    private int findTabIndex(String tabId) {
        if(tabInfos == null || tabInfos.isEmpty()) {
            return -1;
        }

        for (int i = 0; i < tabInfos.size(); i++) {
            if (tabInfos.get(i).tabId.equals(tabId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Each id belongs to exactly one set (the sets don't overlap), so the else-if chain in
     * showHomeCard yields the same view type whatever its order; an id in no set gets no view.
     */
    private void initCardIdSets() {
        operateCardIds = new HashSet<>();
        operateCardIds.add("C00001");
        pickCardIds = new HashSet<>();
        pickCardIds.add("C00002");
        pickCardIds.add("C00921");
        pickCardIds.add("C00922");
        pickCardIds.add("C00923");
        pickCardIds.add("C00924");
        pickCardIds.add("C00925");
        pickCardIds.add("C00926");
        pickCardIds.add("C00927");
        pickCardIds.add("C00928");
        pickCardIds.add("C00929");
        pickCardIds.add("C00930");
        topicCardIds = new HashSet<>();
        topicCardIds.add("C00003");
        topicCardIds.add("C00901");
        topicCardIds.add("C00902");
        topicCardIds.add("C00903");
        topicCardIds.add("C00904");
        topicCardIds.add("C00905");
        topicCardIds.add("C00906");
        topicCardIds.add("C00907");
        topicCardIds.add("C00908");
        topicCardIds.add("C00909");
        topicCardIds.add("C00910");
        coupleCardIds = new HashSet<>();
        coupleCardIds.add("C00005");
        coupleCardIds.add("C00911");
        coupleCardIds.add("C00912");
        coupleCardIds.add("C00913");
        coupleCardIds.add("C00914");
        coupleCardIds.add("C00915");
        coupleCardIds.add("C00916");
        coupleCardIds.add("C00917");
        coupleCardIds.add("C00918");
        coupleCardIds.add("C00919");
        coupleCardIds.add("C00920");
        rankCardIds = new HashSet<>();
        rankCardIds.add("C00006");
    }


    private void bindListeners() {
        // Selecting a tab only reports a click event; reselecting does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                //埋点
                HashMap<String, String> params = new HashMap<>();
                params.put("event_name", "Homepage_tab_click");
                params.put("event_type", "Click");
                params.put("log_type", "1");
                EventTracker.trackEvent("Homepage_tab_click", params);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        // 设置ViewPager的页面切换监听器

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //埋点 "首页tab曝光"
                HashMap<String, String> params = new HashMap<>();
                params.put("event_name", "Homepage_tab_show");
                params.put("log_type", "1");
                params.put("event_type", "PageShow");
                EventTracker.trackEvent("Homepage_tab_show", params);

                // Guards the lookup below: tabs may not be built yet, or the page index may lie
                // past the list.
                if (agentListViews == null || agentListViews.isEmpty() || position >= agentListViews.size()) {
                    return;
                }


                // 获取当前显示的页面
                View view = agentListViews.get(position);

                // 获取页面上的ListView
                if (view instanceof HomeAgentListView) {
                    HomeAgentListView homeAgentListView = (HomeAgentListView) view;
                    // A tab's first page is fetched lazily, the first time its page is shown while
                    // its list is still empty; the tabInfos index lines up with the page index.
                    if(homeAgentListView.isEmpty() && tabInfos != null) {
                        presenter.loadFeed(true, tabInfos.get(position).tabId, 1, pageSize);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // The offset listener drives search focus and the scroll dismissal of the guide overlay.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing cardsLoaded makes any charm-rank data that arrives during this refresh
                // wait until the card stack has been rebuilt.
                cardsLoaded = false;
                presenter.refreshHome();
                presenter.loadRecommend();
                presenter.checkNewUserBenefit();

                // The feed reload runs 500 ms after the header requests are issued, on the looper
                // of the thread that delivers the refresh callback.
                new Handler().postDelayed(() -> {
                    reloadFeed();
                }, 500);
            }

            private void reloadFeed() {
                // With no tabs loaded there is no feed to reload, so only the user benefit is
                // requested; the tab list itself is not refetched here.
                if(tabInfos == null) {
                    presenter.loadUserBenefit();
                } else  {
                    //刷新当前tab
                    int currentTab = tabLayout.getCurrentTab();
                    // Reloads page 1 of the selected tab; for example with three tabs and tab 2
                    // selected, tabInfos[2].tabId is requested, and an index past the list is
                    // skipped.
                    if (tabInfos != null && !tabInfos.isEmpty() &&
                            currentTab < tabInfos.size()) {
                        presenter.loadFeed(true, tabInfos.get(currentTab).tabId, 1, pageSize);
                    }

                }
            }
        });

        searchView.setOnSearchListener(keyword -> onSearchSubmitted(keyword));

        // Opens the clock detail screen with the agent id, type and voice stored in shared
        // preferences, each read with an empty default.
        clockEntryLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Intent intent = new Intent(getContext(), ClockDetailActivity.class);
                String id = (String) SpUtils.get(App.getInstance(), "clock_agentId", "");
                String agentType = (String) SpUtils.get(App.getInstance(), "clock_agentType", "");
                String agentVoice = (String) SpUtils.get(App.getInstance(), "clock_agentVoice", "");
                intent.putExtra("intelligentAgentId", id);
                intent.putExtra("using", true);
                intent.putExtra("agenttype", agentType);
                intent.putExtra("agentVoice", agentVoice);
                getContext().startActivity(intent);
            }
        });
        // The keyboard is hidden before the welfare screen is opened for a result under
        // welfareRequestCode.
        welfareLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                hideKeyboard();
                Intent intent = new Intent(context, NewUserWelfareActivity.class);
                startActivityForResult(intent, welfareRequestCode);
            }
        });
    }

    /**
     * Returns null where the Kotlin function type expects Unit; a charm-card timeout simply reruns
     * the whole refresh.
     */
    private Unit onCharmListTimeOut() {
        refreshLayout.autoRefresh();
        return null;
    }
    /**
     * Forwards a list item's preview-text request; the answer comes back through showFeedPreview
     * with the same tab id and position.
     */
    private Unit requestPreviewText(String tabId, String id, String type, Integer position) {

        presenter.loadHomeCards(tabId, id, type, position);
        return null;
    }
    /**
     * Load-more for a list page: isRefresh is false, so showRecommendList appends the result
     * instead of replacing the list.
     */
    private Unit requestAgentList(String tabId, Integer page, Integer pageSize) {
        presenter.loadFeed(false, tabId, page, this.pageSize);
        return null;
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Once the header has scrolled further than the search view's height, the search box stops
        // taking focus.
        if (Math.abs(verticalOffset) > searchView.getMeasuredHeight()) {
            searchView.setFocusable(false);
        }
        scrollOffset = verticalOffset;

        // For example, an offset of -15 with the overlay visible and scroll dismissal enabled
        // dismisses it, while -5 does not.
        if (isGuideScrollEnabled && Math.abs(verticalOffset) > 10 &&
                guideShadowView.getVisibility() == View.VISIBLE) {
            guideShadowView.dismiss();
        }

    }

    private void onSearchSubmitted(String keyword) {
        // Because && binds tighter than ||, search proceeds when the switch config has
        // noMobile_search equal to 1; otherwise the bind-mobile redirect is consulted, and search
        // proceeds only when it returns false.
        if (App.switchConfig != null && 1 == App.switchConfig.noMobile_search || !LoginGuard.redirectToBindMobileIfNeeded(context)) {
            // A blank or whitespace-only keyword shows a toast and returns before any navigation
            // or tracking.
            if (TextUtils.isEmpty(keyword.trim())) {
                ToastUtils.showCustomShortToast(ResourceUtils.getString(com.cyrezo.ai.xinjian.R.string.ma));
                return;
            }

            Intent intent = new Intent(context, SearchResultActivity.class);
            intent.putExtra("keyword", keyword);
            // A logged-in user goes straight to results and the search box is cleared; otherwise
            // LoginGuard decides between starting the screen and sending the user to login.
            if (LoginGuard.isLoggedIn()) {
                context.startActivity(intent);
                searchView.setContent(null);
            } else {
                LoginGuard.startActivityOrLogin(context, intent, null, true, true);
            }

            //埋点
            HashMap<String, String> p = new HashMap<>();
            p.put("content", keyword);
            p.put("search_tab", "首页");
            EventTracker.fillParams(p, "1", "Search_Content", "Click", "", "", "", "", "", "", keyword, "", "", "首页");
            EventTracker.trackEvent("Search_Content", p);

        }

    }

    /**
     * Sets the behavior offset back to 0, which fully expands the header; if the app bar has no
     * AppBarLayout.Behavior, only an error is logged.
     */
    private void resetAppBarOffset() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            if (appBarLayoutBehavior.getTopAndBottomOffset() != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        } else {
            DebugLog.error(TAG, "scrollToPageTopAndRefresh behavior is null");
        }
    }

    /**
     * Runs when the guide overlay hides: it turns off scroll dismissal, restores the app bar
     * offset and restarts the flipping that showNewUserGuideView stopped. Only guide type 0 chains
     * into the welfare popup.
     */
    private Unit onGuideHidden(int guideType, Integer offset) {
        isGuideScrollEnabled = false;
        setBehaviorOffset(0);
        searchView.startFlipping();
        if (0 == guideType) {
            showWelfarePopup(LoginSession.INSTANCE.getNickname());
        }
        DebugLog.debug("DEBUG:::x2", "setBehaviorOffset: ");
        return null;
    }

    private void enableGuideScroll() {
        isGuideScrollEnabled = true;
    }

    public static AgentRecommendFragment newInstance() {
        return new AgentRecommendFragment();
    }

    /**
     * Resets the app bar offset and starts a refresh, posted to the main-thread handler.
     */
    private void scrollToTopAndRefresh() {
        // Posting defers the work to a later main-thread message, and the header is expanded first
        // so the refresh header is visible when autoRefresh starts.
        handler.post(() -> {
            resetAppBarOffset();
            refreshLayout.autoRefresh();
        });
    }

    /**
     * Replaces any shown overlay with a fixed tip whose time is 5. The kind passed is 1, so hiding
     * this guide never opens the welfare popup, and the tip icon is hidden after it shows.
     */
    public void showDefaultGuide(int guideType) {
        if (guideShadowView != null) {
            guideShadowView.dismiss();
        }
        UserGuideBean userGuideBean = new UserGuideBean();
        UserGuideBean.Tip tip = new UserGuideBean.Tip();
        tip.time = 5;
        tip.like = "先在这里选一个智能体吧～";
        tip.info = "先在这里选一个智能体吧～";

        userGuideBean.userGuidance = tip;
        showNewUserGuideView(LoginSession.INSTANCE.getNickname(), userGuideBean, 1);

        guideShadowView.hideTipIcon();
    }

    /**
     * A failed check leaves visibility as it is. A positive answer stores the response for
     * showWelfarePopup, shows the welfare entry and hides the clock entry; a negative one hides
     * the welfare entry but leaves the stored newUserBenefit unchanged.
     */
    @Override
    public void showNewUserBenefit(HasNewUserBenefitBean resp, boolean isLoadSuccess, String errorMsg) {
        if(!isLoadSuccess) {
            return;
        }
        if(resp.hasNewUserBenefit) {
            newUserBenefit = resp;
            welfareLayout.setVisibility(View.VISIBLE);
            clockEntryLayout.setVisibility(View.GONE);
        } else {
            welfareLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAgentRecommend(String tabId, NewAgentRecommendListBean resp, boolean isLoadSuccess, String errorMsg) {

    }

    /**
     * On failure the refresh ends with a toast, and cardsLoaded stays false, so parked charm data
     * keeps waiting. On success the stack is rebuilt in server order and one data request is
     * issued per recognised card.
     */
    @Override
    public void showHomeCard(FragmentHomeCardBean resp, boolean isLoadSuccess, String errorMsg) {
        if(!isLoadSuccess) {
            refreshLayout.finishRefresh();
            ToastUtils.showShortToast(errorMsg);
            return;
        }
        hideLoading();
        // The container is emptied even when the response has no cards, which also removes a charm
        // card added earlier.
        cardContainer.removeAllViews();
        if (resp != null && resp.cardData != null && resp.cardData.size() > 0) {
            cardViewMap.clear();

            for (FragmentHomeCardBean.FragmentHomeCardDataBean card : resp.cardData) {
                if(!TextUtils.isEmpty(card.cardID) && operateCardIds.contains(card.cardID)) {
                    HomeFragmentOperateCardView cardView = new HomeFragmentOperateCardView(context);
                    cardContainer.addView(cardView);
                    // The per-card data arrives later in showHomeCardInfo, which finds this view
                    // through cardViewMap.
                    presenter.loadAgentCard(card.cardID);
                    cardViewMap.put(card.cardID, cardView);

                } else if (!TextUtils.isEmpty(card.cardID) && pickCardIds.contains(card.cardID)) {
                    HomeFragmentPickCardView cardView = new HomeFragmentPickCardView(context);
                    cardContainer.addView(cardView);
                    presenter.loadAgentCard(card.cardID);
                    cardViewMap.put(card.cardID, cardView);

                } else if (!TextUtils.isEmpty(card.cardID) && topicCardIds.contains(card.cardID)) {
                    HomeFragmentTopicCardView cardView = new HomeFragmentTopicCardView(context);
                    cardContainer.addView(cardView);
                    presenter.loadAgentCard(card.cardID);
                    cardViewMap.put(card.cardID, cardView);

                } else if (!TextUtils.isEmpty(card.cardID) && coupleCardIds.contains(card.cardID)) {
                    HomeFragmentCoupleCardView cardView = new HomeFragmentCoupleCardView(context);
                    cardContainer.addView(cardView);
                    presenter.loadAgentCard(card.cardID);
                    cardViewMap.put(card.cardID, cardView);

                } else if(!TextUtils.isEmpty(card.cardID) && rankCardIds.contains(card.cardID)) {
                    HomeFragmentRanklistCardView cardView = new HomeFragmentRanklistCardView(context);
                    cardContainer.addView(cardView);
                    // The rank card asks for recommend cards instead of an agent card; share
                    // messages then reach it through showShareMessages.
                    presenter.loadRecommendCards();
                    cardViewMap.put(card.cardID, cardView);

                }

            }


        }

        // The parked charm list goes after every server card, and it is cleared so it is added
        // only once.
        if(pendingCharmList != null) {
            addCharmListCard(pendingCharmList);
            pendingCharmList = null;
        }

        cardsLoaded = true;
    }

    @Override
    public void showHomeCardInfo(FragmentHomeCardInfoBean resp, boolean isLoadSuccess, String errorMsg) {
        if (!isLoadSuccess) {
            ToastUtils.showShortToast(errorMsg);
        }

        if (resp != null) {

            TopicCard cardView = cardViewMap.get(resp.cardID);
            if (cardView != null) {
                cardView.setCardData(resp);
            }
        }
    }

    /**
     * Updates the preview text of item index in the list of the tab whose id matches; an unknown
     * tab, missing pages or a null response change nothing.
     */
    @Override
    public void showFeedPreview(String tabId, FeedPreviewBean resp, boolean isLoadSuccess,
                                String errorMsg, int index) {
        if (!isLoadSuccess) {
            ToastUtils.showShortToast(errorMsg);
        }


        int pos = findTabIndex(tabId);
        if (resp != null && agentListViews != null && pos >= 0) {
            View view = agentListViews.get(pos);
            if (view instanceof HomeAgentListView) {
                ((HomeAgentListView) view).updateItem(resp.getPreviewShowText(), index);
            }
        }
    }

    /**
     * The refresh indicator stops first. An empty or missing tab list leaves the existing pages in
     * place. Otherwise one list view per tab is built, hooked up for preview and paging, bound to
     * the pager and tab titles, and page 1 of the first tab is loaded.
     */
    @Override
    public void showAgentTabs(AgentTabListBean resp) {
        refreshLayout.finishRefresh();
        if (resp == null || resp.tabInfoList == null || resp.tabInfoList.isEmpty()) {
            hideLoading();
        } else {
            tabInfos = resp.tabInfoList;
            String[] menuItems = new String[tabInfos.size()];
            agentListViews = new ArrayList<>();
            for (int i = 0; i < tabInfos.size(); i++) {
                menuItems[i] = tabInfos.get(i).tabName;
                AgentTabListBean.TabInfo tabInfo = tabInfos.get(i);
                HomeAgentListView listView = new HomeAgentListView(tabInfo.tabId, tabInfo.tabName, context, null);
                listView.setFragment(this);
                agentListViews.add(listView);
                listView.setOnPreviewText((tabId, id, type, position) -> requestPreviewText(tabId, id, type, position));
                listView.setOnLoadData((tabId, page, pageSize) -> requestAgentList(tabId, page, pageSize));
            }
            AgentViewPagerAdapter adapter = new AgentViewPagerAdapter(agentListViews);
            viewPager.setAdapter(adapter);
            tabLayout.setViewPager(viewPager, menuItems);
            // Marks tab 0 as selected in the strip to match the new adapter's first page.
            tabLayout.onPageSelected(0);

            presenter.loadFeed(true, tabInfos.get(0).tabId, 1, pageSize);
        }
    }

    /**
     * Charm data is shown at once only after the card stack has been rebuilt; otherwise it
     * replaces any data already parked.
     */
    @Override
    public void showCharmRank(ArrayList<CharmRankListBean.CharmRankBean> data) {
        if (cardsLoaded) {
            addCharmListCard(data);
        } else {
            pendingCharmList = data;
        }
    }

    /**
     * On failure the search hint flipper keeps its previous entries.
     */
    @Override
    public void showSearchRecommend(ArrayList<SearchRecommendBean> resp, boolean isLoadSuccess, String errorMsg) {
        if (!isLoadSuccess) {
            return;
        }

        searchView.setFlipperData(resp);
    }

    /**
     * Both the refresh and load-more indicators are ended whatever the outcome, and the list of
     * the matching tab receives the data, or null when the response is null; isLoadingMore is
     * reset last.
     */
    @Override
    public void showRecommendList(boolean isLoadSuccess, boolean isRefresh, String tabId,
                                  NewAgentRecommendListBean resp) {
        hideLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        int pos = findTabIndex(tabId);
        if (pos >= 0) {
            View view = agentListViews.get(pos);
            if (view instanceof HomeAgentListView) {
                ((HomeAgentListView) view).showData(isLoadSuccess, isRefresh, resp == null ? null : resp.getData());
            }
        }
        isLoadingMore = false;
    }

    @Override
    public void showShareMessages(ArrayList<cpShareMessage> resp, boolean isLoadSuccess, String errorMsg) {
        if (!isLoadSuccess) {
            ToastUtils.showShortToast(errorMsg);
        }


        if (resp != null && cardViewMap != null) {

            // Share messages always go to the card registered under this id, which is the one id
            // in rankCardIds.
            TopicCard cardView = cardViewMap.get("C00006");
            if (cardView != null) {
                cardView.setShareMessages(resp);
            }
        }
    }

    @Override
    public void createPresenter() {
        // The repository wraps the Retrofit ApiService, and attachView lets the presenter deliver
        // its results to the HomeView methods here.
        agentRepository = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));
        presenter = new HomePresenter(agentRepository);
        presenter.attachView(this);
    }

    public void loadAgentTabs() {
        presenter.loadTabs();
    }

    @Override
    public int getLayoutId() {
        return R.layout.q3;
    }

    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(searchView);
    }

    /**
     * Order inside: loading indicator, handler, first round of presenter requests and the tab
     * fetch, view lookups, refresh layout, listeners, and finally the card id sets.
     */
    @Override
    public void init() {
        showLoading();
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

            @Override
            public boolean handleMessage(@NonNull Message message) {
                if (refreshMessageId == message.what) {
                    finishRefreshing();
                }
                return false;
            }
        });
        cardsLoaded = false;
        presenter.refreshHome();
        presenter.loadRecommend();
        presenter.checkNewUserBenefit();

        loadAgentTabs();

        viewPager = (ViewPager) view.findViewById(R.id.mD);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.xq);
        cardContainer = (LinearLayout) view.findViewById(R.id.zf);
        searchView = (HomeSearchView) view.findViewById(R.id.tp);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.f1);
        guideShadowView = view.findViewById(R.id.yl);
        clockEntryLayout = (ConstraintLayout) view.findViewById(R.id.O4);
        companionText = (TextView) view.findViewById(R.id.Ax);
        avatarImage = (ImageView) view.findViewById(R.id.Uc);
        welfareLayout = (ConstraintLayout) view.findViewById(R.id.d5);


        initViews();
        bindListeners();
        initCardIdSets();
    }

    public void initViews() {
        // Requests the user benefit, then sets up the refresh header and footer with
        // pull-to-refresh on and automatic load-more off.
        presenter.loadUserBenefit();
        refreshLayout = (RefreshLayout) view.findViewById(R.id.cn);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableRefresh(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Sets the host activity's window so the soft keyboard overlays the content instead of
        // resizing it; the setting applies to the whole activity.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * 可见与不可见
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Stores the flag for the pause and resume logic, loops operate cards only while shown,
        // reports a page show when revealed, and re-checks the clock entry either way.
        super.onHiddenChanged(hidden);
        isFragmentHidden = hidden;
        setOperateCardsLoop(!hidden);
        if (!hidden) {
            reportHomepageShow();
        }
        refreshCompanionEntry();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Looping is stopped only if the fragment is showing; when hidden it was already stopped
        // in onHiddenChanged. The welfare guide's shown flag is cleared on every pause.
        if (!isFragmentHidden) {
            setOperateCardsLoop(false);
        }
        WelfareGuide.instance.clearGuideShown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume mirrors onPause: reporting and looping happen only while the fragment is not
        // hidden, and the clock entry is re-checked either way.
        if (!isFragmentHidden) {
            reportHomepageShow();
            setOperateCardsLoop(true);
        }
        refreshCompanionEntry();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Sends the homepage exposure event as JSON; a JSONException is printed and the event is
     * skipped.
     */
    public void reportHomepageShow() {
        try {
            JSONObject properties = new JSONObject();   //埋点
            properties.put("首页曝光", "1");
            EventTracker.fillProperties(properties, "2", "Homepage_Show", "PageShow", "", "", "", "", "", "", "", "", "", "");
            EventTracker.trackEventJson("Homepage_Show", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void refreshCompanionEntry() {
        // Empty clock text hides the entry. Otherwise the entry, avatar and text are shown only
        // while the welfare entry is not visible, so welfare wins; when welfare is visible the
        // clock entry's visibility is left as it is.
        if (App.clockPeriodText.equals("")) {
            clockEntryLayout.setVisibility(View.GONE);
        } else if (welfareLayout.getVisibility() != View.VISIBLE) {
            clockEntryLayout.setVisibility(View.VISIBLE);
            GlideUtils.INSTANCE.loadImageWithHeight(getContext(), App.clockAvatar, avatarImage, 360);
            companionText.setText("陪你" + App.clockPeriodText);
        }
    }

    /**
     * Moves the app bar directly; a negative value pushes it up by that many pixels. Nothing
     * happens if the behavior is not an AppBarLayout.Behavior.
     */
    public void setBehaviorOffset(int newOffset) {
        DebugLog.debug("DEBUG:::x1", "setBehaviorOffset: " + newOffset);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            appBarLayoutBehavior.setTopAndBottomOffset(newOffset);
        }
    }

    /**
     * statusBarHeight here holds half the display height. Example: with a 2000 px screen and the
     * tab strip at y 1300, expectDelta is -300, the app bar moves up 300 and the overlay height is
     * 1000, ending at the strip's new top; a strip at y 800 gives no shift and a height of 800.
     */
    public void showNewUserGuideView(String url, UserGuideBean resp, int guideKind) {
        searchView.stopFlipping();
        int[] location = new int[2];
        tabLayout.getLocationOnScreen(location);
        int statusBarHeight = ResourceUtils.getDisplayMetrics().heightPixels / 2;
        DebugLog.debug("DEBUG:::x4", "showNewUserGuideView: " + location[1] + " " + statusBarHeight);
        int expectDelta = 0;
        if(location[1] > statusBarHeight) {
            expectDelta = statusBarHeight - location[1];
            DebugLog.debug("DEBUG:::x3", "showNewUserGuideView: ");
            setBehaviorOffset(expectDelta);
        }


        guideShadowView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = guideShadowView.getLayoutParams();
        // Without layout params the overlay is made visible but gets no tip and no hide callback.
        if (params != null) {
            params.height = location[1] + expectDelta;
            guideShadowView.setLayoutParams(params);
            guideShadowView.showTip(url, resp.userGuidance, expectDelta);
            guideShadowView.setOnHide((value) -> onGuideHidden(guideKind, value));
        }

        // Scroll dismissal is enabled only after a second, so the offset change just applied by
        // setBehaviorOffset doesn't dismiss the overlay right away.
        handler.postDelayed(() -> enableGuideScroll(), 1000);
    }

    private final int welfareRequestCode = 1001;
    private boolean welfareShown = false;

    /**
     * Needs a context, a stored positive benefit and an unseen popup guide. The guide is marked
     * seen before the popup shows, so it appears once per that flag, and its see action opens the
     * welfare screen for a result.
     */
    public void showWelfarePopup(String avatarUrl) {
        if(getContext() == null) {
            return;
        }
        if(newUserBenefit != null && newUserBenefit.hasNewUserBenefit &&
                !WelfareGuide.instance.isPopUpGuideSeen()) {
            WelfareGuide.instance.markPopUpGuideSeen();
            NewUserWelfareGuidePopup popup = new NewUserWelfareGuidePopup(getContext(), avatarUrl);
            popup.onClickSee = new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    Intent intent = new Intent(context, NewUserWelfareActivity.class);
                    startActivityForResult(intent, welfareRequestCode);
                    return null;
                }
            };
            popup.showPopup();
        }

    }
}
