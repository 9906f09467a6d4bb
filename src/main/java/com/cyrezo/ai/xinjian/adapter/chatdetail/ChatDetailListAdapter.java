/*
 * Shows one chat conversation in a list with eight row types. getItemViewType maps a message's
 * msgType and role to a type id, and initItemTypes registers a binder for each id: text rows go to
 * ChatDetailItemListener, while stickers, pictures and gifts, relation requests, voice messages
 * and the guide notice are bound by the methods and anonymous binders here. Listeners and helper
 * classes in this package read and write the adapter's package fields directly, sharing
 * select-mode counting, the playing voice row, the single regenerate icon and pending auto-play.
 * setActivity must run before text or voice rows bind, since they use the activity and the bubble
 * width range it sets, and setRecyclerView must run before highlightPlayingItem or any score
 * animation.
 */
package com.cyrezo.ai.xinjian.adapter.chatdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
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
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemAdapter;
import com.google.gson.Gson;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.databinding.ChatGuideSettingNoticeItemViewBinding;
import com.cyrezo.ai.xinjian.entity.ChatGiftBean;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailAgentInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage.audiostatus;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailSendFeedBack;
import com.cyrezo.ai.xinjian.ui.activity.PersonalPageActivity;
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ChatDetailActivity;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.TimeFormatUtils;
import com.cyrezo.ai.xinjian.utils.ScreenUtils;
import com.cyrezo.ai.xinjian.utils.ImageUrlUtils;
import com.cyrezo.ai.xinjian.widget.AgentProgressBar;
import com.cyrezo.ai.xinjian.widget.RoundConstraintLayout;
import com.cyrezo.ai.xinjian.widget.ScoreView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaoguang.selecttext.SelectTextHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import data.DataManager;

/**
 * 会话适配器
 * 使用 BaseMultiItemAdapter 管理多类型 ViewHolder
 */
public class ChatDetailListAdapter extends BaseMultiItemAdapter<ChatDetailMessage> {
    /**
     * Must be set before relation or guide notice rows bind, because those binders read it
     * directly.
     */
    public ChatDetailAgentInfo agentInfo;
    /**
     * Type ids returned by getItemViewType; each one is registered with its binder in
     * initItemTypes.
     */
    public int textItemType = 1;
    public int agentMediaItemType = 2;
    public int userMediaItemType = 3;
    public int ralsaNoItemType = 4;
    public int userRelationItemType = 5;
    public int guideNoticeItemType = 6;
    public int agentVoiceItemType = 7;
    public int userVoiceItemType = 8;

    /**
     * Set by highlightPlayingItem and cleared by the text binder once the row at pendingPosition
     * has auto-clicked its speech bubble.
     */
    public Boolean pendingAutoClick = false;
    /**
     * Enables speech bubbles on text rows; highlightPlayingItem does nothing while it is false.
     */
    public boolean voiceTextEnabled = false;

    HideListener hideListener;
    ChatActionListener actionListener;
    ChatDetailActivity activity;
    /**
     * Id of the message whose audio is current; binders compare against it to restore
     * playingPosition after items move, and an empty string means none.
     */
    public String playingMsgId;
    /**
     * Default to empty strings; setAgentInfo replaces them only with non-null values.
     */
    String agentId = "";
    String agentName = "";
    /**
     * The one regenerate icon currently granted to a text row; the next grant hides it first.
     */
    ImageView regenerateButton;
    private Disposable disposable;
    private DataManager feedbackRequest;

    public String voiceRoleId;
    /**
     * Count of checked messages, held at maxSelectCount by toggleSelection and reset to 0 when
     * select mode ends.
     */
    private int selectedCount = 0;
    private int maxSelectCount = 99;
    /**
     * Read on every bind and by the click handlers, which in select mode turn taps on text and
     * media into selection toggles and suppress the long-press menus.
     */
    boolean selectMode;
    private ArrayList<ChatDetailMessage> chatInfoList = new ArrayList<>();
    /**
     * Adapter position of the playing or loading row, -1 for none; previousPlayingPosition keeps
     * the row that was current before an auto-play so refreshPlayingItem can redraw it.
     */
    public int playingPosition = -1;
    public int previousPlayingPosition = -1;
    /**
     * Row whose speech bubble the next bind should click, -1 for none.
     */
    int pendingPosition = -1;

    AudioStatusListener audioListener;
    RecyclerView recyclerView;
    /**
     * Voice bubble width range in pixels, computed in setActivity; bindVoiceItem scales each
     * bubble between them.
     */
    private int voiceMaxWidth;
    private int voiceMinWidth;
    /**
     * Time of the last accepted tap on a setting-text link; every such link in every row shares
     * it.
     */
    private long lastClickTime = 0;

    /**
     * Told when a text row or its action area is tapped.
     */
    public interface HideListener {
        void onHide();
    }

    /**
     * onItemAction opens the per-message menu at the long-pressed view; onSelectedCountChanged
     * reports the count after each accepted toggle or increaseSelected.
     */
    public interface ChatActionListener {
        void onItemAction(View pointView, ChatDetailMessage chatDetailMessage, int position);

        void onSelectedCountChanged(int selectedCount);
    }

    /**
     * Told when a text row's speech playback moves to loading or back to ready.
     */
    public interface AudioStatusListener {
        void onAudioStatusChanged(ChatDetailMessage.audiostatus status);
    }

