/*
 * Lets a developer view and change three server base addresses held in static fields. init fills
 * each field with the current value, and save writes all three back and closes the screen.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AddressSettingActivity extends BaseActivity {

    @SensorsDataInstrumented
    private void saveOnClick(EditText paperPlaneUrl, EditText userCenterUrl, EditText chatbotUrl, View v) {
        PaperPlaneUrls urls = PaperPlaneUrls.INSTANCE;
        urls.setBaseUrl(paperPlaneUrl.getText().toString());
        // The base is stored before initUrls runs, so that call sees the new value.
        urls.initUrls();
        // Fields are assigned exactly as typed, with no trimming or check, so an empty field
        // stores an empty string.
        ApiManager.userCenterUrl = userCenterUrl.getText().toString();
        ApiManager.chatbotUrl = chatbotUrl.getText().toString();
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void init() {
        EditText chatbotUrl = findViewById(R.id.a8);
        EditText paperPlaneUrl = findViewById(R.id.P7);
        EditText userCenterUrl = findViewById(R.id.f8);
        View save = findViewById(R.id.yv);
        chatbotUrl.setText(ApiManager.chatbotUrl);
        paperPlaneUrl.setText(PaperPlaneUrls.INSTANCE.getBaseUrl());
        userCenterUrl.setText(ApiManager.userCenterUrl);
        // The lambda captures the three fields, so save reads their text when tapped, not at init.
        save.setOnClickListener(v -> saveOnClick(paperPlaneUrl, userCenterUrl, chatbotUrl, v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.V;
    }

    @Override
    public void createPresenter() {

    }
}
