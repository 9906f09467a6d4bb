package com.cyrezo.ai.xinjian.entity.personchat;

import java.io.Serializable;

/**
 * 联系人
 */

public class ChatPersonInfo implements Serializable {

    public String userId;
    public String username;
    public String usernameEng;
    public String headIcon;

    public String backgroundCover;
    public String mobile;

    //好友关系状态：0=非好友 1=我主动添加对方好友且未被通过 2=对方主动请求添加我为好友且未通过 3=好友
    public int friendState;
    /**
     * A string although the listed values are numbers 1 to 5.
     */
    public String planeId;// 1我关注的数字人 2我设计的数字人 3我收藏的数字人 4关注我的数字人 5我浏览的数字人

    public class Tag implements Serializable {
    }
}
