/*
 * Receives the star count chosen on a text row's score view, logs it with the message's content
 * and ids, then sends it as feedback through the adapter with the activity's conversation id.
 */
package com.cyrezo.ai.xinjian.adapter.chatdetail;

import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.statistics.EventTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

class StarScoreChangeListener implements Function1<Integer, Unit> {
    final ChatDetailItemListener itemListener;
    final ChatDetailMessage message;

    StarScoreChangeListener(final ChatDetailItemListener itemListener, final ChatDetailMessage message) {
        this.itemListener = itemListener;
        this.message = message;
    }

    @Override
    public Unit invoke(Integer num) {
        try {
            JSONObject object = new JSONObject();
            object.put("content_id", message.getContent());
            object.put("agent_id", itemListener.chatAdapter.agentId);
            object.put("msg_id", message.getMsgId());
            // The star count travels as a string: 4 is sent as "4", both here and in the feedback
            // request.
            object.put("starnum", String.valueOf(num));
            EventTracker.fillProperties(object, "1", "ChatDetail_star_click", "Click", "", "", "", "", "", message.getContent(), "", "", "", String.valueOf(num));
            EventTracker.trackEventJson("ChatDetail_star_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        itemListener.chatAdapter.sendFeedback(itemListener.chatAdapter.agentId, message.getMsgId(), String.valueOf(num), itemListener.chatAdapter.activity.convId);
        return null;
    }
}
