package com.cyrezo.ai.xinjian.entity.chatroom;

import java.util.List;

public class ClearAtHistoryReq {
    private List<String> atMsgList;
    private String roomId;

    public List<String> getAtMsgList() {
        return this.atMsgList;
    }

    public String getRoomId() {
        return this.roomId;
    }

    /**
     * Keeps the caller's list, not a copy.
     */
    public void setAtMsgList(List<String> list) {
        this.atMsgList = list;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
