/*
 * Bridges the confirm button of a dialog built by SettingActivity back to that activity. It holds
 * the activity given at construction and forwards each click to the activity's package-private
 * logout method.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;

import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Confirm button of the logout dialog. It delegates to SettingActivity.logout, which issues the
 * presenter's loadRewardList request.
 */
class ClearCacheClickListener implements AgentCommonDialog.OnButtonClickListener {
    final SettingActivity settingActivity;

	ClearCacheClickListener(final SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View view) {
            // The activity call runs first, and the click is reported to analytics only after it
            // returns.
            settingActivity.logout();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
