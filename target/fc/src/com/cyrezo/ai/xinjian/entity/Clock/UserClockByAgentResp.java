package com.cyrezo.ai.xinjian.entity.Clock;

import java.util.List;

/**
 * Holds an agent name and avatar next to a list of UserClockResp. The list is stored and returned
 * as the same reference.
 */
public class UserClockByAgentResp {

    private String agentAvatar;

    private String agentName;

    private List<UserClockResp> userClockRespList;

    public String getAgentAvatar() {
        return agentAvatar;
    }

    public String getAgentName() {
        return agentName;
    }

    public List<UserClockResp> getUserClockRespList() {
        return userClockRespList;
    }

    public void setAgentAvatar(String agentAvatar) {
        this.agentAvatar = agentAvatar;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setUserClockRespList(List<UserClockResp> userClockRespList) {
        this.userClockRespList = userClockRespList;
    }
}
