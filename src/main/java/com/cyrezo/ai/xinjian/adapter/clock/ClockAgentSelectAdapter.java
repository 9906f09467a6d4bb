/*
 * Lists agents for the morning and evening greeting clock and previews their voices. Rows show
 * avatar, name, formatted greeting times, a status button and a play button. Tapping the row or
 * the status opens either a custom-voice web page or ClockDetailActivity. Playback is shared
 * across rows: one MediaPlayer plays pgc voice files, one NuiTtsEngine speaks ugc text, and
 * playingPosition remembers the last row tapped. Each item's audio_status drives its play icon
 * through notifyItemChanged. setActivity must come before ugc playback, because TTS callbacks post
 * through it, and release stops both players.
 */
package com.cyrezo.ai.xinjian.adapter.clock;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.Clock.ClockAgentListItem;
import com.cyrezo.ai.xinjian.tts.NuiTtsEngine;
import com.cyrezo.ai.xinjian.tts.TtsListener;
import com.cyrezo.ai.xinjian.ui.activity.WebViewActivity;
import com.cyrezo.ai.xinjian.ui.activity.happymorningnight.ClockDetailActivity;
import com.cyrezo.ai.xinjian.ui.activity.happymorningnight.HappyMorningNightAgentSelectActivity;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.IOException;

public class ClockAgentSelectAdapter extends BaseQuickAdapter<ClockAgentListItem, ClockAgentSelectAdapter.ClockAgentViewHolder> {


    /**
     * Read only by the TTS callbacks in speakText, to post their row updates to the UI thread.
     */
    private HappyMorningNightAgentSelectActivity activity;

    public void setActivity(HappyMorningNightAgentSelectActivity activity) {
        this.activity = activity;
    }



    /**
     * One player serves every row. playAudio, the ugc branch and the stop branch each release it
     * before anything else plays, so at most one file plays at a time.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Index of the row most recently given a play tap, or -1 before any tap. It lets the next tap
     * on another row reset that row's icon; it is not cleared when playback ends.
     */
    private int playingPosition = -1;
    /**
     * A new engine is created on every speakText call. The previous one is stopped there, before a
     * pgc file plays, when a playing row is tapped again, and in release.
     */
    private NuiTtsEngine ttsPlayer;//tts

