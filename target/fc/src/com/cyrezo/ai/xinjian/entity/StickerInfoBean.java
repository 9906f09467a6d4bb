package com.cyrezo.ai.xinjian.entity;

/**
 * id and stickerId are separate fields; keep them apart.
 */
public class StickerInfoBean {
    public String id;
    public String stickerId;
    public String stickerUrl;
    public String stickerType;
    public String accountId;
}
