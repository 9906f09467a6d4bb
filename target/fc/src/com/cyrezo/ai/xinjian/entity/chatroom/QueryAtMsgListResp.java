package com.cyrezo.ai.xinjian.entity.chatroom;

import java.util.List;

public class QueryAtMsgListResp {
    /**
     * Despite the name, each element is a detailResp holding an index and a msgId.
     */
    private List<detailResp> atMsgIdList;

    public List<detailResp> getAtMsgIdList() {
        return this.atMsgIdList;
    }

    public void setAtMsgIdList(List<detailResp> list) {
        this.atMsgIdList = list;
    }
}
