/*
 * Shows results for one keyword across four tabbed fragments. setupData reads the keyword extra,
 * builds the fragments and their pager, and runs the first search. Each later submit from the
 * search box goes through onSearchSubmit to doSearch, which pushes the keyword to every fragment
 * implementing SearchContract.SearchView. keyword and lastSearchTime are the shared state doSearch
 * uses to drop a repeat of the same keyword within minSearchInterval.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.contract.SearchContract;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.util.KeyboardUtils;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.adapter.AgentFragmentPagerAdapter;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.ui.fragment.AgentSearchFragment;
import com.cyrezo.ai.xinjian.ui.fragment.CompositeSearchFragment;
import com.cyrezo.ai.xinjian.ui.fragment.CoupleSearchFragment;
import com.cyrezo.ai.xinjian.ui.fragment.UserSearchFragment;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.widget.HomeSearchView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchResultActivity extends BaseActivity {
    private final String TAG = "SearchResultActivity";
    private ImageView backButton;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private String[] tabTitles;
    private HomeSearchView searchView;
    private ArrayList<Fragment> fragments;
    private long lastSearchTime;//上次搜索时间
    private int minSearchInterval = 3000;//用来判断但是间隔搜索是否是同一关键词，如果是同一关键且在规定时间内，则不搜索
    /**
     * Holds the keyword of the last search that ran; doSearch calls equals on it, so it has to be
     * non-null before the first search.
     */
    private String keyword;
    @Override
    public int getLayoutId() {
        return R.layout.W0;
    }

    @Override
    public void createPresenter() {

    }

    @Override
    public void init() {
        ImmersionBar.with(this)
                .fullScreen(true)
                .statusBarDarkFont(true)
                .navigationBarColorInt(getResources().getColor(R.color.h3))
                .init();
        bindViews();
        setListeners();
        setupData();
    }

    private void setupData() {
        // The field is filled before the first doSearch call. Because lastSearchTime starts at 0,
        // the elapsed time exceeds 3000 ms, so this first search always runs even though the
        // keywords match.
        keyword = getIntent().getStringExtra("keyword");
        searchView.setContent(keyword);

        fragments = new ArrayList<>();
        fragments.add(new AgentSearchFragment());
        fragments.add(new CoupleSearchFragment());
        fragments.add(new UserSearchFragment());
        fragments.add(new CompositeSearchFragment());

        // A limit equal to the fragment count, 4, keeps every tab's fragment alive instead of
        // recreating it when the user swipes away.
        viewPager.setOffscreenPageLimit(fragments.size());
        doSearch(keyword);

        AgentFragmentPagerAdapter adapter = new AgentFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        // Titles are in the same order as the fragments. onSearchSubmit indexes this array with
        // the pager's current item, so both lists must keep the same length.
        tabTitles = new String[] {
                ResourceUtils.getString(R.string.a0),
                ResourceUtils.getString(R.string.p2),
                ResourceUtils.getString(R.string.Xg),
                ResourceUtils.getString(R.string.oa)};
        tabLayout.setViewPager(viewPager, tabTitles);
        tabLayout.onPageSelected(0);
    }

    private void setListeners() {
        backButton.setOnClickListener(v -> onBackClick(v));
        searchView.setOnSearchListener(keyword -> onSearchSubmit(keyword));

    }

    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.ib);
        searchView = (HomeSearchView) findViewById(R.id.tp);
        tabLayout = (SlidingTabLayout) findViewById(R.id.xq);
        viewPager = (ViewPager) findViewById(R.id.bD);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSearchSubmit(String keyword) {
        // A blank or whitespace-only entry shows a toast and returns before any search or tracking
        // happens.
        if (TextUtils.isEmpty(keyword.trim())) {
            ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.ma));
            return;
        }
        doSearch(keyword);
        KeyboardUtils.hideSoftInput(getWindow());

        //搜索埋点
        HashMap map = new HashMap<>();
        map.put("content", keyword);
        map.put("search_tab",tabTitles[viewPager.getCurrentItem()] + "tab");
        EventTracker.fillParams(map, "1", "Search_Content", "Click",
                "", "", "", "", "", "", keyword, "", "",tabTitles[viewPager.getCurrentItem()] + "tab");
        EventTracker.trackEvent("Search_Content", map);
    }

    /**
     * 搜索方法，关键词与上一次相同且在挺短的时间内不允许重复搜索
     */
    private void doSearch(String keyword) {
        // For example, the same keyword submitted 2000 ms after the last search gives 2000 < 3000
        // and is skipped, while at 3500 ms it runs. A different keyword runs at any time.
        // lastSearchTime changes only when a search actually runs.
        if (this.keyword.equals(keyword) && System.currentTimeMillis() - lastSearchTime < minSearchInterval) { // 时间小于3秒
            Log.i(TAG, "短时间内禁止相同关键词搜索");
            return;
        }
        Log.i(TAG, "开始搜索");
        this.keyword = keyword;
        lastSearchTime = System.currentTimeMillis();
        this.keyword = keyword;
        // Each fragment implementing SearchContract.SearchView is handed the keyword through
        // showSearchError; other fragments are skipped.
        for (Fragment fragment : fragments) {
            if (fragment instanceof SearchContract.SearchView) {
                ((SearchContract.SearchView) fragment).showSearchError(keyword);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        searchView.setFocusable(false);
    }
}
