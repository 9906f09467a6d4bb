/*
 * A mutable holder with a getter and setter for each of its four fields. Nothing is validated or
 * defaulted, so any field stays null until its setter is called.
 */
package com.cyrezo.ai.xinjian.entity.Clock;

/**
 * One clock to save: its theme (GoodMorning / GoodEvening), time "h:m", text and voice.
 */
public class UserSimpleClock {

    private String time;

    /**
     * The setter stores any string; nothing limits it to the two themes named above.
     */
    private String theme;

    private String content;

    /**
     * Any string is stored as given; its format is not checked.
     */
    private String voiceUrl;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
