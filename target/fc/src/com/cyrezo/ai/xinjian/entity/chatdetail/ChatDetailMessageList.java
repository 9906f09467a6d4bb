package com.cyrezo.ai.xinjian.entity.chatdetail;

import java.util.List;

public class ChatDetailMessageList {
    private int total;
    private List<ChatDetailMessage> data;

    /**
     * Named getDatas/setDatas but backed by the field data, which is the name Gson maps.
     */
    public List<ChatDetailMessage> getDatas() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public void setDatas(List<ChatDetailMessage> data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
