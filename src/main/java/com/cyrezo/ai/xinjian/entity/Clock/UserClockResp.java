package com.cyrezo.ai.xinjian.entity.Clock;

/**
 * One saved clock of the user: its theme (GoodMorning / GoodEvening), time "h:m", text, voice and
 * how many times it has called.
 */
public class UserClockResp {

    private String time;

    private String theme;

    private String content;

    private String voiceUrl;

    private Integer callNumber;

    public String getTime() {
        return time;
    }

    public String getTheme() {
        return theme;
    }

    public String getContent() {
        return content;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public Integer getCallNumber() {
        return callNumber;
    }
}
