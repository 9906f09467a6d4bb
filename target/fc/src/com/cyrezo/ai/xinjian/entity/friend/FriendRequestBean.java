package com.cyrezo.ai.xinjian.entity.friend;

import com.cyrezo.ai.xinjian.entity.UserInfoBean;

import java.util.ArrayList;

public class FriendRequestBean {
    public ArrayList<UserInfoBean> icons;
    public ArrayList<FriendAndAgentRequestBean> requestIcons;
    /**
     * total is a separate count, not computed from icons or requestIcons.
     */
    public int total;
}
