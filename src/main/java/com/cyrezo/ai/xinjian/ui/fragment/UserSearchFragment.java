/*
 * Lists users matching a search keyword in a paged list with pull-to-refresh. init binds the
 * views, ties refresh and load-more to the page counter and requests page 1. showSearchError
 * delivers a keyword and, once init has run, restarts the search from page 1. showUserResult
 * handles each page: an empty first page shows the empty view, page 1 replaces the list and later
 * pages append. The other search callbacks are passed unchanged to SearchViewHelper.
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
import com.cyrezo.ai.xinjian.adapter.SearchUserAdapter;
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
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import data.DataManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 全局搜索结果-用户
 */
public class UserSearchFragment extends BaseFragment implements SearchContract.SearchView {
    private RecyclerView resultView;
    private TextView titleView;
    /**
     * Only showSearchError sets this, so the first request sends null if no keyword arrived before
     * init.
     */
    private String keyword;

    private DataManager apiHelper;
    private SearchPresenter searchPresenter;
    /**
     * Becomes true after init's first request. Before that, showSearchError only stores the
     * keyword, which init then uses, so a restart never runs before the views and listeners exist.
     */
    private boolean isSearchDone;
    private SearchUserAdapter resultAdapter;
    private SmartRefreshLayout refreshLayout;

    /**
     * The page number is 1-based: refresh resets it to 1, load-more advances it, and a null reply
     * for a later page steps it back.
     */
    private int page = 1;
    private int pageSize = 10;
    private View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.M3;
    }

    @Override
    public void createPresenter() {
        apiHelper = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));
        searchPresenter = new SearchPresenter(apiHelper);
        searchPresenter.attachView(this);
    }

    @Override
    public void init() {
        initViews();
        setupRefresh();
        requestUsers();
        isSearchDone = true;
    }

    private void initViews() {
        refreshLayout = view.findViewById(R.id.zC);
        resultView = view.findViewById(R.id.Po);
        emptyView = view.findViewById(R.id.op);

        titleView = view.findViewById(R.id.sw);
        titleView.setText(String.format(ResourceUtils.getString(R.string.A9), ResourceUtils.getString(R.string.Xg)));
    }

    private void requestUsers() {
        searchPresenter.searchUsers(keyword, page, pageSize);
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                // The page advances before any result arrives, and showUserResult undoes the step
                // if that page comes back null.
                page++;
                requestUsers();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                page = 1;
                requestUsers();
            }
        });
    }

    @Override
    public void showSearchResult(int error, SearchBean data) {
        SearchViewHelper.onSearchResult(this, error,data);
    }

    @Override
    public void showAgentResult(int error, SearchAgentBean data) {
        SearchViewHelper.onAgentResult(this, error,data);
    }

    @Override
    public void showMessageResult(String changeId, ChatDetailQueryMsgResponse queryBean, int position) {
        SearchViewHelper.onMessageResult(this, changeId, queryBean,position);
    }

    @Override
    public void showAgentPage(int error, SearchAgentBean data) {
        SearchViewHelper.onAgentPage(this, error,data);
    }

    @Override
    public void showSearchError(String keyword) {
        // Stores the new keyword and, once init has run, searches it again from page 1.
        this.keyword = keyword;
        if (isSearchDone) {
            page = 1;
            requestUsers();
        }
    }

    @Override
    public void showCommitResult(CommitSearchConversationBean data) {
        SearchViewHelper.onCommitResult(this,data);
    }

    @Override
    public void showUserResult(int error, SearchUserBean userBean) {
        // Both indicators stop first, so every reply ends the spinner, including the early return.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Only page 1 can switch to the empty view; an empty later page keeps the rows already
        // shown.
        if (page == 1 && (userBean == null || userBean.data == null || userBean.data.size() < 1)) {
            refreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        //初始化相关结果项-用户
        if (resultAdapter == null) {
            LinearLayoutManager agentLayoutManager = new LinearLayoutManager(context);
            resultView.setLayoutManager(agentLayoutManager);
            SpaceItemDecoration resultDecoration = new SpaceItemDecoration(context, 12, 12, 12, 12, 0);
            resultView.addItemDecoration(resultDecoration);
            // The adapter is created once. Its flag is true unless switchConfig exists and
            // noMobile_search4 equals 1.
            resultAdapter = new SearchUserAdapter(App.switchConfig == null || 1 != App.switchConfig.noMobile_search4);
            resultView.setAdapter(resultAdapter);
        }
        if (userBean != null) {
            if (page == 1) {//如果请求的是第一页数据，就用submitlist，不然就用addAll
                resultAdapter.submitList(userBean.data);
            } else {
                resultAdapter.addAll(userBean.data);
            }
            // With pageSize 10, a page of 7 users or a null list turns further load-more off,
            // while a full page of 10 keeps it on.
            refreshLayout.setNoMoreData(userBean.data == null || userBean.data.size() < pageSize);
            refreshLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            // A later page that came back without a result is requested again on the next load-more.
            page--;
        }
    }
}
