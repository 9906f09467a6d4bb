/*
 * Handles a submitted aside text for the chat detail screen. It first passes the text to the
 * activity's presenter for the current cpId, then sends a CPChat_Aside_Send tracking event. The
 * event carries the chatroom and both agents' ids and names, read from the activity.
 */
package com.cyrezo.ai.xinjian.ui.activity.cpchatedetail;

import com.cyrezo.ai.xinjian.dialog.CpPangbaiPopup;
import com.cyrezo.ai.xinjian.statistics.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

class PangBaiSelectCallback implements CpPangbaiPopup.OnSubmitListener {
    private final CPChatDetailActivity outer;

    PangBaiSelectCallback(CPChatDetailActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onSubmit(String content) {
        outer.presenter.submitAsideMessage(outer.cpId, content);

        // The tracking runs after the submit call, so a JSONException here is only printed and
        // does not stop the aside from being sent.
        try {
            JSONObject properties = new JSONObject();

            // Each null field is replaced by an empty string, so every key is always present even
            // before the agents or chatroom are known.
            properties.put("chatroom_id", outer.cpId == null ? "" : outer.cpId);
            properties.put("chatroom_name", outer.chatroomName == null ? "" : outer.chatroomName);
            properties.put("agent1_id", outer.agent1Info == null ? "" : outer.agent1Info.id);
            properties.put("agent2_id", outer.agent2Info == null ? "" : outer.agent2Info.id);

            properties.put("agent1_name", outer.agent1Info == null ? "" : outer.agent1Info.name);
            properties.put("agent2_name", outer.agent2Info == null ? "" : outer.agent2Info.name);

            // The same chatroom id and name are passed again with the submitted content as the
            // last argument. fillProperties adds them to the properties object before it is
            // tracked.
            EventTracker.fillProperties(properties, "1", "CPChat_Aside_Send", "Click", "", "", "", "", "CP", outer.cpId == null ? "" : outer.cpId, outer.chatroomName == null ? "" : outer.chatroomName, "", "", content);
            EventTracker.trackEventJson("CPChat_Aside_Send", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
