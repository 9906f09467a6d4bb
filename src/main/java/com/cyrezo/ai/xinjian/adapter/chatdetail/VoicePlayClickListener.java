/*
 * Handles taps on a text row's speech bubble, including the ones highlightPlayingItem triggers
 * through a bind. It first returns any other current row to ready, then makes this row the
 * adapter's current one and steps its audio state: ready goes to loading and asks the activity for
 * speech, playing goes back to ready and releases the activity's player. The audio status listener
 * hears each change.
 */
package com.cyrezo.ai.xinjian.adapter.chatdetail;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

class VoicePlayClickListener implements View.OnClickListener {
    final ChatDetailItemListener itemListener;
    final int position;
    final ChatDetailMessage message;
    final ChatDetailListAdapter.AgentViewHolder holder;

    VoicePlayClickListener(final ChatDetailItemListener itemListener, final int position, final ChatDetailMessage message, final ChatDetailListAdapter.AgentViewHolder holder) {
        this.itemListener = itemListener;
        this.position = position;
        this.message = message;
        this.holder = holder;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        if (itemListener.chatAdapter.playingPosition != -1 && itemListener.chatAdapter.playingPosition != position && itemListener.chatAdapter.getItem(itemListener.chatAdapter.playingPosition) != null) {
            itemListener.chatAdapter.getItem(itemListener.chatAdapter.playingPosition).audio_status = ChatDetailMessage.audiostatus.audio_ready;
            // During an auto-play the old row is not redrawn here; highlightPlayingItem redraws it
            // later through previousPlayingPosition, recorded just below.
            if (!itemListener.chatAdapter.pendingAutoClick) {
                itemListener.chatAdapter.notifyItemChanged(itemListener.chatAdapter.playingPosition);
            }
            if (itemListener.chatAdapter.audioListener != null) {
                itemListener.chatAdapter.audioListener.onAudioStatusChanged(ChatDetailMessage.audiostatus.audio_ready);
            }
        }

        if (itemListener.chatAdapter.pendingAutoClick) {
            itemListener.chatAdapter.previousPlayingPosition = itemListener.chatAdapter.playingPosition;
        }

        // The row becomes current before its state is checked, so a tap while it is loading
        // changes nothing except making it current.
        itemListener.chatAdapter.playingPosition = position;
        itemListener.chatAdapter.playingMsgId = message.getMsgId();

        if (message.audio_status == ChatDetailMessage.audiostatus.audio_ready) {
            if (itemListener.chatAdapter.agentId != null) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("agent_id", itemListener.chatAdapter.agentId);
                    obj.put("agent_name", itemListener.chatAdapter.agentName);
                    EventTracker.fillProperties(obj, "1", "Chat_voice_click", "Click", "", "", "", "", "Agent", itemListener.chatAdapter.agentId, itemListener.chatAdapter.agentName, "", "", "");
                    EventTracker.trackEventJson("Chat_voice_click", obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (itemListener.chatAdapter.audioListener != null) {
                itemListener.chatAdapter.audioListener.onAudioStatusChanged(ChatDetailMessage.audiostatus.audio_loading);
            }

            message.audio_status = ChatDetailMessage.audiostatus.audio_loading;
            holder.playIcon.setVisibility(View.GONE);
            holder.loadingIcon.setVisibility(View.VISIBLE);
            holder.playingIcon.setVisibility(View.GONE);
            Glide.with(itemListener.chatAdapter.activity).load(R.drawable.f1).into(holder.loadingIcon);

            // With a voice role id set the text goes to the activity's TTS; otherwise the
            // presenter fetches audio for this message id, agent and position.
            if (!TextUtils.isEmpty(itemListener.chatAdapter.voiceRoleId)) {
                itemListener.chatAdapter.activity.playTts(message.getContent(), itemListener.chatAdapter.voiceRoleId);
            } else {
                itemListener.chatAdapter.activity.chatDetailPresenter.showAudio(message.getContent(), message.getMsgId(), itemListener.chatAdapter.agentId, position);
            }
        } else if (message.audio_status == ChatDetailMessage.audiostatus.audio_playing) {
            if (itemListener.chatAdapter.audioListener != null) {
                itemListener.chatAdapter.audioListener.onAudioStatusChanged(ChatDetailMessage.audiostatus.audio_ready);
            }
            message.audio_status = ChatDetailMessage.audiostatus.audio_ready;
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.loadingIcon.setVisibility(View.GONE);
            holder.playingIcon.setVisibility(View.GONE);
            // Stopping clears the current row, so later binds no longer mark it as playing.
            itemListener.chatAdapter.playingPosition = -1;
            itemListener.chatAdapter.playingMsgId = "";
            if (itemListener.chatAdapter.activity.voicePlayer != null) {
                itemListener.chatAdapter.activity.voicePlayer.release();
                itemListener.chatAdapter.activity.voicePlayer = null;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
