package com.cyrezo.ai.xinjian.entity;

/**
 * All fields are null until set.
 */
public class FameHallBean {

    private String userId;

    private String username;

    /**
     * Kept apart from username, with no fallback between the two in this class.
     */
    private String usernameEng;

    private String headIcon;

    public String getHeadIcon() {
        return headIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getUsernameEng() {
        return usernameEng;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsernameEng(String usernameEng) {
        this.usernameEng = usernameEng;
    }
}