    public ChatDetailListAdapter() {
        initItemTypes();
    }

    /**
     * Each id gets a binder that inflates its layout and binds it; agent and user variants share a
     * bind method and differ only in the layout they inflate.
     */
    private void initItemTypes() {
        addItemType(textItemType, new ChatDetailItemListener(this));
        // Agent and user media rows both go through bindMediaItem.
        addItemType(agentMediaItemType, new OnMultiItem<ChatDetailMessage, MediaViewHolder>() {
            @Override
            public void onBind(@NonNull MediaViewHolder holder, int i, @Nullable ChatDetailMessage chatDetailMessage) {
                bindMediaItem(holder, chatDetailMessage, i);
            }

            @Override
            @NonNull
            public MediaViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(context).inflate(R.layout.J1, viewGroup, false);
                return new MediaViewHolder(view);
            }
        });

        addItemType(userMediaItemType, new OnMultiItem<ChatDetailMessage, MediaViewHolder>() {
            @Override
            public void onBind(@NonNull MediaViewHolder holder, int i, @Nullable ChatDetailMessage chatDetailMessage) {
                bindMediaItem(holder, chatDetailMessage, i);
            }

            @Override
            @NonNull
            public MediaViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(context).inflate(R.layout.L1, viewGroup, false);
                return new MediaViewHolder(view);
            }
        });

        // Relation request rows of both roles go through bindRelationItem.
        addItemType(ralsaNoItemType, new OnMultiItem<ChatDetailMessage, RelationViewHolder>() {
            @Override
            public void onBind(@NonNull RelationViewHolder holder, int position, @Nullable ChatDetailMessage msg) {
                bindRelationItem(holder, msg, position);
            }

            @Override
            @NonNull
            public RelationViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.W1, parent, false);
                return new RelationViewHolder(view);
            }
        });

        addItemType(userRelationItemType, new OnMultiItem<ChatDetailMessage, RelationViewHolder>() {
            @Override
            public void onBind(@NonNull RelationViewHolder holder, int position, @Nullable ChatDetailMessage msg) {
                bindRelationItem(holder, msg, position);
            }

            @Override
            @NonNull
            public RelationViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.i2, parent, false);
                return new RelationViewHolder(view);
            }
        });

        // Voice rows of both roles go through bindVoiceItem.
        addItemType(agentVoiceItemType, new OnMultiItem<ChatDetailMessage, VoiceViewHolder>() {
            @Override
            public void onBind(@NonNull VoiceViewHolder holder, int i, @Nullable ChatDetailMessage chatDetailMessage) {
                bindVoiceItem(holder, chatDetailMessage, i);
            }

            @Override
            @NonNull
            public VoiceViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(context).inflate(R.layout.K1, viewGroup, false);
                return new VoiceViewHolder(view);
            }
        });

        addItemType(userVoiceItemType, new OnMultiItem<ChatDetailMessage, VoiceViewHolder>() {
            @Override
            public void onBind(@NonNull VoiceViewHolder holder, int i, @Nullable ChatDetailMessage chatDetailMessage) {
                bindVoiceItem(holder, chatDetailMessage, i);
            }

            @Override
            @NonNull
            public VoiceViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(context).inflate(R.layout.M1, viewGroup, false);
                return new VoiceViewHolder(view);
            }
        });

        addItemType(guideNoticeItemType, new OnMultiItem<ChatDetailMessage, GuideNoticeViewHolder>() {
            @Override
            public void onBind(@NonNull GuideNoticeViewHolder holder, int i, @Nullable ChatDetailMessage chatDetailMessage) {
                // Builds the notice as a first part naming the agent, a space and a second part.
                // Everything after the first part, space included, is colored and clickable and
                // opens the relation popup; a first part of 10 characters puts both spans from
                // index 10 to the end.
                final String text1 = String.format(ResourceUtils.getString(R.string.jh), agentInfo.name);
                final String text2 = ResourceUtils.getString(R.string.Zd);
                String fullText = text1 + " " + text2;

                SpannableStringBuilder spannable = new SpannableStringBuilder(fullText);
                int color = ResourceUtils.getColor(R.color.p1);
                spannable.setSpan(new ForegroundColorSpan(color), text1.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The link keeps the span color but drops the default underline.
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }

                    @SensorsDataInstrumented
                    @Override
                    public void onClick(@NonNull View widget) {
                        activity.showRelationPopup();
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }
                }, text1.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // LinkMovementMethod is what routes taps to the ClickableSpan; without it the link
                // would not respond.
                holder.binding.guideSettingText.setMovementMethod(LinkMovementMethod.getInstance());
                holder.binding.guideSettingText.setText(spannable);
            }

            @Override
            @NonNull
            public GuideNoticeViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
                ChatGuideSettingNoticeItemViewBinding binding = ChatGuideSettingNoticeItemViewBinding.inflate(LayoutInflater.from(context), viewGroup, false);
                return new GuideNoticeViewHolder(binding);
            }
        });
    }

    public void setChatInfoList(ArrayList<ChatDetailMessage> chatInfoList) {
        this.chatInfoList = chatInfoList;
    }

    public void setAgentInfo(String intelligentagentid, String intelligentAgentName) {
        if (intelligentagentid != null) this.agentId = intelligentagentid;
        if (intelligentAgentName != null) this.agentName = intelligentAgentName;
    }

    class GuideNoticeViewHolder extends RecyclerView.ViewHolder {
        public ChatGuideSettingNoticeItemViewBinding binding;

        public GuideNoticeViewHolder(ChatGuideSettingNoticeItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Returns one of six drawable ids, each with equal chance: nextInt(6) + 1 yields 1 to 6 and
     * every value has its own branch, so the initial value is always replaced.
     */
    public int randomPlaceholderRes() {
        Random random = new Random();
        int randomInt = random.nextInt(6) + 1;
        int resId = R.drawable.X9;
        if (randomInt == 1) {
            resId = R.drawable.V9;
        } else if (randomInt == 2) {
            resId = R.drawable.W9;
        } else if (randomInt == 3) {
            resId = R.drawable.X9;
        } else if (randomInt == 4) {
            resId = R.drawable.eg;
        } else if (randomInt == 5) {
            resId = R.drawable.fg;
        } else {
            resId = R.drawable.gg;
        }
        return resId;
    }

    /**
     * 消息ViewHolder
     */
    class AgentViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout agentRow;
        ImageView agentAvatar;
        ImageView notStartedAvatar;
        TextView contentText;
        RelativeLayout adContainer;
        ViewGroup adHolder;
        TextView adLabel;
        ImageView adImage;
        ImageView regenerateIcon;
        RelativeLayout userRow;
        TextView userContentText;
        ImageView userAvatar;
        CheckBox checkBox;
        ImageView headerIcon;
        ImageView agentCallIcon;
        ImageView userCallIcon;
        ImageView playIcon;
        ImageView loadingIcon;
        ImageView playingIcon;
        TextView durationText;
        LinearLayout ttsBubble;
        TextView restMsgText;
        ScoreView scoreView;
        TextView timeLabel;
        RelativeLayout agentLoadingRow;
        RelativeLayout bubbleRow;
        RelativeLayout actionRow;
        TextView asideText;
        TextView noticeText;
        ConstraintLayout bubbleContainer;
        ImageView banIcon;

        /**
         * Looks up every view of the text row once; onBind then only switches their visibility and
         * content per message.
         */
        public AgentViewHolder(View itemView) {
            super(itemView);
            userCallIcon = itemView.findViewById(R.id.Yd);
            agentCallIcon = itemView.findViewById(R.id.Xd);
            headerIcon = itemView.findViewById(R.id.Da);
            playIcon = itemView.findViewById(R.id.He);
            loadingIcon = itemView.findViewById(R.id.yd);
            playingIcon = itemView.findViewById(R.id.ae);
            bubbleRow = itemView.findViewById(R.id.On);
            contentText = itemView.findViewById(R.id.Pu);
            bubbleContainer = itemView.findViewById(R.id.r4);
            agentRow = itemView.findViewById(R.id.Gn);
            userContentText = itemView.findViewById(R.id.Uu);
            userRow = itemView.findViewById(R.id.Mn);
            agentLoadingRow = itemView.findViewById(R.id.Hn);
            timeLabel = itemView.findViewById(R.id.ev);
            scoreView = itemView.findViewById(R.id.ap);
            checkBox = itemView.findViewById(R.id.s3);
            regenerateIcon = itemView.findViewById(R.id.Qu);
            ttsBubble = itemView.findViewById(R.id.Ac);
            durationText = itemView.findViewById(R.id.kB);
            restMsgText = itemView.findViewById(R.id.cv);
            actionRow = itemView.findViewById(R.id.Qn);
            noticeText = itemView.findViewById(R.id.av);
            agentAvatar = itemView.findViewById(R.id.K9);
            notStartedAvatar = itemView.findViewById(R.id.O9);
            userAvatar = itemView.findViewById(R.id.M9);
            adContainer = itemView.findViewById(R.id.Jn);
            adHolder = itemView.findViewById(R.id.IC);
            adImage = itemView.findViewById(R.id.J9);
            adLabel = itemView.findViewById(R.id.Au);
            banIcon = itemView.findViewById(R.id.N9);
            asideText = itemView.findViewById(R.id.bv);
        }
    }
    /**
     * Holder for sticker, picture and gift rows, agent and user layouts alike.
     */
    class MediaViewHolder extends RecyclerView.ViewHolder {
        View contentRow;
        RoundConstraintLayout bubbleLayout;
        ImageView mediaImage;
        CheckBox checkBox;
        ImageView avatarView;
        ImageView failIcon;
        AgentProgressBar sendingIndicator;
        TextView giftCharmText;

        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            contentRow = itemView.findViewById(R.id.B6);
            bubbleLayout = itemView.findViewById(R.id.Wm);
            mediaImage = itemView.findViewById(R.id.bd);
            checkBox = itemView.findViewById(R.id.s3);
            avatarView = itemView.findViewById(R.id.R9);
            failIcon = itemView.findViewById(R.id.ze);
            sendingIndicator = itemView.findViewById(R.id.Gm);
            giftCharmText = itemView.findViewById(R.id.Ix);
        }
    }

    /**
     * Holder for relation request rows, agent and user layouts alike.
     */
    class RelationViewHolder extends RecyclerView.ViewHolder {
        TextView timeLabel;
        CheckBox checkBox;
        ImageView avatarView;
        Group resultGroup;
        ImageView userAvatar;
        Group actionGroup;
        ImageView agentAvatar;
        TextView descText;
        TextView actionText;

        public RelationViewHolder(@NonNull View itemView) {
            super(itemView);
            timeLabel = itemView.findViewById(R.id.ev);
            checkBox = itemView.findViewById(R.id.s3);
            avatarView = itemView.findViewById(R.id.R9);
            resultGroup = itemView.findViewById(R.id.on);
            userAvatar = itemView.findViewById(R.id.se);
            actionGroup = itemView.findViewById(R.id.Gf);
            agentAvatar = itemView.findViewById(R.id.ud);
            descText = itemView.findViewById(R.id.Wx);
            actionText = itemView.findViewById(R.id.Pt);
        }
    }

    /**
     * Holder for voice rows; playingIcon's background must be an AnimationDrawable, because the
     * voice code casts it to start the animation.
     */
    class VoiceViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        RelativeLayout voiceBubble;
        ImageView playingIcon;
        ImageView idleIcon;
        TextView durationText;
        TextView voiceTextView;
        RelativeLayout voiceTextContainer;
        ImageView avatarView;
        ImageView banIcon;
        LinearLayout actionView;

        public VoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.s3);
            voiceBubble = itemView.findViewById(R.id.Oj);
            playingIcon = itemView.findViewById(R.id.ef);
            idleIcon = itemView.findViewById(R.id.ff);
            durationText = itemView.findViewById(R.id.TB);
            voiceTextView = itemView.findViewById(R.id.Av);
            voiceTextContainer = itemView.findViewById(R.id.Ui);
            avatarView = itemView.findViewById(R.id.M9);
            actionView = itemView.findViewById(R.id.kD);
            banIcon = itemView.findViewById(R.id.N9);
        }
    }

    /**
     * 切换消息选中状态，超出上限时提示
     */
    final boolean toggleSelection(CheckBox checkBox, ChatDetailMessage info) {
        // Reads the box state the caller has already set. Checking at the limit is refused: with
        // 99 selected, checking another unchecks it, shows a toast and returns true without
        // touching the count. Otherwise the count moves by one, the message's isChecked copies the
        // box, the listener hears the new count and false is returned.
        boolean isChecked = checkBox.isChecked();
        if (isChecked && selectedCount >= maxSelectCount) {
            checkBox.setChecked(false);
            ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.Ob));
            return true;
        }
        if (isChecked) {
            selectedCount++;
        } else {
            selectedCount--;
        }
        info.isChecked = isChecked;
        if (actionListener != null) {
            actionListener.onSelectedCountChanged(selectedCount);
        }
        return false;
    }

    /** 消息时间分割显示 */
    final void bindTimeLabel(TextView timeLabel, ChatDetailMessage message, int position) {
        // Hidden by default. The first item always shows its time; a later item shows it only when
        // created at least 5 minutes, 300000 ms, after the previous one and not a rest message.
        // Example: 10:00:00 then 10:04:59 is 299000 ms, so no label; 10:05:00 shows one.
        timeLabel.setVisibility(View.GONE);
        if (position >= 1) {
            ChatDetailMessage prevMessage = getItem(position - 1);
            // A null previous item or an item without an id leaves the label hidden.
            if (prevMessage != null && !TextUtils.isEmpty(getItem(position).getMsgId())) {
                long timeDiff = message.getCreateTime() - prevMessage.getCreateTime();
                if (timeDiff >= 5 * 60 * 1000L && !message.isRestMsg) {
                    timeLabel.setVisibility(View.VISIBLE);
                    timeLabel.setText(TimeFormatUtils.formatAutoShort(message.getCreateTime()));
                } else {
                    timeLabel.setVisibility(View.GONE);
                }
            }
        } else {
            timeLabel.setVisibility(View.VISIBLE);
            timeLabel.setText(TimeFormatUtils.formatAutoShort(message.getCreateTime()));
        }
    }

    /** 刷新上一个播放的条目 */
    private void refreshPlayingItem(int position) {
        // Redraws the row that was current before an auto-play, unless there was none or it is the
        // row now highlighted.
        if (previousPlayingPosition != -1 && previousPlayingPosition != position) {
            notifyItemChanged(previousPlayingPosition);
        }
    }

    /**
     * Counts one more selection without the limit check of toggleSelection, then reports the
     * count.
     */
    public void increaseSelected() {
        selectedCount++;
        if (actionListener != null) {
            actionListener.onSelectedCountChanged(selectedCount);
        }
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * Auto-plays a text row: marks it pending and rebinds it so its bind clicks the speech bubble.
     * The redraw of the previously current row is posted to run later, after that click may have
     * set previousPlayingPosition.
     */
    public void highlightPlayingItem(int position) {
        if (position == -1 || !voiceTextEnabled) return;
        pendingAutoClick = true;
        pendingPosition = position;
        notifyItemChanged(position);
        recyclerView.post(() -> refreshPlayingItem(position));
    }

    /**
     * Puts the row back to ready and redraws it; positions at or past the item count are ignored.
     */
    public void resetAudioStatus(int position) {
        if (position < getItems().size() && getItem(position) != null) {
            getItem(position).audio_status = audiostatus.audio_ready;
            notifyItemChanged(position);
        }
    }

    /**
     * Sends a star rating for a message as a feedback request on the io scheduler and handles the
     * reply on the main thread; reply code 0 shows a toast, and errors are only logged.
     */
    public void sendFeedback(String agentId, String msgId, String starNum, String convId) {
        feedbackRequest = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));
        feedbackRequest.sendChatFeedback("USER", agentId, msgId, "THUMBS_NO", starNum, "", "COPY_ACT", convId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<ChatDetailSendFeedBack>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(@NonNull BaseResponse<ChatDetailSendFeedBack> response) {
                if (response.getCode() == 0) {
                    ToastUtils.showShortToast("反馈成功，智能体会继续努力～");
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.e("ChatDetailSendFeedBack", "onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {
                Log.e("ChatDetailSendFeedBack", "complete");
            }
        });
    }

    /** 根据消息类型和角色返回条目类型 */
    @Override
    protected int getItemViewType(int position, @NonNull List<? extends ChatDetailMessage> list) {
        // Stickers, user pictures and gifts become media rows; relation requests, voice messages
        // and guide notices get their own types, split by role where a user variant exists. Any
        // other type, or a null message, falls back to the text row.
        ChatDetailMessage message = list.get(position);
        if (message != null) {
            if ("agent_sticker".equals(message.msgType) || "user_picture".equals(message.msgType) || "gift".equals(message.msgType)) {
                if ("USER".equals(message.getRole())) {
                    return userMediaItemType;
                }
                return agentMediaItemType;
            }

            if ("conv_relation_request".equals(message.msgType)) {
                if ("USER".equals(message.getRole())) {
                    return userRelationItemType;
                }
                return ralsaNoItemType;
            }

            if ("guide_setting_notice".equals(message.msgType)) {
                return guideNoticeItemType;
            }

            if ("conv_voice".equals(message.msgType)) {
                if ("USER".equals(message.getRole())) {
                    return userVoiceItemType;
                }
                return agentVoiceItemType;
            }
        }
        return textItemType;
    }

    public void setHideListener(HideListener listener) {
        this.hideListener = listener;
    }

    public void setActionListener(ChatActionListener listener) {
        this.actionListener = listener;
    }

    public void setAudioStatusListener(AudioStatusListener listener) {
        this.audioListener = listener;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setActivity(ChatDetailActivity activity) {
        this.activity = activity;
        // Voice bubbles span from 80dp up to the screen width minus 180dp; a 1080 px screen at
        // density 3 gives 240 px to 540 px.
        voiceMaxWidth = ScreenUtils.getScreenWidth(activity) - ResourceUtils.dp2px(activity, 180.0f);
        voiceMinWidth = ResourceUtils.dp2px(activity, 80.0f);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Leaving select mode resets the count to 0.
        if (!selectMode) {
            selectedCount = 0;
        }
    }

    /**
     * The click already flipped the box; toggleSelection reads it and may undo it at the limit.
     */
    @SensorsDataInstrumented
    private void onCheckClick(MediaViewHolder holder, ChatDetailMessage message, View view) {
        toggleSelection(holder.checkBox, message);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCheckBubbleClick(String msgType, MediaViewHolder holder, ChatDetailMessage message, View view) {
        // Pictures and gifts have no box, so tapping their row never selects them.
        if (selectMode && !"user_picture".equals(msgType) && !"gift".equals(msgType)) {
            boolean checked = holder.checkBox.isChecked();
            holder.checkBox.setChecked(!checked);
            toggleSelection(holder.checkBox, message);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onImageClick(String msgType, ChatDetailMessage message, MediaViewHolder holder, View view) {
        // A user picture opens a full-screen preview of the URL from
        // ImageUrlUtils.stripImageProcess, without a download button; other media forward the tap
        // to the row, which toggles selection in select mode.
        if ("user_picture".equals(msgType)) {
            ImagePreview.getInstance().setContext(getContext())
                    .setImage(ImageUrlUtils.stripImageProcess(message.getSpecialContent()))
                    .setShowDownButton(false)
                    .start();
        } else {
            holder.contentRow.performClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private boolean onMediaLongClick(String msgType, ChatDetailMessage message, int position, View view) {
        // Of the media types getItemViewType routes here, only agent_sticker opens the action
        // menu, and only outside select mode; the long press is consumed either way.
        if (!"user_sticker".equals(msgType) && !"user_picture".equals(msgType) && !"gift".equals(msgType) && !selectMode && actionListener != null) {
            actionListener.onItemAction(view, message, position);
        }
        return true;
    }

    /**
     * The box has already toggled; toggleSelection counts it and copies it to the message.
     */
    @SensorsDataInstrumented
    private void onVoiceCheckClick(ChatDetailMessage message, VoiceViewHolder holder, View view) {
        boolean isChecked = holder.checkBox.isChecked();
        holder.checkBox.setChecked(isChecked);
        toggleSelection(holder.checkBox, message);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onVoiceClick(int position, ChatDetailMessage message, VoiceViewHolder holder, View view) {
        // Another row was current: it goes back to ready and is redrawn, so only one bubble keeps
        // its animation.
        if (playingPosition != -1 && playingPosition != position && getItem(playingPosition) != null) {
            getItem(playingPosition).audio_status = audiostatus.audio_ready;
            notifyItemChanged(playingPosition);
        }

        // From ready the tap starts playback: the row becomes current, its animation starts and
        // the activity plays voiceUrl. From any other state the tap stops it: the playing fields
        // are cleared and the activity's player is released and dropped.
        if (message.audio_status == audiostatus.audio_ready) {
            playingPosition = position;
            playingMsgId = message.getMsgId();
            message.audio_status = audiostatus.audio_loading;
            holder.playingIcon.setVisibility(View.VISIBLE);
            holder.idleIcon.setVisibility(View.GONE);
            ((AnimationDrawable) holder.playingIcon.getBackground()).start();
            activity.playVoice(message.voiceUrl, message.getMsgId(), position);
        } else {
            playingPosition = -1;
            playingMsgId = "";
            message.audio_status = audiostatus.audio_ready;
            holder.playingIcon.setVisibility(View.GONE);
            holder.idleIcon.setVisibility(View.VISIBLE);
            if (activity.voicePlayer != null) {
                activity.voicePlayer.release();
                activity.voicePlayer = null;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * In select mode taps on the action area flip the box, the same way the text row's handler
     * does.
     */
    @SensorsDataInstrumented
    private void onVoiceRowCheck(VoiceViewHolder holder, ChatDetailMessage message, View view) {
        if (selectMode) {
            boolean isChecked = holder.checkBox.isChecked();
            holder.checkBox.setChecked(!isChecked);
            toggleSelection(holder.checkBox, message);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private boolean onVoiceLongClick(ChatDetailMessage message, int position, View view) {
        if (!selectMode && actionListener != null) {
            actionListener.onItemAction(view, message, position);
        }
        return true;
    }

    /** 加载头像，点击进入对应的个人页 */
    private void loadAvatar(ImageView avatarView, ChatDetailMessage message) {
        // User rows show the session's head icon and open that user's page; agent rows show the
        // agent avatar, an empty URL when unset, and open the agent page through the activity.
        String avatarUrl;
        if ("USER".equals(message.getRole())) {
            avatarUrl = LoginSession.instance.getHeadIcon();
        } else {
            avatarUrl = agentInfo != null && !TextUtils.isEmpty(agentInfo.avatar) ? agentInfo.avatar : "";
        }
        GlideUtils.INSTANCE.loadImage(getContext(), avatarUrl, avatarView, R.drawable.I0, 360);
        avatarView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if ("USER".equals(message.getRole())) {
                    openPersonalPage(LoginSession.instance.getUserId());
                } else if (activity != null) {
                    activity.openPersonalPage();
                }
            }
        });
    }

    /**
     * Relation rows can't be checked: in select mode the box is INVISIBLE, keeping its space
     * without showing, and GONE otherwise.
     */
    private void bindRelationItem(RelationViewHolder holder, ChatDetailMessage message, int position) {
        if (selectMode) {
            holder.checkBox.setVisibility(View.INVISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // Content is JSON with actionResult and relationDesc. actionResult "1" shows both avatars
        // and a dimmed, unclickable action text; otherwise the avatars hide and the action text is
        // dimmed on the user's own request but active on the agent's. Empty or unparsable content
        // skips all of this, time label included, and only the avatar below is bound.
        String jsonContent = message.getContent();
        if (!TextUtils.isEmpty(jsonContent)) {
            try {
                boolean isUser = "USER".equals(message.getRole());
                JSONObject jsonObject = new JSONObject(jsonContent);
                String requestResult = jsonObject.optString("actionResult");
                String relationDesc = jsonObject.optString("relationDesc");
                if ("1".equals(requestResult)) {
                    holder.actionGroup.setVisibility(View.VISIBLE);
                    holder.resultGroup.setVisibility(View.VISIBLE);
                    GlideUtils.INSTANCE.loadImage(getContext(), agentInfo.avatar, holder.agentAvatar, R.drawable.I0, 360);
                    GlideUtils.INSTANCE.loadImage(getContext(), LoginSession.instance.getHeadIcon(), holder.userAvatar, R.drawable.I0, 360);
                    holder.actionText.setText(ResourceUtils.getString(R.string.m0));
                    holder.actionText.setAlpha(0.3f);
                    holder.actionText.setClickable(false);
                } else {
                    holder.actionGroup.setVisibility(View.GONE);
                    holder.resultGroup.setVisibility(View.GONE);
                    if (isUser) {
                        holder.actionText.setText(ResourceUtils.getString(R.string.e2));
                        holder.actionText.setAlpha(0.3f);
                        holder.actionText.setClickable(false);
                    } else {
                        holder.actionText.setText(ResourceUtils.getString(R.string.Ne));
                        holder.actionText.setAlpha(1.0f);
                        holder.actionText.setClickable(true);
                    }
                }
                // The description puts relationDesc into one of two format strings, chosen by
                // whether the user sent the request.
                if (isUser) {
                    holder.descText.setText(String.format(ResourceUtils.getString(R.string.w6), relationDesc));
                } else {
                    holder.descText.setText(String.format(ResourceUtils.getString(R.string.O9), relationDesc));
                }
                bindTimeLabel(holder.timeLabel, message, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadAvatar(holder.avatarView, message);
    }

    /** 文本消息长按选择 */
    private void setupTextSelection(TextView textView, ChatDetailMessage message) {
        int selectionColor = ContextCompat.getColor(getContext(), R.color.n0);
        int cursorColor = ContextCompat.getColor(getContext(), R.color.x2);
        new SelectTextHelper.Builder(textView)
                .setCursorHandleColor(selectionColor)
                .setCursorHandleSizeInDp(22.0f)
                .setSelectedColor(cursorColor)
                .setSelectAll(true)
                .setScrollShow(true)
                .setSelectedAllNoPop(true)
                .setMagnifierShow(true)
                .setSelectTextLength(2)
                .setPopDelay(100)
                .setPopAnimationStyle(R.style.o)
                .build()
                .setSelectListener(new SelectTextHelper.OnSelectListener() {
                    @Override public void onSelectAllShowCustomPop() {}
                    @Override public void onClickUrl(@Nullable String url) {}
                    @Override public void onClick(@Nullable View view, @Nullable CharSequence content) {}
                    @Override public void onReset() {}
                    @Override public void onDismissCustomPop() {}
                    @Override public void onTextSelected(@Nullable CharSequence content) {}
                    @Override public void onScrolling() {}
                    @Override public void onDismiss() {}
                    @Override public void onLongClick(@Nullable View v) {}
                });
    }

    private void bindMediaItem(MediaViewHolder holder, ChatDetailMessage message, int position) {
        // The box shows only in select mode and never for pictures or gifts; the handlers below
        // capture this message, holder and position.
        final String msgType = message.msgType;

        holder.checkBox.setChecked(message.isChecked);
        holder.checkBox.setVisibility(selectMode && !"user_picture".equals(msgType) && !"gift".equals(msgType)
                ? View.VISIBLE : View.GONE);

        holder.checkBox.setOnClickListener(link -> onCheckClick(holder, message, link));
        holder.contentRow.setOnClickListener(link -> onCheckBubbleClick(msgType, holder, message, link));
        holder.mediaImage.setOnClickListener(link -> onImageClick(msgType, message, holder, link));
        holder.mediaImage.setOnLongClickListener(link -> onMediaLongClick(msgType, message, position, link));

        holder.giftCharmText.setVisibility(View.GONE);
        String imageUrl = null;

        // The image URL depends on type: an agent sticker keeps it in content, a gift in
        // pictureUrl of the gift JSON in specialContent, which also supplies the charm shown after
        // a plus sign, and anything else in specialContent. If the gift JSON fails to parse, the
        // URL stays null.
        if ("agent_sticker".equals(msgType)) {
            imageUrl = message.getContent();
        } else {
            if ("gift".equals(msgType)) {
                try {
                    ChatGiftBean.Gift gift = new Gson().fromJson(message.getSpecialContent(), ChatGiftBean.Gift.class);
                    holder.giftCharmText.setVisibility(View.VISIBLE);
                    holder.giftCharmText.setText(ResourceUtils.getString(R.string.N9) + "+" + gift.charm);
                    imageUrl = gift.pictureUrl;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                imageUrl = message.getSpecialContent();
            }
        }

        loadAvatar(holder.avatarView, message);

        // Loads at the image's own size so the listener can read the intrinsic dimensions and size
        // the view itself.
        RequestBuilder<Drawable> request = Glide.with(getContext())
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The send state icons are set only once an image has loaded; a failed load leaves
                // them as the recycled holder had them.
                if ("sending".equals(message.getSendState())) {
                    holder.sendingIndicator.setVisibility(View.VISIBLE);
                    holder.failIcon.setVisibility(View.INVISIBLE);
                } else if ("fail".equals(message.getSendState())) {
                    holder.sendingIndicator.setVisibility(View.INVISIBLE);
                    holder.failIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.sendingIndicator.setVisibility(View.INVISIBLE);
                    holder.failIcon.setVisibility(View.INVISIBLE);
                }

                ViewGroup.LayoutParams layoutParams = holder.mediaImage.getLayoutParams();
                float width = resource.getIntrinsicWidth();
                float height = resource.getIntrinsicHeight();
                float scaledWidth, scaledHeight;

                // Photos: the longer side is set to 150dp and the other keeps the ratio. At
                // density 3 a 600x400 px image becomes 450x300 px.
                if (!"agent_sticker".equals(msgType) && !"user_sticker".equals(msgType) && !"gift".equals(msgType)) {
                    final int maxWidth = ResourceUtils.dp2px(getContext(), 150.0f);
                    if (width > height) {
                        scaledWidth = maxWidth;
                        scaledHeight = (scaledWidth / width) * height;
                    } else {
                        scaledHeight = maxWidth;
                        scaledWidth = (scaledHeight / height) * width;
                    }
                    holder.bubbleLayout.setAllDiagonal(ResourceUtils.dp2px(getContext(), 5.0f));
                } else {
                    // Stickers and gifts: the longer side is clamped between 60dp and 110dp, with
                    // setAllDiagonal 0 instead of the photos' 5dp. At density 3 a 120x100 px
                    // sticker is raised to 180x150 px and a 500x500 px one cut to 330x330 px.
                    final int maxWidth = ResourceUtils.dp2px(getContext(), 110.0f);
                    final int minWidth = ResourceUtils.dp2px(getContext(), 60.0f);
                    if (width > height) {
                        scaledWidth = Math.min(maxWidth, Math.max(width, minWidth));
                        scaledHeight = (scaledWidth / width) * height;
                    } else {
                        scaledHeight = Math.min(maxWidth, Math.max(height, minWidth));
                        scaledWidth = (scaledHeight / height) * width;
                    }
                    holder.bubbleLayout.setAllDiagonal(ResourceUtils.dp2px(getContext(), 0.0f));
                }

                layoutParams.width = (int) scaledWidth;
                layoutParams.height = (int) scaledHeight;
                // Returning false lets Glide still put the drawable into the view.
                return false;
            }
        }).into(holder.mediaImage);
    }

    private void bindVoiceItem(VoiceViewHolder holder, ChatDetailMessage message, int position) {
        // A rebound row matching playingMsgId is marked playing again and its current position
        // recorded.
        if (!TextUtils.isEmpty(playingMsgId) && playingMsgId.equals(message.getMsgId())) {
            playingPosition = position;
            message.audio_status = audiostatus.audio_playing;
        }

        holder.checkBox.setChecked(message.isChecked);
        // Every voice row gets a box in select mode, unlike pictures and gifts.
        holder.checkBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setOnClickListener(link -> onVoiceCheckClick(message, holder, link));

        loadAvatar(holder.avatarView, message);

        if (!TextUtils.isEmpty(message.getContent())) {
            // The shown duration is a quarter of the content length plus 1, capped at 30: 20
            // characters give 6, 200 give 51 and so 30. Empty content keeps the stored
            // voiceTimeLength.
            int duration = (message.getContent().length() / 4) + 1;
            if (duration > 30) {
                duration = 30;
            }
            message.voiceTimeLength = duration;
        }

        holder.durationText.setText(message.voiceTimeLength + "''");

        // With showVoiceText set the transcript box shows the content; with empty content only the
        // text is cleared.
        if (message.showVoiceText) {
            if (!TextUtils.isEmpty(message.getContent())) {
                holder.voiceTextView.setText(message.getContent());
                holder.voiceTextContainer.setVisibility(View.VISIBLE);
            } else {
                holder.voiceTextView.setText("");
            }
        } else {
            holder.voiceTextContainer.setVisibility(View.GONE);
        }

        // Width grows linearly from the minimum at length 0 to the maximum at 30; with 240 to 540
        // px, length 15 gives 240 + 300 × 0.5 = 390 px.
        int calculatedWidth = (int) ((voiceMaxWidth - voiceMinWidth) * (message.voiceTimeLength / 30.0f)) + voiceMinWidth;
        if (calculatedWidth > voiceMaxWidth) {
            calculatedWidth = voiceMaxWidth;
        }
        ViewGroup.LayoutParams layoutParams = holder.voiceBubble.getLayoutParams();
        layoutParams.width = calculatedWidth;
        holder.voiceBubble.setLayoutParams(layoutParams);

        holder.voiceBubble.setOnClickListener(link -> onVoiceClick(position, message, holder, link));

        // Loading and playing both show the running animation; only ready shows the idle icon.
        if (message.audio_status == audiostatus.audio_playing || message.audio_status == audiostatus.audio_loading) {
            holder.playingIcon.setVisibility(View.VISIBLE);
            holder.idleIcon.setVisibility(View.GONE);
            ((AnimationDrawable) holder.playingIcon.getBackground()).start();
        } else {
            holder.playingIcon.setVisibility(View.GONE);
            holder.idleIcon.setVisibility(View.VISIBLE);
        }

        holder.actionView.setOnClickListener(link -> onVoiceRowCheck(holder, message, link));
        holder.voiceBubble.setOnLongClickListener(link -> onVoiceLongClick(message, position, link));

        if ("BAN_Q".equals(message.stopEnum)) {
            holder.banIcon.setVisibility(View.VISIBLE);
        } else {
            holder.banIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a user's personal page, passing type "0" and the given id.
     */
    final void openPersonalPage(String userId) {
        Intent intent = new Intent(getContext(), PersonalPageActivity.class);
        intent.putExtra("type", "0");
        intent.putExtra("id", userId);
        getContext().startActivity(intent);
    }
    final void bindAgentSettingText(TextView textView, String str) {
        // Empty notice text leaves the view as it was.
        if (TextUtils.isEmpty(str)) {
            return;
        }

        // Without the marker phrase a 7-character suffix is appended and linked, opening the web
        // editor with false; with it a 6-character suffix is linked and opens it with true. Each
        // span runs from the end of the original text to the end of its suffix.
        if (!str.contains("高级功能")) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(str + "编辑智能体设定");
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5872FF")),
                    str.length(), str.length() + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setUnderlineText(false);
                }

                @SensorsDataInstrumented
                @Override
                public void onClick(@NonNull View view) {
                    // Taps less than one second after the last accepted one are tracked but
                    // ignored, and the timestamp is shared by every setting link; taps at 0 ms and
                    // 800 ms open the editor once.
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastClickTime < 1000) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    lastClickTime = currentTime;

                    if (activity != null) {
                        activity.openWebEditor(false);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }, str.length(), str.length() + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableStringBuilder);
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(str + "设置高级功能");
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5872FF")),
                    str.length(), str.length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setUnderlineText(false);
                }

                @SensorsDataInstrumented
                @Override
                public void onClick(@NonNull View view) {
                    // Same one-second guard as the other link, on the same shared timestamp.
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastClickTime < 1000) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    lastClickTime = currentTime;

                    if (activity != null) {
                        activity.openWebEditor(true);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }, str.length(), str.length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableStringBuilder);
        }
    }
}
