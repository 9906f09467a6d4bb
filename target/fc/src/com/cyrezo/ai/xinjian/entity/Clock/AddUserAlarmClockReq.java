package com.cyrezo.ai.xinjian.entity.Clock;

import java.util.List;

/**
 * Both fields stay null until set, and setClocks keeps the caller's list rather than a copy.
 */
public class AddUserAlarmClockReq {

    private String agentId;

    private List<UserSimpleClock> clocks;

    public AddUserAlarmClockReq() {
    }

    public String getAgentId() {
        return agentId;
    }

    public List<UserSimpleClock> getClocks() {
        return clocks;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setClocks(List<UserSimpleClock> clocks) {
        this.clocks = clocks;
    }
}
