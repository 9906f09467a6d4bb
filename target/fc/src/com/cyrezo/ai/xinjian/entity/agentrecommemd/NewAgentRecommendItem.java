package com.cyrezo.ai.xinjian.entity.agentrecommemd;

import java.util.List;

public class NewAgentRecommendItem {

    private String name;
    private String avatar;
    private String targetId;
    private String desc;
    /**
     * This count is boxed, so it may be null, and unboxing it while unset throws
     * NullPointerException.
     */
    private Integer chatPersonNumber;
    /**
     * This flag is primitive, so an unset value reads false, the same as an explicit false.
     */
    private boolean voiceSupport;
    /**
     * Stays null until setHeadIcons runs, and the setter keeps the caller's list rather than a
     * copy.
     */
    private List<String> headIcons;

    public String getAvatar() {
        return avatar;
    }

    public Integer getChatPersonNumber() {
        return chatPersonNumber;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getHeadIcons() {
        return headIcons;
    }

    public String getName() {
        return name;
    }

    public String getTargetId() {
        return targetId;
    }

    public boolean isVoiceSupport() {
        return voiceSupport;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChatPersonNumber(Integer chatPersonNumber) {
        this.chatPersonNumber = chatPersonNumber;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHeadIcons(List<String> headIcons) {
        this.headIcons = headIcons;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setVoiceSupport(boolean voiceSupport) {
        this.voiceSupport = voiceSupport;
    }
}
