package com.cyrezo.ai.xinjian.entity.chatdetail;

/**
 * Every field is a String with no initializer and stays null until its setter runs.
 */
public class ChatDetailSubmitMsgContent {
    private String pairs; //refer
    private String  type;
    private String imageId;
    private String imageUrl;
    private String  voiceUrl;

    public String getImageId() {
        return imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPairs() {
        return pairs;
    }

    public String getType() {
        return type;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPairs(String pairs) {
        this.pairs = pairs;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
