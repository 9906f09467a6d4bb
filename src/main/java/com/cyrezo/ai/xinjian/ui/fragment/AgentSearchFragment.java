/*
 * Shows paged agent search results for a keyword in a pull-to-refresh list, with an empty state
 * and a menu that opens the create-chat and create-agent web pages. init finds the views, binds
 * the listeners and asks the presenter built in createPresenter for page 1; the presenter answers
 * through the SearchView callbacks, and showAgentPage draws each page it returns. The page counter
 * is shared by the refresh and load-more listeners, showSearchError and showAgentPage: the
 * listeners set it before a request, and showAgentPage reads it to choose between replacing and
 * appending, then steps it back after an empty later page. The other result callbacks are handed
 * to SearchViewHelper.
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
import com.cyrezo.ai.xinjian.adapter.SearchAgentAdapter;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.base.BaseFragment;
import com.cyrezo.ai.xinjian.databinding.FragmentSearchAgentBinding;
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

public class AgentSearchFragment extends BaseFragment implements SearchContract.SearchView {
    private RecyclerView recyclerView;
    private SearchAgentAdapter adapter;
    /**
     * Set only after init's first request, so a keyword that arrives earlier is just stored and
     * picked up by that request.
     */
    private boolean initialized;
    private String keyword;
    /**
     * One-based number of the page last requested; each request asks for pageSize (10) items.
     */
    private int page = 1;
    private int pageSize = 10;
    private View emptyView;
    private View searchMenuButton;
    private View createMenuView;
    private View createChatButton;
    private View createAgentButton;
    private TextView hintTextView;
    private View noResultView;
    private SmartRefreshLayout refreshLayout;
    private DataManager repository;
    private SearchPresenter presenter;

    private void initViews() {
        refreshLayout = view.findViewById(R.id.U0);
        recyclerView = view.findViewById(R.id.No);
        emptyView = view.findViewById(R.id.op);
        hintTextView = view.findViewById(R.id.sw);
        // Fills the hint's format pattern with a second string resource.
        hintTextView.setText(String.format(ResourceUtils.getString(R.string.A9), ResourceUtils.getString(R.string.a0)));
        noResultView = view.findViewById(R.id.w6);
        searchMenuButton = view.findViewById(R.id.v6);
        createMenuView = view.findViewById(R.id.y6);
        createChatButton = view.findViewById(R.id.Eg);
        createAgentButton = view.findViewById(R.id.Gg);
    }

    private void loadData() {
        presenter.searchAgents(keyword, page, pageSize);
    }

    private void bindListeners() {
        searchMenuButton.setOnClickListener(this::onMenuToggleClick);
        createChatButton.setOnClickListener(this::onCreateChatClick);
        createAgentButton.setOnClickListener(this::onCreateAgentClick);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances the page before requesting it; showAgentPage steps it back if
                // that page comes back empty.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from the first page, which makes showAgentPage replace
                // the list rather than append to it.
                page = 1;
                loadData();
            }
        });
    }

    @Override
    public void init() {
        initViews();
        bindListeners();
        loadData();
        // Set after the first request is issued, so from now on a keyword change triggers its own
        // reload.
        initialized = true;
    }

    @Override
    public void createPresenter() {
        // Builds the data layer over the shared Retrofit ApiService; init's first loadData needs
        // the presenter assigned here.
        repository = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));
        presenter = new SearchPresenter(repository);
        // Attaching lets the presenter deliver its results to the SearchView callbacks below.
        presenter.attachView(this);
    }

    @Override
    public View getRootView() {
        // Only the root is returned; initViews finds the children by id instead of through the
        // binding.
        return FragmentSearchAgentBinding.inflate(getLayoutInflater()).getRoot();
    }

    @Override
    public void showSearchError(String keyword) {
        // The keyword is always stored; the reload from page 1 happens only after init, because
        // before that init's own request uses it.
        this.keyword = keyword;
        if (initialized) {
            page = 1;
            loadData();
        }
    }

    @Override
    public void showUserResult(int code, SearchUserBean searchUserBean) {
        SearchViewHelper.onUserResult(this, code, searchUserBean);
    }

    @Override
    public void showAgentResult(int code, SearchAgentBean searchAgentBean) {
        SearchViewHelper.onAgentPage(this, code, searchAgentBean);
    }

    @Override
    public void showCommitResult(CommitSearchConversationBean commitSearchConversationBean) {
        SearchViewHelper.onCommitResult(this, commitSearchConversationBean);
    }

    @Override
    public void showMessageResult(String agentId, ChatDetailQueryMsgResponse chatDetailResponse, int code) {
        SearchViewHelper.onMessageResult(this, agentId, chatDetailResponse, code);
    }

    @Override
    public void showSearchResult(int code, SearchBean searchBean) {
        SearchViewHelper.onSearchResult(this, code, searchBean);
    }

    @Override
    public void showAgentPage(int code, SearchAgentBean searchAgentBean) {
        // Both indicators are ended because a response may answer either a refresh or a load-more.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // The empty state applies only to page 1 with a null bean, a null list or no items; result
        // code 3004 shows the empty view but hides the no-result view.
        if (page == 1 && (searchAgentBean == null || searchAgentBean.data == null || searchAgentBean.data.size() < 1)) {
            //展示空数据view
            refreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            if (3004 != code) {
                noResultView.setVisibility(View.VISIBLE);
            } else {
                noResultView.setVisibility(View.GONE);
            }
            createMenuView.setVisibility(View.GONE);
            return;
        }
        // The adapter and list setup are created on the first non-empty page and reused
        // afterwards; the adapter flag is true unless the switch config exists and its
        // noMobile_search2 equals 1.
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration(context, 0, 0, 0, 12, 0);
            recyclerView.addItemDecoration(itemDecoration);
            adapter = new SearchAgentAdapter(App.switchConfig == null || 1 != App.switchConfig.noMobile_search2);
            recyclerView.setAdapter(adapter);
        }
        recyclerView.setVisibility(View.VISIBLE);
        if (searchAgentBean != null) {
            if (page == 1) {
                adapter.submitList(searchAgentBean.data);
            } else {
                adapter.addAll(searchAgentBean.data);
            }
            // Example: total 23 and pageSize 10; after page 3 the adapter holds 23 items, 23 >=
            // 23, so load-more reports no more data.
            refreshLayout.setNoMoreData(adapter.getItems().size() >= searchAgentBean.total);
        }
        refreshLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        noResultView.setVisibility(View.GONE);
        createMenuView.setVisibility(View.GONE);
        // A later page that came back null or empty was not shown, so the next load-more asks for it again.
        if (page > 1 && (searchAgentBean == null || searchAgentBean.data == null || searchAgentBean.data.size() < 1)) {
            page--;
        }
    }

    @SensorsDataInstrumented
    private void onMenuToggleClick(View v) {
        // The menu toggles when the noMobile_search5 switch is 1, in which case the guard is not
        // called, or when the guard returns false; otherwise only the click is tracked.
        if ((App.switchConfig != null && 1 == App.switchConfig.noMobile_search5) || !LoginGuard.redirectToBindMobileIfNeeded(context)) {
            boolean visible = createMenuView.getVisibility() != View.VISIBLE;
            createMenuView.setVisibility(visible ? View.VISIBLE : View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCreateChatClick(View v) {
        // The menu is closed before the web page opens, so it is not left showing.
        createMenuView.setVisibility(View.GONE);
        WebViewActivity.start(context, PaperPlaneUrls.INSTANCE.getCreateCpUrl(), "");
        HashMap<String, String> props = new HashMap<>();
        // The same event name goes to fillParams and trackEvent, with "1" and "Click" as the other
        // values and the remaining slots empty.
        EventTracker.fillParams(props, "1", "CP_Create_Start", "Click", "", "", "", "", "", "", "", "", "", "");
        EventTracker.trackEvent("CP_Create_Start", props);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCreateAgentClick(View v) {
        createMenuView.setVisibility(View.GONE);
        WebViewActivity.start(context, PaperPlaneUrls.INSTANCE.getCreateAgentUrl(), "");
        // Same flow as the create-chat handler, with the agent-creation URL and event name.
        HashMap<String, String> props = new HashMap<>();
        EventTracker.fillParams(props, "1", "Agent_Create_Start", "Click", "", "", "", "", "", "", "", "", "", "");
        EventTracker.trackEvent("Agent_Create_Start", props);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
