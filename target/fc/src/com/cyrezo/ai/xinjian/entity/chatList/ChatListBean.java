package com.cyrezo.ai.xinjian.entity.chatList;

import java.util.List;

/**
 * Holds a total count and the chat items; data stays null until setData runs.
 */
public class ChatListBean {

    private int total;
    private List<ChatListItem> data;

    public List<ChatListItem> getData() {
        return data;
    }

    public void setData(List<ChatListItem> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
