package com.cyrezo.ai.xinjian.entity;

import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailAgentInfo;

import java.io.Serializable;

/**
 * Three slots for one profile; any of them may be null when not set.
 */
public class UserOrAgentInfoBean implements Serializable {
    public UserInfoBean personalPage;
    public ChatDetailAgentInfo agentInfoDetail;
    public UserInfoBean userInfoDetail;
}
