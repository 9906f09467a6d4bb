/*
 * Handles the confirm button of the delete dialog. It clears the chat screen's selection, copies
 * the checked messages into a new typed list, and shows loading. It then asks the screen's
 * presenter to delete those messages from the current conversation and reports the click to
 * analytics.
 */
package com.cyrezo.ai.xinjian.ui.activity.chatdetail;

import android.view.View;

import androidx.annotation.NonNull;

import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

class DeleteConfirmListener implements AgentCommonDialog.OnButtonClickListener {

    final ChatDetailActivity activity;

    /**
     * Raw list of the messages checked for deletion; its elements are treated as ChatDetailMessage
     * when copied.
     */
    final ArrayList checkedList;

    DeleteConfirmListener(ChatDetailActivity activity, ArrayList checkedList) {
        this.activity = activity;
        this.checkedList = checkedList;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View view) {
        activity.clearSelection();
        // The presenter gets this fresh copy rather than the list passed in at construction.
        List<ChatDetailMessage> msgIdList = new ArrayList<>();
        msgIdList.addAll(checkedList);
        activity.showLoading();
        activity.chatDetailPresenter.deleteMessages(activity.convId, msgIdList);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
