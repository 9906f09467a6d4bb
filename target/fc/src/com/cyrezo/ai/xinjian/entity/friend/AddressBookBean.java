package com.cyrezo.ai.xinjian.entity.friend;

import com.cyrezo.ai.xinjian.entity.UserInfoBean;

public class AddressBookBean {
    /**
     * Holds one UserInfoBean, not a list like FriendListBean.
     */
    public UserInfoBean data;
    public int total;
}
