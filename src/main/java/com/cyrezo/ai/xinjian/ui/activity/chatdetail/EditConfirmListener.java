/*
 * Reacts to the edit popup closing. Nothing happens unless the user confirmed and typed non-empty
 * text. When an agent id is present, an edit-click analytics event is recorded. The text is then
 * stored as the screen's new message and the regenerate submission is started.
 */
package com.cyrezo.ai.xinjian.ui.activity.chatdetail;

import com.lxj.xpopup.core.BasePopupView;
import com.cyrezo.ai.xinjian.dialog.modifyPopup;
import com.cyrezo.ai.xinjian.statistics.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

import com.lxj.xpopup.interfaces.SimpleCallback;

class EditConfirmListener extends SimpleCallback {

    final ModifyMessageActivity activity;

    final modifyPopup popup;

    EditConfirmListener(ModifyMessageActivity activity, modifyPopup popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
        // Any dismissal also lands here, so cancelling or closing the popup without confirming
        // leaves the screen unchanged.
        if (popup.getisConfirmed()) {
            String editedText = popup.getComment();
            if (!editedText.isEmpty()) {
                // agentId comes from an intent extra and can be null, so the analytics event is
                // skipped in that case.
                if (activity.agentId != null) {
                    try {
                        JSONObject properties = new JSONObject();
                        properties.put("agent_id", activity.agentId);

                        EventTracker.fillProperties(properties, "1", "Chat_Regenerate_answer_edit_click", "Click",
                                "", "","","", "Agent",activity.agentId,"", "", "", "");
                        EventTracker.trackEventJson( "Chat_Regenerate_answer_edit_click", properties);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // This must run before submitRegenerate, which reads newMessage to build both the
                // replace request and the comment request.
                activity.newMessage = editedText;
                activity.submitRegenerate();
            }
        }
    }

    @Override
    public void onShow(BasePopupView popupView) {}
}
