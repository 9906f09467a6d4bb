/*
 * Shows trade detail records in a paged pull-to-refresh list, twenty per request. init sets up the
 * refresh layout, then its listeners, then the list and adapter, and requests page 1 from the
 * presenter. Results arrive in showTradeDetail, which replaces the list for page 1, appends later
 * pages, and closes the footer with or without more data. The page field is shared: refresh resets
 * it to 1, and load-more recomputes it from the number of loaded items. showRechargeBill does
 * nothing here.
 */
package com.cyrezo.ai.xinjian.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.BillDetailContract;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.adapter.TradeDetailAdapter;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.base.BaseFragment;
import com.cyrezo.ai.xinjian.entity.TradeDetailBean;
import com.cyrezo.ai.xinjian.entity.pay.BillDetailRechargeBean;
import com.cyrezo.ai.xinjian.presenter.BillPresenter;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import data.DataManager;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class BillConsumeDetailFragment extends BaseFragment implements BillDetailContract.BillDetailView {
    private RecyclerView recyclerView;
    private TradeDetailAdapter adapter;
    private LinearLayoutManager layoutManager;
    private int pageSize = 20;
    private int page = 1;
    /**
     * Last total reported with a result, compared with the loaded item count to decide whether
     * more pages exist.
     */
    private int total = 0;
    private DataManager repository;
    private BillPresenter presenter;
    private boolean hasLoaded;
    private RefreshLayout refreshLayout;

    @Override
    public void createPresenter() {
        repository = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));

        presenter = new BillPresenter(repository);
        presenter.attachView(this);
    }

    @Override
    public void init() {
        // Must run before setupRefresh, which registers listeners on the refreshLayout field
        // assigned here.
        initRefreshLayout();
        setupRefresh();
        recyclerView = view.findViewById(R.id.Qo);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TradeDetailAdapter(getContext());
        recyclerView.setAdapter(adapter);
        presenter.loadRechargeBills(page, pageSize);

    }

    @Override
    public int getLayoutId() {
        return R.layout.c1;
    }

    @Override
    public void showTradeDetail(TradeDetailBean bean, boolean code, String msg) {
        // A failed request shows the message and stops both indicators; a bean that still came
        // back is drawn below.
        if (!code) {
            ToastUtils.showShortToast(msg);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if (bean == null || bean.data == null) {
            return;
        }
        total = bean.total;
        // Page 1 (first load or refresh) replaces the list and ends the refresh animation; other
        // pages are appended.
        if(page==1){
            adapter.submitList(bean.data);
            refreshLayout.finishRefresh();
        }else{
            adapter.addAll(bean.data);
        }
        // Example: total 45; after pages 1 and 2 the adapter holds 40 < 45 and the footer stays
        // active; after page 3 it holds 45, so no more data.
        if (adapter.getItems().size() < total) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showRechargeBill(BillDetailRechargeBean bean, boolean code, String msg) {}


    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                presenter.loadRechargeBills(page, pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (adapter != null&&adapter.getItems()!=null) {
                    int size = adapter.getItems().size();
                    // The next page is derived from the loaded items instead of being incremented:
                    // 40 items with pageSize 20 gives 40 / 20 + 1 = 3.
                    page = size / pageSize + 1;
                }
                presenter.loadRechargeBills(page, pageSize);
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout = (RefreshLayout) view.findViewById(R.id.cn);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        RefreshFooter footer = refreshLayout.getRefreshFooter();
        if (footer != null) {
            // The cast assumes the installed footer is a ClassicsFooter; any other footer type
            // throws ClassCastException here.
            ClassicsFooter f = (ClassicsFooter) footer;
            f.setTextSizeTitle(12);
            refreshLayout.setRefreshFooter(f);
        }
        // Load-more runs only when the user pulls the footer, not automatically when the list
        // reaches its end.
        refreshLayout.setEnableAutoLoadMore(false);
    }


}
