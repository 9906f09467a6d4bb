package com.cyrezo.ai.xinjian.entity.chatroom;

/**
 * An agent the user can play in a chat room; cosplay is true for the one being played.
 */
public class CosplayAgentVo {

    private String id;

    private String name;

    private String avatar;

    private Boolean cosplay;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public Boolean getCosplay() {
        return cosplay;
    }
}
