package com.cyrezo.ai.xinjian.entity.Clock;

/**
 * Carries an agentId and a theme, and either stays null until its setter runs.
 */
public class OperationUserClockReq {

    private String agentId;

    private String theme;

    public OperationUserClockReq() {
    }

    public String getAgentId() {
        return agentId;
    }

    public String getTheme() {
        return theme;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
