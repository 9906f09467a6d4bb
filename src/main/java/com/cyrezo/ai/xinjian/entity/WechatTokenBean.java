/*
 * Only getters exist, so the fields cannot be set through this class. Field and getter names keep
 * the snake_case spelling of access_token.
 */
package com.cyrezo.ai.xinjian.entity;

/**
 * WeChat's OAuth access-token reply.
 */
public class WechatTokenBean {

    private String access_token;

    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