    /**
     * Plays url for the row at position. The previous player is released and a new one is prepared
     * asynchronously, so the row turns to playing only once preparation succeeds, and back to
     * ready on completion or error. If setDataSource throws, the method returns before preparing
     * and leaves the row's status untouched.
     */
    public void playAudio(String url, int position) {
        //已经播放的先停止
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // position was captured when playAudio was called; this bounds check skips the
                // update if the list has since shrunk below it.
                if (position < getItems().size()) {
                    if (getItem(position) != null) {
                        mediaPlayer.start();
                        getItem(position).audio_status = ClockAgentListItem.audiostatus.audio_playing;
                        // Rebinding the row is what switches its play icon, since onBindViewHolder
                        // reads audio_status.
                        notifyItemChanged(position);
                    }
                }

            }
        });


        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (position < getItems().size()) {
                    if (getItem(position) != null) {
                        getItem(position).audio_status = ClockAgentListItem.audiostatus.audio_ready;
                        notifyItemChanged(position);
                    }
                }
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                if (position < getItems().size()) {
                    if (getItem(position) != null) {
                        getItem(position).audio_status = ClockAgentListItem.audiostatus.audio_ready;
                        notifyItemChanged(position);
                    }
                }
                // Returning false makes MediaPlayer call the completion listener after the error
                // as well, which sets the same ready status again.
                return false;
            }
        });
    }


    /**
     * Holders are recycled, so time, status and play-icon views are set on every bind. Name is
     * only set when non-null and may keep an old value; with no avatar the placeholder is shown.
     */
    @Override
    protected void onBindViewHolder(@NonNull ClockAgentViewHolder holder, int position, @NonNull ClockAgentListItem item) {
        //头像的显示
        if (item.getAvatar() != null) {
            GlideUtils.INSTANCE.loadImage(getContext(), item.getAvatar(), holder.avatarView, R.drawable.I0, 0);
        } else {
            holder.avatarView.setImageResource(R.drawable.I0);
        }

        //名字
        if (item.getName() != null) {
            holder.nameText.setText(item.getName());
        }

        //早安
        if (item.getMorningTime() != null) {
            // formatTime pads both parts, so a stored "7:5" shows as the morning label followed by
            // 07:05. A value that does not split into two parts shows the label alone.
            holder.morningText.setText("早安" + formatTime(item.getMorningTime()));
        } else {
            // With no stored time, the fixed text 8:00 is shown without the leading zero that
            // formatted times get; the evening default below is 20:00.
            holder.morningText.setText("早安8:00");
        }

        //晚安
        if (item.getEveningTime() != null) {
            holder.eveningText.setText("晚安" + formatTime(item.getEveningTime()));

        } else {
            holder.eveningText.setText("晚安20:00");
        }

        //使用情况
        if (item.getUsing() != null) {
            if (item.getUsing()) {
                holder.statusText.setText("使用中");
                holder.statusText.setTextColor(ResourceUtils.getColor(R.color.L2));
                holder.statusText.setBackgroundResource(R.drawable.S1);
            } else {
                holder.statusText.setText("使用");
                holder.statusText.setTextColor(ResourceUtils.getColor(R.color.q2));
                holder.statusText.setBackgroundResource(R.drawable.P1);
            }
        } else {
            // A null using flag gets the same not-in-use styling as false.
            holder.statusText.setText("使用");
            holder.statusText.setTextColor(ResourceUtils.getColor(R.color.q2));
            holder.statusText.setBackgroundResource(R.drawable.P1);
        }
        //如果音色设置为空则显示定制音色可以去编辑
        if (item.getTimbreType() == null || item.getTimbreType().equals("null")) {
            // This check runs after the using state, so it overrides it. A missing timbre type, or
            // the literal string "null", turns the button into the prompt to set up a custom
            // voice.
            holder.statusText.setText("定制语音");
            holder.statusText.setTextColor(ResourceUtils.getColor(R.color.q2));
            holder.statusText.setBackgroundResource(R.drawable.P1);
        }


        // Only audio_ready shows R.drawable.na; every other status shows R.drawable.ma.
        if (item.audio_status == ClockAgentListItem.audiostatus.audio_ready) {
            holder.playButton.setBackgroundResource(R.drawable.na);
        } else {
            holder.playButton.setBackgroundResource(R.drawable.ma);
        }


        //条目点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //音色定制显示去编辑
                if (item.getTimbreType() == null || item.getTimbreType().equals("null")) {
                    if (!TextUtils.isEmpty(item.getId())) {
                        // Opens the web editor only when the id is non-empty. The id and fixed
                        // query flags are appended to the create-agent URL.
                        WebViewActivity.start(getContext(), PaperPlaneUrls.INSTANCE.getCreateAgentUrl() + "?optType=edit&sourType=custom&voiceNotSet=true&agent_id=" + item.getId(), "");
                    }

                } else {
                    // The timbre type is known to be non-null here. The detail screen gets the
                    // agent id and the using flag, with null counted as false. ugc also adds
                    // agenttype and the voice type, pgc adds only agenttype, and any other type
                    // adds neither.
                    Intent toClockDetailIntent = new Intent(getContext(), ClockDetailActivity.class);
                    toClockDetailIntent.putExtra("intelligentAgentId", item.getId());
                    // 判断闹钟开关状态并传递
                    if (Boolean.TRUE.equals(item.getUsing())) {
                        //如果原来的使用状态展示是开，那么直接进入clockdetailactivity，携带开关状态
                        toClockDetailIntent.putExtra("using", true);
                    } else {
                        toClockDetailIntent.putExtra("using", false);
                    }
                    if (item.getTimbreType().equals("ugc")) {
                        //intent要携带ugc和音色
                        toClockDetailIntent.putExtra("agenttype", "ugc");
                        toClockDetailIntent.putExtra("agentVoice", item.getVoiceType());
                    } else if (item.getTimbreType().equals("pgc")) {
                        //intent携带pgc
                        toClockDetailIntent.putExtra("agenttype", "pgc");
                    }
                    getContext().startActivity(toClockDetailIntent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The status button repeats the row click exactly, so any change to one handler has to be
        // made to the other.
        holder.statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //音色定制显示去编辑
                if (item.getTimbreType() == null || item.getTimbreType().equals("null")) {
                    if (!TextUtils.isEmpty(item.getId())) {
                        WebViewActivity.start(getContext(), PaperPlaneUrls.INSTANCE.getCreateAgentUrl() + "?optType=edit&sourType=custom&voiceNotSet=true&agent_id=" + item.getId(), "");
                    }
                } else {
                    Intent toClockDetailIntent = new Intent(getContext(), ClockDetailActivity.class);
                    toClockDetailIntent.putExtra("intelligentAgentId", item.getId());
                    // 判断闹钟开关状态并传递
                    if (Boolean.TRUE.equals(item.getUsing())) {
                        //如果原来的使用状态展示是开，那么直接进入clockdetailactivity，携带开关状态
                        toClockDetailIntent.putExtra("using", true);
                    } else {
                        toClockDetailIntent.putExtra("using", false);
                    }
                    if (item.getTimbreType().equals("ugc")) {
                        //intent要携带ugc和音色
                        toClockDetailIntent.putExtra("agenttype", "ugc");
                        toClockDetailIntent.putExtra("agentVoice", item.getVoiceType());
                    } else if (item.getTimbreType().equals("pgc")) {
                        //intent携带pgc
                        toClockDetailIntent.putExtra("agenttype", "pgc");
                    }
                    getContext().startActivity(toClockDetailIntent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        //speak播放控制
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //如果点击的是定制语音,弹toast提示一下，其他正常进行
                if (item.getTimbreType() == null || item.getTimbreType().equals("null")) {
                    ToastUtils.showCustomShortToast("无语音 快去设置语音吧～");
                } else {
                    //如果播放状态不同步，先重置
                    if (playingPosition != -1 && playingPosition != position) {
                        // Before another row takes over, the row tapped last is set back to ready
                        // so its icon stops showing playing. The branches below replace the actual
                        // player.
                        if (getItem(playingPosition) != null) {
                            getItem(playingPosition).audio_status = ClockAgentListItem.audiostatus.audio_ready;
                            notifyItemChanged(playingPosition);
                        }
                    }
                    // This is the position captured at bind time, not read again at click time.
                    playingPosition = position;


                    //如果是空闲状态，则可以点击
                    if (item.audio_status == ClockAgentListItem.audiostatus.audio_ready) {
                        //pgc使用音频播放，ugc使用语音合成
                        if (item.getVoiceUrl() != null && item.getTimbreType().equals("pgc")) {
                            // For pgc, any speech is stopped first and playAudio replaces the file
                            // player. A pgc item with no voice URL plays nothing.
                            if (ttsPlayer != null) {
                                ttsPlayer.stop();
                            }
                            playAudio(item.getVoiceUrl(), position);
                        }
                        // The bounds check guards the captured position. The item only turns to
                        // playing when the TTS engine reports onStart.
                        if (item.getTimbreType().equals("ugc") && item.getContent() != null && position < getItems().size()) {
                            if (getItem(position) != null) {
                                // For ugc, file playback is released so that only speech is heard,
                                // then the content is synthesised with the item's voice type.
                                if (mediaPlayer != null) {
                                    mediaPlayer.release();
                                    mediaPlayer = null;
                                }
                                speakText(item.getContent(), item.getVoiceType(), position);
                            }
                        }
                    } else {
                        //如果是播放状态，停止（把ugc和pgc都停止掉）
                        if (mediaPlayer != null) {
                            // A tap on a row that is not ready stops both players and marks it
                            // ready at once, without waiting for completion callbacks.
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        if (ttsPlayer != null) {
                            ttsPlayer.stop();
                        }
                        item.audio_status = ClockAgentListItem.audiostatus.audio_ready;
                        notifyItemChanged(position);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }


    @NonNull
    @Override
    protected ClockAgentViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.w4, viewGroup, false);
        ClockAgentViewHolder clockAgentViewHolder = new ClockAgentViewHolder(view);
        return clockAgentViewHolder;
    }

    class ClockAgentViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private TextView nameText;
        private TextView morningText;
        private TextView eveningText;
        private TextView statusText;
        private ImageView playButton;


        public ClockAgentViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.sn);
            nameText = itemView.findViewById(R.id.sB);
            morningText = itemView.findViewById(R.id.ew);
            eveningText = itemView.findViewById(R.id.dw);
            statusText = itemView.findViewById(R.id.Y2);
            playButton = itemView.findViewById(R.id.Ed);
        }
    }


    /**
     * Stops any earlier engine and builds a new one bound to aliVoice. Its onStart and onFinish
     * callbacks mark the captured position playing and then ready on the UI thread, so activity
     * must be set before this is called.
     */
    public void speakText(String content, String aliVoice, int position) {
        if (ttsPlayer != null) {
            ttsPlayer.stop();
        }
        ttsPlayer = new NuiTtsEngine(aliVoice, new TtsListener() {

            private void markPlayStart(int position) {
                // Skips the update if the list has shrunk below the captured position or the item
                // there is null.
                if (position >= getItems().size() || getItem(position) == null) {
                    return;
                }
                getItem(position).audio_status = ClockAgentListItem.audiostatus.audio_playing;
                notifyItemChanged(position);
                Log.d("TTSTTS", "playStart" + position);
            }

            private void markPlayOver(int position) {
                if (position >= getItems().size() || getItem(position) == null) {
                    return;
                }
                getItem(position).audio_status = ClockAgentListItem.audiostatus.audio_ready;
                notifyItemChanged(position);
                Log.d("TTSTTS", "playOver" + position);
            }

            @Override
            public void onStart() {
                activity.runOnUiThread(() -> {
                    markPlayStart(position);
                });
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFinish() {
                activity.runOnUiThread(() -> markPlayOver(position));
            }
        });

        // Strips parenthesised asides in full-width （…） and ASCII (…) brackets before speaking.
        // The lazy match removes each pair separately, so "Good (smiles) morning（softly）" becomes
        // "Good  morning".
        String filteredText = content.replaceAll("（.*?）|\\(.*?\\)", "");
        // 调用合成方法
        ttsPlayer.speak(filteredText);
    }


    /**
     * Releases the file player and stops speech. Item audio_status values are not reset here.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;

        if (ttsPlayer != null)
            ttsPlayer.stop();
    }


    /**
     * Zero-pads the hour and minute of an "H:M" string: "8:30" gives "08:30" and "20:5" gives
     * "20:05". Input that does not split into exactly two parts returns "", and Integer.valueOf
     * throws NumberFormatException on non-numeric parts.
     */
    public String formatTime(String origintime) {
        String[] timeOrigin = origintime.split(":");
        if (timeOrigin.length == 2) {
            int hours = Integer.valueOf(timeOrigin[0]);
            int minutes = Integer.valueOf(timeOrigin[1]);
            String hoursText = String.valueOf(hours);
            String minutesText = String.valueOf(minutes);
            if (hours <= 9) {
                hoursText = "0" + String.valueOf(hours);
            }

            if (minutes <= 9) {
                minutesText = "0" + String.valueOf(minutes);
            }

            hoursText = hoursText + ":" + minutesText;
            return hoursText;
        }
        return "";
    }

}
