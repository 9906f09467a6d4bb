/*
 * Shows a static screen from layout u0 with dark status-bar text and the h3 navigation-bar colour;
 * its only behaviour is closing when the ib view is tapped, and that tap is reported to Sensors
 * analytics.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FindPasswordActivity extends BaseActivity {

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        // The click is tracked after finish, which only schedules closing, so the view is still
        // valid here.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void init() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColorInt(getResources().getColor(R.color.h3))
                .init();
        findViewById(R.id.ib).setOnClickListener(v -> {
            onBackClick(v);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.u0;
    }

    @Override
    public void createPresenter() {

    }
}
