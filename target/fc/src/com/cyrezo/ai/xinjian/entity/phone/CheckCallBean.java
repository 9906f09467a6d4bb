package com.cyrezo.ai.xinjian.entity.phone;

/**
 * Call check result with getters and setters; no value is checked on set.
 */
public class CheckCallBean {

    /**
     * agentId : string
     * avatar : string
     * callStatus : 1
     * name : string
     */
    private String agentId;
    private String avatar;
    /**
     * Held as a string although the sample shows 1; compare it as text, not as a number.
     */
    private String callStatus;
    private String name;

    public String getAgentId() {
        return agentId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public String getName() {
        return name;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public void setName(String name) {
        this.name = name;
    }
}
