package com.cyrezo.ai.xinjian.entity;

import java.util.ArrayList;

public class SearchUserBean {
    public int total;
    /**
     * Items reuse UserInfoBean, so all of its fields can appear per result.
     */
    public ArrayList<UserInfoBean> data;
}
