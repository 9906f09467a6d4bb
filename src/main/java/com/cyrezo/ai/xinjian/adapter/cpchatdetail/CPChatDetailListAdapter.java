/*
 * Binds the message list of a two-agent chat screen. Each message becomes a text row or one of two
 * sticker rows, chosen by its type and sender. The host must call setAgentInfo before anything
 * binds, because view-type lookup and every bind read both agents' ids. Ad rows, voice taps and
 * the message editor also go through the activity passed to setActivity. In edit mode, rows become
 * selectable items counted by toggleSelection. Outside edit mode, taps go to a content-click
 * callback and long presses go to an action listener. Voice playback uses one shared MediaPlayer,
 * one playing position and a Handler-posted runnable that repaints the active waveform every 50
 * ms.
 */
package com.cyrezo.ai.xinjian.adapter.cpchatdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemAdapter;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.adapter.chatdetail.ChatDetailListAdapter;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailAgentInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage.audiostatus;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.ui.activity.WebViewActivity;
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ChatDetailActivity;
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ModifyMessageActivity;
import com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivity;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.LoginGuard;
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.utils.ScreenUtils;
import com.cyrezo.ai.xinjian.utils.TimeFormatUtils;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.widget.circlezoomloading.LVCircularZoom;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseMultiItemAdapter. The id returned by getItemViewType selects which listener
 * registered in initItemTypes creates and binds a holder.
 */
public class CPChatDetailListAdapter extends BaseMultiItemAdapter<ChatDetailMessage> {

    /**
     * The two agents this conversation pairs. Binding compares each message's agentId with their
     * ids to decide which side draws it, so both must be set through setAgentInfo first.
     */
    private ChatDetailAgentInfo firstAgent;
    private ChatDetailAgentInfo secondAgent;
    private CPChatDetailActivity chatActivity;
    private String convId;
    /**
     * When true, rows show checkboxes and taps toggle selection instead of reaching clickCallback.
     * Long presses no longer reach the action listener, and avatar taps no longer open the agent
     * chat.
     */
    private boolean isEditMode;
    /**
     * Stored from setAgentInfo's isNet argument. While it is true, the tappable status icon is
     * never shown on any bubble.
     */
    private boolean fromShare;
    /**
     * Id of the one message whose bubble shows the tappable status icon that opens the editor. It
     * starts empty and is read on each bind.
     */
    private String lastModifyMsgId = "";
    private String cpId;
    /**
     * Counter used by toggleSelection. It starts at 1 and returns to 1 when edit mode ends. With
     * the cap of 99, a new check is refused once the counter reaches 99, which is after 98 net
     * checks.
     */
    private int selectedCount = 1;
    private int maxSelectCount = 99;
    /**
     * When true, taps on any avatar, in text or sticker rows, never open the agent chat screen.
     */
    public boolean disableJump = false;
    /**
     * View-type ids returned by getItemViewType and registered in initItemTypes. The three values
     * must stay distinct for the dispatch to work.
     */
    public int TYPE_MESSAGE = 1;
    public int TYPE_FIRST_STICKER = 2;
    public int TYPE_SECOND_STICKER = 3;
    /**
     * Request code passed with every launch of the message editor from modifyMessage.
     */
    public final static int REQUEST_CODE_MODIFY = 1005;
    private ChatDetailListAdapter.ChatActionListener messageActionListener;
    private OnContentClickListener clickCallback;
    /**
     * Shared playback state: the waveform ImageView, its width in pixels and the tint of the
     * bubble being played. A voice tap captures all three, and progressUpdater and the completion
     * listener read them.
     */
    public ImageView playingImageView;
    public int audioBubbleWidth = 0;
    /**
     * Built with the looper of the thread that creates the adapter. progressUpdater runs on it,
     * and removeCallbacks stops it.
     */
    private Handler handler = new Handler();
    public String waveColor = "";
    /**
     * Clip length in milliseconds from MediaPlayer.getDuration, set once preparation finishes.
     * progressUpdater divides the current position by it.
     */
    public double audioDuration;
    public MediaPlayer mediaPlayer;
    /**
     * Adapter position of the last tapped voice button, or -1 before any tap. A tap on a different
     * position first stops playback and returns that item to ready.
     */
    private int playingVoicePosition = -1;
    /**
     * Repaints the waveform with the played share tinted, then reposts itself every 50 ms until
     * removeCallbacks is called. Example: at 1500 ms of a 3000 ms clip with a 200 px bubble, the
     * tint width is 1500 / 3000 * 200 = 100 px.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            double currentPos = mediaPlayer.getCurrentPosition();
            playingImageView.setImageBitmap(applyBubbleMask(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.z9), (int) (currentPos / audioDuration * audioBubbleWidth), waveColor));
            Log.d("hahah", "#####" + Double.toString(currentPos) + "---" + Double.toString(audioDuration));
            Log.d("hahah", Double.toString(currentPos / audioDuration * audioBubbleWidth));
            handler.postDelayed(this, 50); // 继续更新进度
        }
    };
    /**
     * Time of the last accepted tap on the notice link. Taps within 1000 ms of it are dropped.
     */
    private long lastClickTime = 0;

    /**
     * Registers the three row types, so each id getItemViewType can return has a listener before
     * the first holder is created.
     */
    public CPChatDetailListAdapter() {
        initItemTypes();
    }

