/*
 * Hosts the billing history screen: a ViewPager with a recharge record page and an income and
 * expense detail page, linked to a SlidingTabLayout with fixed titles. init builds the tabs and
 * the back button, and onCreate sets the status and navigation bar styling. Every onResume reports
 * a page-show analytics event, and a help link opens the recharge notice web page.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.adapter.AgentFragmentPagerAdapter;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.ui.fragment.BillConsumeDetailFragment;
import com.cyrezo.ai.xinjian.ui.fragment.BillRechargeDetailFragment;
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BillDetailActicity extends BaseActivity {

  private ArrayList<Fragment> fragments;
  private SlidingTabLayout tabLayout;
  private ViewPager viewPager;
  private TextView helpText;

  @Override
  public void createPresenter() {
  }

  @Override
  public int getLayoutId() {
    return R.layout.c0;
  }

  @Override
  public void init() {
    this.initTabs();
    this.bindListeners();
  }

  private void bindListeners() {
    this.findViewById(R.id.Gj).setOnClickListener(this::onBackClick);
  }

  private void initTabs() {
    this.fragments = new ArrayList<>();
    this.fragments.add(new BillRechargeDetailFragment());
    this.fragments.add(new BillConsumeDetailFragment());
    this.viewPager = (ViewPager) this.findViewById(R.id.bD);
    // The offscreen limit equals the page count of 2, so neither fragment is torn down while
    // swiping between them.
    this.viewPager.setOffscreenPageLimit(this.fragments.size());
    AgentFragmentPagerAdapter fragmentAdpter = new AgentFragmentPagerAdapter(this.getSupportFragmentManager(), this.fragments);
    this.viewPager.setAdapter(fragmentAdpter);
    this.tabLayout = (SlidingTabLayout) this.findViewById(R.id.xq);
    // Titles match pages by position, so they must follow the fragments list order: recharge
    // first, consumption second.
    String[] titles = new String[]{"充值记录", "收支明细"};
    this.tabLayout.setViewPager(this.viewPager, titles);
    // Marks the first tab as selected so the indicator matches the page the ViewPager starts on.
    this.tabLayout.onPageSelected(0);
    this.helpText = (TextView) this.findViewById(R.id.tA);
    this.helpText.setOnClickListener(new SafeClickListener() {
      @Override
      protected void onSafeClick(View view) {
        String PrivacyUrl = PaperPlaneUrls.INSTANCE.getRechargeNoticeUrl();
        WebViewActivity.start(BillDetailActicity.this.context, PrivacyUrl, "");
      }
    });
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColorInt(this.getResources().getColor(R.color.h3)).init();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The event fires on every resume, so coming back from the help web page counts as another
    // page show.
    this.trackPageShow();
  }

  @SensorsDataInstrumented
  private void onBackClick(View v) {
    this.finish();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  public void trackPageShow() {
    try {
      JSONObject p = new JSONObject();
      p.put("我的账单页曝光", "1");
      // Fills the shared event fields into p before the event is sent under the same MyBill_Show
      // name.
      EventTracker.fillProperties(p, "2", "MyBill_Show", "PageShow", "", "", "", "", "User", EventTracker.getUserId(), "", "", "", "");
      EventTracker.trackEventJson("MyBill_Show", p);
    } catch (JSONException e) {
      e.printStackTrace();
    }

  }
}
