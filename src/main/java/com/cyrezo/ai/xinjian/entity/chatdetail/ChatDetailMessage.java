/*
 * Represents one chat message, combining ids, content, quote, mention lists, voice and sticker
 * data with local display state such as selection, time label and audio playback. Most data sits
 * in private fields behind getters and setters, while display and playback flags are public fields
 * set directly. List setters copy their argument, and clone builds an independent copy by writing
 * the object to JSON with Gson and reading it back.
 */
package com.cyrezo.ai.xinjian.entity.chatdetail;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatDetailMessage implements Serializable {
    public boolean isChecked;
    public long index = 0;
    /**
     * isRevoked is a boxed Boolean starting false and revokeMsg starts empty, so neither is null
     * unless set to null.
     */
    public Boolean isRevoked = false;
    private String revokeMsg = "";
    public String accountId;
    public String senderId; //用于展示消息的发送者id，如果是admin就不用显示senderName
    public String senderName = "";
    public String senderHeadIcon = "";
    private String role; // friend  me
    private String localMsgId;
    private String msgId;
    private String sendState;
    private long createTime;
    private String quoteMsg;
    private String quoteSpecialMsg;
    private String quoteMsgSender;
    private String quoteMsgType;
    private String parentMsgId;//没有父消息的话，等于localMsgId  // (服务器那边没有父消息的话parentMsgId也为空，整个链式就断了)
    private String feedbackMsg; // go feedback and rebuild have this
    private String specialContent; // feedback  star rating:rating (back) change:change
    private boolean showTimeStr;
    /**
     * The three mention lists start empty, so their getters return a list rather than null unless
     * something assigns null.
     */
    private List<String> quoteMsgAtNameList = new ArrayList<>();
    public String userStickerUrl;//用户自定义发送图片
    public String stickerId;//出现任务中
    public String image;//meme表情
    public String agentId;
    private String content;
    /**
     * Three playback states for a voice message; audio_status below starts at audio_ready.
     */
    public enum audiostatus{
        audio_ready,
        audio_loading,
        audio_playing
    }
    public String msgType = "conv"; //"custom" "conv"
    private List<String> atNameList  = new ArrayList<>();
    private List<String> atIdList    = new ArrayList<>();
    private String starNum;
    public String voiceUrl = "";
    public int voiceTimeLength = 0;
    // UI显示
    public boolean showVoiceText = false;
    public boolean isRestMsg = false;
    /**
     * Boxed, so it is null when nothing was recorded; ChatDetailQueryMsgResponse holds a similarly
     * named costTimeMillis as a String.
     */
    private Integer costTimeMilli;
    public Integer indexofAd; // for ad/conversion postion
    public String stopEnum;
    private Integer specialPoint;



    private String imageId;
    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show in this
     * message.
     */
    public List<String> getAtIdList() {
        return atIdList;
    }

    public List<String> getAtNameList() {
        return atNameList;
    }

    public String getContent() {
        return content;
    }

    public Integer getCostTimeMilli() {
        return costTimeMilli;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFeedbackMsg() {
        return feedbackMsg;
    }

    public String getImageId() {
        return imageId;
    }

    public long getIndex() {
        return index;
    }

    public String getLocalMsgId() {
        return localMsgId;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getParentMsgId() {
        return parentMsgId;
    }

    public String getQuoteMsg() {
        return quoteMsg;
    }

    public List<String> getQuoteMsgAtNameList() {
        return quoteMsgAtNameList;
    }

    public String getQuoteMsgSender() {
        return quoteMsgSender;
    }

    public String getQuoteMsgType() {
        return quoteMsgType;
    }

    public String getQuoteSpecialMsg() {
        return quoteSpecialMsg;
    }

    public String getRating() {
        return rating;
    }

    public String getRevokeMsg() {
        return revokeMsg;
    }

    public String getRole() {
        return role;
    }

    public String getSendState() {
        return sendState;
    }

    public String getSenderHeadIcon() {
        return senderHeadIcon;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public String getSpecialContent() {
        return specialContent;
    }

    public Integer getSpecialPoint() {
        return specialPoint;
    }

    public String getStarNum() {
        return starNum;
    }

    public String getState() {
        return state;
    }

    public boolean isShowTimeStr() {
        return showTimeStr;
    }

    /**
     * Copies the argument into a new ArrayList, so later changes to the caller's list do not reach
     * this message; a null argument throws NullPointerException from the ArrayList constructor.
     */
    public void setAtIdList(List<String> atIdList) {
        this.atIdList = new ArrayList<>(atIdList);
    }

    /**
     * Same copying and null rule as setAtIdList.
     */
    public void setAtNameList(List<String> atNameList) {
        this.atNameList = new ArrayList<>(atNameList);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCostTimeMilli(Integer costTimeMilli) {
        this.costTimeMilli = costTimeMilli;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFeedbackMsg(String feedbackMsg) {
        this.feedbackMsg = feedbackMsg;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public void setLocalMsgId(String localMsgId) {
        this.localMsgId = localMsgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setParentMsgId(String parentMsgId) {
        this.parentMsgId = parentMsgId;
    }

    public void setQuoteMsg(String quoteMsg) {
        this.quoteMsg = quoteMsg;
    }

    /**
     * Same copying and null rule as setAtIdList.
     */
    public void setQuoteMsgAtNameList(List<String> quoteMsgAtNameList) {
        this.quoteMsgAtNameList = new ArrayList<>(quoteMsgAtNameList);
    }

    public void setQuoteMsgSender(String quoteMsgSender) {
        this.quoteMsgSender = quoteMsgSender;
    }

    public void setQuoteMsgType(String quoteMsgType) {
        this.quoteMsgType = quoteMsgType;
    }

    public void setQuoteSpecialMsg(String quoteSpecialMsg) {
        this.quoteSpecialMsg = quoteSpecialMsg;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRevokeMsg(String revokeMsg) {
        this.revokeMsg = revokeMsg;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSendState(String sendState) {
        this.sendState = sendState;
    }

    public void setSenderHeadIcon(String senderHeadIcon) {
        this.senderHeadIcon = senderHeadIcon;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public void setShowTimeStr(boolean showTimeStr) {
        this.showTimeStr = showTimeStr;
    }

    public void setSpecialContent(String specialContent) {
        this.specialContent = specialContent;
    }

    public void setSpecialPoint(Integer specialPoint) {
        this.specialPoint = specialPoint;
    }

    public void setStarNum(String starNum) {
        this.starNum = starNum;
    }

    public void setState(String state) {
        this.state = state;
    }

    //view show
    private String showStatus;
    //for feedback rating
    private String rating;
    //for record send status
    private String state;

    /**
     * Gson uses this no-argument constructor when clone reads JSON back, so every field
     * initializer runs on the copy before JSON values overwrite it.
     */
    public ChatDetailMessage() {
    }


    /**
     * Written by name into clone's JSON, so the copy keeps the same playback state.
     */
    public audiostatus audio_status = audiostatus.audio_ready;

    // deep copy through a Gson round trip
    public ChatDetailMessage clone() {
        // Never calls super.clone, so the class needs no Cloneable; copy stays null if any step
        // below throws, and that null is what clone returns.
        ChatDetailMessage copy = null;
        try {
            // Gson skips null fields when writing by default, so a field set to null on the
            // original takes its initializer on the copy: senderName = null comes back as "", and
            // atIdList = null comes back as an empty list.
            Gson gson = new Gson();
            // Includes private and public fields alike, because Gson reads fields directly rather
            // than through getters.
            String jsonStr = gson.toJson(this);
            // Builds new list objects, so the copy's mention lists are separate from the
            // original's.
            copy = gson.fromJson(jsonStr, ChatDetailMessage.class);
        } catch (Exception e) {
            // Prints the failure and falls through, so callers get null instead of an exception.
            e.printStackTrace();
        }
        return copy;
    }
}
