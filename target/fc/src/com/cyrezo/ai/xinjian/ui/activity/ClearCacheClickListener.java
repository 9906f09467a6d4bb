package com.cyrezo.ai.xinjian.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;

import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Confirm button of the clear-cache dialog. It delegates to SettingActivity.clearCache, which
 * issues the presenter's loadRewardList request.
 */
class ClearCacheClickListener implements AgentCommonDialog.OnButtonClickListener {
    final SettingActivity settingActivity;

	ClearCacheClickListener(final SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View view) {
            settingActivity.clearCache();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
