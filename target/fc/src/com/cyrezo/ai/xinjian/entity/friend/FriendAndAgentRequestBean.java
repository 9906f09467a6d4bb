package com.cyrezo.ai.xinjian.entity.friend;

public class FriendAndAgentRequestBean {
    public String agentId;
    public String avatar;
    public String createTime;
    /**
     * friendState and type are boxed and may be null, while status is a string.
     */
    public Integer friendState;
    public String headIcon;
    public String name;
    public String status;
    public Integer type;
    public String userId;
}
