package com.cyrezo.ai.xinjian.entity.chatdetail;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Message returned by a query; the second constructor wraps a V2TIMMessage instead.
 */
public class ChatDetailQueryMsgResponse {

    public String content;
    public String receiverId;

    private String msgStates;
    public String quoteMsgSender;

    private String quoteMsgType;

    /**
     * Public and also set through setQuoteAtNameList; assigning it directly skips the copy.
     */
    public List<String> quoteAtNameList = new ArrayList<>();
    private String voiceUrl;
    public String senderId;
    private String stopEnum;
    public String msgType;
    public String senderHeadIcon;
    public String senderName;
    public String agentId;
    private String specialContent;
    public String quoteMsg;
    public String dialogueStatus;
    private String output;

    private String quoteSpecialMsg;

    /**
     * costTimeMillis is a String, while ChatDetailMessage keeps costTimeMilli as an Integer, so
     * copying between them needs a conversion.
     */
    private String costTimeMillis;
    /**
     * index and sendTimestamp are primitive longs and read 0 when absent.
     */
    public long index;
    public String stickerId;
    public String shutUpEndTime;
    /**
     * Boxed, so getAdmin() may return null; the accessor names drop the is-prefix.
     */
    public Boolean isAdmin;
    public long sendTimestamp;
    private String parentMsgId;
    public String friendName;
    public String friendAvatar;
    private String state;
    public String convId;
    /**
     * Preset to "" rather than null.
     */
    private String msgId = "";
    private List<String> atUserName = new ArrayList<>();
    private List<String> atUserIds = new ArrayList<>();
    /**
     * Private and without a getter; only the one-argument constructor assigns it.
     */
    private V2TIMMessage v2TIMMessage;

    public ChatDetailQueryMsgResponse() {
    }

    /**
     * Stores msg as given, null included, and leaves every other field at its default.
     */
    public ChatDetailQueryMsgResponse(V2TIMMessage msg) {
        this.v2TIMMessage = msg;
    }

    public Boolean getAdmin() {
        return isAdmin;
    }

    public List<String> getAtUserIds() {
        return atUserIds;
    }

    public List<String> getAtUserName() {
        return atUserName;
    }

    public String getContent() {
        return content;
    }

    public String getCostTimeMillis() {
        return costTimeMillis;
    }

    public String getDialogueStatus() {
        return dialogueStatus;
    }

    public long getIndex() {
        return index;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgStates() {
        return msgStates;
    }

    public String getOutput() {
        return output;
    }

    public String getParentMsgId() {
        return parentMsgId;
    }

    public List<String> getQuoteAtNameList() {
        return quoteAtNameList;
    }

    public String getQuoteMsg() {
        return quoteMsg;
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

    public String getSenderHeadIcon() {
        return senderHeadIcon;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getShutUpEndTime() {
        return shutUpEndTime;
    }

    public String getSpecialContent() {
        return specialContent;
    }

    public String getState() {
        return state;
    }

    public String getStickerId() {
        return stickerId;
    }

    public String getStopEnum() {
        return stopEnum;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setAdmin(Boolean admin) {
        isAdmin = admin;
    }

    /**
     * Keeps the caller's list, unlike setQuoteAtNameList. Later changes to that list show here,
     * and null is accepted.
     */
    public void setAtUserIds(List<String> atUserIds) {
        this.atUserIds = atUserIds;
    }

    /**
     * Same sharing and null rule as setAtUserIds.
     */
    public void setAtUserName(List<String> atUserName) {
        this.atUserName = atUserName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCostTimeMillis(String costTimeMillis) {
        this.costTimeMillis = costTimeMillis;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgStates(String msgStates) {
        this.msgStates = msgStates;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public void setParentMsgId(String parentMsgId) {
        this.parentMsgId = parentMsgId;
    }

    /**
     * Copies the list; a null argument throws NullPointerException.
     */
    public void setQuoteAtNameList(List<String> quoteAtNameList) {
        this.quoteAtNameList = new ArrayList<>(quoteAtNameList);
    }

    public void setQuoteMsg(String quoteMsg) {
        this.quoteMsg = quoteMsg;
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

    public void setSenderHeadIcon(String senderHeadIcon) {
        this.senderHeadIcon = senderHeadIcon;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setShutUpEndTime(String shutUpEndTime) {
        this.shutUpEndTime = shutUpEndTime;
    }

    public void setSpecialContent(String specialContent) {
        this.specialContent = specialContent;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public void setStopEnum(String stopEnum) {
        this.stopEnum = stopEnum;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
