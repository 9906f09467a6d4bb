/*
 * A read-only holder: four fields with getters and no setters. Each getter returns its field as
 * stored, null when unset. The lowercase field names such as headimgurl are mirrored exactly in
 * the getters.
 */
package com.cyrezo.ai.xinjian.entity;

/**
 * WeChat's user-info reply.
 */
public class WechatUserInfoBean {

    private String openid;

    private String nickname;

    private String headimgurl;

    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}
