/*
 * Binds the messages of a one-to-one chat into a RecyclerView, with a separate row layout for each
 * message kind and for each side of the conversation. getItemViewType turns a message's msgType,
 * and whether its sender is the first participant, into a view type. Each registered OnMultiItem
 * inflates its layout and hands binding to a shared helper for text, picture, relation-request or
 * voice rows. setChatroomInfo must supply exactly two participants before rows bind: index 0 is
 * treated as self and drawn on the right, and index 1 as the peer on the left. editMode and the
 * voice playback fields playingMsgId and playingPosition are shared by every row, and user actions
 * leave through listener interfaces, PersonalPageActivity intents and the host activity's
 * playVoice and mediaPlayer.
 */
package com.cyrezo.ai.xinjian.adapter.personchat;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemAdapter;
import com.google.gson.Gson;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.ChatGiftBean;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailChatroomInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.entity.personchat.ChatPersonInfo;
import com.cyrezo.ai.xinjian.emoji.imagestyle.EmojiTextFormatter;
import com.cyrezo.ai.xinjian.ui.activity.PersonalPageActivity;
import com.cyrezo.ai.xinjian.ui.activity.personchat.PersonChatDetailActivity;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.ImageUrlUtils;
import com.cyrezo.ai.xinjian.utils.LeftBusinessCardMultiItem;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.RightBusinessCardMultiItem;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.utils.ScreenUtils;
import com.cyrezo.ai.xinjian.utils.TimeFormatUtils;
import com.cyrezo.ai.xinjian.widget.RoundConstraintLayout;

import data.DataManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Multi-type adapter: BaseMultiItemAdapter calls getItemViewType for each position, then uses the
 * OnMultiItem registered under that key to create and bind the holder.
 */
public class PersonChatDetailListAdapter extends BaseMultiItemAdapter<ChatDetailMessage> {
    private ArrayList<ChatDetailMessage> messageList = new ArrayList<>();
    /**
     * View-type keys passed to addItemType and returned by getItemViewType; the nine values from 1
     * to 9 are distinct, so each one selects exactly one registered binder.
     */
    public int TEXT_TYPE = 1;//文本消息
    public int LEFT_IMAGE_TYPE = 2;//接收的图片、表情、礼物
    public int RIGHT_IMAGE_TYPE = 3;//发送的图片、表情、礼物
    public int LEFT_RELATION_TYPE = 4;//一对一好友申请，对方发送
    public int RIGHT_RELATION_TYPE = 5;//一对一好友申请，自己发送
    public int RIGHT_POSTCARD_TYPE = 6;//发送的名片
    public int LEFT_POSTCARD_TYPE = 7;//接受的名片
    public int LEFT_VOICE_TYPE = 8;//接受的语音
    public int RIGHT_VOICE_TYPE = 9;//发送的语音

    private ChatDetailChatroomInfo chatroomInfo;
    /**
     * Participant at index 0 of the chatroom person list; isSelf compares against it, so its
     * messages use the right-hand layouts and its profile opens with type "0".
     */
    private ChatPersonInfo firstPerson;
    /**
     * Participant at index 1; its messages use the left-hand layouts and its profile opens with
     * type "1".
     */
    private ChatPersonInfo secondPerson;
    private HideListener hideListener;
    private MessageLongClickListener itemLongClickListener;
    private FriendActionListener friendActionListener;
    /**
     * Selection mode for every row: while true, rows show checkboxes and taps toggle selection
     * instead of opening previews or sending long-click events.
     */
    private boolean editMode;
    /**
     * Host screen that performs voice playback (playVoice) and owns the mediaPlayer that a stop
     * tap releases.
     */
    private PersonChatDetailActivity activity;
    private DataManager pendingRequest;

    /**
     * Pixel bounds for a voice bubble's width, computed once from the screen width; bindVoice
     * interpolates between them by duration.
     */
    private int maxVoiceWidth;
    private int minVoiceWidth;

    private LeftBusinessCardMultiItem leftCardItem;
    private RightBusinessCardMultiItem rightCardItem;
    private io.reactivex.disposables.Disposable disposable;
    /**
     * Message id of the voice message that is loading or playing, or empty for none; it is the
     * authoritative marker because positions shift when the list changes.
     */
    public String playingMsgId;
    /**
     * Cached adapter position of the playing voice message, -1 when none; findPlayingPosition
     * recomputes it from playingMsgId before it is relied on.
     */
    public int playingPosition=-1;

    /**
     * Registers every view type first, then derives the voice widths from the activity's screen
     * metrics; the widths are read only while binding, so this order is harmless.
     */
    public PersonChatDetailListAdapter(PersonChatDetailActivity activity) {
        this.activity = activity;
        registerItemTypes();
        // For example, a 1080px-wide screen where 1dp is 3px gives 1080 - 540 = 540px as the
        // widest voice bubble, and the minimum is 80dp = 240px.
        maxVoiceWidth = ScreenUtils.getScreenWidth(activity) - ResourceUtils.dpToPx(activity, 180);
        minVoiceWidth = ResourceUtils.dpToPx(activity, 80);
    }

