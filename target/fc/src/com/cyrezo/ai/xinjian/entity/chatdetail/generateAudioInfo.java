package com.cyrezo.ai.xinjian.entity.chatdetail;

public class generateAudioInfo {
    private String voiceUrl;

    /**
     * There is no setter, so this returns null unless the field is filled by other means.
     */
    public String getvoiceUrl() {
        return this.voiceUrl;
    }
}