    private void initItemTypes() {
        // Text rows. One layout holds the first-agent bubble, the second-agent bubble, the aside
        // line, the ad slot and the notice. Each section that applies hides the others, so a later
        // matching section overrides an earlier one.
        addItemType(TYPE_MESSAGE, new OnMultiItemAdapterListener<ChatDetailMessage, MessageViewHolder>() {
            @NonNull
            @Override
            public MessageViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.z4, parent, false);
                return new MessageViewHolder(view);
            }

            @Override
            public void onBind(@NonNull MessageViewHolder holder, int position, @Nullable ChatDetailMessage msg) {
                // The show flags are recomputed on every bind. Compact mode hides voice rows on
                // both sides; otherwise the enabled flags chosen by the host apply.
                if (compactMode) {
                    showFirstAudio = false;
                    showSecondAudio = false;
                } else {
                    showFirstAudio = firstAudioEnabled;
                    showSecondAudio = secondAudioEnabled;
                }
                // A rest message shows its marker and drops the time header. The header is hidden
                // again after the time logic, which could otherwise turn it back on.
                if (msg != null && msg.isRestMsg) {
                    holder.restMsgText.setVisibility(View.VISIBLE);
                    holder.timeView.setVisibility(View.GONE);
                } else {
                    holder.restMsgText.setVisibility(View.GONE);
                }
                // Notice rows hide the bubbles, aside and ad. Their content is rendered with a
                // tappable suffix by setNoticeSpan.
                if ("notice_setting_agent".equals(msg.msgType)) {
                    holder.firstLayout.setVisibility(View.GONE);
                    holder.secondLayout.setVisibility(View.GONE);
                    holder.asideLayout.setVisibility(View.GONE);
                    holder.adLayout.setVisibility(View.GONE);
                    holder.noticeView.setVisibility(View.VISIBLE);
                    setNoticeSpan(holder.noticeView, msg.getContent());
                } else {
                    holder.noticeView.setVisibility(View.GONE);
                }
                holder.firstLoading.setViewColor(getContext().getResources().getColor(R.color.ef));
                holder.secondLoading.setViewColor(getContext().getResources().getColor(R.color.ef));
                // Messages sent by the first agent show the first bubble with that agent's avatar
                // and name. The scene tag marks cp_scene messages.
                if (firstAgent.id.equals(msg.agentId)) {
                    holder.firstLayout.setVisibility(View.VISIBLE);
                    holder.secondLayout.setVisibility(View.GONE);
                    holder.asideLayout.setVisibility(View.GONE);
                    holder.adLayout.setVisibility(View.GONE);
                    GlideUtils.INSTANCE.loadImage(getContext(), firstAgent.avatar, holder.firstAvatar, R.drawable.I0, 360);
                    holder.firstName.setText(firstAgent.name);
                    if ("cp_scene".equals(msg.msgType)) {
                        holder.firstSceneTag.setVisibility(View.VISIBLE);
                    } else {
                        holder.firstSceneTag.setVisibility(View.GONE);
                    }
                    // NOT_STARTED messages show the pending layout instead of text. Otherwise the
                    // text shows, and the status icon appears only on the message whose id equals
                    // lastModifyMsgId, outside edit mode and outside shared views.
                    if ("NOT_STARTED".equals(msg.getState())) {
                        holder.firstPendingLayout.setVisibility(View.VISIBLE);
                        holder.firstContent.setVisibility(View.GONE);
                        holder.firstStatus.setVisibility(View.GONE);
                    } else {
                        holder.firstPendingLayout.setVisibility(View.GONE);
                        holder.firstContent.setVisibility(View.VISIBLE);
                        holder.firstContent.setText(msg.getContent());
                        if (!fromShare && !isEditMode && TextUtils.equals(lastModifyMsgId, msg.getMsgId())) {
                            holder.firstStatus.setVisibility(View.VISIBLE);
                        } else {
                            holder.firstStatus.setVisibility(View.GONE);
                        }
                    }
                }
                if (secondAgent.id.equals(msg.agentId)) {
                    holder.secondLayout.setVisibility(View.VISIBLE);
                    holder.firstLayout.setVisibility(View.GONE);
                    holder.asideLayout.setVisibility(View.GONE);
                    holder.adLayout.setVisibility(View.GONE);
                    GlideUtils.INSTANCE.loadImage(getContext(), secondAgent.avatar, holder.secondAvatar, R.drawable.I0, 360);
                    holder.secondName.setText(secondAgent.name);
                    if ("cp_scene".equals(msg.msgType)) {
                        // For cp_scene messages the second bubble also swaps its background. Both
                        // branches set it, because a recycled holder keeps whatever background it
                        // had last.
                        holder.secondWrapper.setBackgroundResource(R.drawable.E4);
                        holder.secondSceneTag.setVisibility(View.VISIBLE);
                    } else {
                        holder.secondWrapper.setBackgroundResource(R.drawable.Z3);
                        holder.secondSceneTag.setVisibility(View.GONE);
                    }
                    if ("NOT_STARTED".equals(msg.getState())) {
                        holder.secondPendingLayout.setVisibility(View.VISIBLE);
                        holder.secondContent.setVisibility(View.GONE);
                        holder.secondStatus.setVisibility(View.GONE);
                    } else {
                        holder.secondPendingLayout.setVisibility(View.GONE);
                        holder.secondContent.setVisibility(View.VISIBLE);
                        holder.secondContent.setText(msg.getContent());
                        if (!fromShare && !isEditMode && TextUtils.equals(lastModifyMsgId, msg.getMsgId())) {
                            holder.secondStatus.setVisibility(View.VISIBLE);
                        } else {
                            holder.secondStatus.setVisibility(View.GONE);
                        }
                    }
                }
                // Aside rows cover cp_aside messages and share_cp messages with no agent id. This
                // check runs after the agent checks, so when it matches it takes over the row.
                boolean isAside = "cp_aside".equals(msg.msgType);
                boolean isNoticeSetting = "notice_setting_agent".equals(msg.msgType);
                boolean isShareCp = "share_cp".equals(msg.msgType) && TextUtils.isEmpty(msg.agentId);
                if (isAside || isShareCp) {
                    holder.asideLayout.setVisibility(View.VISIBLE);
                    holder.firstLayout.setVisibility(View.GONE);
                    holder.secondLayout.setVisibility(View.GONE);
                    holder.adLayout.setVisibility(View.GONE);
                    holder.asideText.setText(msg.getContent());
                }
                boolean isFeedAd = "cp_feed_ad".equals(msg.msgType);
                // Ad rows take a prebuilt view from the activity by the message's 1-based
                // indexofAd, so index 1 reads element 0. The view is detached from any earlier
                // parent first, because Android refuses to add a view that already has one. That
                // happens when the same ad is rebound into a different holder. A show report with
                // the view's tag is sent on every bind.
                if (isFeedAd) {
                    holder.adLayout.setVisibility(View.VISIBLE);
                    holder.asideLayout.setVisibility(View.GONE);
                    holder.firstLayout.setVisibility(View.GONE);
                    holder.secondLayout.setVisibility(View.GONE);

                    View adView = chatActivity.getFeedAdViews().get(msg.indexofAd - 1);
                    ResourceUtils.detachFromParent(adView);

                    holder.adContainer.removeAllViews();
                    holder.adContainer.addView(adView);
                    chatActivity.reportFeedAdShow(String.valueOf(adView.getTag(R.integer.i)));

                    // The ad image is given a default drawable picked at random by
                    // randomDefaultAvatar, which can change on each bind.
                    GlideUtils.INSTANCE.loadImage(getContext(), "", holder.adImage, randomDefaultAvatar(), 360);

                    holder.adLabel.setText("广告");
                }

                // Both boxes are hidden first because holders are reused. In edit mode, cp_aside
                // rows use the second box and other rows except notices use the first. Ad rows
                // never show a box.
                boolean showCheckbox = isEditMode && !isFeedAd;
                holder.secondSelect.setVisibility(View.GONE);
                holder.firstSelect.setVisibility(View.GONE);
                if (showCheckbox && isAside) {
                    holder.secondSelect.setVisibility(View.VISIBLE);
                } else if (showCheckbox && !isNoticeSetting) {
                    holder.firstSelect.setVisibility(View.VISIBLE);
                }

                // Both boxes mirror msg.isChecked, so selection survives recycling. The message
                // model, not the view, holds the state.
                holder.firstSelect.setChecked(msg.isChecked);
                holder.secondSelect.setChecked(msg.isChecked);

                // A CheckBox toggles itself before its click listener runs, so toggleSelection
                // reads the new state.
                holder.firstSelect.setOnClickListener(v -> onFirstCheckClick(holder, msg, v));

                holder.secondSelect.setOnClickListener(v -> onSecondCheckClick(holder, msg, v));

                // The first item always gets a time header. A later item gets one only if its
                // createTime is at least 5 * 60 * 1000 = 300000 ms after the previous item's;
                // 299000 ms apart keeps it hidden. If the current item's msgId is empty, the
                // header stays hidden.
                holder.timeView.setVisibility(View.GONE);
                if (position >= 1) {
                    ChatDetailMessage previousMsg = getItem(position - 1);
                    if (previousMsg != null && !TextUtils.isEmpty(getItem(position).getMsgId())) {
                        long currentTime = msg.getCreateTime();
                        long previousTime = previousMsg.getCreateTime();
                        if (currentTime - previousTime >= 5 * 60 * 1000) {
                            holder.timeView.setVisibility(View.VISIBLE);
                            holder.timeView.setText(TimeFormatUtils.formatAutoShort(msg.getCreateTime()));
                        } else {
                            holder.timeView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    holder.timeView.setVisibility(View.VISIBLE);
                    holder.timeView.setText(TimeFormatUtils.formatAutoShort(msg.getCreateTime()));
                }

                // In edit mode, a tap on the row flips the matching box by hand and then counts it
                // through toggleSelection. Outside edit mode it only calls clickCallback. isAside
                // and showCheckbox are the values captured at this bind.
                holder.clickArea.setOnClickListener(new SafeClickListener(500) {
                    @Override
                    protected void onSafeClick(View v) {
                        if (isEditMode && showCheckbox) {
                            if (isAside) {
                                boolean currentCheckState = holder.secondSelect.isChecked();
                                holder.secondSelect.setChecked(!currentCheckState);
                                toggleSelection(holder.secondSelect, msg);
                            } else {
                                boolean currentCheckState = holder.firstSelect.isChecked();
                                holder.firstSelect.setChecked(!currentCheckState);
                                toggleSelection(holder.firstSelect, msg);
                            }
                        } else {
                            // 处理正常点击事件
                            if (clickCallback != null) {
                                clickCallback.onContentClick();
                            }
                        }
                    }
                });
                // Taps on a bubble or the aside line are forwarded to clickArea only in edit mode,
                // so selection works anywhere on the row. Outside edit mode these taps do nothing.
                holder.secondContent.setOnClickListener(v -> onSecondContentClick(holder, v));
                // Long presses always return true to consume the event. They reach
                // messageActionListener, with the bound position, only outside edit mode.
                holder.firstContent.setOnLongClickListener(v -> onFirstContentLongClick(msg, position, v));
                holder.asideLayout.setOnLongClickListener(v -> onAsideLongClick(msg, position, v));
                holder.firstContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isEditMode) {
                            // 在编辑模式下，触发 clickArea 的点击
                            holder.clickArea.performClick();
                        }
                    }
                });

