/*
 * Shows the combined search tab: agent answers are revealed one by one, and a collapsible block
 * lists suggested agents and couples. A new query arrives through showSearchError, which resets
 * the counters and marks a load as pending. refreshIfVisible starts that load through the
 * presenter only after init has run and while the tab is visible. Once showSearchResult receives
 * answers, the handler loop takes over: msgNextAnswer requests the reply for the answer at
 * answerIndex, and showMessageResult stores it. dispatchAnswer then adds the answer to the
 * adapter, skips it or schedules a retry, moving answerIndex forward until the list is used up.
 */
package com.cyrezo.ai.xinjian.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.SearchContract;
import app.contract.SearchViewHelper;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.adapter.SearchCompositeAdapter;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.base.BaseFragment;
import com.cyrezo.ai.xinjian.entity.CommitSearchConversationBean;
import com.cyrezo.ai.xinjian.entity.SearchAgentBean;
import com.cyrezo.ai.xinjian.entity.SearchBean;
import com.cyrezo.ai.xinjian.entity.SearchUserBean;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;
import com.cyrezo.ai.xinjian.presenter.SearchPresenter;
import com.cyrezo.ai.xinjian.utils.DebugLog;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.widget.SearchAgentView;
import com.cyrezo.ai.xinjian.widget.SearchCoupleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import data.DataManager;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CompositeSearchFragment extends BaseFragment implements SearchContract.SearchView {

    private NestedScrollView scrollView;
    private View emptyView;

    private SearchPresenter presenter;
    private DataManager repository;
    private TextView titleView;

    /**
     * Agent answers from the latest SearchBean; the loop walks them in order and writes each one's
     * msgResponse, hadRequestCount and content in place.
     */
    private ArrayList<SearchBean.AgentAnswer> answers;
    /**
     * Index of the answer the loop is waiting on; only replies for this index move the loop, and
     * it reaches answers.size() once all are handled.
     */
    private int answerIndex;
    /**
     * Set at the end of init; refreshIfVisible does nothing before then, because it touches the
     * adapter and views.
     */
    private boolean initialized;
    /**
     * Current search text, sent with every message request.
     */
    private String query;

    /**
     * Takes a new query here rather than reporting an error. It resets the answer cursor and the
     * total reply count and drops any queued handler step, so the old loop stops. It then marks a
     * load as pending, which refreshIfVisible runs at once if the tab is shown, or later from
     * onResume or setUserVisibleHint.
     */
    @Override
    public void showSearchError(String content) {
        query = content;
        answerIndex = 0;
        requestCount = 0;

        handler.removeCallbacksAndMessages(null);

        pendingLoad = true;
        refreshIfVisible();
    }

    private SearchCompositeAdapter adapter;
    /**
     * Suggested items last shown; the expand and collapse clicks change the container height only
     * when it has more than one entry.
     */
    private ArrayList<SearchBean.InterestedAgentBean> interestedList;

    private View interestedLayout;
    private LinearLayout interestedContainer;
    private View expandToggle;
    private View collapsedView;
    private ImageView arrowIcon;
    private View resultContainer;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * True while the suggestion block shows all items; showInterested sets it back to false for
     * each new list.
     */
    private boolean expanded;
    /**
     * Measured height of the first suggestion, set in addRemainingInterested; collapseInterested
     * restores it as the folded height.
     */
    private int expandedHeight;
    /**
     * resumed is set in onResume only while visibleToUser is true, and is cleared on pause or when
     * the tab is hidden; refreshIfVisible needs one of the two.
     */
    private boolean resumed;
    private boolean visibleToUser;
    /**
     * Handler message codes built from one base, so the three values (4096, 4097, 4098) stay
     * distinct.
     */
    private final int msgPrefetchAll = 4 * 1024;
    private final int msgRequestOne = msgPrefetchAll + 1;
    private final int msgNextAnswer = msgRequestOne + 1;
    /**
     * Pause in milliseconds before moving to the next answer or retrying the current one.
     */
    private final int nextDelayMs = 500;
    /**
     * maxTotalRequests limits replies counted across the query and maxAnswerRequests limits
     * replies per answer; dispatchAnswer uses both to give up on an answer that stays empty.
     */
    private final int maxTotalRequests = 20;
    private final int maxAnswerRequests = 2;
    /**
     * Replies received at the current answer index over the whole query; only showSearchError
     * resets it.
     */
    private int requestCount = 0;
    /**
     * True until a load has started for the current query; it starts true so that the first
     * visible showing loads.
     */
    private boolean pendingLoad = true;

    // Walks the agent answers one at a time, requesting each one's reply until it has output.
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // msgPrefetchAll requests every remaining answer that has no reply yet, msgRequestOne
            // requests the answer in obj for the index in arg1, and msgNextAnswer drives the
            // one-at-a-time loop.
            switch (msg.what) {
                case msgPrefetchAll:
                    if (answers != null && answers.size() > 0) {
                        for (int i = answerIndex; i < answers.size(); i++) {
                            SearchBean.AgentAnswer answer = answers.get(i);
                            if (answer.msgResponse == null) {
                                // Each reply comes back to showMessageResult with its index, which
                                // stores it; only a reply matching answerIndex moves the loop.
                                presenter.searchMessages(answer.agentId, query, answer.qMsgId, i);
                            }
                        }
                    }
                    break;
                case msgRequestOne:
                    SearchBean.AgentAnswer answer = (SearchBean.AgentAnswer) msg.obj;
                    int index = msg.arg1;
                    if (answer != null) {
                        presenter.searchMessages(answer.agentId, query, answer.qMsgId, index);
                    }
                    break;
                case msgNextAnswer:
                    if (answers != null && answers.size() > 0) {
                        if (answerIndex < answers.size()) {
                            SearchBean.AgentAnswer next = answers.get(answerIndex);
                            if (next != null) {
                                ChatDetailQueryMsgResponse msgs = next.msgResponse;
                                // An answer with no reply, or with empty output, is requested
                                // again, and the loop waits for that reply instead of dispatching
                                // now.
                                if (msgs == null || TextUtils.isEmpty(msgs.getOutput())) {
                                    presenter.searchMessages(next.agentId, query, next.qMsgId, answerIndex);
                                    return;
                                }
                            }
                        }
                        // Reached when the current answer already has output, or when answerIndex
                        // is past the end, in which case dispatchAnswer runs its finishing branch.
                        dispatchAnswer(answerIndex);
                    }
                    break;

            }
        }
    };

    @Override
    public void init() {
        scrollView = view.findViewById(R.id.Jl);
        refreshLayout = view.findViewById(R.id.S5);

        emptyView = view.findViewById(R.id.op);

        titleView = view.findViewById(R.id.sw);
        titleView.setText(String.format(ResourceUtils.getString(R.string.A9), ResourceUtils.getString(R.string.g2)));

        interestedLayout = view.findViewById(R.id.hh);
        interestedContainer = view.findViewById(R.id.ch);
        expandToggle = view.findViewById(R.id.Ph);
        collapsedView = view.findViewById(R.id.BA);
        arrowIcon = view.findViewById(R.id.Ye);
        resultContainer = view.findViewById(R.id.Yf);
        recyclerView = view.findViewById(R.id.po);

        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            SpaceItemDecoration items = new SpaceItemDecoration(context, 0f, 0f, 0f, 12f, 0);
            recyclerView.addItemDecoration(items);

            adapter = new SearchCompositeAdapter();
            recyclerView.setAdapter(adapter);
        }

        // Pull gestures do nothing on this tab; answers are fed in by the handler.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });

        // The toggle expands the suggestion block. The arrow collapses it, or expands it through
        // the toggle when the block is already collapsed.
        expandToggle.setOnClickListener(this::expandInterested);
        arrowIcon.setOnClickListener(this::collapseInterested);

        initialized = true;
    }

    @SensorsDataInstrumented
    private void expandInterested(View view) {
        if (expanded) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (interestedList != null && interestedList.size() > 1) {
            ViewGroup.LayoutParams params = interestedContainer.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        collapsedView.setVisibility(View.GONE);
        arrowIcon.setImageResource(R.drawable.rf);
        expandToggle.setBackground(null);
        expanded = true;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void collapseInterested(View view) {
        if (!expanded) {
            expandToggle.performClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (interestedList != null && interestedList.size() > 1) {
            ViewGroup.LayoutParams params = interestedContainer.getLayoutParams();
            params.height = expandedHeight;
        }
        expandToggle.setBackgroundResource(R.drawable.Lc);
        arrowIcon.setImageResource(R.drawable.t5);
        collapsedView.setVisibility(View.VISIBLE);
        expanded = false;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Runs 200 ms after an answer is shown, after the 100 ms finishRefresh delay, and turns
     * pull-to-refresh off again.
     */
    private void disableLoadMore() {
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    public void showSearchResult(int code, SearchBean searchBean) {
        boolean show = false;
        if (code == -1) {
            scrollView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb));
            return;
        }
        if (searchBean != null) {
            ArrayList<SearchBean.AgentAnswer> agentAnswers = searchBean.intelligentChats;
            if (agentAnswers != null && agentAnswers.size() > 0) {
                answers = agentAnswers;
                show = true;

                handler.sendEmptyMessageDelayed(msgNextAnswer, 0);
                refreshLayout.setEnableRefresh(true);
                refreshLayout.autoRefresh();
            }

            ArrayList<SearchBean.InterestedAgentBean> mayInterests = searchBean.mayInterests;
            if (mayInterests != null && mayInterests.size() > 0) {
                show = true;

                showInterested(mayInterests);
            } else {
                interestedLayout.setVisibility(View.GONE);
            }
        }

        if (show) {
            scrollView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the suggestion block from scratch and hides the answer container until
     * dispatchAnswer shows an answer. With one item the toggle is hidden and the block cannot be
     * expanded; with several it starts collapsed behind collapsedView.
     */
    private void showInterested(ArrayList<SearchBean.InterestedAgentBean> list) {
        interestedList = list;

        interestedContainer.removeAllViews();
        expanded = false;

        resultContainer.setVisibility(View.GONE);
        if (list != null && list.size() > 0) {
            interestedLayout.setVisibility(View.VISIBLE);

            addInterestedView(list.get(0));
            // The rest is added after layout so the collapsed height can be taken from the first item.
            interestedContainer.post(new Runnable() {
                @Override
                public void run() {
                    addRemainingInterested(list);
                }
            });

            if (list.size() > 1) {
                expandToggle.setVisibility(View.VISIBLE);
                collapsedView.setVisibility(View.VISIBLE);
                expandToggle.setBackgroundResource(R.drawable.Lc);
                arrowIcon.setImageResource(R.drawable.t5);
            } else {
                expandToggle.setVisibility(View.GONE);
            }
        } else {
            interestedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after the first item is laid out. That item's measured height pins the container so
     * only one row shows until it is expanded; items from index 1 are then added below. If the
     * container is empty, the height is left as it was.
     */
    private void addRemainingInterested(ArrayList<SearchBean.InterestedAgentBean> list) {
        if (interestedContainer.getChildCount() > 0) {
            View firstChild = interestedContainer.getChildAt(0);
            expandedHeight = firstChild.getMeasuredHeight();
            interestedContainer.getLayoutParams().height = expandedHeight;
        }

        for (int i = 1; i < list.size(); i++) {
            SearchBean.InterestedAgentBean interestedAgentBean = list.get(i);
            addInterestedView(interestedAgentBean);
        }
    }

    /**
     * Picks the row view by the item's type: INTELLIGENT gives an agent view, CP gives a couple
     * view, and any other type adds nothing.
     */
    private void addInterestedView(SearchBean.InterestedAgentBean interestedAgentBean) {
        if ("INTELLIGENT".equals(interestedAgentBean.type)) {
            SearchAgentView searchAgentView = new SearchAgentView(context);
            searchAgentView.setAgent(interestedAgentBean.data, false);
            interestedContainer.addView(searchAgentView);
        } else if ("CP".equals(interestedAgentBean.type)) {
            SearchCoupleView searchCoupleView = new SearchCoupleView(context);
            searchCoupleView.setAgent(interestedAgentBean.data, false);
            interestedContainer.addView(searchCoupleView);
        }
    }

    @Override
    public void showMessageResult(String agentId, ChatDetailQueryMsgResponse msgResponse, int index) {
        try {
            if (answers != null && answers.size() > 0) {
                SearchBean.AgentAnswer agentAnswer = answers.get(index);
                if (agentId.equals(agentAnswer.agentId)) {
                    agentAnswer.msgResponse = msgResponse;
                }

                if (answerIndex == index) {

                    String s = null;
                    if (msgResponse != null) {
                        s = msgResponse.getOutput();
                    }
                    requestCount++;
                    agentAnswer.hadRequestCount++;

                    DebugLog.info("dev_info", agentId + "   " + agentAnswer.agentName + "   " + s);
                    DebugLog.info("dev_count", requestCount + "   " + agentAnswer.hadRequestCount);
                    dispatchAnswer(answerIndex);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides what happens to the answer at index after a reply or a handler step. A BAN stop
     * reason skips it at once, and non-empty output adds it to the list and moves on. Otherwise
     * the request limits decide whether the answer is skipped or retried, and past the last answer
     * the loop ends.
     */
    private void dispatchAnswer(int index) {
        if (index < answers.size()) {
            SearchBean.AgentAnswer answer = answers.get(index);
            ChatDetailQueryMsgResponse msgs = answer.msgResponse;
            if (msgs != null) {
                if ("BAN".equals(msgs.getStopEnum())) {
                    answerIndex++;
                    handler.sendEmptyMessageDelayed(msgNextAnswer, 0);
                    return;
                }

                if (!TextUtils.isEmpty(msgs.getOutput())) {
                    resultContainer.setVisibility(View.VISIBLE);

                    String s = msgs.getOutput();
                    answer.content = s;

                    adapter.add(answer);

                    answerIndex++;

                    // The next answer is taken up no sooner than 500 ms later, so answers appear
                    // one at a time.
                    handler.sendEmptyMessageDelayed(msgNextAnswer, nextDelayMs);

                    refreshLayout.finishRefresh(100);
                    handler.postDelayed(this::disableLoadMore, 200);
                    return;
                }
                // A reply that exists but has empty output gets two tries. After the first,
                // hadRequestCount is 1 and the loop retries in 500 ms; after the second it is 2
                // and the answer is skipped.
                if (answer.hadRequestCount >= maxAnswerRequests) {
                    answerIndex++;
                    handler.sendEmptyMessageDelayed(msgNextAnswer, 0);
                    return;
                }
            }

            // With no reply object the answer is skipped only when both limits are met. For
            // example, with hadRequestCount at 2 and requestCount at 7 it is still retried.
            if (requestCount >= maxTotalRequests && answer.hadRequestCount >= maxAnswerRequests) {
                answerIndex++;
                handler.sendEmptyMessageDelayed(msgNextAnswer, 0);
                return;
            }

            // Retry: msgNextAnswer in 500 ms requests this answer again, because it still has no
            // output.
            handler.sendEmptyMessageDelayed(msgNextAnswer, nextDelayMs);
        } else {
            // All answers are handled, so pull-to-refresh is turned off. If no suggestions are
            // visible and no answer was added, the empty view replaces the results.
            refreshLayout.setEnableRefresh(false);
            List<SearchBean.AgentAnswer> items = adapter.getItems();
            if (interestedLayout.getVisibility() != View.VISIBLE) {
                if (items == null || items.size() < 1) {
                    scrollView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The SearchView callbacks this tab does not handle itself are passed to SearchViewHelper
     * together with this fragment.
     */
    @Override
    public void showAgentResult(int code, SearchAgentBean agentBean) {

        SearchViewHelper.onAgentPage(this, code, agentBean);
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
    public int getLayoutId() {
        return R.layout.K3;
    }

    // Runs a pending search once the view exists and the tab is shown.
    private void refreshIfVisible() {
        // Clearing pendingLoad first means a second visibility event does not restart the same
        // load; the or here is the non-short-circuit form.
        if (initialized && (resumed | visibleToUser) && pendingLoad) {
            pendingLoad = false;

            // Queued steps and old rows are dropped so that results of a previous query cannot mix
            // with the new one.
            handler.removeCallbacksAndMessages(null);
            adapter.submitList(null);

            resultContainer.setVisibility(View.GONE);
            presenter.loadSearchHistory(query);
        }
    }

    @Override
    public void createPresenter() {
        repository = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));
        presenter = new SearchPresenter(repository);
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (visibleToUser) {
            resumed = true;
            refreshIfVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (visibleToUser) {
            refreshIfVisible();
        } else {
            resumed = false;
        }
    }

    @Override
    public void showCommitResult(CommitSearchConversationBean data) {

        SearchViewHelper.onCommitResult(this, data);
    }
}
