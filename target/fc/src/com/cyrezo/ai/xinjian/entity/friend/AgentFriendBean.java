package com.cyrezo.ai.xinjian.entity.friend;

/**
 * All fields are public strings with no accessors, null until assigned.
 */
public class AgentFriendBean {
    public String avatar;
    public String cpId;
    public String engName;
    public String firstMark;
    public String id;
    public String name;
    public String sceneName;
    public String twoAvatar;
    public String twoName;
}
