package com.cyrezo.ai.xinjian.entity.chatroom;

public class detailResp {
    /**
     * The index is held as a String, not a number.
     */
    private String index;
    private String msgId;

    public String getIndex() {
        return this.index;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
