package com.cyrezo.ai.xinjian.entity.chatdetail;

/**
 * Same fields as ChangeChatChanceResponse; both counts read as 0 when unset.
 */
public class ChatChanceResponse {

    /**
     * id : 集合id
     * accountId : 用户id
     * initCount : 获取总次数
     * totalCount : 剩余次数
     * createTime : 创建时间
     * updateTime : 更新时间
     */

    public String id;
    public String accountId;
    public int initCount;
    public int totalCount;
    public String createTime;
    public String updateTime;
}
