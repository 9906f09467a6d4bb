/*
 * Shows the user's agents on two pages of a ViewPager2, morning at position 0 and night at
 * position 1, under two tabs. createPresenter wires a presenter over a Retrofit-backed
 * DataManager. Each onResume asks it to load agents, and the showAgents callback splits the items
 * by their userAgent text and hands both lists to the pager adapter. Tab taps and page swipes
 * apply the same tab styling and keep currentTab in step, so a reload returns to the page the user
 * was on.
 */
package com.cyrezo.ai.xinjian.ui.activity.happymorningnight;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.adapter.clock.RecyclerViewPagerAdapter;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.entity.Clock.ClockAgentListBean;
import com.cyrezo.ai.xinjian.entity.Clock.ClockAgentListItem;
import com.cyrezo.ai.xinjian.presenter.clock.ClockAgentPresenter;
import com.cyrezo.ai.xinjian.ui.activity.WebViewActivity;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import data.DataManager;

import contract.ClockContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HappyMorningNightAgentSelectActivity extends BaseActivity implements ClockContract.ClockViewContract {
    private RelativeLayout backLayout;
    private TextView greetingText, nightTab, morningTab;
    /**
     * Replaced as a whole on each successful load. They only mirror what was last given to the
     * adapter.
     */
    private List<ClockAgentListItem> morningAgents=new ArrayList<>(), nightAgents=new ArrayList<>();
    /**
     * Index 0 holds the morning list and index 1 the night list, matching the page positions and
     * the tab mapping.
     */
    private List<List<ClockAgentListItem>> agentGroups=new ArrayList<>();
    /**
     * 0 means morning and 1 means night. It survives reloads so showAgents can restore the
     * selected page.
     */
    private int currentTab = 0;
    private RecyclerViewPagerAdapter pagerAdapter;
    private DataManager clockModel;
    private ClockAgentPresenter clockPresenter;
    private ViewPager2 viewPager;

    /**
     * Created once and shared by every styling path, so switching tabs never builds new Typeface
     * objects.
     */
    private Typeface boldTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
    private Typeface normalTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);


    @Override
    public void createPresenter() {
        // The presenter attaches this activity as its view, which is how loadAgents results reach
        // showAgents. detachView in onDestroy undoes this.
        clockModel = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));
        clockPresenter = new ClockAgentPresenter(clockModel);
        clockPresenter.attachView(this);
    }

    @Override
    public void init() {
        nightTab = findViewById(R.id.cz);
        morningTab = findViewById(R.id.Ex);
        backLayout=findViewById(R.id.xf);
        greetingText=findViewById(R.id.sB);
        // Without a nickname, the greeting keeps whatever text the layout gives it.
        if(LoginSession.INSTANCE.getNickname()!=null){
            greetingText.setText("Hi，"+LoginSession.INSTANCE.getNickname());
        }
        // The adapter is only attached to the pager in showAgents, once data has arrived.
        pagerAdapter = new RecyclerViewPagerAdapter(this);
        morningAgents=new ArrayList<>();
        nightAgents=new ArrayList<>();
        viewPager = findViewById(R.id.lD);

        setListeners();
    }

    private void setListeners() {
        backLayout.setOnClickListener(this::onBackClick);

        // Apart from logging scroll states and offsets, only onPageSelected changes state. It
        // restyles the tabs for swipes as well as for programmatic page changes.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                switch (state) {
                    case ViewPager2.SCROLL_STATE_DRAGGING:
                        Log.d("ViewPager2", "Scroll State: Dragging");
                        break;
                    case ViewPager2.SCROLL_STATE_SETTLING:
                        Log.d("ViewPager2", "Scroll State: Settling");
                        break;
                    case ViewPager2.SCROLL_STATE_IDLE:
                        Log.d("ViewPager2", "Scroll State: Idle");
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                Log.d("ViewPager2", "Scrolled page: " + position + " " + positionOffset + " " + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.d("ViewPager2", "Selected page: " + position);
                // Position 0 selects morning and 1 selects night. Any other position leaves the
                // tabs and currentTab unchanged.
                if (position == 0) {
                    morningTab.setTextColor(ResourceUtils.getColor(R.color.q2));
                    morningTab.setBackgroundResource(R.drawable.g2);  // 选中的背景
                    morningTab.setTypeface(boldTypeface);  // 加粗字体

                    nightTab.setTextColor(ResourceUtils.getColor(R.color.L2));
                    nightTab.setBackgroundResource(0);  // 清除未选中的背景
                    nightTab.setTypeface(normalTypeface);  // 普通字体
                    currentTab=0;
                } else if (position == 1) {
                    // 加粗夜间 tab 字体并改变颜色
                    morningTab.setTextColor(ResourceUtils.getColor(R.color.L2));
                    morningTab.setBackgroundResource(0);  // 清除未选中的背景
                    morningTab.setTypeface(normalTypeface);  // 普通字体

                    nightTab.setTextColor(ResourceUtils.getColor(R.color.q2));
                    nightTab.setBackgroundResource(R.drawable.g2);  // 选中的背景
                    nightTab.setTypeface(boldTypeface);  // 加粗字体
                    currentTab=1;
                }
            }
        });

        // The same styling as page 0 is applied at once. setCurrentItem with false jumps without
        // animation, and onPageSelected applies it again if the page actually changes.
        morningTab.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // 加粗白天 tab 字体并改变颜色
                morningTab.setTextColor(ResourceUtils.getColor(R.color.q2));
                morningTab.setBackgroundResource(R.drawable.g2);  // 选中的背景
                morningTab.setTypeface(boldTypeface);  // 加粗字体

                nightTab.setTextColor(ResourceUtils.getColor(R.color.L2));
                nightTab.setBackgroundResource(0);  // 清除未选中的背景
                nightTab.setTypeface(normalTypeface);  // 普通字体

                viewPager.setCurrentItem(0,false);
                currentTab = 0;  // 白天模式
            }
        });

        // This mirrors the morning tab handler for page 1.
        nightTab.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // 加粗夜间 tab 字体并改变颜色
                morningTab.setTextColor(ResourceUtils.getColor(R.color.L2));
                morningTab.setBackgroundResource(0);  // 清除未选中的背景
                morningTab.setTypeface(normalTypeface);  // 普通字体

                nightTab.setTextColor(ResourceUtils.getColor(R.color.q2));
                nightTab.setBackgroundResource(R.drawable.g2);  // 选中的背景
                nightTab.setTypeface(boldTypeface);  // 加粗字体

                viewPager.setCurrentItem(1,false);
                currentTab = 1;  // 夜间模式
            }
        });
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getIntent();
        super.onCreate(savedInstanceState);
        // Status bar and navigation bar styling is set after super.onCreate: dark status bar icons
        // and the h3 colour for the navigation bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColorInt(getResources().getColor(R.color.h3))
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clockPresenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (clockPresenter!=null) {
            // Both pages reload on every resume. The loader stays up until showAgents hides
            // it.
            showLoading();

            clockPresenter.loadAgents();
        }
    }

    @Override
    public void showAgents(ClockAgentListBean data, boolean isloadSuccess, String errorMsg) {
        // The loader is hidden before any branch, so it goes away on failure and on success alike.
        hideLoading();
        // On failure the error text is shown and the pages keep their previous data.
        if(!isloadSuccess){
            ToastUtils.showCustomLongToast(errorMsg);
            return;
        }

        // A null or empty list also keeps the previous pages; on a first load the pager then stays
        // without an adapter.
        if(data!=null && data.getData()!=null && data.getData().size()>0){
            List<ClockAgentListItem> morningAgents = new ArrayList<>();
            List<ClockAgentListItem> nightAgents = new ArrayList<>();

            for(int i=0;i<data.getData().size();i++){
                ClockAgentListItem item=data.getData().get(i);
                // Only the exact strings "false" and "true" are sorted. For items flagged "false",
                // "true" and null, one goes to morning, one to night, and the null one is dropped.
                if(item.getUserAgent()!=null && item.getUserAgent().equals("false")){
                    morningAgents.add(item);
                }else if(item.getUserAgent()!=null && item.getUserAgent().equals("true")){
                    nightAgents.add(item);
                }
            }
            this.morningAgents=morningAgents;
            this.nightAgents=nightAgents;

            // The list order must stay morning then night, since page positions and tabs rely on
            // it.
            agentGroups=Arrays.asList(morningAgents,nightAgents);
            pagerAdapter.setPageData(agentGroups);
            // Setting the adapter puts the pager back at page 0, so the next lines return it to
            // currentTab without animation.
            viewPager.setAdapter(pagerAdapter);
            if(currentTab==0){
                viewPager.setCurrentItem(0, false);

            }else if(currentTab==1){
                viewPager.setCurrentItem(1, false);

            }

        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.H0;
    }

    /**
     * Opens the create-agent page in the in-app web view with an empty title.
     */
    public void openHelpPage() {
        WebViewActivity.start(context, PaperPlaneUrls.INSTANCE.getCreateAgentFromChatUrl(), "");
    }
}
