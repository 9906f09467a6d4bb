/*
 * Shows a simple about screen: a toolbar with an up arrow and the app version prefixed with "v".
 * Tapping the up arrow closes the screen, and every menu selection is passed on to the analytics
 * helper.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.utils.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AboutActivity extends BaseActivity {

    Toolbar toolbar;

    TextView versionText;

    @Override
    public void init() {
        toolbar = findViewById(R.id.Qs);
        versionText = findViewById(R.id.QB);
        // Registering the toolbar as the action bar first is what lets getSupportActionBar return
        // it two lines below.
        setSupportActionBar(toolbar);
        toolbar.setTitle("关于");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        versionText.setText("v"+ScreenUtils.getVersionName(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.T;
    }

    @Override
    public void createPresenter() {

    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home is the up arrow enabled in init. finish is followed by the normal super handling
        // and tracking rather than an early return.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        boolean ret = super.onOptionsItemSelected(menuItem);
        SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
        return ret;
    }
}
