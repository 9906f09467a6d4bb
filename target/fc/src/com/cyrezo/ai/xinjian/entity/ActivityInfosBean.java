package com.cyrezo.ai.xinjian.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * total is kept apart from list, and nothing here ties it to list.size().
 */
public class ActivityInfosBean implements Serializable {
    public int total;

    public ArrayList<ActivityInfo> list;

    public static class ActivityInfo implements Serializable {
        public String id; // 活动ID
        public String activityIdentification; // 活动标识
        public String title; // 标题
        public String subtitle; // 副标题
        public String icon; // 图标
        public String reward; // 奖励
        public String rewardType; // 奖励类型
        public String buttonName; // 按钮名称
        public String path; // 路径
    }
}
