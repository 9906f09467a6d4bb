/*
 * Renders a chatroom's messages as RecyclerView rows. getItemViewType maps each message's msgType
 * and sender to one of nine registered row types, and each type's onBind fills its holder through
 * shared helpers for avatars, images, cards, fortune bags and voice clips. Left versus right
 * placement comes from comparing senderId with selfInfo, which setChatroomInfo sets. setActivity
 * supplies the host activity for room type, pending mentions, voice playback and voice bubble
 * widths, so both setters are expected before rows bind. Shared state (selectMode,
 * playingPosition, playingMsgId and each message's isChecked and audio_status) is read on bind and
 * changed by click handlers; long presses leave through OnItemActionListener and some taps through
 * OnHideListener.
 */
package com.cyrezo.ai.xinjian.adapter.chatroom;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.google.gson.Gson;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.dialog.FortuneBagPopup;
import com.cyrezo.ai.xinjian.emoji.imagestyle.EmojiTextFormatter;
import com.cyrezo.ai.xinjian.entity.BusinessCardBean;
import com.cyrezo.ai.xinjian.entity.FortuneBagBean;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailChatroomInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.entity.chatroom.detailResp;
import com.cyrezo.ai.xinjian.entity.personchat.ChatPersonInfo;
import com.cyrezo.ai.xinjian.ui.activity.FortuneBagDetailActivity;
import com.cyrezo.ai.xinjian.ui.activity.PersonalPageActivity;
import com.cyrezo.ai.xinjian.ui.activity.chatroom.ChatroomChatDetailActivity;
import com.cyrezo.ai.xinjian.utils.ImageUrlUtils;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.utils.ScreenUtils;
import com.cyrezo.ai.xinjian.utils.TimeFormatUtils;
import com.cyrezo.ai.xinjian.widget.RoundConstraintLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import data.DataManager;

/**
 * BaseMultiItemAdapter asks getItemViewType for each position's type code, then routes creation
 * and binding to the listener that initItemTypes registered for that code.
 */
public class ChatroomChatDetailListAdapter extends BaseMultiItemAdapter<ChatDetailMessage> {
    /**
     * These codes are read once by initItemTypes in the constructor and again by getItemViewType
     * on every lookup. They must stay distinct and must not be reassigned after construction,
     * because a code that was never registered would have no listener to create or bind its row.
     */
    public int typeText = 1;
    public int typeImage = 2;
    public int typeSelfImage = 3;
    public int typeCard = 5;
    public int typeSelfCard = 4;
    public int typeRedPacket = 6;
    public int typeSelfRedPacket = 7;
    public int typeVoice = 8;
    public int typeSelfVoice = 9;
    /**
     * When true, checkboxes appear and taps toggle a message's isChecked instead of opening
     * previews; long-press callbacks are suppressed. setSelectMode only flips this flag, so the
     * caller has to refresh the visible rows.
     */
    private boolean selectMode;
    /**
     * Set only by setChatroomInfo, and only when the room info lists exactly one person. While it
     * is null, isOtherMessage and isSelfMessage both return false, so text rows show neither
     * bubble and the other row kinds fall to their left-side variants.
     */
    private ChatPersonInfo selfInfo;
    /**
     * Host screen that owns roomType, atMsgList, insertAtMention, deleteAtMessage, playVoice and
     * mediaPlayer; several bind paths read it directly.
     */
    private ChatroomChatDetailActivity activity;
    private ChatDetailChatroomInfo chatroomInfo;
    private DataManager dataManager;
    private ArrayList<ChatDetailMessage> messages = new ArrayList<>();
    private OnHideListener hideListener;
    private OnItemActionListener itemListener;
    private OnVoiceListener voiceListener;
    /**
     * Pixel bounds for voice bubble width, computed in setActivity; both stay 0 until it runs.
     */
    private int maxVoiceWidth;
    private int minVoiceWidth;
    /**
     * -1 means no clip is playing. playingMsgId lets bindVoiceMessage find the playing row again
     * by id after positions move.
     */
    public int playingPosition = -1;
    public String playingMsgId;
    private Disposable disposable;

    /**
     * Registration must happen here, before the adapter is attached, so every type code has a
     * listener when the first row is created.
     */
    public ChatroomChatDetailListAdapter() {
        initItemTypes();
    }

