package com.cyrezo.ai.xinjian.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;

import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Confirm button of the account deletion dialog. It calls claimReward on the settings presenter,
 * and the outcome returns through SettingActivity's RewardView callbacks.
 */
class LogoutClickListener implements AgentCommonDialog.OnButtonClickListener {
    final SettingActivity settingActivity;

	LogoutClickListener(final SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View view) {
            settingActivity.settingPresenter.claimReward();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
