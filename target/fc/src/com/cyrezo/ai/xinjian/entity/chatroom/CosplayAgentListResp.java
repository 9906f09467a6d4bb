package com.cyrezo.ai.xinjian.entity.chatroom;

import java.util.List;

/**
 * agentList is null until setAgentList is called.
 */
public class CosplayAgentListResp {
    private List<CosplayAgentVo> agentList;

    public List<CosplayAgentVo> getAgentList() {
        return this.agentList;
    }

    public void setAgentList(List<CosplayAgentVo> list) {
        this.agentList = list;
    }
}
