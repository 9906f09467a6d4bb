package com.cyrezo.ai.xinjian.entity.chatroom;

import com.cyrezo.ai.xinjian.entity.UserInfoBean;

import java.util.ArrayList;

/**
 * total is a separate field and is not derived from data.size(); isManager may be null.
 */
public class ChatRoomMemberListBean {
    public ArrayList<UserInfoBean> data;
    public Boolean isManager;
    public int total;
}
