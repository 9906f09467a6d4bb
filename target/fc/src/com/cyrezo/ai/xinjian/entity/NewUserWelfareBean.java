package com.cyrezo.ai.xinjian.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class NewUserWelfareBean implements Serializable {

    public ArrayList<NewUserBenefit> newbieTasks;
    /**
     * Boxed Long, so deadline is null when not set, and unboxing it then throws.
     */
    public Long deadline;

    public static class NewUserBenefit implements Serializable{
        public Integer id;
        public String desc;//任务描述:聊天三次
        public String action;//任务详细（用于跳转）:talking
        public Integer status;// 0-未领取状态，1-待领取，2-已领取
        public Integer rewardType;// 1元宝
        public Integer coin;  //元宝数量:10
        public Integer day;
    }
}
