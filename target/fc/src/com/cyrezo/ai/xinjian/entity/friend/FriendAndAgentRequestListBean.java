package com.cyrezo.ai.xinjian.entity.friend;

import java.util.List;

public class FriendAndAgentRequestListBean {
    /**
     * Public list, null until assigned.
     */
    public List<FriendAndAgentRequestBean> data;
}
