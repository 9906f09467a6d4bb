package com.cyrezo.ai.xinjian.entity.chatdetail;

/**
 * Only some fields have accessors; ansMsgId, authorId, msgType, nextAnswerId and voiceUrl are
 * public and read directly.
 */
public class ChatDetailSubmitMsgResponse {
    public String ansMsgId;
    public String authorId;
    private String childMsgId;
    private String content;
    /**
     * Primitive long, so it reads 0 when unset and cannot signal absence.
     */
    public long index;
    private String msgId;
    public String msgType;
    public String nextAnswerId;
    private String specialContent;
    private String state;
    public String voiceUrl;

    public String getChildMsgId() {
        return this.childMsgId;
    }

    public String getContent() {
        return this.content;
    }

    public long getIndex() {
        return this.index;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public String getSpecialContent() {
        return this.specialContent;
    }

    public String getState() {
        return this.state;
    }

    public void setChildMsgId(String childMsgId) {
        this.childMsgId = childMsgId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setSpecialContent(String specialContent) {
        this.specialContent = specialContent;
    }

    public void setState(String state) {
        this.state = state;
    }
}