    /**
     * Registers nine listeners, one per type code. The left-side variants of image, card, fortune
     * bag and voice also show the sender's name; their right-side twins differ only in layout and,
     * for cards, background and divider.
     */
    private void initItemTypes() {
        // 文字
        addItemType(typeText, new OnMultiItemAdapterListener<ChatDetailMessage, MessageViewHolder>() {
            @NonNull
            @Override
            public MessageViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
                // attachToRoot is false because the RecyclerView attaches the row itself; passing
                // the parent still lets the layout resolve its LayoutParams.
                View rootView = LayoutInflater.from(context).inflate(R.layout.D4, viewGroup, false);
                return new MessageViewHolder(rootView);
            }

            // Holders are recycled across messages, so the quote layout, text and image on both
            // sides are hidden first, and each branch below re-shows only what the current message
            // needs.
            @Override
            public void onBind(MessageViewHolder holder, int position, @Nullable ChatDetailMessage chatDetailMessage) {
                //左侧
                holder.otherQuoteLayout.setVisibility(View.GONE);
                holder.otherQuoteText.setVisibility(View.GONE);
                holder.otherQuoteImage.setVisibility(View.GONE);

                //右侧
                holder.selfQuoteLayout.setVisibility(View.GONE);
                holder.selfQuoteText.setVisibility(View.GONE);
                holder.selfQuoteImage.setVisibility(View.GONE);
                String atMsg = "@" + LoginSession.instance.getNickname() + LoginSession.instance.getUserId();
                String atPrefix="";
                // Names are prepended one by one, so the order is reversed: a list ["Ann","Bo"]
                // yields "@Bo @Ann ". An empty or null list leaves the prefix as "".
                if (chatDetailMessage.getAtNameList() != null && chatDetailMessage.getAtNameList().size() > 0 ) {
                    for (String name : chatDetailMessage.getAtNameList()){
                        atPrefix = "@"+name+" " + atPrefix;
                    }
                }

                // Binding also has a side effect. Every entry in the activity's atMsgList
                // whose msgId matches this message triggers deleteAtMessage, once per matching
                // entry and each time the row is bound.
                if (activity != null && activity.atMsgList.size() > 0) {
                    for (detailResp resp : activity.atMsgList) {
                        Log.d("respresp","resp.msgid: "+resp.getMsgId() + "-------chatDetailMessage.getMsgId(): "+chatDetailMessage.getMsgId());
                        if (chatDetailMessage.getMsgId().equals(resp.getMsgId())){
                            Log.d("respresp","resp.msgid: "+resp.getMsgId() + "-------chatDetailMessage.getMsgId(): "+chatDetailMessage.getMsgId() +"------"+chatDetailMessage.getContent());
                            activity.deleteAtMessage(chatDetailMessage.getMsgId());
                        }
                    }
                }
                // Text rows never show the retract layout or the edited marker, so both are hidden
                // on every bind of this type.
                holder.retractLayout.setVisibility(View.GONE);
                holder.editedText.setVisibility(View.GONE);
                //消息左侧，其他人
                if (isOtherMessage(chatDetailMessage)) {
                    // The mention prefix is joined to the content before emoji formatting; names
                    // ["Ann","Bo"] with content "hi" render as "@Bo @Ann hi".
                    EmojiTextFormatter.getInstance().applyEmojis(holder.otherContentText, atPrefix + chatDetailMessage.getContent());
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.otherContentText.getLayoutParams();
                    // Select mode shrinks the right margin from 52dp to 16dp, widening the left
                    // bubble into the space the checkbox column would otherwise leave. The params
                    // object is changed in place.
                    if (selectMode) {
                        params.rightMargin = ResourceUtils.dp2px(getContext(), 16);
                    } else {
                        params.rightMargin = ResourceUtils.dp2px(getContext(), 52);
                    }
                    bindAvatar(chatDetailMessage, holder.otherAvatar);
                    // When the sender name is null the text view is not written, so it keeps
                    // whatever the recycled holder last displayed.
                    if (chatDetailMessage.getSenderName()!=null){
                        holder.senderNameText.setText(chatDetailMessage.getSenderName());

                    }
                    // A quote block appears only when the quoted text and sender are both
                    // non-empty, neither is the literal string "null", and the quote type is
                    // present. Otherwise the quote views stay hidden from the reset at the top.
                    if(!TextUtils.isEmpty(chatDetailMessage.getQuoteMsg()) && !"null".equals(chatDetailMessage.getQuoteMsg()) && !TextUtils.isEmpty(chatDetailMessage.getQuoteMsgSender()) && !"null".equals(chatDetailMessage.getQuoteMsgSender()) && chatDetailMessage.getQuoteMsgType() != null){
                        String quoteMsgType = chatDetailMessage.getQuoteMsgType();
                        // Picture and sticker quotes show "Sender：" followed by a thumbnail loaded
                        // from quoteSpecialMsg, with R.drawable.I0 as the placeholder.
                        if ("user_sticker".equals(quoteMsgType) || "agent_sticker".equals(quoteMsgType) || "user_picture".equals(quoteMsgType)){
                            // The withdrawn-quote placeholder text is matched exactly and shown on
                            // its own, with no sender label and no thumbnail.
                            if (chatDetailMessage.getQuoteMsg().equals("引用内容已被撤回")){
                                String tempQuote = chatDetailMessage.getQuoteMsg();
                                holder.otherQuoteLayout.setVisibility(View.VISIBLE);
                                holder.otherQuoteText.setVisibility(View.VISIBLE);
                                holder.otherQuoteText.setText(tempQuote);
                                holder.otherQuoteImage.setVisibility(View.GONE);
                            }else{
                                String tempQuote = chatDetailMessage.getQuoteMsgSender() + "：";
                                holder.otherQuoteLayout.setVisibility(View.VISIBLE);
                                holder.otherQuoteText.setVisibility(View.VISIBLE);
                                holder.otherQuoteImage.setVisibility(View.VISIBLE);
                                holder.otherQuoteText.setText(tempQuote);
                                GlideUtils.INSTANCE.loadImageWithWidth(getContext(), chatDetailMessage.getQuoteSpecialMsg(), holder.otherQuoteImage, R.drawable.I0);
                            }
                        }else if ("room-voice".equals(quoteMsgType)){
                            if (chatDetailMessage.getQuoteMsg().equals("引用内容已被撤回")){
                                String tempQuote = chatDetailMessage.getQuoteMsg();
                                holder.otherQuoteLayout.setVisibility(View.VISIBLE);
                                holder.otherQuoteText.setVisibility(View.VISIBLE);
                                holder.otherQuoteText.setText(tempQuote);
                                holder.otherQuoteImage.setVisibility(View.GONE);
                            }else{
                                Integer audioTimeLength;
                                String tempQuote = chatDetailMessage.getQuoteMsgSender() + "：";
                                // On this side a quote already starting with "[语音]" replaces the
                                // sender label entirely, whereas the right-side branch appends it
                                // after the label.
                                if (chatDetailMessage.getQuoteMsg().startsWith("[语音]")) {
                                    tempQuote = chatDetailMessage.getQuoteMsg();
                                } else {
                                    // The duration is estimated from text length: length / 4 + 1
                                    // seconds, capped at 30. A 10-character quote gives 3 and
                                    // renders "Sender：[语音] 3''"; a 200-character quote gives 51,
                                    // clipped to 30.
                                    audioTimeLength = (chatDetailMessage.getQuoteMsg().length() / 4) + 1;
                                    if (audioTimeLength > 30) {
                                        audioTimeLength = 30;
                                    }
                                    tempQuote = tempQuote + "[语音] " + Integer.toString(audioTimeLength) + "''";
                                }
                                holder.otherQuoteLayout.setVisibility(View.VISIBLE);
                                holder.otherQuoteText.setVisibility(View.VISIBLE);
                                holder.otherQuoteText.setText(tempQuote);
                                holder.otherQuoteImage.setVisibility(View.GONE);
                            }
                        }else{
                            // Mentions inside the quoted message are reversed the same way as
                            // atPrefix, so ["A","B"] becomes "@B @A ".
                            String quoteAtMsg="";
                            if (chatDetailMessage.getQuoteMsgAtNameList() != null  && chatDetailMessage.getQuoteMsgAtNameList().size() > 0) {
                                for (String name : chatDetailMessage.getQuoteMsgAtNameList()){
                                    quoteAtMsg = "@"+name+" " + quoteAtMsg;
                                }
                            }
                            String tempQuote = "";
                            if (chatDetailMessage.getQuoteMsg().equals("引用内容已被撤回")){
                                tempQuote = chatDetailMessage.getQuoteMsg();
                            }else {
                                if ("postcard".equals(quoteMsgType)){
                                    // If the card JSON fails to parse, the exception is swallowed
                                    // and tempQuote stays "", yet the quote layout below is still
                                    // made visible with empty text.
                                    try {
                                        BusinessCardBean cardInfo = new Gson().fromJson(chatDetailMessage.getQuoteSpecialMsg(), BusinessCardBean.class);
                                        tempQuote = chatDetailMessage.getQuoteMsgSender() + "：[个人名片]" + cardInfo.name;
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }else{
                                    tempQuote = chatDetailMessage.getQuoteMsgSender() + "：" +  quoteAtMsg + chatDetailMessage.getQuoteMsg();
                                }
                            }
                            // The quote image is not touched in this branch; it stays hidden from
                            // the reset at the top of the bind.
                            holder.otherQuoteLayout.setVisibility(View.VISIBLE);
                            holder.otherQuoteText.setVisibility(View.VISIBLE);
                            holder.otherQuoteText.setText(tempQuote);
                        }
                    }
                    // Exactly one bubble is shown for a left-side message; the right side does the
                    // inverse below.
                    holder.otherBubble.setVisibility(View.VISIBLE);
                    holder.selfBubble.setVisibility(View.GONE);
                }
                //自己的消息------消息右侧，自己
                if (isSelfMessage(chatDetailMessage)) {
                    // The right side uses the same mention prefix and the same emoji formatter as
                    // the left.
                    EmojiTextFormatter.getInstance().applyEmojis(holder.selfContentText, atPrefix + chatDetailMessage.getContent());
                    bindAvatar(chatDetailMessage, holder.selfAvatar);

                    // Unlike the left side, this check does not require quoteMsgType; a null type
                    // matches none of the string comparisons and falls through to the plain-text
                    // quote branch.
                    if(!TextUtils.isEmpty(chatDetailMessage.getQuoteMsg()) && !"null".equals(chatDetailMessage.getQuoteMsg()) && !TextUtils.isEmpty(chatDetailMessage.getQuoteMsgSender()) && !"null".equals(chatDetailMessage.getQuoteMsgSender()) ){
                        String quoteMsgType = chatDetailMessage.getQuoteMsgType();
                        if ("user_sticker".equals(quoteMsgType) || "agent_sticker".equals(quoteMsgType) || "user_picture".equals(quoteMsgType)){
                            if (chatDetailMessage.getQuoteMsg().equals("引用内容已被撤回")){
                                String tempQuote = chatDetailMessage.getQuoteMsg();
                                holder.selfQuoteLayout.setVisibility(View.VISIBLE);
                                holder.selfQuoteText.setVisibility(View.VISIBLE);
                                holder.selfQuoteText.setText(tempQuote);
                                holder.selfQuoteImage.setVisibility(View.GONE);
                            }else{
                                String tempQuote = chatDetailMessage.getQuoteMsgSender() + "：";
                                holder.selfQuoteLayout.setVisibility(View.VISIBLE);
                                holder.selfQuoteText.setVisibility(View.VISIBLE);
                                holder.selfQuoteImage.setVisibility(View.VISIBLE);
                                holder.selfQuoteText.setText(tempQuote);
                                GlideUtils.INSTANCE.loadImageWithWidth(getContext(), chatDetailMessage.getQuoteSpecialMsg(), holder.selfQuoteImage, R.drawable.I0);
                            }
                        }else if ("room-voice".equals(quoteMsgType)){
                            if (chatDetailMessage.getQuoteMsg().equals("引用内容已被撤回")){
                                String tempQuote = chatDetailMessage.getQuoteMsg();
                                holder.selfQuoteLayout.setVisibility(View.VISIBLE);
                                holder.selfQuoteText.setVisibility(View.VISIBLE);
                                holder.selfQuoteText.setText(tempQuote);
                                holder.selfQuoteImage.setVisibility(View.GONE);
                            }else{
                                Integer audioTimeLength;
                                String tempQuote = chatDetailMessage.getQuoteMsgSender() + "：" ;
                                if (chatDetailMessage.getQuoteMsg().startsWith("[语音]")) {
                                    // Here the voice text is appended after "Sender：" rather than
                                    // replacing it, giving "Sender：[语音] …".
                                    tempQuote += chatDetailMessage.getQuoteMsg();
                                } else {
                                    // Same length-based estimate as the left side: 35 characters
                                    // gives 35 / 4 + 1 = 9 seconds.
                                    audioTimeLength = (chatDetailMessage.getQuoteMsg().length() / 4) + 1;
                                    if (audioTimeLength > 30) {
                                        audioTimeLength = 30;
                                    }
                                    tempQuote = tempQuote +"[语音] " + Integer.toString(audioTimeLength) + "''";
                                }
                                holder.selfQuoteLayout.setVisibility(View.VISIBLE);
                                holder.selfQuoteText.setVisibility(View.VISIBLE);
                                holder.selfQuoteText.setText(tempQuote);
                                holder.selfQuoteImage.setVisibility(View.GONE);
                            }
                        }else {
                            String quoteAtMsg="";
                            if (chatDetailMessage.getQuoteMsgAtNameList() != null  && chatDetailMessage.getQuoteMsgAtNameList().size() > 0) {
                                for (String name : chatDetailMessage.getQuoteMsgAtNameList()){
                                    quoteAtMsg = "@"+name+" " + quoteAtMsg;
                                }
                            }
                            String tempQuote="";
                            if (chatDetailMessage.getQuoteMsg().equals("引用内容已被撤回")){
                                tempQuote = chatDetailMessage.getQuoteMsg();
                            }else {
                                if ("postcard".equals(quoteMsgType)){
                                    try {
                                        BusinessCardBean cardInfo = new Gson().fromJson(chatDetailMessage.getQuoteSpecialMsg(), BusinessCardBean.class);
                                        tempQuote = chatDetailMessage.getQuoteMsgSender() + "：[个人名片]" +  cardInfo.name;
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }else{
                                    tempQuote = chatDetailMessage.getQuoteMsgSender() + "："  +  quoteAtMsg+ chatDetailMessage.getQuoteMsg();
                                }
                            }

                            holder.selfQuoteLayout.setVisibility(View.VISIBLE);
                            holder.selfQuoteText.setVisibility(View.VISIBLE);
                            holder.selfQuoteText.setText(tempQuote);
                        }
                    }

                    holder.selfBubble.setVisibility(View.VISIBLE);
                    holder.otherBubble.setVisibility(View.GONE);
                }
                // A non-empty revoke message wins over everything bound above: both bubbles are
                // hidden and only the revoke notice shows.
                if (!TextUtils.isEmpty(chatDetailMessage.getRevokeMsg())){
                    holder.selfBubble.setVisibility(View.GONE);
                    holder.otherBubble.setVisibility(View.GONE);
                    holder.revokeText.setVisibility(View.VISIBLE);
                    holder.revokeText.setText(chatDetailMessage.getRevokeMsg());
                }else{
                    holder.revokeText.setVisibility(View.GONE);
                }


                // 时间
                holder.timeText.setVisibility(View.GONE);
                // The first row always shows its time. A later row shows it only when it is at
                // least 300000 ms (five minutes) after the previous item and is not flagged
                // isRestMsg. Previous 10:00:00 and current 10:04:59 keeps it hidden; 10:05:00
                // gives a difference of exactly 300000, which is not below the limit, so it shows.
                if (position >= 1) {
                    ChatDetailMessage itemMsg = getItem(position - 1);
                    // If the previous item is null or this message has an empty msgId, neither
                    // branch runs and the time stays hidden from the reset above.
                    if (itemMsg != null && !TextUtils.isEmpty(getItem(position).getMsgId()) ) {
                        long preTime = itemMsg.getCreateTime();
                        long curTime = chatDetailMessage.getCreateTime();
                        if (curTime - preTime < 300 * 1000 || chatDetailMessage.isRestMsg) { // 五分钟显示一次时间
                            holder.timeText.setVisibility(View.GONE);
                        } else {
                            holder.timeText.setVisibility(View.VISIBLE);
                            holder.timeText.setText(TimeFormatUtils.formatAutoShort(chatDetailMessage.getCreateTime()));
                        }
                    }
                } else {
                    holder.timeText.setVisibility(View.VISIBLE);
                    holder.timeText.setText(TimeFormatUtils.formatAutoShort(chatDetailMessage.getCreateTime()));
                }

                // 选择模式
                holder.checkBox.setVisibility(selectMode && !chatDetailMessage.isRevoked ? View.VISIBLE : View.GONE);
                // Revoked messages never get a visible checkbox, even in select mode. The checked
                // state is restored from the message because the holder may carry a previous row's
                // state.
                holder.checkBox.setChecked(chatDetailMessage.isChecked);

                // 点击事件
                holder.checkBox.setOnClickListener(v -> {
                    // An OnClickListener is used rather than a checked-change listener, so the
                    // programmatic setChecked calls here and in bubbleClickArea do not re-enter
                    // this handler.
                    chatDetailMessage.isChecked = holder.checkBox.isChecked();
                });
                // Tapping the avatar area only notifies the hide listener; it does not toggle
                // selection.
                holder.avatarLayout.setOnClickListener(view -> {
                    if (hideListener != null) {
                        hideListener.onHide();
                    }
                });
                holder.otherContentText.setOnLongClickListener(view -> {
                    // The isOther flag is the literal true for the left bubble and false for the
                    // right one below, instead of recomputing it from the sender.
                    if (!selectMode && itemListener != null) {
                        itemListener.onItemLongClick(view, chatDetailMessage, position, true);
                    }
                    return true;
                });
                // In select mode, taps on the content text are forwarded to bubbleClickArea so the
                // whole bubble toggles the same way.
                holder.selfContentText.setOnClickListener(view -> {
                    if (selectMode) {
                        holder.bubbleClickArea.performClick();
                    }
                });
                holder.selfContentText.setOnLongClickListener(view -> {
                    if (!selectMode && itemListener != null) {
                        itemListener.onItemLongClick(view, chatDetailMessage, position, false);
                    }
                    return true;
                });
                // Toggles the checkbox and the message's isChecked together so the view and the
                // model stay in step; the hide listener fires whether or not select mode is on.
                holder.bubbleClickArea.setOnClickListener(view -> {
                    if (selectMode) {
                        boolean isChecked = holder.checkBox.isChecked();
                        chatDetailMessage.isChecked = !isChecked;
                        holder.checkBox.setChecked(!isChecked);
                    }
                    if (hideListener != null) {
                        hideListener.onHide();
                    }
                });

                // Mirrors the right-side text handler so taps on either bubble's text reach the
                // same toggle.
                holder.otherContentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectMode) {
                            holder.bubbleClickArea.performClick();
                        }
                    }
                });
            }
        });

        // 图片
        addItemType(typeImage, new OnMultiItem<ChatDetailMessage, ImageViewHolder>() {
            // Left-side image rows add the sender name, then share every other step with the right
            // side in bindImageMessage.
            @Override
            public void onBind(@NonNull ImageViewHolder holder, int position, @Nullable ChatDetailMessage chatDetailMessage) {
                holder.nameText.setVisibility(View.VISIBLE);
                holder.nameText.setText(chatDetailMessage.getSenderName());
                bindImageMessage(holder, chatDetailMessage, position);
            }

            @NonNull
            @Override
            public ImageViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
                View rootView = LayoutInflater.from(context).inflate(R.layout.J1, viewGroup, false);
                return new ImageViewHolder(rootView);
            }
        });

        // 图片----自己
        addItemType(typeSelfImage, new OnMultiItem<ChatDetailMessage, ImageViewHolder>() {
            // Right-side images skip the name line; everything else is done by bindImageMessage.
            @Override
            public void onBind(@NonNull ImageViewHolder holder, int position, @Nullable ChatDetailMessage chatDetailMessage) {
                bindImageMessage(holder, chatDetailMessage, position);
            }

            @NonNull
            @Override
            public ImageViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
                View rootView = LayoutInflater.from(context).inflate(R.layout.L1, viewGroup, false);
                return new ImageViewHolder(rootView);
            }
        });

        // 名片
        addItemType(typeCard, new OnMultiItem<ChatDetailMessage, CardViewHolder>() {
            @NonNull
            @Override
            public CardViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
                // The card background is set once when the holder is created, since it depends
                // only on which side the layout is for and not on the message.
                View rootView = LayoutInflater.from(context).inflate(R.layout.U1, viewGroup, false);
                CardViewHolder cardViewHolder = new CardViewHolder(rootView);
                cardViewHolder.cardLayout.setBackgroundResource(R.drawable.R3);
                return cardViewHolder;
            }

            @Override
            public void onBind(@NonNull CardViewHolder cardHolder, int position, @Nullable ChatDetailMessage chatDetailMessage) {
                // The left-side card shows the sender's name before the shared card binding.
                cardHolder.nameText.setVisibility(View.VISIBLE);

                cardHolder.nameText.setText(chatDetailMessage.getSenderName());
                bindCardMessage(cardHolder, chatDetailMessage, position);

            }
        });

        // 名片---人
        addItemType(typeSelfCard, new OnMultiItem<ChatDetailMessage, CardViewHolder>() {
            @NonNull
            @Override
            public CardViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
                View rootView = LayoutInflater.from(context).inflate(R.layout.g2, viewGroup, false);
                CardViewHolder cardViewHolder = new CardViewHolder(rootView);
                cardViewHolder.cardLayout.setBackgroundResource(R.drawable.S3);
                return cardViewHolder;
            }

            @Override
            public void onBind(@NonNull CardViewHolder cardHolder, int position, @Nullable ChatDetailMessage chatDetailMessage) {
                // The right-side card hides the divider on every bind, then shares the rest of the
                // binding.
                cardHolder.cardDivider.setVisibility(View.GONE);
                bindCardMessage(cardHolder, chatDetailMessage, position);
            }
        });

        // 福袋
        addItemType(typeRedPacket, new OnMultiItem<ChatDetailMessage, FortuneBagViewHolder>() {
            @Override
            public void onBind(@NonNull FortuneBagViewHolder viewHolder, int position, @Nullable ChatDetailMessage chatDetailMessage) {
                // Left-side fortune bags show the sender's name, then bind through
                // bindFortuneBagMessage.
                viewHolder.nameText.setVisibility(View.VISIBLE);

                viewHolder.nameText.setText(chatDetailMessage.getSenderName());
                bindFortuneBagMessage(viewHolder, chatDetailMessage, position);
            }

            @NonNull
            @Override
            public FortuneBagViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
                View rootView = LayoutInflater.from(context).inflate(R.layout.V1, viewGroup, false);
                return new FortuneBagViewHolder(rootView);
            }
        });

        // 福袋 -----人
        addItemType(typeSelfRedPacket, new OnMultiItem<ChatDetailMessage, FortuneBagViewHolder>() {
            @Override
            public void onBind(@NonNull FortuneBagViewHolder viewHolder, int position, @Nullable ChatDetailMessage chatDetailMessage) {
                // Right-side fortune bags go straight to the shared binding, without a name line.
                bindFortuneBagMessage(viewHolder, chatDetailMessage, position);
            }

            @NonNull
            @Override
            public FortuneBagViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
                View rootView = LayoutInflater.from(context).inflate(R.layout.h2, viewGroup, false);
                return new FortuneBagViewHolder(rootView);
            }
        });

        // 语音----自己
        addItemType(typeSelfVoice, new OnMultiItem<ChatDetailMessage, VoiceViewHolder>() {
            @Override
            public void onBind(@NonNull VoiceViewHolder holder, int position, @Nullable ChatDetailMessage chatDetailMessage) {
                // Right-side voice rows skip the name line; playback, width and selection are
                // handled in bindVoiceMessage.
                bindVoiceMessage(holder, chatDetailMessage, position);
            }

            @NonNull
            @Override
            public VoiceViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
                View rootView = LayoutInflater.from(context).inflate(R.layout.M1, viewGroup, false);
                return new VoiceViewHolder(rootView);
            }
        });

        // 语音
        addItemType(typeVoice, new OnMultiItem<ChatDetailMessage, VoiceViewHolder>() {
            @Override
            public void onBind(@NonNull VoiceViewHolder holder, int position, @Nullable ChatDetailMessage chatDetailMessage) {
                // Left-side voice rows show the sender's name before the shared voice binding.
                holder.nameText.setVisibility(View.VISIBLE);
                holder.nameText.setText(chatDetailMessage.getSenderName());
                bindVoiceMessage(holder, chatDetailMessage, position);
            }

            @NonNull
            @Override
            public VoiceViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
                View rootView = LayoutInflater.from(context).inflate(R.layout.K1, viewGroup, false);
                return new VoiceViewHolder(rootView);
            }
        });
    }

    private boolean isOtherMessage(ChatDetailMessage chatDetailMessage) {
        // A message counts as from someone else only when selfInfo exists with a non-empty userId
        // that differs from the message's senderId.
        return selfInfo != null && !TextUtils.isEmpty(selfInfo.userId) && !selfInfo.userId.equals(chatDetailMessage.senderId);
    }

    private boolean isSelfMessage(ChatDetailMessage chatDetailMessage) {
        // Both predicates return false when selfInfo is missing or has an empty userId, so a
        // message is then treated as neither side.
        return chatDetailMessage != null && selfInfo != null && !TextUtils.isEmpty(selfInfo.userId) && selfInfo.userId.equals(chatDetailMessage.senderId);
    }

    private void bindCardMessage(CardViewHolder cardHolder, ChatDetailMessage chatDetailMessage, int position) {
        // Binding happens only when specialContent holds the card JSON; otherwise the holder's
        // views are left as the recycled row had them. Any exception while parsing or loading
        // stops the remaining steps of this method.
        if (chatDetailMessage != null && !TextUtils.isEmpty(chatDetailMessage.getSpecialContent())) {
            try {
                bindAvatar(chatDetailMessage, cardHolder.avatar);
                BusinessCardBean cardInfo = new Gson().fromJson(chatDetailMessage.getSpecialContent(), BusinessCardBean.class);
                // The card's own avatar is loaded separately from the sender avatar bound above;
                // 360 is passed through to GlideUtils unchanged.
                GlideUtils.INSTANCE.loadImage(getContext(), cardInfo.avatar, cardHolder.cardIcon, R.drawable.I0, 360);
                cardHolder.cardNameText.setText(cardInfo.name);
                // The long-press handler is wired inside the try block, so a card whose JSON fails
                // to parse gets none of these handlers.
                cardHolder.cardLayout.setOnLongClickListener(v -> onCardLongClick(chatDetailMessage, position, v));
                cardHolder.cardLayout.setOnClickListener(new SafeClickListener(1000, true) {
                    @Override
                    protected void onSafeClick(View v) {
                        Intent intent = new Intent(getContext(), PersonalPageActivity.class);
                        // The profile type code follows the card owner: "2" for an agent card,
                        // otherwise "0" when the card id equals the logged-in user's id, else "1".
                        // bindAvatar uses the same three codes.
                        intent.putExtra("type", cardInfo.agent ? "2" : (LoginSession.instance.getUserId().equals(cardInfo.id) ? "0" : "1"));
                        intent.putExtra("id", cardInfo.id);
                        getContext().startActivity(intent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void bindFortuneBagMessage(FortuneBagViewHolder viewHolder, ChatDetailMessage chatDetailMessage, int position) {
        // Parses the bag details from specialContent on each bind. Any exception, including from a
        // malformed payload, skips the rest of this method.
        if (chatDetailMessage != null) {
            try {
                //头像
                bindAvatar(chatDetailMessage, viewHolder.avatarIcon);
                FortuneBagBean fortuneBagBean = new Gson().fromJson(chatDetailMessage.getSpecialContent(), FortuneBagBean.class);

                // An open bag (status 0 and not yet received) is drawn fully opaque with its icon.
                // Any other state is dimmed to 0.6 alpha and shows a status text instead.
                if (fortuneBagBean.status == 0 && !fortuneBagBean.received) {
                    viewHolder.bagLayout.setAlpha(1);
                    viewHolder.bagIcon.setVisibility(View.VISIBLE);
                    viewHolder.statusText.setVisibility(View.GONE);

                } else {
                    viewHolder.bagLayout.setAlpha(0.6f);
                    viewHolder.bagIcon.setVisibility(View.GONE);
                    viewHolder.statusText.setVisibility(View.VISIBLE);

                    viewHolder.statusText.setVisibility(View.VISIBLE);
                    String statusText;
                    // received wins regardless of status and selects d5; otherwise status 2
                    // selects c5; every remaining status selects g5.
                    if (fortuneBagBean.received) {
                        statusText = ResourceUtils.getString(R.string.d5);
                    } else if (fortuneBagBean.status == 2) {
                        statusText = ResourceUtils.getString(R.string.c5);
                    } else {
                        statusText = ResourceUtils.getString(R.string.g5);
                    }

                    viewHolder.statusText.setText(statusText);
                }

                viewHolder.titleText.setText(fortuneBagBean.title);

                // The outcome is decided at click time: a received bag opens the detail screen for
                // its convId and redPacketId, while any other state opens the claim popup. Both
                // read chatroomInfo when tapped, not when bound.
                viewHolder.bagLayout.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        if (fortuneBagBean.received) {
                            Intent intent = new Intent(getContext(), FortuneBagDetailActivity.class);
                            intent.putExtra("convId", chatroomInfo.convId);
                            intent.putExtra("redPacketId", fortuneBagBean.redPacketId);
                            getContext().startActivity(intent);
                        } else {
                            new FortuneBagPopup(getContext(), chatroomInfo.convId, fortuneBagBean, chatDetailMessage).showPopup();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //绑定头像和长按事件
    private void bindAvatar(ChatDetailMessage chatDetailMessage, ImageView ivAvatar) {
        // Left-side avatars load the sender's icon, long-press to insert an @mention, and tap to
        // open a profile. An agentId that is null, empty or the string "null" opens the user
        // profile ("1", senderId); any other agentId opens the agent profile ("2", agentId).
        if (isOtherMessage(chatDetailMessage)) {
            GlideUtils.INSTANCE.loadImage(getContext(), chatDetailMessage.senderHeadIcon, ivAvatar, R.drawable.I0, 360);
            ivAvatar.setOnLongClickListener(view -> onAvatarLongClick(chatDetailMessage, view));

            ivAvatar.setOnClickListener(new SafeClickListener(1000, true) {
                @Override
                protected void onSafeClick(View v) {
                    if (chatDetailMessage.agentId == null || chatDetailMessage.agentId.equals("") || "null".equals(chatDetailMessage.agentId)) {
                        Intent intent = new Intent(getContext(), PersonalPageActivity.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("id", chatDetailMessage.senderId);
                        getContext().startActivity(intent);

                    } else {
                        Intent intent = new Intent(getContext(), PersonalPageActivity.class);
                        intent.putExtra("type", "2");
                        intent.putExtra("id", chatDetailMessage.agentId);
                        getContext().startActivity(intent);
                    }
                }
            });

        }

        // Right-side avatars need the activity to read roomType. In a COSPLAY_ROOM message with a
        // non-empty agentId, the agent's icon and profile ("2") are shown; ROOM, any other room
        // type and COSPLAY_ROOM without an agentId all show the user's own icon and profile ("0").
        if (isSelfMessage(chatDetailMessage) && selfInfo != null && activity != null) {
            if (activity.roomType.equals("ROOM")) {
                GlideUtils.INSTANCE.loadImage(getContext(), selfInfo.headIcon, ivAvatar, R.drawable.I0, 360);
                ivAvatar.setOnClickListener(new SafeClickListener(1000, true) {
                    @Override
                    protected void onSafeClick(View v) {
                        Intent intent = new Intent(getContext(), PersonalPageActivity.class);
                        intent.putExtra("type", "0");
                        intent.putExtra("id", selfInfo.userId);
                        getContext().startActivity(intent);
                    }
                });
            } else if (activity.roomType.equals("COSPLAY_ROOM")) {
                if (chatDetailMessage.agentId != null && !chatDetailMessage.agentId.equals("")) {
                    GlideUtils.INSTANCE.loadImage(getContext(), chatDetailMessage.senderHeadIcon, ivAvatar, R.drawable.I0, 360);
                    ivAvatar.setOnClickListener(new SafeClickListener(1000, true) {
                        @Override
                        protected void onSafeClick(View v) {
                            Intent intent = new Intent(getContext(), PersonalPageActivity.class);
                            intent.putExtra("type", "2");
                            intent.putExtra("id", chatDetailMessage.agentId);
                            getContext().startActivity(intent);
                        }
                    });
                } else {
                    GlideUtils.INSTANCE.loadImage(getContext(), selfInfo.headIcon, ivAvatar, R.drawable.I0, 360);
                    ivAvatar.setOnClickListener(new SafeClickListener(1000, true) {
                        @Override
                        protected void onSafeClick(View v) {
                            Intent intent = new Intent(getContext(), PersonalPageActivity.class);
                            intent.putExtra("type", "0");
                            intent.putExtra("id", selfInfo.userId);
                            getContext().startActivity(intent);
                        }
                    });
                }
            } else {
                GlideUtils.INSTANCE.loadImage(getContext(), selfInfo.headIcon, ivAvatar, R.drawable.I0, 360);
                ivAvatar.setOnClickListener(new SafeClickListener(1000, true) {
                    @Override
                    protected void onSafeClick(View v) {
                        Intent intent = new Intent(getContext(), PersonalPageActivity.class);
                        intent.putExtra("type", "0");
                        intent.putExtra("id", selfInfo.userId);
                        getContext().startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Picks the name and id to mention. ROOM uses senderId; COSPLAY_ROOM uses agentId when it is
     * non-empty, otherwise senderId; any other room type leaves both as "". insertAtMention is
     * then called with those values even when they are empty.
     */
    private boolean onAvatarLongClick(ChatDetailMessage chatDetailMessage, View v) {
        String chatName = "";
        String chatId = "";
        if (activity.roomType.equals("ROOM")) {
            chatName = chatDetailMessage.getSenderName() != null ? chatDetailMessage.getSenderName() : "";
            chatId = chatDetailMessage.getSenderId() != null ? chatDetailMessage.getSenderId() : "";
        } else if (activity.roomType.equals("COSPLAY_ROOM") && (chatDetailMessage.agentId != null && !chatDetailMessage.agentId.equals(""))) {
            chatName = chatDetailMessage.getSenderName() != null ? chatDetailMessage.getSenderName() : "";
            chatId = chatDetailMessage.agentId != null ? chatDetailMessage.agentId : "";
        } else if (activity.roomType.equals("COSPLAY_ROOM")) {
            chatName = chatDetailMessage.getSenderName() != null ? chatDetailMessage.getSenderName() : "";
            chatId = chatDetailMessage.getSenderId() != null ? chatDetailMessage.getSenderId() : "";
        }
        if (activity != null) {
            activity.insertAtMention(chatName, chatId);
        }

        // Returning true consumes the long press so the avatar's tap handler does not also fire.
        return true;
    }

    /**
     * room-image counts as a plain image; the three sticker or picture types are grouped as
     * stickers, which cannot be selected. Their checkbox becomes INVISIBLE in select mode so the
     * row keeps its alignment with selectable rows.
     */
    private void bindImageMessage(ImageViewHolder holder, ChatDetailMessage chatDetailMessage, int position) {
        String type = chatDetailMessage.msgType;
        boolean isAgentSticker = "agent_sticker".equals(type);
        boolean isSticker = isAgentSticker || "user_sticker".equals(type) || "user_picture".equals(type);

        if (!isSticker) {
            holder.checkBox.setChecked(chatDetailMessage.isChecked);
            holder.checkBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        } else {
            holder.checkBox.setVisibility(selectMode ? View.INVISIBLE : View.GONE);
        }

        holder.checkBox.setOnClickListener(v -> {
            chatDetailMessage.isChecked = holder.checkBox.isChecked();
        });

        // The click area toggles selection only for selectable images in select mode; outside
        // select mode taps here do nothing.
        holder.imageClickArea.setOnClickListener(v -> {
            if (selectMode && !isSticker) {
                boolean isChecked = holder.checkBox.isChecked();
                chatDetailMessage.isChecked = !isChecked;
                holder.checkBox.setChecked(!isChecked);
            }
        });

        holder.image.setOnClickListener(v -> {
            if (!selectMode) {
                // Outside select mode only user_picture opens the full-screen preview, using
                // specialContent after ImageUrlUtils.stripImageProcess; other types ignore the
                // tap. In select mode the tap is forwarded to the click area.
                if ("user_picture".equals(type)) {
                    //预览图片
                    cc.shinichi.library.ImagePreview.getInstance().setContext(getContext()).setImage(ImageUrlUtils.stripImageProcess(chatDetailMessage.getSpecialContent())).setShowDownButton(false).start();
                }
            } else {
                holder.imageClickArea.performClick();
            }
        });

        // Long press reports the sender side computed from isOtherMessage and always consumes the
        // event, even when no callback fires.
        holder.image.setOnLongClickListener(v -> {
            if (!selectMode && itemListener != null)
                itemListener.onItemLongClick(v, chatDetailMessage, position, isOtherMessage(chatDetailMessage));

            return true;
        });

        bindAvatar(chatDetailMessage, holder.avatar);
        // room-image keeps its URL in content, while the sticker and picture types keep it in
        // specialContent.
        String picUrl = ("room-image".equals(chatDetailMessage.msgType)) ? chatDetailMessage.getContent() : chatDetailMessage.getSpecialContent();

        // Loading at SIZE_ORIGINAL makes the drawable's intrinsic size the source size, which the
        // listener uses to compute the bubble size. Returning false from both callbacks lets Glide
        // continue and set the result on the view.
        Glide.with(getContext())
                .load(picUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .listener(new RequestListener<Drawable>() {
                    // Returning false leaves failure handling to Glide's default behaviour; the
                    // view keeps whatever size it had.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                     boolean isFirstResource) {
                        // 加载失败
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target,
                                     DataSource dataSource, boolean isFirstResource) {
                        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
                        float width = drawable.getIntrinsicWidth();
                        float height = drawable.getIntrinsicHeight();
                        float finalWidth, finalHeight;
                        // Plain images (room-image and user_picture) have their longer side set to
                        // exactly 150dp, scaling small images up as well. A 1200x800 image becomes
                        // 150dp by 100dp; a 100x50 image becomes 150dp by 75dp. Square images take
                        // the else branch, and corners are rounded by 5dp.
                        if (!"agent_sticker".equals(type) && !"user_sticker".equals(type)) {
                            int maxLength = ResourceUtils.dp2px(getContext(), 150);// 气泡最大 150
                            if (width > height) {
                                finalWidth = maxLength;
                                finalHeight = finalWidth / width * height;
                            } else {
                                finalHeight = maxLength;
                                finalWidth = finalHeight / height * width;
                            }
                            holder.imageContainer.setAllDiagonal(ResourceUtils.dp2px(getContext(), 5));
                        } else {
                            // 表情包
                            int maxLength = ResourceUtils.dp2px(getContext(), 110);
                            // Stickers clamp their longer side between 60dp and 110dp, compared
                            // against raw pixel size. At a density where 110dp is 330px and 60dp
                            // is 180px, a 500x400 sticker becomes 330x264, and a 100x100 one
                            // becomes 180x180. Corners are square.
                            int minLength = ResourceUtils.dp2px(getContext(), 60);
                            if (width > height) {
                                finalWidth = Math.min(maxLength, Math.max(width, minLength));
                                finalHeight = finalWidth / width * height;
                            } else {
                                finalHeight = Math.min(maxLength, Math.max(height, minLength));
                                finalWidth = finalHeight / height * width;
                            }
                            holder.imageContainer.setAllDiagonal(ResourceUtils.dp2px(getContext(), 0));
                        }
                        // The computed size is written onto the image's layout params before Glide
                        // sets the drawable, so the bubble takes that size when it lays out.
                        params.width = (int) finalWidth;
                        params.height = (int) finalHeight;
                        return false;
                    }
                })
                .into(holder.image);
    }

    private void bindVoiceMessage(VoiceViewHolder voiceViewHolder, ChatDetailMessage chatDetailMessage, int position) {
        // Rebinding the playing message refreshes playingPosition from its id, since inserts or
        // removals can shift positions, and forces its status to playing so the animation resumes.
        if (!TextUtils.isEmpty(playingMsgId) && playingMsgId.equals(chatDetailMessage.getMsgId())) {
            playingPosition = position;
            chatDetailMessage.audio_status = ChatDetailMessage.audiostatus.audio_playing;
        }

        // Checkbox state and listener are set on every bind because the holder may have come from
        // another row.
        voiceViewHolder.checkBox.setChecked(chatDetailMessage.isChecked);
        voiceViewHolder.checkBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        voiceViewHolder.checkBox.setOnClickListener(v -> {
            chatDetailMessage.isChecked = voiceViewHolder.checkBox.isChecked();
        });

        bindAvatar(chatDetailMessage, voiceViewHolder.avatar);

        // Duration is estimated from the transcript length, length / 4 + 1 seconds capped at 30,
        // and stored on the message. 45 characters give 12. With empty content the stored
        // voiceTimeLength is shown unchanged.
        if (!TextUtils.isEmpty(chatDetailMessage.getContent())) {
            int realTime = (chatDetailMessage.getContent().length() / 4) + 1;
            if (realTime > 30) {
                realTime = 30;
            }
            chatDetailMessage.voiceTimeLength = realTime;
        }
        voiceViewHolder.durationText.setText(chatDetailMessage.voiceTimeLength + "''");

        // With showVoiceText on but no content, the text is cleared and the text layout's
        // visibility is left as the holder had it.
        if (chatDetailMessage.showVoiceText) {
            if (!TextUtils.isEmpty(chatDetailMessage.getContent())) {
                voiceViewHolder.textContent.setText(chatDetailMessage.getContent());
                voiceViewHolder.textLayout.setVisibility(View.VISIBLE);
            } else {
                voiceViewHolder.textContent.setText("");
            }
        } else {
            voiceViewHolder.textLayout.setVisibility(View.GONE);
        }

        // Width grows linearly from minVoiceWidth at 0s to maxVoiceWidth at 30s, then is clamped
        // to the maximum. On a 1080px screen at 3x density, max = 1080 − 540 = 540 and min = 240;
        // a 12-second clip gets 240 + 300 × 0.4 = 360px.
        int deltaMax = maxVoiceWidth - minVoiceWidth;
        int width = (int) (deltaMax * ((float) chatDetailMessage.voiceTimeLength / 30)) + minVoiceWidth;
        int finalWidth = (width <= maxVoiceWidth) ? width : maxVoiceWidth;
        ViewGroup.LayoutParams layoutParams = voiceViewHolder.voiceLayout.getLayoutParams();
        layoutParams.width = finalWidth;
        voiceViewHolder.voiceLayout.setLayoutParams(layoutParams);
        voiceViewHolder.voiceLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Before handling this tap, any other playing row is reset to ready and redrawn,
                // so at most one row shows the playing animation.
                if (playingPosition != -1 && playingPosition != position && getItem(playingPosition) != null) {
                    getItem(playingPosition).audio_status = ChatDetailMessage.audiostatus.audio_ready;
                    notifyItemChanged(playingPosition);
                }
                // A ready clip moves to loading, records its position and id, shows the spinner
                // and asks the activity to play it. A loading or playing clip is stopped instead:
                // state is cleared and the activity's player is released and set to null.
                if (chatDetailMessage.audio_status == ChatDetailMessage.audiostatus.audio_ready) {
                    playingPosition = position;
                    playingMsgId = chatDetailMessage.getMsgId();
                    chatDetailMessage.audio_status = ChatDetailMessage.audiostatus.audio_loading;

                    voiceViewHolder.loadingIcon.setVisibility(View.VISIBLE);
                    voiceViewHolder.voiceIcon.setVisibility(View.GONE);
                    ((AnimationDrawable) voiceViewHolder.loadingIcon.getBackground()).start();

                    // The message id and position are passed along so the activity can match the
                    // playback result with this row.
                    activity.playVoice(chatDetailMessage.voiceUrl, chatDetailMessage.getMsgId(), position);
                } else {
                    playingPosition = -1;
                    playingMsgId = "";
                    chatDetailMessage.audio_status = ChatDetailMessage.audiostatus.audio_ready;

                    voiceViewHolder.loadingIcon.setVisibility(View.GONE);
                    voiceViewHolder.voiceIcon.setVisibility(View.VISIBLE);

                    if (activity.mediaPlayer != null) {
                        activity.mediaPlayer.release();
                        activity.mediaPlayer = null;
                    }
                }

            }
        });

        // The icon follows audio_status on every bind: loading and playing both show the animated
        // loading icon, and any other status shows the static voice icon.
        if (
                (chatDetailMessage.audio_status == ChatDetailMessage.audiostatus.audio_playing)
                        || (chatDetailMessage.audio_status == ChatDetailMessage.audiostatus.audio_loading)
        ) {
            voiceViewHolder.loadingIcon.setVisibility(View.VISIBLE);
            voiceViewHolder.voiceIcon.setVisibility(View.GONE);
            ((AnimationDrawable) voiceViewHolder.loadingIcon.getBackground()).start();
        } else {
            voiceViewHolder.loadingIcon.setVisibility(View.GONE);
            voiceViewHolder.voiceIcon.setVisibility(View.VISIBLE);
        }

        // In select mode a tap on the row's outer layout toggles the checkbox and isChecked
        // together; outside select mode it does nothing.
        voiceViewHolder.selfLayout.setOnClickListener(view -> {
            if (selectMode) {
                boolean isChecked = voiceViewHolder.checkBox.isChecked();
                chatDetailMessage.isChecked = !isChecked;
                voiceViewHolder.checkBox.setChecked(!isChecked);
            }
        });

        // Long press is ignored in select mode or with no listener, but always consumes the event.
        voiceViewHolder.voiceLayout.setOnLongClickListener(view -> {
            if (!selectMode && itemListener != null) {
                itemListener.onItemLongClick(view, chatDetailMessage, position, isOtherMessage(chatDetailMessage));
            }
            return true;
        });

        // The warning icon depends only on stopEnum being exactly "BAN_Q"; any other value,
        // including null, hides it.
        if ("BAN_Q".equals(chatDetailMessage.stopEnum)) {
            voiceViewHolder.warningIcon.setVisibility(View.VISIBLE);
        } else {
            voiceViewHolder.warningIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Besides storing the host, this fixes the voice width bounds: max is screen width minus 180dp
     * and min is 80dp. Voice rows bound before this call get 0 for both, so their bubble width is
     * set to 0.
     */
    public void setActivity(ChatroomChatDetailActivity activity) {
        this.activity = activity;
        maxVoiceWidth = ScreenUtils.getScreenWidth(this.activity) - ResourceUtils.dp2px(this.activity, 180);
        minVoiceWidth = ResourceUtils.dp2px(this.activity, 80);
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * selfInfo changes only when the room lists exactly one person; any other list keeps the
     * previous selfInfo, which may still be null. Rows already on screen are not refreshed.
     */
    public void setChatroomInfo(ChatDetailChatroomInfo chatroomInfo) {
        this.chatroomInfo = chatroomInfo;
        if (chatroomInfo != null && chatroomInfo.personList != null && chatroomInfo.personList.size() == 1) {
            selfInfo = chatroomInfo.personList.get(0);
        }
    }

    /**
     * Fired by taps on the avatar area and the bubble click area in text rows.
     */
    public void setHideListener(OnHideListener hideListener) {
        this.hideListener = hideListener;
    }

    /**
     * Receives long presses from text, image, card and voice rows, but only outside select mode.
     */
    public void setItemListener(OnItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setVoiceListener(OnVoiceListener voiceListener) {
        this.voiceListener = voiceListener;
    }

    /**
     * Only stores the flag; rows pick it up on their next bind, so the caller must notify the
     * adapter.
     */
    public void setSelectMode(boolean show) {
        selectMode = show;
    }

    /**
     * Same long-press rule as the other row types: reports only outside select mode and always
     * consumes the event.
     */
    private boolean onCardLongClick(ChatDetailMessage chatDetailMessage, int position, View view) {
        if (!selectMode && itemListener != null) {
            itemListener.onItemLongClick(view, chatDetailMessage, position, isOtherMessage(chatDetailMessage));
        }
        return true;
    }

    /**
     * Image, sticker and picture types share the image rows; postcard, red_packet and room-voice
     * get their own pairs. Each picks the right-side variant only when isSelfMessage is true. A
     * null item or any other msgType falls back to typeText; a self postcard, for example, returns
     * typeSelfCard (4).
     */
    @Override
    protected int getItemViewType(int position, @NonNull List<? extends ChatDetailMessage> list) {
        ChatDetailMessage item = list.get(position);
        if (item != null) {
            if ("room-image".equals(item.msgType) || "agent_sticker".equals(item.msgType) || "user_sticker".equals(item.msgType) || "user_picture".equals(item.msgType)) {
                if (isSelfMessage(item)) {
                    return typeSelfImage;
                }
                return typeImage;
            } else if ("postcard".equals(item.msgType)) {
                if (isSelfMessage(item)) return typeSelfCard;
                return typeCard;

            } else if ("red_packet".equals(item.msgType)) {
                if (isSelfMessage(item)) return typeSelfRedPacket;
                return typeRedPacket;

            } else if ("room-voice".equals(item.msgType)) {
                if (isSelfMessage(item)) return typeSelfVoice;
                return typeVoice;
            }
        }
        return typeText;
    }

    /**
     * Looks views up once when the row is inflated, so binding does not repeat findViewById. The
     * avatar, name and checkbox ids match those used by the image and fortune-bag holders.
     */
    class CardViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        ImageView avatar;
        TextView nameText;
        View cardLayout;
        ImageView cardIcon;
        TextView cardNameText;
        View cardDivider;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            cardLayout = itemView.findViewById(R.id.j3);
            checkBox = itemView.findViewById(R.id.s3);
            avatar = itemView.findViewById(R.id.R9);
            cardIcon = itemView.findViewById(R.id.cb);
            cardNameText = itemView.findViewById(R.id.dz);
            nameText = itemView.findViewById(R.id.JA);
            cardDivider = itemView.findViewById(R.id.Iq);
        }
    }

    /**
     * The same id names for checkbox, avatar and name as the card holder let both image layouts
     * share one holder class.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        ImageView avatar;
        TextView nameText;
        View imageClickArea;
        RoundConstraintLayout imageContainer;
        ImageView image;
        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageClickArea = itemView.findViewById(R.id.B6);
            imageContainer = itemView.findViewById(R.id.Wm);
            image = itemView.findViewById(R.id.bd);
            checkBox = itemView.findViewById(R.id.s3);
            avatar = itemView.findViewById(R.id.R9);
            nameText = itemView.findViewById(R.id.JA);
        }
    }

    /**
     * Holds both the left and the right bubble with their avatars and quote views; each bind shows
     * only one side, or neither when the message is revoked.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout avatarLayout;
        RelativeLayout otherBubble;
        RelativeLayout selfBubble;
        TextView otherContentText;
        TextView selfContentText;
        RelativeLayout bubbleClickArea;

        TextView timeText;
        TextView editedText;

        private CheckBox checkBox;
        LinearLayout retractLayout;
        TextView ownerNameText;
        TextView otherNameText;
        ImageView otherAvatar;
        ImageView selfAvatar;
        public TextView senderNameText;
        public TextView revokeText;//撤回类型消息

        //引用消息
        public ConstraintLayout otherQuoteLayout;
        /**
         * Quote views come in left and right sets so each bubble carries its own quote block above
         * the content.
         */
        public TextView otherQuoteText;
        public ImageView otherQuoteImage;
        public ConstraintLayout selfQuoteLayout;
        public TextView selfQuoteText;
        public ImageView selfQuoteImage;


        public MessageViewHolder(View itemView) {
            super(itemView);
            selfQuoteImage = itemView.findViewById(R.id.zb);
            otherQuoteImage = itemView.findViewById(R.id.yb);
            otherQuoteText = itemView.findViewById(R.id.Tu);
            selfQuoteText = itemView.findViewById(R.id.Vu);
            revokeText = itemView.findViewById(R.id.dv);
            bubbleClickArea = itemView.findViewById(R.id.On);
            otherContentText = itemView.findViewById(R.id.Su);
            otherBubble = itemView.findViewById(R.id.Ln);
            selfContentText = itemView.findViewById(R.id.Uu);
            selfBubble = itemView.findViewById(R.id.Mn);
            timeText = itemView.findViewById(R.id.ev);
            checkBox = itemView.findViewById(R.id.s3);
            avatarLayout = itemView.findViewById(R.id.Qn);
            editedText = itemView.findViewById(R.id.fv);
            retractLayout = itemView.findViewById(R.id.Ti);
            ownerNameText = itemView.findViewById(R.id.Zu);
            otherNameText = itemView.findViewById(R.id.Yu);
            otherAvatar = itemView.findViewById(R.id.L9);
            selfAvatar = itemView.findViewById(R.id.M9);
            senderNameText = itemView.findViewById(R.id.Lu);
            otherQuoteLayout = itemView.findViewById(R.id.s4);
            selfQuoteLayout = itemView.findViewById(R.id.u4);
        }

    }


    /**
     * 福袋
     */
    class FortuneBagViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shared by both fortune-bag layouts; bindFortuneBagMessage toggles bagIcon and statusText
         * and dims bagLayout.
         */
        CheckBox checkBox;
        ImageView avatarIcon;
        View bagLayout;
        ImageView bagIcon;
        TextView nameText;
        TextView statusText;
        TextView titleText;

        public FortuneBagViewHolder(@NonNull View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.s3);
            avatarIcon = itemView.findViewById(R.id.R9);
            bagLayout = itemView.findViewById(R.id.J8);

            nameText = itemView.findViewById(R.id.JA);
            statusText = itemView.findViewById(R.id.tz);
            titleText = itemView.findViewById(R.id.Iw);
            bagIcon = itemView.findViewById(R.id.qc);
        }
    }

    /**
     * Shared by both voice layouts. The avatar and name use the same ids the text row uses for
     * selfAvatar and senderNameText.
     */
    class VoiceViewHolder extends RecyclerView.ViewHolder {
        public ImageView warningIcon;
        CheckBox checkBox;
        RelativeLayout voiceLayout;
        ImageView loadingIcon;
        ImageView voiceIcon;
        TextView durationText;
        TextView textContent;
        RelativeLayout textLayout;
        ImageView avatar;
        TextView nameText;
        LinearLayout selfLayout;

        public VoiceViewHolder(@NonNull View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.s3);
            voiceLayout = itemView.findViewById(R.id.Oj);
            loadingIcon = itemView.findViewById(R.id.ef);
            voiceIcon = itemView.findViewById(R.id.ff);
            durationText = itemView.findViewById(R.id.TB);
            textContent = itemView.findViewById(R.id.Av);
            textLayout = itemView.findViewById(R.id.Ui);
            avatar = itemView.findViewById(R.id.M9);
            selfLayout = itemView.findViewById(R.id.kD);
            warningIcon = itemView.findViewById(R.id.N9);
            nameText = itemView.findViewById(R.id.Lu);
        }
    }

    /**
     * Single stop callback, stored through setVoiceListener.
     */
    public interface OnVoiceListener {
        void onStop();
    }

    public interface OnItemActionListener {
        /**
         * isOther is the literal side of the bubble for text rows and the result of isOtherMessage
         * for the other row types.
         */
        void onItemLongClick(View itemView, ChatDetailMessage chatDetailMessage, int position, boolean isOther);
    }

    public interface OnHideListener {
        /**
         * Signals that a tap landed on an avatar area or a bubble, in or out of select mode.
         */
        void onHide();
    }
}
