package com.cyrezo.ai.xinjian.entity;

import java.util.ArrayList;

/**
 * total counts all posts, while data holds only the posts returned here.
 */
public class FriendCircleListBean {
    public int total;
    public ArrayList<FriendCircleBean> data;
}
