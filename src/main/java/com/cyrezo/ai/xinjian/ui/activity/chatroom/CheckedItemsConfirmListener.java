/*
 * Handles the confirm button of a message-deletion dialog. It takes the activity out of selection
 * mode, copies the checked items into a new list, shows loading and asks the activity's
 * chatPresenter to delete them, passing "" as the first argument.
 */
package com.cyrezo.ai.xinjian.ui.activity.chatroom;

import android.view.View;

import androidx.annotation.NonNull;

import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

class CheckedItemsConfirmListener implements AgentCommonDialog.OnButtonClickListener {
    final ChatroomChatDetailActivity activity;

    /**
     * Raw list supplied by the caller; it is read only when the button is clicked.
     */
    final ArrayList checkedList;

    CheckedItemsConfirmListener(ChatroomChatDetailActivity activity, ArrayList checkedList) {
        this.activity = activity;
        this.checkedList = checkedList;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View v) {
        activity.exitSelectMode();
        List arrayList = new ArrayList();
        // The deletion works on a copy taken after exitSelectMode runs, not on the caller's list
        // itself.
        arrayList.addAll(checkedList);
        activity.showLoading();
        activity.chatPresenter.deleteMessages("", arrayList);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
