/*
 * Holds one agent entry for the alarm clock list: display data, morning and evening times, voice
 * fields and a using flag, all read and written through plain accessors. It also carries a public
 * playback state, audio_status, which the accessors do not touch.
 */
package com.cyrezo.ai.xinjian.entity.Clock;

public class ClockAgentListItem {

    private String avatar;
    private String content;
    /**
     * Times are kept as raw Strings; no format is checked or parsed here.
     */
    private String eveningTime;
    private String id;
    private String morningTime;
    private String name;
    /**
     * Boxed Integer, so an unset role stays null rather than 0.
     */
    private Integer role;
    private String timbreType;
    private String userAgent;
    /**
     * Boxed Boolean: callers unboxing getUsing() must handle null when the value was never set.
     */
    private Boolean using;
    private String voiceType;
    private String voiceUrl;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getEveningTime() {
        return eveningTime;
    }

    public String getId() {
        return id;
    }

    public String getMorningTime() {
        return morningTime;
    }

    public String getName() {
        return name;
    }

    public Integer getRole() {
        return role;
    }

    public String getTimbreType() {
        return timbreType;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public Boolean getUsing() {
        return using;
    }

    public String getVoiceType() {
        return voiceType;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEveningTime(String eveningTime) {
        this.eveningTime = eveningTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMorningTime(String morningTime) {
        this.morningTime = morningTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public void setTimbreType(String timbreType) {
        this.timbreType = timbreType;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setUsing(Boolean using) {
        this.using = using;
    }

    public void setVoiceType(String voiceType) {
        this.voiceType = voiceType;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
    /**
     * Public mutable field outside the getter/setter pairs; every new item starts at audio_ready
     * until code assigns it directly.
     */
    public audiostatus audio_status = audiostatus.audio_ready;
    /**
     * Only two states exist, so any check that is not audio_playing can treat the value as
     * audio_ready.
     */
    public static enum  audiostatus{
        audio_ready,audio_playing;
    }

}
