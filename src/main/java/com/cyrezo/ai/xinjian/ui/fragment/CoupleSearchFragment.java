/*
 * Shows the couple search tab as a paged list of results for the current query, with an empty
 * state and a menu for creating a couple or an agent. init binds views and listeners and requests
 * page 1. Pull-to-refresh resets to page 1 and load-more asks for the next page, both through
 * presenter.loadMoreAgents. showAgentResult takes each page, replacing or appending the adapter's
 * items and setting the no-more-data flag. showSearchError carries a new query and restarts from
 * page 1 once init has run.
 */
package com.cyrezo.ai.xinjian.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.SearchContract;
import app.contract.SearchViewHelper;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.adapter.SearchCoupleAdapter;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.base.BaseFragment;
import com.cyrezo.ai.xinjian.entity.CommitSearchConversationBean;
import com.cyrezo.ai.xinjian.entity.SearchAgentBean;
import com.cyrezo.ai.xinjian.entity.SearchBean;
import com.cyrezo.ai.xinjian.entity.SearchUserBean;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;
import com.cyrezo.ai.xinjian.presenter.SearchPresenter;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.ui.activity.WebViewActivity;
import com.cyrezo.ai.xinjian.utils.LoginGuard;
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import data.DataManager;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CoupleSearchFragment extends BaseFragment implements SearchContract.SearchView {

    private TextView titleView;

    private SearchPresenter presenter;
    private DataManager repository;
    
    /**
     * Search text sent with every page request; it may be set before init, and init's first load
     * then uses it.
     */
    private String query;
    /**
     * 1-based page of the last request; showAgentResult steps it back when a later page comes back
     * null.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Set after the first load in init, so a showSearchError before then only stores the query.
     */
    private boolean initialized;
    
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private View noResultView;
    private View emptyView;
    private View moreButton;

    private View menuLayout;
    private View createCoupleButton;
    private View createAgentButton;
    private SearchCoupleAdapter adapter;

    private void findViews() {
        
        refreshLayout = view.findViewById(R.id.i6);
        recyclerView = view.findViewById(R.id.Oo);
        emptyView = view.findViewById(R.id.op);
        titleView = view.findViewById(R.id.sw);
        titleView.setText(String.format(ResourceUtils.getString(R.string.A9), ResourceUtils.getString(R.string.p2)));
        
        noResultView = view.findViewById(R.id.w6);

        moreButton = view.findViewById(R.id.v6);
        menuLayout = view.findViewById(R.id.y6);
        createCoupleButton = view.findViewById(R.id.Eg);
        createAgentButton = view.findViewById(R.id.Gg);
    }

    @SensorsDataInstrumented
    private void toggleMenu(View view) {
        // The menu toggles when the switch waives the check or no redirect was needed.
        if (App.switchConfig != null && 1 == App.switchConfig.noMobile_search5
                || !LoginGuard.redirectToBindMobileIfNeeded(context)) {
            boolean showMenu = menuLayout.getVisibility() != View.VISIBLE;
            menuLayout.setVisibility(showMenu ? View.VISIBLE : View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void openCreateCouple(View view) {
        menuLayout.setVisibility(View.GONE);
        WebViewActivity.start(context, PaperPlaneUrls.INSTANCE.getCreateCpUrl(), "");
        HashMap<String, String> params = new HashMap<>();
        EventTracker.fillParams(params, "1", "CP_Create_Start", "Click", "", "", "", "", "", "", "", "", "", "");
        EventTracker.trackEvent("CP_Create_Start", params);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void openCreateAgent(View view) {
        menuLayout.setVisibility(View.GONE);
        WebViewActivity.start(context, PaperPlaneUrls.INSTANCE.getCreateAgentUrl(), "");
        HashMap<String, String> params = new HashMap<>();
        EventTracker.fillParams(params, "1", "Agent_Create_Start", "Click", "", "", "", "", "", "", "", "", "", "");
        EventTracker.trackEvent("Agent_Create_Start", params);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Requests the current page with pageSize 10 for query; every load path goes through here.
     */
    private void loadData() {
        presenter.loadMoreAgents(query, page, pageSize);
    }

    private void bindListeners() {
        // Refresh restarts at page 1 and load-more moves on by one page; both reuse loadData.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });

        moreButton.setOnClickListener(this::toggleMenu);
        createCoupleButton.setOnClickListener(this::openCreateCouple);
        createAgentButton.setOnClickListener(this::openCreateAgent);
    }

    @Override
    public void showAgentResult(int code, SearchAgentBean agentBean) {
        try {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            if (page == 1 && (agentBean == null || (agentBean.data == null || agentBean.data.size() < 1))) {
                refreshLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);

                if (3004 != code) {
                    noResultView.setVisibility(View.VISIBLE);
                } else {
                    noResultView.setVisibility(View.GONE);
                }

                menuLayout.setVisibility(View.GONE);

                return;
            }

            if (agentBean == null) {
                page--;
                return;
            }

            // The list is built on the first non-empty result. The adapter flag is true unless the
            // switch config exists and noMobile_search3 equals 1.
            if (adapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(layoutManager);
                SpaceItemDecoration items = new SpaceItemDecoration(context, 0f, 0f, 0f, 12f, 0);
                recyclerView.addItemDecoration(items);
                adapter = new SearchCoupleAdapter(App.switchConfig == null || 1 != App.switchConfig.noMobile_search3);
                recyclerView.setAdapter(adapter);
            }
            // Page 1 replaces the items, so a new query or a refresh discards earlier rows; later
            // pages append.
            if (page == 1) {
                adapter.submitList(agentBean.data);
            } else {
                adapter.addAll(agentBean.data);
            }
            // More data stays enabled only while fewer items are loaded than total and the last
            // page had rows. With total 25 and pages of 10, pages 1 and 2 leave it on, and page 3
            // brings the count to 25 and turns it off.
            if (adapter.getItems().size() < agentBean.total && agentBean.data.size() != 0) {
                refreshLayout.setNoMoreData(false);
            } else {
                refreshLayout.setNoMoreData(true);
            }

            refreshLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            noResultView.setVisibility(View.GONE);

            menuLayout.setVisibility(View.GONE);

        } catch (Exception e) {
            // Exceptions from the view updates are printed and otherwise ignored.
            e.printStackTrace();
        }

    }

    @Override
    public void showSearchError(String content) {
        query = content;
        if (initialized){
            page = 1;
            loadData();
        }
    }

    @Override
    public void createPresenter() {
        repository = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));
        presenter = new SearchPresenter(repository);
        presenter.attachView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.L3;
    }

    @Override
    public void init() {
        findViews();
        bindListeners();
        loadData();
        initialized = true;
    }

    /**
     * The callbacks this tab does not use itself are passed to SearchViewHelper together with this
     * fragment.
     */
    @Override
    public void showMessageResult(String agentId, ChatDetailQueryMsgResponse msgResponse, int index) {

        SearchViewHelper.onMessageResult(this, agentId, msgResponse, index);
    }

    @Override
    public void showUserResult(int code, SearchUserBean userBean) {

        SearchViewHelper.onUserResult(this, code, userBean);
    }

    @Override
    public void showAgentPage(int code, SearchAgentBean agentBean) {

        SearchViewHelper.onAgentResult(this, code, agentBean);
    }

    @Override
    public void showCommitResult(CommitSearchConversationBean data) {

        SearchViewHelper.onCommitResult(this, data);
    }

    /**
     * Full search results are also handed to SearchViewHelper rather than shown here.
     */
    @Override
    public void showSearchResult(int code, SearchBean searchBean) {

        SearchViewHelper.onSearchResult(this, code, searchBean);
    }

}
