package com.cyrezo.ai.xinjian.entity;

public class VoiceTokenBean {
    public String token;
    /**
     * Primitive long, so 0 when not set; its unit is not stated here.
     */
    public long expireTime;
    public String appKey;
}
