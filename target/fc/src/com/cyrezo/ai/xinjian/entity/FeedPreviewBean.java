package com.cyrezo.ai.xinjian.entity;

public class FeedPreviewBean {

    /**
     * Package-private, so code in the same package can set it without the setter.
     */
    String previewShowText;

    public String getPreviewShowText() {
        return previewShowText;
    }

    public void setPreviewShowText(String previewShowText) {
        this.previewShowText = previewShowText;
    }
}
