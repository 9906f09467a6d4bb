/*
 * Handles the two actions of a more-functions popup on the chat detail screen. The first action
 * opens the reset dialog unless a reply is pending. The second opens a report web page for the
 * current chat, reading its state from the held activity.
 */
package com.cyrezo.ai.xinjian.ui.activity.cpchatedetail;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.dialog.MoreFunctionPopup;
import com.cyrezo.ai.xinjian.ui.activity.WebViewActivity;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls;

class AsideDialogCallback implements MoreFunctionPopup.MoreFunctionListener {
    private final CPChatDetailActivity outer;

    AsideDialogCallback(CPChatDetailActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onFirstAction() {
        // While isWaitingReply is set, the first action only shows a toast and never runs.
        if (outer.isWaitingReply) {
            ToastUtils.showCustomShortToast(outer.getString(R.string.A1));
        } else {
            outer.showResetDialog();
        }
    }

    @Override
    public void onSecondAction() {
        // The query is built by plain concatenation, so a null cpId is sent as the text "null".
        // The page title comes from a string resource.
        WebViewActivity.start(outer.context, PaperPlaneUrls.INSTANCE.getReportPageUrl() + "?cpId=" + outer.cpId, ResourceUtils.getString(R.string.gb));
    }
}