                holder.secondContent.setOnLongClickListener(v -> onSecondContentLongClick(msg, position, v));
                // Each status icon opens the editor for this message, passing its own side's agent
                // id along with the couple and conversation ids.
                holder.firstStatus.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        modifyMessage(msg, firstAgent.id, cpId, convId);
                    }
                });
                holder.secondStatus.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        modifyMessage(msg, secondAgent.id, cpId, convId);
                    }
                });
                holder.asideLayout.setOnClickListener(v -> onAsideClick(holder, v));
                // Avatar taps open the chat with that agent through the login check, unless edit
                // mode or disableJump is on.
                holder.firstAvatar.setOnClickListener(v -> onFirstAvatarClick(v));
                holder.secondAvatar.setOnClickListener(v -> onSecondAvatarClick(v));
                if (holder.restMsgText.getVisibility() == View.VISIBLE) {
                    holder.timeView.setVisibility(View.GONE);
                }
                // Voice tap for the first agent. It records the tint, the ImageView and its
                // current width for progressUpdater, then acts on the message's state. Ready moves
                // to loading, logs a click event and asks the presenter for speech with the
                // content, ids and position. Playing stops playback and returns to ready. Loading
                // ignores the tap.
                holder.firstVoiceTouch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        waveColor = "#ffff7878";
                        playingImageView = holder.firstVoiceImage;
                        audioBubbleWidth = playingImageView.getWidth();
                        // Switching to another row releases the player and returns the old row to
                        // ready, so its icons redraw through notifyItemChanged.
                        if (playingVoicePosition != -1 && (playingVoicePosition != position)) {
                            releasePlayer();
                            if (getItem(playingVoicePosition) != null) {
                                getItem(playingVoicePosition).audio_status = audiostatus.audio_ready;
                                notifyItemChanged(playingVoicePosition);
                            }
                        }
                        playingVoicePosition = position;
                        if (msg.audio_status == audiostatus.audio_ready) {
                            if (msg.agentId != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("agent_id", msg.agentId);
                                    jsonObject.put("cp_id", cpId);
                                    EventTracker.fillProperties(jsonObject, "1", "CPChat_voice_click", "Click", "", "", "", "", "CP", cpId, "", "", "", jsonObject.toString());
                                    EventTracker.trackEventJson("CPChat_voice_click", jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            msg.audio_status = audiostatus.audio_loading;
                            holder.firstPlayIcon.setVisibility(View.GONE);
                            holder.firstLoadingIcon.setVisibility(View.VISIBLE);
                            holder.firstPlayingIcon.setVisibility(View.GONE);
                            Glide.with(chatActivity).load(R.drawable.P0).into(holder.firstLoadingIcon);
                            chatActivity.presenter.generateVoice(msg.getContent(), msg.getMsgId(), msg.agentId, position);
                        } else if (msg.audio_status == audiostatus.audio_playing) {
                            msg.audio_status = audiostatus.audio_ready;
                            holder.firstPlayIcon.setVisibility(View.VISIBLE);
                            holder.firstLoadingIcon.setVisibility(View.GONE);
                            holder.firstPlayingIcon.setVisibility(View.GONE);
                            handler.removeCallbacks(progressUpdater);
                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                        }
                    }
                });
                // Same flow for the second agent, with its own tint and loading drawable and no
                // tracking event.
                holder.secondVoiceTouch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        waveColor = "#ff677EFF";
                        playingImageView = holder.secondVoiceImage;
                        audioBubbleWidth = playingImageView.getWidth();
                        if (playingVoicePosition != -1 && (playingVoicePosition != position)) {
                            releasePlayer();
                            if (getItem(playingVoicePosition) != null) {
                                getItem(playingVoicePosition).audio_status = audiostatus.audio_ready;
                                notifyItemChanged(playingVoicePosition);
                            }
                        }
                        playingVoicePosition = position;
                        if (msg.audio_status == audiostatus.audio_ready) {
                            msg.audio_status = audiostatus.audio_loading;
                            holder.secondPlayIcon.setVisibility(View.GONE);
                            holder.secondLoadingIcon.setVisibility(View.VISIBLE);
                            holder.secondPlayingIcon.setVisibility(View.GONE);
                            Glide.with(chatActivity).load(R.drawable.Q0).into(holder.secondLoadingIcon);
                            chatActivity.presenter.generateVoice(msg.getContent(), msg.getMsgId(), msg.agentId, position);
                        } else if (msg.audio_status == audiostatus.audio_playing) {
                            msg.audio_status = audiostatus.audio_ready;
                            holder.secondPlayIcon.setVisibility(View.VISIBLE);
                            holder.secondLoadingIcon.setVisibility(View.GONE);
                            holder.secondPlayingIcon.setVisibility(View.GONE);
                            handler.removeCallbacks(progressUpdater);
                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                        }
                    }
                });
                // The other side's voice views are hidden first. The two blocks below then set
                // visibility for the sender's own side.
                if (firstAgent.id.equals(msg.agentId)) {
                    holder.secondVoiceContainer.setVisibility(View.GONE);
                    holder.secondVoiceLayout.setVisibility(View.GONE);
                    holder.secondVoiceDivider.setVisibility(View.GONE);
                    holder.secondVoiceImage.setVisibility(View.GONE);
                    holder.secondVoiceTouch.setVisibility(View.GONE);
                    holder.secondPlayIcon.setVisibility(View.GONE);
                    holder.secondLoadingIcon.setVisibility(View.GONE);
                    holder.secondPlayingIcon.setVisibility(View.GONE);
                    holder.secondDurationLayout.setVisibility(View.GONE);
                    holder.secondDurationText.setVisibility(View.GONE);
                    holder.secondDurationLabel.setVisibility(View.GONE);
                } else if (secondAgent.id.equals(msg.agentId)) {
                    holder.firstVoiceContainer.setVisibility(View.GONE);
                    holder.firstVoiceLayout.setVisibility(View.GONE);
                    holder.firstVoiceDivider.setVisibility(View.GONE);
                    holder.firstVoiceTouch.setVisibility(View.GONE);
                    holder.firstVoiceImage.setVisibility(View.GONE);
                    holder.firstPlayIcon.setVisibility(View.GONE);
                    holder.firstLoadingIcon.setVisibility(View.GONE);
                    holder.firstPlayingIcon.setVisibility(View.GONE);
                    holder.firstDurationText.setVisibility(View.GONE);
                    holder.firstDurationLabel.setVisibility(View.GONE);
                }
                // The voice row appears only when content is non-null, the message belongs to the
                // first agent and showFirstAudio is on. The normalized text must also be
                // non-empty, shorter than 350 chars, and hold Chinese or English text; every
                // other case hides the whole row.
                if (msg.getContent() != null && firstAgent.id.equals(msg.agentId) && showFirstAudio) {
                    String text = ScreenUtils.normalizeText(msg.getContent());
                    Boolean isChinese = ScreenUtils.isChineseText(text);
                    Boolean isEnglish = ScreenUtils.isEnglishText(text);
                    if (text.length() == 0 || (!isChinese && !isEnglish) || text.length() >= 350) {
                        holder.firstVoiceContainer.setVisibility(View.GONE);
                        holder.firstVoiceLayout.setVisibility(View.GONE);
                        holder.firstVoiceDivider.setVisibility(View.GONE);
                        holder.firstVoiceTouch.setVisibility(View.GONE);
                        holder.firstVoiceImage.setVisibility(View.GONE);
                        holder.firstPlayIcon.setVisibility(View.GONE);
                        holder.firstLoadingIcon.setVisibility(View.GONE);
                        holder.firstPlayingIcon.setVisibility(View.GONE);
                        holder.firstDurationText.setVisibility(View.GONE);
                        holder.firstDurationLabel.setVisibility(View.GONE);
                    } else {
                        holder.firstVoiceContainer.setVisibility(View.VISIBLE);
                        holder.firstVoiceLayout.setVisibility(View.VISIBLE);
                        holder.firstVoiceDivider.setVisibility(View.VISIBLE);
                        holder.firstVoiceTouch.setVisibility(View.VISIBLE);
                        holder.firstVoiceImage.setVisibility(View.VISIBLE);
                        holder.firstDurationText.setVisibility(View.VISIBLE);
                        holder.firstDurationLabel.setVisibility(View.VISIBLE);
                        // Icons follow the message's audio_status, so states set by playAudio and
                        // its listeners appear once notifyItemChanged rebinds the row.
                        if (msg.audio_status == audiostatus.audio_ready) {
                            holder.firstPlayIcon.setVisibility(View.VISIBLE);
                            holder.firstLoadingIcon.setVisibility(View.GONE);
                            holder.firstPlayingIcon.setVisibility(View.GONE);
                        } else if (msg.audio_status == audiostatus.audio_loading) {
                            holder.firstPlayIcon.setVisibility(View.GONE);
                            holder.firstLoadingIcon.setVisibility(View.VISIBLE);
                            holder.firstPlayingIcon.setVisibility(View.GONE);
                            Glide.with(chatActivity).load(R.drawable.P0).into(holder.firstLoadingIcon);
                        } else if (msg.audio_status == audiostatus.audio_playing) {
                            holder.firstPlayIcon.setVisibility(View.GONE);
                            holder.firstLoadingIcon.setVisibility(View.GONE);
                            holder.firstPlayingIcon.setVisibility(View.VISIBLE);
                        }
                        // Estimated seconds is the normalized length divided by 4 in integer math,
                        // clamped to at least 1. For example, 45 characters give 11, and 3
                        // characters give 0, raised to 1.
                        double lengthInSeconds = text.length() / 4;
                        if (lengthInSeconds < 1) {
                            lengthInSeconds = 1;
                        }
                        holder.firstDurationText.setText(Integer.toString((int) lengthInSeconds));
                    }
                } else {
                    holder.firstVoiceContainer.setVisibility(View.GONE);
                    holder.firstVoiceLayout.setVisibility(View.GONE);
                    holder.firstVoiceDivider.setVisibility(View.GONE);
                    holder.firstVoiceTouch.setVisibility(View.GONE);
                    holder.firstVoiceImage.setVisibility(View.GONE);
                    holder.firstPlayIcon.setVisibility(View.GONE);
                    holder.firstLoadingIcon.setVisibility(View.GONE);
                    holder.firstPlayingIcon.setVisibility(View.GONE);
                    holder.firstDurationText.setVisibility(View.GONE);
                    holder.firstDurationLabel.setVisibility(View.GONE);
                }
                // The second side follows the same rules as the first, and additionally toggles
                // its duration layout.
                if (msg.getContent() != null && secondAgent.id.equals(msg.agentId) && showSecondAudio) {
                    String text = ScreenUtils.normalizeText(msg.getContent());
                    Boolean isChinese = ScreenUtils.isChineseText(text);
                    Boolean isEnglish = ScreenUtils.isEnglishText(text);
                    if (text.length() == 0 || (!isChinese && !isEnglish) || text.length() >= 350) {
                        holder.secondVoiceContainer.setVisibility(View.GONE);
                        holder.secondVoiceLayout.setVisibility(View.GONE);
                        holder.secondVoiceDivider.setVisibility(View.GONE);
                        holder.secondVoiceImage.setVisibility(View.GONE);
                        holder.secondVoiceTouch.setVisibility(View.GONE);
                        holder.secondPlayIcon.setVisibility(View.GONE);
                        holder.secondLoadingIcon.setVisibility(View.GONE);
                        holder.secondPlayingIcon.setVisibility(View.GONE);
                        holder.secondDurationLayout.setVisibility(View.GONE);
                        holder.secondDurationText.setVisibility(View.GONE);
                        holder.secondDurationLabel.setVisibility(View.GONE);
                    } else {
                        holder.secondVoiceContainer.setVisibility(View.VISIBLE);
                        holder.secondVoiceLayout.setVisibility(View.VISIBLE);
                        holder.secondVoiceDivider.setVisibility(View.VISIBLE);
                        holder.secondVoiceImage.setVisibility(View.VISIBLE);
                        holder.secondVoiceTouch.setVisibility(View.VISIBLE);
                        holder.secondDurationLayout.setVisibility(View.VISIBLE);
                        holder.secondDurationText.setVisibility(View.VISIBLE);
                        holder.secondDurationLabel.setVisibility(View.VISIBLE);
                        if (msg.audio_status == audiostatus.audio_ready) {
                            holder.secondPlayIcon.setVisibility(View.VISIBLE);
                            holder.secondLoadingIcon.setVisibility(View.GONE);
                            holder.secondPlayingIcon.setVisibility(View.GONE);
                        } else if (msg.audio_status == audiostatus.audio_loading) {
                            holder.secondPlayIcon.setVisibility(View.GONE);
                            holder.secondLoadingIcon.setVisibility(View.VISIBLE);
                            holder.secondPlayingIcon.setVisibility(View.GONE);
                            Glide.with(chatActivity).load(R.drawable.Q0).into(holder.secondLoadingIcon);
                        } else if (msg.audio_status == audiostatus.audio_playing) {
                            holder.secondPlayIcon.setVisibility(View.GONE);
                            holder.secondLoadingIcon.setVisibility(View.GONE);
                            holder.secondPlayingIcon.setVisibility(View.VISIBLE);
                        }
                        double lengthInSeconds = text.length() / 4;
                        if (lengthInSeconds < 1) {
                            lengthInSeconds = 1;
                        }
                        holder.secondDurationText.setText(Integer.toString((int) lengthInSeconds));
                    }
                } else {
                    holder.secondVoiceContainer.setVisibility(View.GONE);
                    holder.secondVoiceLayout.setVisibility(View.GONE);
                    holder.secondVoiceDivider.setVisibility(View.GONE);
                    holder.secondVoiceImage.setVisibility(View.GONE);
                    holder.secondVoiceTouch.setVisibility(View.GONE);
                    holder.secondPlayIcon.setVisibility(View.GONE);
                    holder.secondLoadingIcon.setVisibility(View.GONE);
                    holder.secondPlayingIcon.setVisibility(View.GONE);
                    holder.secondDurationLayout.setVisibility(View.GONE);
                    holder.secondDurationText.setVisibility(View.GONE);
                    holder.secondDurationLabel.setVisibility(View.GONE);
                }
                // Text sizes and avatar sizes are set in both modes on every bind, because a
                // recycled holder keeps the sizes from its last bind. Compact mode uses 15/15/14
                // sp and 30 dp; normal mode uses 14/14/13 sp and 40 dp.
                if (compactMode) {
                    holder.firstContent.setTextSize(15);
                    holder.secondContent.setTextSize(15);
                    holder.asideText.setTextSize(14);
                    ViewGroup.LayoutParams firstAvatarLayoutParams = holder.firstAvatar.getLayoutParams();
                    firstAvatarLayoutParams.width = ResourceUtils.dpToPx(getContext(), 30);
                    firstAvatarLayoutParams.height = ResourceUtils.dpToPx(getContext(), 30);
                    holder.firstAvatar.setLayoutParams(firstAvatarLayoutParams);
                    ViewGroup.LayoutParams secondAvatarLayoutParams = holder.secondAvatar.getLayoutParams();
                    secondAvatarLayoutParams.width = ResourceUtils.dpToPx(getContext(), 30);
                    secondAvatarLayoutParams.height = ResourceUtils.dpToPx(getContext(), 30);
                    holder.secondAvatar.setLayoutParams(secondAvatarLayoutParams);
                } else {
                    holder.firstContent.setTextSize(14);
                    holder.secondContent.setTextSize(14);
                    holder.asideText.setTextSize(13);
                    ViewGroup.LayoutParams firstAvatarLayoutParams = holder.firstAvatar.getLayoutParams();
                    firstAvatarLayoutParams.width = ResourceUtils.dpToPx(getContext(), 40);
                    firstAvatarLayoutParams.height = ResourceUtils.dpToPx(getContext(), 40);
                    holder.firstAvatar.setLayoutParams(firstAvatarLayoutParams);
                    ViewGroup.LayoutParams secondAvatarLayoutParams = holder.secondAvatar.getLayoutParams();
                    secondAvatarLayoutParams.width = ResourceUtils.dpToPx(getContext(), 40);
                    secondAvatarLayoutParams.height = ResourceUtils.dpToPx(getContext(), 40);
                    holder.secondAvatar.setLayoutParams(secondAvatarLayoutParams);
                }
            }

            private void onFirstCheckClick(MessageViewHolder holder, ChatDetailMessage msg, View v) {
                toggleSelection(holder.firstSelect, msg);
            }

            private void onSecondCheckClick(MessageViewHolder holder, ChatDetailMessage msg, View v) {
                toggleSelection(holder.secondSelect, msg);
            }

            private boolean onFirstContentLongClick(ChatDetailMessage msg, int position, View v) {
                if (!isEditMode && messageActionListener != null) {
                    messageActionListener.onItemAction(v, msg, position);
                }
                return true;
            }

            private boolean onSecondContentLongClick(ChatDetailMessage msg, int position, View v) {
                if (!isEditMode && messageActionListener != null) {
                    messageActionListener.onItemAction(v, msg, position);
                }
                return true;
            }

            private boolean onAsideLongClick(ChatDetailMessage msg, int position, View v) {
                if (!isEditMode && messageActionListener != null) {
                    messageActionListener.onItemAction(v, msg, position);
                }
                return true;
            }

            private void onSecondContentClick(MessageViewHolder holder, View v) {
                if (isEditMode) {
                    // 在编辑模式下，触发 clickArea 的点击
                    holder.clickArea.performClick();
                }
                // 如果不在编辑模式，不做任何操作
            }

            private void onAsideClick(MessageViewHolder holder, View v) {
                if (isEditMode) {
                    // 在编辑模式下，触发 clickArea 的点击
                    holder.clickArea.performClick();
                }
                // 如果不在编辑模式，不做任何操作
            }

            private void onFirstAvatarClick(View v) {
                if (!isEditMode && !TextUtils.isEmpty(firstAgent.id) && !disableJump) {
                    Intent intent = new Intent(getContext(), ChatDetailActivity.class);
                    intent.putExtra("intelligentAgentId", firstAgent.id);
                    LoginGuard.startActivityWithLoginCheck(getContext(), intent, null, true);
                }
            }

            private void onSecondAvatarClick(View v) {
                if (!isEditMode && !TextUtils.isEmpty(secondAgent.id) && !disableJump) {
                    Intent intent = new Intent(getContext(), ChatDetailActivity.class);
                    intent.putExtra("intelligentAgentId", secondAgent.id);
                    LoginGuard.startActivityWithLoginCheck(getContext(), intent, null, true);
                }
            }
        });
        // Sticker rows for each agent inflate their own layout and share bindStickerView. The two
        // types differ only in which agent's avatar, name and id they pass.
        addItemType(TYPE_FIRST_STICKER, new OnMultiItemAdapterListener<ChatDetailMessage, StickerViewHolder>() {
            @NonNull
            @Override
            public StickerViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.O1, parent, false);
                return new StickerViewHolder(view);
            }

            @Override
            public void onBind(@NonNull StickerViewHolder holder, int position, @Nullable ChatDetailMessage msg) {
                bindStickerView(holder, position, firstAgent.avatar, firstAgent.name, firstAgent.id, msg);
            }
        });

        addItemType(TYPE_SECOND_STICKER, new OnMultiItemAdapterListener<ChatDetailMessage, StickerViewHolder>() {
            @NonNull
            @Override
            public StickerViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.P1, parent, false);
                return new StickerViewHolder(view);
            }

            @Override
            public void onBind(@NonNull StickerViewHolder holder, int position, @Nullable ChatDetailMessage msg) {
                bindStickerView(holder, position, secondAgent.avatar, secondAgent.name, secondAgent.id, msg);
            }
        });
    }

    /**
     * Returns a new bitmap the size of the waveform. The waveform is drawn unchanged, then SRC_IN
     * paints the color only where the waveform already has pixels, from x = 0 to targetWidth. A
     * width of 0 leaves it untinted; the full bitmap width tints all of it. Color.parseColor
     * throws on a string it cannot parse.
     */
    public static Bitmap applyBubbleMask(Bitmap waveformBitmap, int targetWidth, String color) {
        Paint paint = new Paint();
        Bitmap resultBitmap = Bitmap.createBitmap(waveformBitmap.getWidth(), waveformBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        // 绘制波形图
        canvas.drawBitmap(waveformBitmap, 0, 0, paint);

        // 设置混合模式为 SRC_IN，用于裁剪气泡外部区域
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        paint.setColor(Color.parseColor(color));  // 设置颜色

        // 绘制一个矩形，表示可见区域
        canvas.drawRoundRect(new RectF(0, 0, targetWidth, waveformBitmap.getHeight()), 0f, 0f, paint);

        return resultBitmap;
    }

    /**
     * Must run before the list binds, because getItemViewType and every onBind read firstAgent.id
     * and secondAgent.id. isNet is stored as fromShare.
     */
    public void setAgentInfo(ChatDetailAgentInfo firstAgentInfo, ChatDetailAgentInfo secondAgentInfo, String cpId, String convId, boolean isNet) {
        this.firstAgent = firstAgentInfo;
        this.secondAgent = secondAgentInfo;
        this.cpId = cpId;
        this.convId = convId;
        fromShare = isNet;
    }

    /**
     * nextInt(6) + 1 yields 1 to 6 with equal chance. Values 1 to 5 map to their own drawables and
     * 6 takes the last branch, so each of the six drawables has a one-in-six chance.
     */
    public int randomDefaultAvatar() {
        int random = new Random().nextInt(6) + 1;
        if (random == 1) {
            return R.drawable.V9;
        } else if (random == 2) {
            return R.drawable.W9;
        } else if (random == 3) {
            return R.drawable.X9;
        } else if (random == 4) {
            return R.drawable.eg;
        } else if (random == 5) {
            return R.drawable.fg;
        } else {
            return R.drawable.gg;
        }
    }

    /**
     * Counts a change the checkbox has already made. A new check while the counter is at the 99
     * cap is undone, a toast is shown and true is returned. Otherwise the counter moves by one,
     * the state is stored on the message, and false is returned.
     */
    private boolean toggleSelection(CheckBox checkBox, ChatDetailMessage msg) {
        boolean isChecked = checkBox.isChecked();

        if (isChecked && selectedCount >= maxSelectCount) {
            checkBox.setChecked(false);
            ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.Ob));
            return true;
        }

        // 正常切换选中状态
        if (isChecked) {
            selectedCount++;
        } else {
            selectedCount--;
        }
        msg.isChecked = isChecked;
        return false;
    }

    public String getLastModifyMsgId() {
        return lastModifyMsgId;
    }

    /**
     * Replaces any current player with a new one for audioPath and prepares it asynchronously.
     * Each listener touches the item at position only if that index still exists, since the list
     * can change during preparation. If setDataSource throws, the player is released and the row
     * returns to ready.
     */
    public void playAudio(String audioPath, int position) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
                handler.removeCallbacks(progressUpdater);
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(audioPath);
        } catch (IOException e) {
            e.printStackTrace();
            releasePlayer();
            refreshPlayingItem(position);
            return;
        }
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (position < getItems().size() && getItem(position) != null) {
                    audioDuration = mp.getDuration();
                    mediaPlayer.start();
                    handler.postDelayed(progressUpdater, 50);
                    getItem(position).audio_status = audiostatus.audio_playing;
                    notifyItemChanged(position);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (position < getItems().size() && getItem(position) != null) {
                    handler.removeCallbacks(progressUpdater);
                    getItem(position).audio_status = audiostatus.audio_ready;
                    playingImageView.setImageBitmap(applyBubbleMask(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.z9), audioBubbleWidth, waveColor));
                    notifyItemChanged(position);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                if (position < getItems().size() && getItem(position) != null) {
                    getItem(position).audio_status = audiostatus.audio_ready;
                    notifyItemChanged(position);
                }
                return false;
            }
        });
    }

    /**
     * Returns a still-existing row to ready and redraws it. playAudio calls it when the data
     * source cannot be set.
     */
    public void refreshPlayingItem(int position) {
        if (position < getItems().size() && getItem(position) != null) {
            getItem(position).audio_status = audiostatus.audio_ready;
            notifyItemChanged(position);
        }
    }

    /**
     * showFirstAudio and showSecondAudio are overwritten on every bind from compactMode and the
     * two enabled flags. Setting the show flags directly therefore has no lasting effect.
     */
    public boolean showFirstAudio = false;
    public boolean showSecondAudio = false;
    public boolean firstAudioEnabled = false;
    public boolean secondAudioEnabled = false;

    public boolean isEditMode() {
        return this.isEditMode;
    }

    public boolean compactMode = false;

    /**
     * Compact mode changes text and avatar sizes and hides voice rows, so switching modes redraws
     * every item.
     */
    public void enableCompactMode() {
        compactMode = true;
        notifyDataSetChanged();
    }

    /**
     * Stops progress updates and releases the player. Item states and playingVoicePosition are
     * left for the caller to reset.
     */
    public void releasePlayer() {
        this.handler.removeCallbacks(this.progressUpdater);
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    public void disableCompactMode() {
        compactMode = false;
        notifyDataSetChanged();
    }

    /**
     * Receives plain taps on text and sticker rows while edit mode is off.
     */
    public void setClickCallback(OnContentClickListener listener) {
        this.clickCallback = listener;
    }

    /**
     * Takes effect as rows are next bound; no redraw is requested here.
     */
    public void setLastModifyMsgId(String lastModifyMsgId) {
        this.lastModifyMsgId = lastModifyMsgId;
    }

    public void setMessageActionListener(ChatDetailListAdapter.ChatActionListener listener) {
        this.messageActionListener = listener;
    }


    public interface ChatActionListener {
        void onItemAction(View view, ChatDetailMessage message, int position);
    }

    public interface OnContentClickListener {
        void onContentClick();
    }

    /**
     * Only leaving edit mode resets the counter to 1. Message isChecked flags are not cleared
     * here, and no redraw is requested.
     */
    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
        if (!isEditMode) {
            selectedCount = 1;
        }
    }

    /**
     * Views of a sticker row, looked up once when the holder is created.
     */
    class StickerViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView avatarView;
        ImageView stickerView;
        CheckBox checkBox;
        View contentView;

        public StickerViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.B6);
            checkBox = itemView.findViewById(R.id.s3);
            avatarView = itemView.findViewById(R.id.cb);
            nameView = itemView.findViewById(R.id.dz);
            stickerView = itemView.findViewById(R.id.bd);
        }
    }

    /**
     * Every view of the shared text-row layout, found once per holder. onBind sets their
     * visibility on each bind because holders are reused across message kinds.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView noticeView;
        RelativeLayout clickArea;
        RelativeLayout firstLayout;
        ImageView firstAvatar;
        ConstraintLayout firstWrapper;
        TextView firstName;
        TextView firstContent;
        ImageView firstSceneTag;
        ImageView firstStatus;
        RelativeLayout secondLayout;
        ImageView secondAvatar;
        ConstraintLayout secondWrapper;
        TextView secondName;
        TextView secondContent;
        ImageView secondSceneTag;
        ImageView secondStatus;
        RelativeLayout firstPendingLayout;
        RelativeLayout secondPendingLayout;
        TextView timeView;
        RelativeLayout asideLayout;
        LVCircularZoom firstLoading;
        LVCircularZoom secondLoading;
        TextView asideText;
        RelativeLayout adLayout;
        ViewGroup adContainer;
        ImageView adImage;
        TextView adLabel;
        CheckBox firstSelect;
        CheckBox secondSelect;
        TextView restMsgText;
        View firstVoiceContainer;
        LinearLayout firstVoiceLayout;
        View firstVoiceDivider;
        ImageView firstPlayIcon;
        ImageView firstLoadingIcon;
        ImageView firstPlayingIcon;
        LinearLayout firstVoiceRow;
        TextView firstDurationText;
        TextView firstDurationLabel;
        View secondVoiceContainer;
        LinearLayout secondVoiceLayout;
        View secondVoiceDivider;
        ImageView secondPlayIcon;
        ImageView secondLoadingIcon;
        ImageView secondPlayingIcon;
        LinearLayout secondDurationLayout;
        LinearLayout secondVoiceRow;
        TextView secondDurationText;
        TextView secondDurationLabel;
        ImageView firstVoiceImage;
        ImageView secondVoiceImage;
        View firstVoiceTouch;
        View secondVoiceTouch;

        public MessageViewHolder(View itemView) {
            super(itemView);
            noticeView = itemView.findViewById(R.id.av);
            clickArea = itemView.findViewById(R.id.On);
            firstLayout = itemView.findViewById(R.id.Gn);
            firstAvatar = itemView.findViewById(R.id.K9);
            firstContent = itemView.findViewById(R.id.Pu);
            firstStatus = itemView.findViewById(R.id.xb);
            firstName = itemView.findViewById(R.id.Bu);
            firstWrapper = itemView.findViewById(R.id.Ri);
            firstSceneTag = itemView.findViewById(R.id.P9);
            secondLayout = itemView.findViewById(R.id.Mn);
            secondAvatar = itemView.findViewById(R.id.M9);
            secondContent = itemView.findViewById(R.id.Uu);
            secondStatus = itemView.findViewById(R.id.bf);
            secondName = itemView.findViewById(R.id.Ou);
            secondWrapper = itemView.findViewById(R.id.Si);
            secondSceneTag = itemView.findViewById(R.id.Q9);
            firstPendingLayout = itemView.findViewById(R.id.Hn);
            secondPendingLayout = itemView.findViewById(R.id.Nn);
            timeView = itemView.findViewById(R.id.ev);
            asideLayout = itemView.findViewById(R.id.Kn);
            firstLoading = itemView.findViewById(R.id.W0);
            secondLoading = itemView.findViewById(R.id.yC);
            asideText = itemView.findViewById(R.id.Ru);
            adLayout = itemView.findViewById(R.id.Jn);
            adContainer = itemView.findViewById(R.id.IC);
            adImage = itemView.findViewById(R.id.J9);
            adLabel = itemView.findViewById(R.id.Au);
            firstSelect = itemView.findViewById(R.id.s3);
            secondSelect = itemView.findViewById(R.id.r3);
            restMsgText = itemView.findViewById(R.id.cv);
            secondVoiceContainer = itemView.findViewById(R.id.LC);
            secondVoiceLayout = itemView.findViewById(R.id.fg);
            secondVoiceDivider = itemView.findViewById(R.id.N1);
            secondPlayIcon = itemView.findViewById(R.id.Je);
            secondLoadingIcon = itemView.findViewById(R.id.Ad);
            secondPlayingIcon = itemView.findViewById(R.id.Sd);
            secondDurationLayout = itemView.findViewById(R.id.gi);
            secondVoiceRow = itemView.findViewById(R.id.yg);
            secondDurationText = itemView.findViewById(R.id.qB);
            secondDurationLabel = itemView.findViewById(R.id.pB);
            firstVoiceContainer = itemView.findViewById(R.id.KC);
            firstVoiceLayout = itemView.findViewById(R.id.eg);
            firstVoiceDivider = itemView.findViewById(R.id.M1);
            firstPlayIcon = itemView.findViewById(R.id.Ie);
            firstLoadingIcon = itemView.findViewById(R.id.zd);
            firstPlayingIcon = itemView.findViewById(R.id.Rd);
            firstVoiceRow = itemView.findViewById(R.id.wg);
            firstDurationText = itemView.findViewById(R.id.lB);
            firstDurationLabel = itemView.findViewById(R.id.oB);
            firstVoiceImage = itemView.findViewById(R.id.Za);
            secondVoiceImage = itemView.findViewById(R.id.ab);
            firstVoiceTouch = itemView.findViewById(R.id.GC);
            secondVoiceTouch = itemView.findViewById(R.id.HC);
        }
    }

    /**
     * Launches the editor for the chosen message. It passes the adapter's last item as a
     * one-element list, or an empty list when there are no items, along with agent, couple and
     * conversation ids, the message id and the parent id.
     */
    private void modifyMessage(ChatDetailMessage msg, String intelligentId, String cpId, String convId) {
        ArrayList<ChatDetailMessage> temp = new ArrayList<>();
        if (!getItems().isEmpty()) {
            temp.add(getItem(getItemCount() - 1));
        }
        ModifyMessageActivity.launch(
                chatActivity,
                REQUEST_CODE_MODIFY,
                msg.getContent(),
                temp,
                intelligentId,
                cpId,
                convId,
                msg.getMsgId(),
                msg.getParentMsgId()
        );
    }

    /**
     * Empty text returns early and leaves the view as it is. Otherwise a fixed suffix is appended,
     * and only the suffix is colored and clickable. The span runs from str.length() to
     * str.length() plus the suffix length: 8 for the scene suffix, 6 for the feature suffix. A
     * 10-character notice therefore gets a span of 10 to 18. Text containing 高级功能 selects the
     * second suffix.
     */
    private void setNoticeSpan(TextView tvMsg, String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (!str.contains("高级功能")) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(str + "编辑CP场景设定");
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5872FF")), str.length(), str.length() + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastClickTime < 1000) {
                        return;
                    }
                    lastClickTime = currentTime;
                    // The scene-setting screen opens only while an activity is attached.
                    if (chatActivity != null) {
                        chatActivity.openSceneSetting();
                    }
                }
            }, str.length(), str.length() + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod lets the ClickableSpan receive taps on the TextView.
            tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
            tvMsg.setText(spannableStringBuilder);
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(str + "设置高级功能");
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5872FF")), str.length(), str.length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Opens a web view with the user agreement URL and a title taken from
                    // resources.
                    WebViewActivity.start(getContext(), PaperPlaneUrls.INSTANCE.getUserAgreementUrl(), ResourceUtils.getString(R.string.Zg));
                }
            }, str.length(), str.length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
            tvMsg.setText(spannableStringBuilder);
        }
    }

    /**
     * Stickers from either agent get their own type. Stickers from any other sender, and all other
     * message types, fall back to TYPE_MESSAGE.
     */
    @Override
    protected int getItemViewType(int position, @NonNull List<? extends ChatDetailMessage> list) {
        ChatDetailMessage msg = list.get(position);
        if ("agent_sticker".equals(msg.msgType)) {
            if (firstAgent.id.equals(msg.agentId)) {
                return TYPE_FIRST_STICKER;
            } else if (secondAgent.id.equals(msg.agentId)) {
                return TYPE_SECOND_STICKER;
            }
        }
        return TYPE_MESSAGE;
    }

    /**
     * Binds one sticker row for the given agent. It sets the avatar, name, checkbox and click
     * handlers, then loads the sticker image whose URL is the message content.
     */
    private void bindStickerView(StickerViewHolder holder, int position, String avatar,
                                 String name, String agentId, ChatDetailMessage msg) {
        GlideUtils.INSTANCE.loadImage(getContext(), avatar, holder.avatarView, R.drawable.I0, 360);
        holder.nameView.setText(name);

        // The box shows only in edit mode but always mirrors msg.isChecked, so recycled holders
        // keep the right state.
        holder.checkBox.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(msg.isChecked);
        holder.checkBox.setOnClickListener(v -> onStickerCheckClick(holder, msg, v));
        // The box state is flipped before the mode is checked. In edit mode the flip is counted by
        // toggleSelection; otherwise clickCallback runs.
        holder.contentView.setOnClickListener(new SafeClickListener(500) {
            @Override
            protected void onSafeClick(View v) {
                boolean currentCheckState = holder.checkBox.isChecked();
                holder.checkBox.setChecked(!currentCheckState);
                if (isEditMode) {
                    toggleSelection(holder.checkBox, msg);
                } else {
                    if (clickCallback != null) {
                        clickCallback.onContentClick();
                    }
                }

            }
        });
        // Taps on the sticker image are forwarded to contentView only in edit mode. Long presses
        // reach the action listener only outside it.
        holder.stickerView.setOnClickListener(v -> onStickerContentClick(holder, v));
        holder.stickerView.setOnLongClickListener(v -> onStickerLongClick(msg, position, v));
        holder.avatarView.setOnClickListener(v -> onStickerAvatarClick(agentId, v));

        // Loads the sticker at its original size. Once it is ready, the view height is set to keep
        // the aspect ratio at the layout width: a 200 x 100 image in a 300 px wide view gets a
        // height of 150. Returning false from both callbacks lets Glide apply its normal handling.
        Glide.with(getContext())
                .load(msg.getContent())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ViewGroup.LayoutParams layoutParmas = holder.stickerView.getLayoutParams();
                        float imgWidth;
                        float imgHeight;
                        imgWidth = resource.getIntrinsicWidth();
                        imgHeight = resource.getIntrinsicHeight();
                        //按比例放大图片的宽高值
                        float imgViewWidth = layoutParmas.width;
                        layoutParmas.height = (int) (imgHeight * (imgViewWidth / imgWidth));
                        return false;
                    }

                })
                .into(holder.stickerView);

        // Avatar size is set in both modes, 30 dp compact and 40 dp normal, because recycled
        // holders keep earlier sizes.
        if (compactMode) {
            ViewGroup.LayoutParams layoutParams = holder.avatarView.getLayoutParams();
            layoutParams.width = ResourceUtils.dpToPx(getContext(), 30);
            layoutParams.height = ResourceUtils.dpToPx(getContext(), 30);
            holder.avatarView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = holder.avatarView.getLayoutParams();
            layoutParams.width = ResourceUtils.dpToPx(getContext(), 40);
            layoutParams.height = ResourceUtils.dpToPx(getContext(), 40);
            holder.avatarView.setLayoutParams(layoutParams);
        }
    }

    private void onStickerCheckClick(StickerViewHolder holder, ChatDetailMessage msg, View v) {
        toggleSelection(holder.checkBox, msg);
    }

    private void onStickerContentClick(StickerViewHolder holder, View v) {
        if (isEditMode) {
            // 在编辑模式下，触发 contentView 的点击
            holder.contentView.performClick();
        }
        // 如果不在编辑模式，不做任何操作
    }


    private boolean onStickerLongClick(ChatDetailMessage msg, int position, View v) {
        if (!isEditMode && messageActionListener != null) {
            messageActionListener.onItemAction(v, msg, position);
        }
        return true;
    }

    /**
     * Opens the chat with the sticker's agent through the login check, unless edit mode or
     * disableJump is on or the id is empty.
     */
    private void onStickerAvatarClick(String agentId, View v) {
        if (!isEditMode && !TextUtils.isEmpty(agentId) && !disableJump) {
            Intent intent = new Intent(getContext(), ChatDetailActivity.class);
            intent.putExtra("intelligentAgentId", agentId);
            LoginGuard.startActivityWithLoginCheck(getContext(), intent, null, true);
        }
    }

    /**
     * Ad rows, voice taps, the notice link and the message editor all go through this activity.
     */
    public void setActivity(CPChatDetailActivity activity) {
        this.chatActivity = activity;
    }
}
