/*
 * Binds and creates the rows of the plain text item type for ChatDetailListAdapter, which
 * registers it and whose shared state it reads and writes directly: select mode, agent info, the
 * playing message, the single regenerate icon and pending auto-play. onBind first resets the
 * optional widgets of a recycled holder. It then picks which of the aside, notice, agent, loading,
 * user or ad sections is visible from the message's type, role and state. Last, it wires fresh
 * click listeners that capture this message and position. Those listeners are the other listener
 * classes of this package plus the private handlers here, which toggle selection, notify the hide
 * listener or open the item action menu.
 */
package com.cyrezo.ai.xinjian.adapter.chatdetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemAdapter;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.emoji.imagestyle.EmojiTextFormatter;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.ScreenUtils;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

class ChatDetailItemListener implements BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatDetailMessage, ChatDetailListAdapter.AgentViewHolder> {
    /**
     * The adapter that every handler here and in the other listener classes of this package
     * reaches through for fields, helpers and the activity.
     */
    final ChatDetailListAdapter chatAdapter;

    ChatDetailItemListener(final ChatDetailListAdapter adapter) {
        this.chatAdapter = adapter;
    }

    /**
     * The click has already flipped the box, so toggleSelection reads the new state; it may undo
     * the check when the selection limit is reached.
     */
    @SensorsDataInstrumented
    private void onCheckClick(ChatDetailListAdapter.AgentViewHolder holder, ChatDetailMessage message, View view) {
        chatAdapter.toggleSelection(holder.checkBox, message);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onHideClick(View view) {
        if (chatAdapter.hideListener != null) {
            chatAdapter.hideListener.onHide();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens the item action menu for the agent text only outside select mode; returning true
     * consumes the long press, so no click on the same text follows it.
     */
    private boolean onMessageLongClick(ChatDetailMessage message, int position, View view) {
        if (!chatAdapter.selectMode && chatAdapter.actionListener != null) {
            chatAdapter.actionListener.onItemAction(view, message, position);
        }
        return true;
    }

    /**
     * In select mode a tap on the user's text is forwarded to the row, whose handler flips the
     * checkbox; outside select mode the tap is only tracked.
     */
    @SensorsDataInstrumented
    private void onBubbleClick(ChatDetailListAdapter.AgentViewHolder holder, View view) {
        if (chatAdapter.selectMode) {
            holder.bubbleRow.performClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same rule as the agent text: the action menu for the user's bubble opens only outside select
     * mode, and the long press is consumed either way.
     */
    private boolean onBubbleLongClick(ChatDetailMessage message, int position, View view) {
        if (!chatAdapter.selectMode && chatAdapter.actionListener != null) {
            chatAdapter.actionListener.onItemAction(view, message, position);
        }
        return true;
    }

    /**
     * The tap landed on the row, not the box, so the box is flipped here before toggleSelection
     * counts it; every row tap also tells the hide listener, in or out of select mode.
     */
    @SensorsDataInstrumented
    private void onRowClick(ChatDetailListAdapter.AgentViewHolder holder, ChatDetailMessage message, View view) {
        if (chatAdapter.selectMode) {
            boolean checked = holder.checkBox.isChecked();
            holder.checkBox.setChecked(!checked);
            chatAdapter.toggleSelection(holder.checkBox, message);
        }
        if (chatAdapter.hideListener != null) {
            chatAdapter.hideListener.onHide();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onBind(ChatDetailListAdapter.AgentViewHolder vh, int i, @Nullable ChatDetailMessage chatDetailMessage) {
        // Widgets that only some messages use are hidden first, because the holder is recycled and
        // may still show them from the message it held before.
        vh.scoreView.setVisibility(View.GONE);
        vh.regenerateIcon.setVisibility(View.GONE);
        vh.adContainer.setVisibility(View.GONE);
        vh.banIcon.setVisibility(View.GONE);

        // A rest message shows its notice and drops the time label; the label is hidden again near
        // the end, after bindTimeLabel may have turned it back on.
        if (chatDetailMessage != null && chatDetailMessage.isRestMsg) {
            vh.restMsgText.setVisibility(View.VISIBLE);
            vh.timeLabel.setVisibility(View.GONE);
        } else {
            vh.restMsgText.setVisibility(View.GONE);
        }

        // An aside message hides every chat row and shows only its text; empty content leaves
        // whatever text the recycled view already had.
        if ("conv_aside".equals(chatDetailMessage.msgType)) {
            vh.agentRow.setVisibility(View.GONE);
            vh.userRow.setVisibility(View.GONE);
            vh.agentLoadingRow.setVisibility(View.GONE);
            vh.noticeText.setVisibility(View.GONE);
            vh.asideText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(chatDetailMessage.getContent())) {
                vh.asideText.setText(chatDetailMessage.getContent());
            }
        } else {
            vh.asideText.setVisibility(View.GONE);
        }

        // A setting notice also hides all rows; bindAgentSettingText appends the clickable editor
        // link to its content.
        if ("notice_setting_agent".equals(chatDetailMessage.msgType)) {
            vh.agentRow.setVisibility(View.GONE);
            vh.userRow.setVisibility(View.GONE);
            vh.agentLoadingRow.setVisibility(View.GONE);
            vh.asideText.setVisibility(View.GONE);
            vh.noticeText.setVisibility(View.VISIBLE);
            chatAdapter.bindAgentSettingText(vh.noticeText, chatDetailMessage.getContent());
        } else {
            vh.noticeText.setVisibility(View.GONE);
        }

        // Agent messages that are neither notices nor asides: NOT_STARTED shows the loading row,
        // with the avatar only when one is set, and any other state shows the formatted reply.
        if ("AI".equals(chatDetailMessage.getRole()) && !"notice_setting_agent".equals(chatDetailMessage.msgType) && !"conv_aside".equals(chatDetailMessage.msgType)) {
            if ("NOT_STARTED".equals(chatDetailMessage.getState())) {
                vh.agentLoadingRow.setVisibility(View.VISIBLE);
                vh.agentRow.setVisibility(View.GONE);
                vh.userRow.setVisibility(View.GONE);
                if (chatAdapter.agentInfo != null && !TextUtils.isEmpty(chatAdapter.agentInfo.avatar)) {
                    GlideUtils.INSTANCE.loadImage(chatAdapter.getContext(), chatAdapter.agentInfo.avatar, vh.notStartedAvatar, R.drawable.I0, 360);
                }
            } else {
                EmojiTextFormatter.getInstance().applyEmojis(vh.contentText, chatDetailMessage.getContent());
                if (chatAdapter.agentInfo != null) {
                    GlideUtils.INSTANCE.loadImage(chatAdapter.getContext(), chatAdapter.agentInfo.avatar, vh.agentAvatar, R.drawable.I0, 360);
                    vh.agentAvatar.setOnClickListener(new AgentAvatarClickListener(this));
                }
                vh.agentRow.setVisibility(View.VISIBLE);
                vh.userRow.setVisibility(View.GONE);
                vh.agentLoadingRow.setVisibility(View.GONE);
                if ("call_voice_text".equals(chatDetailMessage.msgType)) {
                    vh.agentCallIcon.setVisibility(View.VISIBLE);
                } else {
                    vh.agentCallIcon.setVisibility(View.GONE);
                }
                // The bubble's right margin is 16dp in select mode and 52dp otherwise, set on
                // every bind so a recycled holder never keeps the other mode's margin.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vh.bubbleContainer.getLayoutParams();
                if (chatAdapter.selectMode) {
                    layoutParams.rightMargin = ResourceUtils.dp2px(chatAdapter.getContext(), 16.0f);
                } else {
                    layoutParams.rightMargin = ResourceUtils.dp2px(chatAdapter.getContext(), 52.0f);
                }
                vh.bubbleContainer.setLayoutParams(layoutParams);
            }
        }

        // User messages load the session's head icon and make it clickable only while a user id is
        // present; the ban icon shows only when stopEnum is BAN_Q.
        if ("USER".equals(chatDetailMessage.getRole()) && !"notice_setting_agent".equals(chatDetailMessage.msgType) && !"conv_aside".equals(chatDetailMessage.msgType)) {
            EmojiTextFormatter.getInstance().applyEmojis(vh.userContentText, chatDetailMessage.getContent());
            if (!TextUtils.isEmpty(LoginSession.instance.getUserId())) {
                GlideUtils.INSTANCE.loadImage(chatAdapter.getContext(), LoginSession.instance.getHeadIcon(), vh.userAvatar, R.drawable.I0, 360);
                vh.userAvatar.setOnClickListener(new UserAvatarClickListener(this));
            }
            vh.userRow.setVisibility(View.VISIBLE);
            vh.agentRow.setVisibility(View.GONE);
            vh.agentLoadingRow.setVisibility(View.GONE);
            if ("call_voice_text".equals(chatDetailMessage.msgType)) {
                vh.userCallIcon.setVisibility(View.VISIBLE);
            } else {
                vh.userCallIcon.setVisibility(View.GONE);
            }
            if ("BAN_Q".equals(chatDetailMessage.stopEnum)) {
                vh.banIcon.setVisibility(View.VISIBLE);
            } else {
                vh.banIcon.setVisibility(View.GONE);
            }
        }

        // Decides the time divider from the gap to the previous item, as bindTimeLabel describes.
        chatAdapter.bindTimeLabel(vh.timeLabel, chatDetailMessage, i);

        boolean isNoticeMsg = "notice_setting_agent".equals(chatDetailMessage.msgType);
        boolean isAdMsg = "cp_feed_ad".equals(chatDetailMessage.msgType);
        // The selection box never appears on setting notices or ads, so those messages can't be
        // toggled through it.
        vh.checkBox.setVisibility(chatAdapter.selectMode && !isNoticeMsg && !isAdMsg ? View.VISIBLE : View.GONE);
        vh.checkBox.setChecked(chatDetailMessage.isChecked);
        vh.checkBox.setOnClickListener(link -> onCheckClick(vh, chatDetailMessage, link));

        // Messages whose special point is -1 never get the regenerate icon below.
        boolean isAgentGiftMessage = chatDetailMessage.getSpecialPoint() != null && chatDetailMessage.getSpecialPoint() instanceof Integer && chatDetailMessage.getSpecialPoint().intValue() == -1;
        if ("AI".equals(chatDetailMessage.getRole()) && !"call_voice_text".equals(chatDetailMessage.msgType)
                && chatAdapter.activity.getMessages().size() > 0 && !chatDetailMessage.isRestMsg) {
            // Applies to agent rows that are neither voice-call text nor rest messages. The
            // regenerate icon goes only on the message whose id equals that of the last message
            // the activity holds, and only while the agent is usable and its category is not
            // AGENT_VERSE.
            if (chatDetailMessage.getMsgId() != null &&
                    chatAdapter.activity.getMessages().get(chatAdapter.activity.getMessages().size() - 1).getMsgId() != null
                    && chatDetailMessage.getMsgId().equals(chatAdapter.activity.getMessages().get(chatAdapter.activity.getMessages().size() - 1).getMsgId())
                    && chatAdapter.activity != null && chatAdapter.activity.agentInfo != null
                    && chatAdapter.activity.agentInfo.canAgentUsable && !"AGENT_VERSE".equals(chatAdapter.activity.agentInfo.category)
                    && !isAgentGiftMessage) {

                // The adapter remembers one regenerate icon; hiding the one it held before and
                // then taking this holder's keeps at most one visible as the last message changes.
                if (chatAdapter.regenerateButton != null) {
                    chatAdapter.regenerateButton.setVisibility(View.GONE);
                }
                chatAdapter.regenerateButton = vh.regenerateIcon;
                // In select mode the icon is still recorded but stays hidden.
                if (!chatAdapter.selectMode) {
                    vh.regenerateIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        if (isAdMsg) {
            if (!chatAdapter.selectMode) {
                vh.adContainer.setVisibility(View.VISIBLE);
                vh.agentLoadingRow.setVisibility(View.GONE);
                vh.agentRow.setVisibility(View.GONE);
                vh.userRow.setVisibility(View.GONE);
                // indexofAd is 1-based: an ad message with indexofAd 1 takes the activity's first
                // feed view, at index 0.
                View feedAdView = chatAdapter.activity.getFlowViews().get(chatDetailMessage.indexofAd - 1);
                // The feed view may still sit in another holder's container, and Android refuses
                // to add a view that already has a parent, so it is detached first.
                ResourceUtils.removeFromParent(feedAdView);
                vh.adHolder.removeAllViews();
                vh.adHolder.addView(feedAdView);
                // Reports the impression with the tag the feed view carries, then logs the show
                // event with this agent's id and name.
                chatAdapter.activity.performFeedAdReport(String.valueOf(feedAdView.getTag(R.integer.i)));
                GlideUtils.INSTANCE.loadImage(chatAdapter.getContext(), "", vh.adImage, chatAdapter.randomPlaceholderRes(), 360);
                vh.adLabel.setText("广告");
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("agent_id", chatAdapter.agentId);
                    obj.put("agent_name", chatAdapter.agentName);
                    EventTracker.fillProperties(obj, "1", "Chat_FeedAd_Show", "ModuleShow", "", "", "", "", "Agent", chatAdapter.agentId, chatAdapter.agentName, "", "", "");
                    EventTracker.trackEventJson("Chat_FeedAd_Show", obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // In select mode the ad row and all chat rows stay hidden, leaving the item empty.
                vh.adContainer.setVisibility(View.GONE);
                vh.agentLoadingRow.setVisibility(View.GONE);
                vh.agentRow.setVisibility(View.GONE);
                vh.userRow.setVisibility(View.GONE);
            }
        }

        // Listeners are set on every bind because the lambdas and listener objects capture this
        // message and position i, which change when the holder is reused.
        vh.headerIcon.setOnClickListener(new AgentHeaderClickListener(this));
        vh.actionRow.setOnClickListener(view -> onHideClick(view));
        vh.contentText.setOnLongClickListener(view -> onMessageLongClick(chatDetailMessage, i, view));
        vh.userContentText.setOnClickListener(view -> onBubbleClick(vh, view));
        vh.userContentText.setOnLongClickListener(view -> onBubbleLongClick(chatDetailMessage, i, view));
        vh.bubbleRow.setOnClickListener(view -> onRowClick(vh, chatDetailMessage, view));
        vh.contentText.setOnClickListener(new StarScoreToggleListener(this, vh, chatDetailMessage));
        vh.scoreView.setScoreChange(new StarScoreChangeListener(this, chatDetailMessage));
        vh.regenerateIcon.setOnClickListener(new RegenerateClickListener(this, chatDetailMessage));
        vh.ttsBubble.setOnClickListener(new VoicePlayClickListener(this, i, chatDetailMessage, vh));

        // Rebinding the message that is playing restores playingPosition, which may have moved,
        // and its playing status, so the bubble below draws the playing icon.
        if (!TextUtils.isEmpty(chatAdapter.playingMsgId) && chatAdapter.playingMsgId.equals(chatDetailMessage.getMsgId())) {
            chatAdapter.playingPosition = i;
            chatDetailMessage.audio_status = ChatDetailMessage.audiostatus.audio_playing;
        }

        // The speech bubble shows only when voice text is enabled, the message is not voice-call
        // text, and the normalized text is non-empty, reads as Chinese or English and is shorter
        // than 350 characters.
        if (chatDetailMessage.getContent() != null && chatAdapter.voiceTextEnabled && !"call_voice_text".equals(chatDetailMessage.msgType)) {
            String processedText = ScreenUtils.normalizeText(chatDetailMessage.getContent());
            Boolean isChinese = ScreenUtils.isChineseText(processedText);
            Boolean isEnglish = ScreenUtils.isEnglishText(processedText);

            if (processedText.length() != 0 && (isChinese || isEnglish) && processedText.length() < 350) {
                vh.ttsBubble.setVisibility(View.VISIBLE);
                if (chatDetailMessage.audio_status == ChatDetailMessage.audiostatus.audio_ready) {
                    vh.playIcon.setVisibility(View.VISIBLE);
                    vh.loadingIcon.setVisibility(View.GONE);
                    vh.playingIcon.setVisibility(View.GONE);
                } else if (chatDetailMessage.audio_status == ChatDetailMessage.audiostatus.audio_loading) {
                    vh.playIcon.setVisibility(View.GONE);
                    vh.loadingIcon.setVisibility(View.VISIBLE);
                    vh.playingIcon.setVisibility(View.GONE);
                    Glide.with(chatAdapter.activity).load(R.drawable.f1).into(vh.loadingIcon);
                } else if (chatDetailMessage.audio_status == ChatDetailMessage.audiostatus.audio_playing) {
                    vh.playIcon.setVisibility(View.GONE);
                    vh.loadingIcon.setVisibility(View.GONE);
                    vh.playingIcon.setVisibility(View.VISIBLE);
                    Glide.with(chatAdapter.activity).load(R.drawable.j1).into(vh.playingIcon);
                }
                // The shown duration is a quarter of the text length, at least 1: 30 characters
                // give 7, 3 characters give 0 and so 1, and 40 characters give 10 and the wider
                // bubble.
                int duration = processedText.length() / 4;
                if (duration < 1) {
                    duration = 1;
                }
                ViewGroup.LayoutParams layoutParams = vh.ttsBubble.getLayoutParams();
                vh.durationText.setText(Integer.toString(duration));
                // Below 10 the bubble is 59dp wide with one background; from 10 up it is 67dp wide
                // with another.
                if (duration < 10) {
                    layoutParams.width = ResourceUtils.dp2px(chatAdapter.getContext(), 59.0f);
                    vh.ttsBubble.setBackgroundResource(R.drawable.k1);
                } else {
                    layoutParams.width = ResourceUtils.dp2px(chatAdapter.getContext(), 67.0f);
                    vh.ttsBubble.setBackgroundResource(R.drawable.g1);
                }
                vh.ttsBubble.setLayoutParams(layoutParams);
            } else {
                vh.ttsBubble.setVisibility(View.GONE);
            }
        } else {
            vh.ttsBubble.setVisibility(View.GONE);
        }

        // bindTimeLabel may have shown the label again, so a rest message hides it once more here.
        if (vh.restMsgText.getVisibility() == View.VISIBLE) {
            vh.timeLabel.setVisibility(View.GONE);
        }

        // The pending auto-play set by highlightPlayingItem fires when its row binds. The flags
        // are cleared only after performClick, because VoicePlayClickListener checks
        // pendingAutoClick during that click to record previousPlayingPosition and skip its own
        // refresh.
        if (chatAdapter.pendingAutoClick && i == chatAdapter.pendingPosition) {
            vh.ttsBubble.performClick();
            chatAdapter.pendingAutoClick = false;
            chatAdapter.pendingPosition = -1;
        }
    }

    @NonNull
    @Override
    public ChatDetailListAdapter.AgentViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        // Inflates the text row without attaching it; the holder is an inner class instance, so it
        // is created through the adapter.
        View inflate = LayoutInflater.from(context).inflate(R.layout.y4, viewGroup, false);
        return chatAdapter.new AgentViewHolder(inflate);
    }
}
