package com.cyrezo.ai.xinjian.entity.friend;

import com.cyrezo.ai.xinjian.entity.UserInfoBean;

import java.util.ArrayList;

public class FriendListBean {
    /**
     * total is held apart from data and is not derived from its size.
     */
    public ArrayList<UserInfoBean> data;
    public int total;
}
