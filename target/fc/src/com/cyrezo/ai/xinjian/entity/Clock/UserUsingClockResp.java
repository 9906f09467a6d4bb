package com.cyrezo.ai.xinjian.entity.Clock;

/**
 * Morning and evening times are plain strings with no format check here, so any parsing or
 * validation falls to the code that reads them.
 */
public class UserUsingClockResp {

    private String agentId;

    private String agentName;

    private String eveningTime;

    private String morningTime;

    public String getAgentId() {
        return agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getEveningTime() {
        return eveningTime;
    }

    public String getMorningTime() {
        return morningTime;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setEveningTime(String eveningTime) {
        this.eveningTime = eveningTime;
    }

    public void setMorningTime(String morningTime) {
        this.morningTime = morningTime;
    }
}