    /**
     * Registers one OnMultiItem per view type: text, left/right picture, left/right relation
     * request, left/right voice, and the two business-card items that are kept in fields so
     * setChatroomInfo can pass them participant data.
     */
    private void registerItemTypes() {
        addItemType(TEXT_TYPE, new OnMultiItem<ChatDetailMessage, TextViewHolder>() {
            @NonNull
            @Override
            public TextViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.C4, parent, false);
                return new TextViewHolder(view);
            }

            @Override
            public void onBind(@NonNull TextViewHolder holder, int position, @Nullable ChatDetailMessage item) {
                // 处理欢迎消息类型
                if (item != null && "one-one-welcome".equals(item.msgType)) {
                    // Welcome rows show only the centred text; both bubbles and the not-friend
                    // block are hidden because a recycled holder may still show them from a
                    // previous item.
                    holder.welcomeText.setVisibility(View.VISIBLE);
                    holder.welcomeText.setText(item.getContent());
                    holder.leftBubble.setVisibility(View.GONE);
                    holder.rightBubble.setVisibility(View.GONE);
                    holder.notFriendLayout.setVisibility(View.GONE);
                } else if (item != null && "one-one-not-friend".equals(item.msgType)) {
                    // 处理"不是好友"消息类型
                    holder.welcomeText.setVisibility(View.GONE);
                    // A not-friend notice hides the chat bubbles and shows a text plus a button
                    // that asks the listener to send a friend request.
                    holder.leftBubble.setVisibility(View.GONE);
                    holder.rightBubble.setVisibility(View.GONE);
                    holder.notFriendLayout.setVisibility(View.VISIBLE);

                    // 设置文本和按钮
                    holder.notFriendText.setText(item.getContent());
                    holder.requestButton.setText("发送好友申请");
                    // SafeClickListener is used for the request button so rapid repeated taps go
                    // through its guard rather than straight to the listener.
                    holder.requestButton.setOnClickListener(new SafeClickListener() {
                        @Override
                        protected void onSafeClick(View v) {
                            if (friendActionListener != null) {
                                friendActionListener.onSendFriendRequest();
                            }
                        }
                    });
                } else {
                    // 隐藏"不是好友"布局
                    holder.notFriendLayout.setVisibility(View.GONE);
                    holder.welcomeText.setVisibility(View.GONE);
                    // A message belongs on the left only when its accountId equals the peer's
                    // non-empty userId; the emoji formatter writes the content into the left text
                    // view with emoji applied.
                    if (secondPerson != null && !TextUtils.isEmpty(secondPerson.userId) && secondPerson.userId.equals(item.accountId)) {
                        // 处理左侧文本中的表情符号
                        EmojiTextFormatter.getInstance().applyEmojis(holder.leftContentText, item.getContent());
                        // The left text's right margin is mutated in place: 16dp in edit mode and
                        // 52dp otherwise, which at 3px per dp is 48px versus 156px.
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.leftContentText.getLayoutParams();
                        if (editMode) {
                            params.rightMargin = ResourceUtils.dpToPx(getContext(), 16);
                        } else {
                            params.rightMargin = ResourceUtils.dpToPx(getContext(), 52);
                        }

                        if (secondPerson != null) {
                            // Loads the peer's head icon with the shared placeholder drawable and
                            // 360 as the last GlideUtils argument, and makes the avatar open the
                            // peer's profile.
                            GlideUtils.loadImage(getContext(), secondPerson.headIcon, holder.leftAvatar, R.drawable.I0, 360);
                            holder.leftAvatar.setOnClickListener(new SafeClickListener() {
                                @Override
                                protected void onSafeClick(View v) {
                                    // Profile pages receive "type" "1" for the peer and "0" for
                                    // self, plus the user id under "id".
                                    Intent intent = new Intent(getContext(), PersonalPageActivity.class);
                                    intent.putExtra("type", "1");
                                    intent.putExtra("id", secondPerson.userId);
                                    getContext().startActivity(intent);
                                }
                            });
                        }

                        holder.leftBubble.setVisibility(View.VISIBLE);
                        holder.rightBubble.setVisibility(View.GONE);

                    }
                    // Messages whose accountId equals the first participant's userId are drawn in
                    // the right bubble with that participant's avatar.
                    if (firstPerson != null && !TextUtils.isEmpty(firstPerson.userId) && firstPerson.userId.equals(item.accountId)) {
                        // 处理右侧文本中的表情符号
                        EmojiTextFormatter.getInstance().applyEmojis(holder.rightContentText, item.getContent());
                        if (firstPerson != null) {
                            GlideUtils.loadImage(getContext(), firstPerson.headIcon, holder.rightAvatar, R.drawable.I0, 360);
                            holder.rightAvatar.setOnClickListener(new SafeClickListener() {
                                @Override
                                protected void onSafeClick(View v) {
                                    Intent intent = new Intent(getContext(), PersonalPageActivity.class);
                                    intent.putExtra("type", "0");
                                    intent.putExtra("id", firstPerson.userId);
                                    getContext().startActivity(intent);
                                }
                            });
                        }
                        holder.rightBubble.setVisibility(View.VISIBLE);
                        holder.leftBubble.setVisibility(View.GONE);
                    }
                }

                // The time header depends on the previous item, so it is recomputed on every bind
                // rather than stored in the holder.
                bindTimeHeader(holder.timeText, item, position);

                // Welcome and not-friend rows never show a selection box, even in edit mode.
                boolean isDisplay = !("one-one-welcome".equals(item.msgType)|| "one-one-not-friend".equals(item.msgType));

                // The checkbox state is restored from item.isChecked because holders are recycled
                // between messages.
                holder.selectionBox.setVisibility((editMode&&isDisplay) ? View.VISIBLE : View.GONE);
                holder.selectionBox.setChecked(item.isChecked);
                // Tapping the box writes the new state back to the message, so the selection
                // survives scrolling and rebinding.
                holder.selectionBox.setOnClickListener(v -> {
                    // 更新消息的选中状态
                    item.isChecked = holder.selectionBox.isChecked();
                });

                // Tapping the hide area only notifies the hide listener; it does not change
                // selection.
                holder.hideArea.setOnClickListener(v -> {
                    if (hideListener != null) {
                        hideListener.onHide();
                    }
                });


                // The long-click handler returns true in every case, consuming the gesture so no
                // click follows, but forwards it to the listener only outside edit mode.
                holder.leftContentText.setOnLongClickListener(v -> {
                    if (!editMode && itemLongClickListener != null) {
                        itemLongClickListener.onMessageLongClick(v, item, position);
                    }
                    return true;
                });
                // In edit mode a tap on the right text is routed to itemLayout, so it toggles
                // selection the same way a tap on the row does.
                holder.rightContentText.setOnClickListener(v -> {
                    if (editMode) {
                        holder.itemLayout.performClick();
                    }
                });
                holder.rightContentText.setOnLongClickListener(v -> {
                    if (!editMode && itemLongClickListener != null) {
                        itemLongClickListener.onMessageLongClick(v, item, position);
                    }
                    return true;
                });
                // In edit mode a row tap flips both item.isChecked and the checkbox; in either
                // mode it then calls the hide listener.
                holder.itemLayout.setOnClickListener(v -> {
                    if (editMode) {
                        // 切换选中状态
                        boolean isChecked = holder.selectionBox.isChecked();
                        item.isChecked = !isChecked;
                        holder.selectionBox.setChecked(!isChecked);
                    }
                    if (hideListener != null) {
                        hideListener.onHide();
                    }
                });

                // Same routing as the right text: in edit mode a tap on the left bubble is turned
                // into a row click.
                holder.leftContentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editMode) {
                            holder.itemLayout.performClick();
                        }
                    }
                });

            }

        });

        // Left and right picture rows differ only in layout; both bind through bindPicture, which
        // covers room images, stickers, user pictures and gifts.
        addItemType(LEFT_IMAGE_TYPE, new OnMultiItem<ChatDetailMessage, PictureViewHolder>() {

            @NonNull
            @Override
            public PictureViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.J1, parent, false);
                return new PictureViewHolder(view);
            }

            @Override
            public void onBind(@NonNull PictureViewHolder holder, int position, @Nullable ChatDetailMessage item) {
                bindPicture(holder, item, position);
            }
        });

        addItemType(RIGHT_IMAGE_TYPE, new OnMultiItem<ChatDetailMessage, PictureViewHolder>() {

            @NonNull
            @Override
            public PictureViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.L1, parent, false);
                return new PictureViewHolder(view);
            }

            @Override
            public void onBind(@NonNull PictureViewHolder holder, int position, @Nullable ChatDetailMessage item) {
                bindPicture(holder, item, position);
            }
        });

        // Relation-request rows for each side share RelationViewHolder and bindRelationRequest;
        // the side is decided by the layout choice in getItemViewType.
        addItemType(LEFT_RELATION_TYPE, new OnMultiItem<ChatDetailMessage, RelationViewHolder>() {

            @NonNull
            @Override
            public RelationViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.W1, parent, false);
                return new RelationViewHolder(view);
            }

            @Override
            public void onBind(@NonNull RelationViewHolder holder, int position, @Nullable ChatDetailMessage item) {
                bindRelationRequest(holder, item, position);
            }
        });

        addItemType(RIGHT_RELATION_TYPE, new OnMultiItem<ChatDetailMessage, RelationViewHolder>() {

            @NonNull
            @Override
            public RelationViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.i2, parent, false);
                return new RelationViewHolder(view);
            }

            @Override
            public void onBind(@NonNull RelationViewHolder holder, int position, @Nullable ChatDetailMessage item) {
                bindRelationRequest(holder, item, position);
            }
        });

        // Voice rows for both sides share VoiceViewHolder and bindVoice; only the inflated layout
        // differs.
        addItemType(RIGHT_VOICE_TYPE, new OnMultiItem<ChatDetailMessage, VoiceViewHolder>() {

            @NonNull
            @Override
            public VoiceViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.M1, parent, false);
                return new VoiceViewHolder(view);
            }

            @Override
            public void onBind(@NonNull VoiceViewHolder holder, int position, @Nullable ChatDetailMessage item) {
                bindVoice(holder, item, position);
            }
        });

        addItemType(LEFT_VOICE_TYPE, new OnMultiItem<ChatDetailMessage, VoiceViewHolder>() {

            @NonNull
            @Override
            public VoiceViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.K1, parent, false);
                return new VoiceViewHolder(view);
            }

            @Override
            public void onBind(@NonNull VoiceViewHolder holder, int position, @Nullable ChatDetailMessage item) {
                bindVoice(holder, item, position);

            }
        });

        // Business-card rows are bound by separate multi-item classes; setChatroomInfo gives the
        // left one the peer and the right one self.
        leftCardItem = new LeftBusinessCardMultiItem();
        addItemType(LEFT_POSTCARD_TYPE, leftCardItem);

        rightCardItem = new RightBusinessCardMultiItem();
        addItemType(RIGHT_POSTCARD_TYPE, rightCardItem);
    }

    /**
     * Binds a voice row: restores the playing state by message id, sizes the bubble from the
     * derived duration, and wires the play/stop toggle, which coordinates with
     * findPlayingPosition, notifyItemChanged and the activity's player.
     */
    private void bindVoice(@NonNull VoiceViewHolder holder, @Nullable ChatDetailMessage item, int position) {

        // When this message is the one recorded as playing, its cached position is refreshed and
        // its status forced to playing, so a recycled or rebound row keeps its animation.
        if (!TextUtils.isEmpty(playingMsgId) && playingMsgId.equals(item.getMsgId())) {
            playingPosition=position;
            item.audio_status = ChatDetailMessage.audiostatus.audio_playing;
        }

        // 设置选择框状态
        holder.checkBox.setChecked(item.isChecked);
        // 在编辑模式下显示选择框
        holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);

        // 为选择框设置点击监听器
        holder.checkBox.setOnClickListener(v -> {
            // 更新消息的选中状态
            item.isChecked = holder.checkBox.isChecked();
        });

        loadAvatar(holder.avatar, item.accountId);
        if (!TextUtils.isEmpty(item.getContent())) {
            // Duration is derived from the content text, about four characters per second: 50
            // characters give 50 / 4 + 1 = 13, and anything that works out above 30 is capped at
            // 30.
            int length = item.getContent().length() / 4 + 1;
            item.voiceTimeLength = length > 30 ? 30 : length;

        }
        // Shown as the number followed by two apostrophes, e.g. 13''.
        holder.durationText.setText(item.voiceTimeLength + "''");
        // The transcript container is shown only when showVoiceText is set and there is text; when
        // showVoiceText is false it is hidden.
        if (item.showVoiceText) {
            if (!TextUtils.isEmpty(item.getContent())) {
                holder.voiceTextView.setText(item.getContent());
                holder.voiceTextContainer.setVisibility(View.VISIBLE);
            } else {
                holder.voiceTextView.setText("");
            }
        } else {
            holder.voiceTextContainer.setVisibility(View.GONE);
        }
        // Linear interpolation by duration over 30 seconds; with max 540px and min 240px, 13
        // seconds gives (300 * 13 / 30) + 240 = 130 + 240 = 370px.
        int voiceWidth = (int) ((maxVoiceWidth - minVoiceWidth) * (item.voiceTimeLength / 30f)) + minVoiceWidth;
        if (voiceWidth > maxVoiceWidth) {
            voiceWidth = maxVoiceWidth;
        }

        // The bubble width is applied by reassigning the layout params so the new width takes
        // effect.
        ViewGroup.LayoutParams params = holder.voiceBubble.getLayoutParams();
        params.width = voiceWidth;
        holder.voiceBubble.setLayoutParams(params);

        // Play/stop toggle: first resets any other playing row, then starts this message if it is
        // ready, or stops it if it is loading or playing.
        holder.voiceBubble.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The position is read at click time, not captured at bind time, because items may
                // have moved since binding; NO_POSITION means the holder is no longer bound to a
                // valid position.
                int currentPosition = holder.getBindingAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                ///////处理上一步播放
                playingPosition = findPlayingPosition();
                // Only a different row is reset to ready, and it is notified so it rebinds with
                // the idle icon; the tapped row is handled below.
                if (playingPosition != -1&&playingPosition!=currentPosition) {
                    ChatDetailMessage playingMessage = getItem(playingPosition);
                    if (playingMessage != null) {
                        getItem(playingPosition).audio_status = ChatDetailMessage.audiostatus.audio_ready;
                        notifyItemChanged(playingPosition);
                    }
                }

                //////播放_播放前状态
                if (item.audio_status == ChatDetailMessage.audiostatus.audio_ready) {

                    // Records this message as the one playing before starting, so rebinds during
                    // loading keep showing the animation.
                    playingPosition = currentPosition;
                    playingMsgId = item.getMsgId();

                    // The status becomes loading rather than playing; bindVoice shows the
                    // animation for both states.
                    item.audio_status = ChatDetailMessage.audiostatus.audio_loading;
                    holder.voicePlayingIcon.setVisibility(View.VISIBLE);
                    holder.voiceIdleIcon.setVisibility(View.GONE);
                    // The playing icon's background must be an AnimationDrawable, otherwise this
                    // cast throws.
                    AnimationDrawable animationDrawable = (AnimationDrawable) holder.voicePlayingIcon.getBackground();
                    animationDrawable.start();

                    // Playback is delegated to the activity with the URL, message id and current
                    // position.
                    activity.playVoice(item.voiceUrl, item.getMsgId(), currentPosition);



                    //停止播放
                } else {

                    // Stopping clears both tracking fields and returns the message to ready; the
                    // activity's player is released and nulled so it is not used again.
                    playingPosition = -1;
                    playingMsgId="";
                    item.audio_status = ChatDetailMessage.audiostatus.audio_ready;
                    holder.voicePlayingIcon.setVisibility(View.GONE);
                    holder.voiceIdleIcon.setVisibility(View.VISIBLE);
                    // A null mediaPlayer is skipped, for example when playback has not been
                    // created yet.
                    if (activity.mediaPlayer != null) {
                        activity.mediaPlayer.release();
                        activity.mediaPlayer=null;
                    }
                }


            }
        });

        // Loading and playing both show the running animation; any other status shows the idle
        // icon, which resets recycled holders.
        if (item.audio_status == ChatDetailMessage.audiostatus.audio_playing || item.audio_status == ChatDetailMessage.audiostatus.audio_loading) {
            holder.voicePlayingIcon.setVisibility(View.VISIBLE);
            holder.voiceIdleIcon.setVisibility(View.GONE);
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.voicePlayingIcon.getBackground();
            animationDrawable.start();

        } else {
            holder.voicePlayingIcon.setVisibility(View.GONE);
            holder.voiceIdleIcon.setVisibility(View.VISIBLE);
        }

        // In edit mode a tap on the action area flips the message's selection; outside edit mode
        // it does nothing.
        holder.voiceActionLayout.setOnClickListener(v -> {
            if (editMode) {
                // 切换选中状态
                boolean isChecked = holder.checkBox.isChecked();
                item.isChecked = !isChecked;
                holder.checkBox.setChecked(!isChecked);
            }
        });
        // Long-clicks on the bubble are consumed in every case and forwarded only outside edit
        // mode.
        holder.voiceBubble.setOnLongClickListener(v -> {
            if (!editMode && itemLongClickListener != null) {
                itemLongClickListener.onMessageLongClick(v, item, position);
            }
            return true;
        });

        // The ban icon is visible only when stopEnum equals "BAN_Q" and is hidden otherwise, which
        // also clears it on recycled rows.
        if ("BAN_Q".equals(item.stopEnum)) {
            holder.banIcon.setVisibility(View.VISIBLE);
        } else {
            holder.banIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the index of the message whose id equals playingMsgId by a linear scan, or -1 when
     * no item has that id; with no id recorded it returns the cached playingPosition unchanged.
     */
    private int findPlayingPosition() {
        if (TextUtils.isEmpty(playingMsgId)) {
            return playingPosition;
        }
        for (int i = 0; i < getItemCount(); i++) {
            ChatDetailMessage message = getItem(i);
            if (message != null && playingMsgId.equals(message.getMsgId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Binds a friend-relation request whose content is a JSON object with actionResult,
     * relationDesc and relationType; actionResult "1" shows the accepted state, otherwise the
     * button depends on who sent the request.
     */
    private void bindRelationRequest(@NonNull RelationViewHolder holder, @Nullable ChatDetailMessage item, int position) {
        // Relation rows can't be selected: in edit mode the box is INVISIBLE so it still takes
        // space and the row lines up with selectable rows, and otherwise it is GONE.
        if (editMode) {
            holder.checkBox.setVisibility(View.INVISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // Empty content skips all JSON-driven binding; a malformed JSON string is caught below, so
        // the row then shows only the avatar.
        String content = item.getContent();
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                String actionResult = jsonObject.optString("actionResult");
                String relationDesc = jsonObject.optString("relationDesc");
                String relationType = jsonObject.optString("relationType");
                // Accepted requests show both participants' avatars and a dimmed, non-clickable
                // button.
                if ("1".equals(actionResult)) {
                    holder.acceptedAvatarGroup.setVisibility(View.VISIBLE);
                    holder.acceptedInfoGroup.setVisibility(View.VISIBLE);
                    // Both avatar loads read the participants' fields directly, so setChatroomInfo
                    // must have supplied them first.
                    GlideUtils.loadImage(getContext(), secondPerson.headIcon, holder.otherAvatar, R.drawable.I0, 360);
                    GlideUtils.loadImage(getContext(), firstPerson.headIcon, holder.selfAvatar, R.drawable.I0, 360);
                    holder.actionButton.setText(ResourceUtils.getString(R.string.m0));
                    holder.actionButton.setAlpha(0.3f);
                    holder.actionButton.setClickable(false);
                } else {
                    holder.acceptedAvatarGroup.setVisibility(View.GONE);
                    holder.acceptedInfoGroup.setVisibility(View.GONE);
                    // A pending request sent by self shows a dimmed, disabled button, since only
                    // the receiver can respond.
                    if (isSelf(item.accountId)) {
                        holder.actionButton.setText(ResourceUtils.getString(R.string.e2));
                        holder.actionButton.setAlpha(0.3f);
                        holder.actionButton.setClickable(false);
                    } else {
                        // A pending request from the peer shows an active button whose tap reports
                        // acceptance ("1") together with the request's relationType and message
                        // id.
                        holder.actionButton.setText(ResourceUtils.getString(R.string.Ne));
                        holder.actionButton.setAlpha(1.0f);
                        holder.actionButton.setClickable(true);

                        // 添加点击监听器
                        holder.actionButton.setOnClickListener(new SafeClickListener() {
                            @Override
                            protected void onSafeClick(View v) {
                                if (friendActionListener != null) {
                                    // The remark argument is passed as null.
                                    friendActionListener.onRespondRelation(secondPerson.userId, null, relationType, "1", item.getMsgId());
                                }
                            }
                        });
                    }

                }
                // The description string differs by sender, with relationDesc placed into the
                // chosen format string.
                if (isSelf(item.accountId)) {
                    holder.descText.setText(String.format(ResourceUtils.getString(R.string.w6), relationDesc));

                } else {
                    holder.descText.setText(String.format(ResourceUtils.getString(R.string.O9), relationDesc));
                }

                // The time header is bound only after the content parses successfully.
                bindTimeHeader(holder.timeText, item, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The sender avatar is loaded whatever the content, using loadAvatar's self-or-peer match.
        loadAvatar(holder.avatar, item.accountId);
    }

    /**
     * Shows a time header on the first item, and on any later item created at least five minutes
     * after the one before it, unless the item is marked isRestMsg.
     */
    private void bindTimeHeader(TextView textView, ChatDetailMessage item, int position) {
        // Hidden by default so a recycled row never keeps a stale header.
        textView.setVisibility(View.GONE);

        // The header stays hidden when the previous item is null or this item has no message id.
        if (position >= 1) {
            ChatDetailMessage preMessage = getItem(position - 1);
            if (preMessage != null&&!TextUtils.isEmpty(getItem(position).getMsgId())) {
                // Times are compared in milliseconds: 5 * 60 * 1000 = 300000, so a message at
                // 1300000 after one at 1000000 gets a header, and one at 1299999 does not.
                if (item.getCreateTime() - preMessage.getCreateTime() >= 5 * 60 * 1000 && !item.isRestMsg) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(TimeFormatUtils.formatAutoShort(item.getCreateTime()));
                } else {
                    textView.setVisibility(View.GONE);
                }
            }


        } else {
            // Position 0 has nothing before it, so it always shows its time.
            textView.setVisibility(View.VISIBLE);
            textView.setText(TimeFormatUtils.formatAutoShort(item.getCreateTime()));
        }
    }

    // 好友操作回调接口
    public interface FriendActionListener {
        /**
         * Called from the not-friend row's button.
         */
        void onSendFriendRequest();

        /**
         * Called from a relation row's accept button with actionResult "1".
         */
        void onRespondRelation(String userId, String remark, String relationType, String actionResult, String msgId);
    }

    /**
     * Picture tap helper: outside selection mode it previews the given URL only for user_picture
     * messages, without a download button; in selection mode it forwards the tap to clickArea.
     */
    static void togglePictureSelectionFor(PersonChatDetailListAdapter adapter, boolean selectionMode, String pictureUrl,
            PictureViewHolder holder, ChatDetailMessage message, View view) {
        if (!selectionMode) {
            if ("user_picture".equals(message.msgType)) {
                ImagePreview.getInstance().setContext(adapter.getContext()).setImage(pictureUrl).setShowDownButton(false).start();
            }
        } else {
            holder.clickArea.performClick();
        }
    }

    /**
     * Binds a picture-type row: sets up selection and previews, resolves the sender avatar, picks
     * the image URL by msgType, and sizes the image view once Glide has decoded it.
     */
    private void bindPicture(@NonNull PictureViewHolder holder, ChatDetailMessage item, int position) {
        String msgType = item.msgType;

        // Stickers, user pictures and gifts are not selectable; any other picture type, such as
        // room-image, can be selected.
        boolean isSticker = "agent_sticker".equals(msgType) || "user_sticker".equals(msgType);
        boolean isImage="user_picture".equals(msgType);
        // Unselectable kinds keep an INVISIBLE box in edit mode to preserve alignment; selectable
        // ones restore the checked state and show the box.
        if (isSticker||isImage||"gift".equals(msgType)){
            holder.checkBox.setVisibility(editMode ? View.INVISIBLE : View.GONE);
        }else {
            holder.checkBox.setChecked(item.isChecked);
            holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);

        }

        // 为选择框设置点击监听器
        holder.checkBox.setOnClickListener(v -> {
            // 更新消息的选中状态
            item.isChecked = holder.checkBox.isChecked();
        });

        // Row taps toggle selection only in edit mode and only for selectable kinds.
        holder.clickArea.setOnClickListener(v -> {
            // 切换选中状态，表情、图片和礼物不可选中
            if (editMode && !isSticker && !isImage && !"gift".equals(msgType)) {
                boolean isChecked = holder.checkBox.isChecked();
                item.isChecked = !isChecked;
                holder.checkBox.setChecked(!isChecked);
            }
        });
        // Outside edit mode only user pictures open a preview; in edit mode the tap goes to
        // clickArea.
        holder.pictureView.setOnClickListener(v -> {
            if (!editMode) {
                if("user_picture".equals(msgType)){
                    // The preview loads specialContent after ImageUrlUtils.stripImageProcess has
                    // processed the URL.
                    String content = item.getSpecialContent();
                    content = ImageUrlUtils.stripImageProcess(content);
                    ImagePreview.getInstance().setContext(getContext())
                            .setImage(content)
                            .setShowDownButton(false)
                            .start();
                }
            } else {
                holder.clickArea.performClick();
            }
        });
        // Gifts never produce long-click events; every long-click is consumed.
        holder.pictureView.setOnLongClickListener(v -> {
            if (!editMode && itemLongClickListener != null&&!"gift".equals(msgType)) {
                itemLongClickListener.onMessageLongClick(v, item, position);
            }
            return true;
        });
        String headIcon;
        String accountId;
        String type;
        // A picture counts as self's when either senderId or accountId matches the first
        // participant; otherwise it is the peer's.
        if (isSelf(item.senderId) || isSelf(item.accountId)) {
            headIcon = firstPerson.headIcon;
            accountId = firstPerson.userId;
            type = "0";
        } else {
            headIcon = secondPerson.headIcon;
            accountId = secondPerson.userId;
            type = "1";

        }

        GlideUtils.loadImage(getContext(), headIcon, holder.avatar, R.drawable.I0, 360);

        // SafeClickListener is configured here with 1000L and true, which the other avatars don't
        // pass.
        holder.avatar.setOnClickListener(new SafeClickListener(1000L, true) {
            @Override
            protected void onSafeClick(View v) {
                Intent intent = new Intent(getContext(), PersonalPageActivity.class);
                intent.putExtra("id", accountId);
                intent.putExtra("type", type);
                getContext().startActivity(intent);
            }
        });


        // Hidden by default, since only gifts show the charm text.
        holder.charmText.setVisibility(View.GONE);
        String picUrl = null;
        // The image source depends on type: room images use content, gifts use pictureUrl from the
        // JSON in specialContent, and stickers and user pictures use specialContent.
        if ("room-image".equals(msgType)) {
            picUrl = item.getContent();
        } else if ("gift".equals(msgType)) {
            try {
                // On a JSON parse error the exception is printed and picUrl stays null.
                ChatGiftBean.Gift gift = new Gson().fromJson(item.getSpecialContent(), ChatGiftBean.Gift.class);
                holder.charmText.setVisibility(View.VISIBLE);
                if (isSelf(item.senderId) || isSelf(item.accountId)) {
                    holder.charmText.setText(ResourceUtils.getString(R.string.N9) + "+" + gift.charm);

                } else {
                    holder.charmText.setText(ResourceUtils.getString(R.string.X8) + "+" + gift.charm);

                }
                picUrl = gift.pictureUrl;
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (isSticker||isImage) {
            picUrl = item.getSpecialContent();
        }

        // SIZE_ORIGINAL makes Glide decode at full resolution, so the drawable's intrinsic size is
        // the source size that the sizing below scales from.
        Glide.with(getContext())
                .load(picUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .listener(new RequestListener<Drawable>() {
                    // Returning false lets Glide handle a failed load in its default way.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    // Resizes the image view from the decoded size, then returns false so Glide
                    // still sets the drawable on the view.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ViewGroup.LayoutParams params = holder.pictureView.getLayoutParams();
                        float targetWidth;
                        float targetHeight;

                        // 获取图片原始尺寸
                        float imageWidth = resource.getIntrinsicWidth();
                        float imageHeight = resource.getIntrinsicHeight();

                        // Stickers scale their longer side into 60dp to 110dp; at 3px per dp a
                        // 400x200 image gives width min(330, max(400, 180)) = 330 and height 330 /
                        // 400 * 200 = 165, and a 100x50 image is enlarged to 180x90.
                        if ("agent_sticker".equals(msgType) || "user_sticker".equals(msgType)) {
                            // 引用图片最大110dp小60dp，图片以引用图片的边较大的为准，等比例缩放，
                            int maxSize = ResourceUtils.dpToPx(getContext(), 110);
                            int minSize = ResourceUtils.dpToPx(getContext(), 60);
                            // 判断原始图片是横图还是竖图
                            if (imageWidth > imageHeight) {
                                // 横图：以宽度为基准
                                targetWidth = Math.min(maxSize, Math.max(imageWidth, minSize));
                                targetHeight = targetWidth / imageWidth * imageHeight;
                            } else {
                                // 竖图：以高度为基准
                                targetHeight = Math.min(maxSize, Math.max(imageHeight, minSize));
                                targetWidth = targetHeight / imageHeight * imageWidth;
                            }
                            // Stickers get no corner rounding on the container.
                            holder.imageContainer.setAllDiagonal(ResourceUtils.dpToPx(getContext(),0));
                        } else {
                            // 普通情况：较长边为150dp，等比例缩放
                            int maxSize = ResourceUtils.dpToPx(getContext(), 150);

                            // 判断原始图片是横图还是竖图
                            if (imageWidth > imageHeight) {
                                // 横图：以宽度为基准
                                targetWidth = maxSize;
                                // Other images fix the longer side at 150dp and scale the other
                                // side: at 3px per dp a 300x600 image becomes 225x450; a square
                                // image takes the height branch.
                                targetHeight = targetWidth / imageWidth * imageHeight;
                            } else {
                                // 竖图：以高度为基准
                                targetHeight = maxSize;
                                targetWidth = targetHeight / imageHeight * imageWidth;
                            }
                            // Non-sticker images get 5dp rounded corners.
                            holder.imageContainer.setAllDiagonal(ResourceUtils.dpToPx(getContext(),5));
                        }

                        // The existing params object is changed in place; the fractional size is
                        // truncated to whole pixels.
                        params.width = (int) targetWidth; // 设置目标宽度
                        params.height = (int) targetHeight; // 设置目标高度

                        return false;
                    }
                }).into(holder.pictureView);
    }

    /**
     * Stores the room info and, only when the list has exactly two people, assigns the
     * participants and passes them to the card items; any other size leaves the previous
     * participants unchanged.
     */
    public void setChatroomInfo(ChatDetailChatroomInfo chatroomInfo) {
        this.chatroomInfo = chatroomInfo;
        // Index 0 becomes self (right) and index 1 the peer (left); the right card gets self and
        // the left card the peer.
        if (chatroomInfo != null && chatroomInfo.personList != null && chatroomInfo.personList.size() == 2) {
            firstPerson = chatroomInfo.personList.get(0);
            secondPerson = chatroomInfo.personList.get(1);
            if (leftCardItem != null) {
                leftCardItem.setPersonInfo(secondPerson);
            }
            if (rightCardItem != null) {
                rightCardItem.setPersonInfo(firstPerson);
            }
        }
    }

    /**
     * Loads the avatar for a message's sender and makes it open that profile: a match with the
     * first participant's userId gives self with type "0", and every other id falls back to the
     * peer with type "1".
     */
    private void loadAvatar(ImageView imageView, String userId) {
        String headIcon = "";
        String accountId = "";
        String type = "0";
        if (firstPerson != null && !TextUtils.isEmpty(firstPerson.userId) && firstPerson.userId.equals(userId)) {
            headIcon = firstPerson.headIcon;
            accountId = firstPerson.userId;
            type = "0";
        } else if (secondPerson != null) {
            headIcon = secondPerson.headIcon;
            accountId = secondPerson.userId;
            type = "1";
        }

        GlideUtils.loadImage(getContext(), headIcon, imageView, R.drawable.I0, 360);

        // Copies into effectively final locals so the anonymous listener can capture them.
        String finalAccountId = accountId;
        String finalType = type;
        imageView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Intent intent = new Intent(getContext(), PersonalPageActivity.class);
                intent.putExtra("id", finalAccountId);
                intent.putExtra("type", finalType);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Maps each message to a view type: picture-like types, relation requests, postcards and voice
     * messages split into right when isSelf and left otherwise, and anything else, null items
     * included, falls through to TEXT_TYPE.
     */
    @Override
    protected int getItemViewType(int position, @NonNull List<? extends ChatDetailMessage> list) {
        ChatDetailMessage item = list.get(position);
        if (item != null) {
            // Room images, stickers, user pictures and gifts all share the picture layouts.
            if("room-image".equals(item.msgType) ||
                    "agent_sticker".equals(item.msgType) ||
                    "user_sticker".equals(item.msgType)||
                    "user_picture".equals(item.msgType)||
                    "gift".equals(item.msgType)){
                if (isSelf(item.accountId)) {
                    return RIGHT_IMAGE_TYPE;
                } else {
                    return LEFT_IMAGE_TYPE;
                }
            }else if ("one-one-relation-request".equals(item.msgType)){
                if (isSelf(item.accountId)) {
                    return RIGHT_RELATION_TYPE;
                } else {
                    return LEFT_RELATION_TYPE;
                }
            }else if ("postcard".equals(item.msgType)){
                if (isSelf(item.accountId)) {
                    return RIGHT_POSTCARD_TYPE;
                } else {
                    return LEFT_POSTCARD_TYPE;
                }
            }else if ("one-one-voice".equals(item.msgType)){
                if (isSelf(item.accountId)) {
                    return RIGHT_VOICE_TYPE;
                } else {
                    return LEFT_VOICE_TYPE;
                }
            }
        }
        // This fallback is why the text binder also handles the welcome and not-friend messages.
        return TEXT_TYPE;
    }

    /**
     * True only when the first participant exists with a non-empty userId equal to the given id,
     * so a null or empty id is never treated as self.
     */
    private boolean isSelf(String accountId) {
        return firstPerson != null && !TextUtils.isEmpty(firstPerson.userId) && firstPerson.userId.equals(accountId);
    }

    /**
     * Listeners may stay null; each use checks for null before calling.
     */
    public void setHideListener(HideListener listener) {
        this.hideListener = listener;
    }

    public void setItemLongClickListener(MessageLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void setFriendActionListener(FriendActionListener listener) {
        this.friendActionListener = listener;
    }

    /**
     * Fired by a tap on a text row's hide area or on the row itself.
     */
    public interface HideListener {
        void onHide();
    }

    /**
     * Only stores the flag; visible rows pick up the new mode only when they are rebound, so the
     * caller must refresh the list after changing it.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * 消息长按监听器接口
     */
    public interface MessageLongClickListener {
        /**
         * position is the adapter position captured when the row was bound.
         */
        void onMessageLongClick(View view, ChatDetailMessage item, int position);
    }

    /**
     * Holds the views of both picture layouts; the same ids are looked up in each.
     */
    class PictureViewHolder extends RecyclerView.ViewHolder {
        View clickArea;
        RoundConstraintLayout imageContainer;
        ImageView pictureView;
        CheckBox checkBox;
        ImageView avatar;
        TextView charmText;

        public PictureViewHolder(@NonNull View itemView) {
            super(itemView);
            clickArea = itemView.findViewById(R.id.B6);
            imageContainer = itemView.findViewById(R.id.Wm);
            pictureView = itemView.findViewById(R.id.bd);
            checkBox = itemView.findViewById(R.id.s3);
            avatar = itemView.findViewById(R.id.R9);
            charmText = itemView.findViewById(R.id.Ix);
        }
    }

    /**
     * Holds the voice row views shared by the left and right voice layouts, including the playing
     * and idle icons that bindVoice switches between.
     */
    class VoiceViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        RelativeLayout voiceBubble;
        ImageView voicePlayingIcon;
        ImageView voiceIdleIcon;
        TextView durationText;
        TextView voiceTextView;
        RelativeLayout voiceTextContainer;
        ImageView avatar;
        LinearLayout voiceActionLayout;
        ImageView banIcon;

        public VoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.s3);
            voiceBubble = itemView.findViewById(R.id.Oj);
            voicePlayingIcon = itemView.findViewById(R.id.ef);
            voiceIdleIcon = itemView.findViewById(R.id.ff);
            durationText = itemView.findViewById(R.id.TB);
            voiceTextView = itemView.findViewById(R.id.Av);
            voiceTextContainer = itemView.findViewById(R.id.Ui);
            avatar = itemView.findViewById(R.id.M9);
            voiceActionLayout = itemView.findViewById(R.id.kD);
            banIcon = itemView.findViewById(R.id.N9);

        }
    }

    /**
     * Holds the relation row views; the two Groups toggle the accepted-state avatars and info
     * together.
     */
    class RelationViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        CheckBox checkBox;
        ImageView avatar;
        Group acceptedInfoGroup;
        ImageView selfAvatar;
        Group acceptedAvatarGroup;
        ImageView otherAvatar;
        TextView descText;
        TextView actionButton;

        public RelationViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.ev);
            checkBox = itemView.findViewById(R.id.s3);
            avatar = itemView.findViewById(R.id.R9);
            acceptedInfoGroup = itemView.findViewById(R.id.on);
            selfAvatar = itemView.findViewById(R.id.se);
            acceptedAvatarGroup = itemView.findViewById(R.id.Gf);
            otherAvatar = itemView.findViewById(R.id.ud);
            descText = itemView.findViewById(R.id.Wx);
            actionButton = itemView.findViewById(R.id.Pt);
        }
    }

    /**
     * Holds the views of the text layout, which contains left and right bubbles, the welcome text
     * and the not-friend block, so one holder serves every message kind that falls back to
     * TEXT_TYPE.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {
        /**
         * Private, but still readable from the adapter's binding code, because an enclosing class
         * can reach its inner class's private members.
         */
        private CheckBox selectionBox;
        RelativeLayout itemLayout;
        TextView welcomeText;
        LinearLayout notFriendLayout;
        TextView notFriendText;
        RelativeLayout leftBubble;
        TextView leftContentText;
        RelativeLayout rightBubble;
        TextView rightContentText;
        RelativeLayout hideArea;
        TextView timeText;
        TextView requestButton;
        ImageView leftAvatar;
        ImageView rightAvatar;

        public TextViewHolder(View itemView) {
            super(itemView);

            // 消息整体布局
            itemLayout = itemView.findViewById(R.id.On);

            // 左侧气泡布局
            leftContentText = itemView.findViewById(R.id.Su);
            leftBubble = itemView.findViewById(R.id.Ln);

            // 右侧气泡布局
            rightContentText = itemView.findViewById(R.id.Uu);
            rightBubble = itemView.findViewById(R.id.Mn);

            // 时间文本
            timeText = itemView.findViewById(R.id.ev);

            // 选择框
            selectionBox = itemView.findViewById(R.id.s3);

            // 隐藏区域
            hideArea = itemView.findViewById(R.id.Qn);

            // 欢迎消息文本
            welcomeText = itemView.findViewById(R.id.fv);

            // "不是好友"布局
            notFriendLayout = itemView.findViewById(R.id.Ti);
            notFriendText = itemView.findViewById(R.id.Zu);

            requestButton = itemView.findViewById(R.id.Yu);

            leftAvatar = itemView.findViewById(R.id.L9);
            rightAvatar = itemView.findViewById(R.id.M9);
        }
    }

}
