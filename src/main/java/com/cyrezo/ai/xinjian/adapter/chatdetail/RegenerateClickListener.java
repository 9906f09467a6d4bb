/*
 * Handles a tap on the regenerate icon, which only the last agent reply shows. It logs the click
 * and stops any voice playback so no row is left marked as playing. It then opens
 * ModifyMessageActivity for a result, passing the reply's content, its id and parent id, the agent
 * id and the conversation id.
 */
package com.cyrezo.ai.xinjian.adapter.chatdetail;

import android.content.Intent;
import android.view.View;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ModifyMessageActivity;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class RegenerateClickListener extends SafeClickListener {
    final ChatDetailItemListener itemListener;
    final ChatDetailMessage message;

    RegenerateClickListener(final ChatDetailItemListener itemListener, final ChatDetailMessage message) {
        this.itemListener = itemListener;
        this.message = message;
    }

    @Override
    public void onSafeClick(View view) {
        if (itemListener.chatAdapter.agentId != null) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("agent_id", itemListener.chatAdapter.agentId);
                EventTracker.fillProperties(obj, "1", "Chat_Regenerate_click", "Click", "", "", "", "",
                        "Agent", itemListener.chatAdapter.agentId, itemListener.chatAdapter.agentName, "", "", "");
                EventTracker.trackEventJson("Chat_Regenerate_click", obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The current row is reset and redrawn first; the player is released and the playing
        // fields cleared only when a player exists.
        if (itemListener.chatAdapter.playingPosition != -1 && itemListener.chatAdapter.getItem(itemListener.chatAdapter.playingPosition) != null) {
            itemListener.chatAdapter.getItem(itemListener.chatAdapter.playingPosition).audio_status = ChatDetailMessage.audiostatus.audio_ready;
            itemListener.chatAdapter.notifyItemChanged(itemListener.chatAdapter.playingPosition);
        }

        if (itemListener.chatAdapter.activity.voicePlayer != null) {
            itemListener.chatAdapter.activity.voicePlayer.release();
            itemListener.chatAdapter.activity.voicePlayer = null;
            itemListener.chatAdapter.playingPosition = -1;
            itemListener.chatAdapter.playingMsgId = "";
        }

        Intent intent = new Intent(itemListener.chatAdapter.getContext(), ModifyMessageActivity.class);
        ArrayList<ChatDetailMessage> arrayList = new ArrayList<>();
        intent.putExtra("currentMessage", message.getContent());

        // chatInfoList carries only the adapter's last item when the activity holds messages, and
        // an empty list otherwise.
        if (itemListener.chatAdapter.activity.getMessages() != null && itemListener.chatAdapter.activity.getMessages().size() > 0) {
            arrayList = itemListener.chatAdapter.activity.getMessages();
        }

        if (arrayList.size() > 0) {
            ArrayList<ChatDetailMessage> tempList = new ArrayList<>();
            tempList.add(itemListener.chatAdapter.getItem(itemListener.chatAdapter.getItemCount() - 1));
            intent.putExtra("chatInfoList", tempList);
        } else {
            intent.putExtra("chatInfoList", arrayList);
        }
        intent.putExtra("intelligentagentid", itemListener.chatAdapter.agentId);
        intent.putExtra("convId", itemListener.chatAdapter.activity.convId);
        intent.putExtra("msgId", message.getMsgId());
        intent.putExtra("parentMsgId", message.getParentMsgId());

        // The activity gets the result under request code 1000; the enter animation replaces the
        // default transition.
        itemListener.chatAdapter.activity.startActivityForResult(intent, 1000);
        itemListener.chatAdapter.activity.overridePendingTransition(R.anim.n, 0);
    }
}
