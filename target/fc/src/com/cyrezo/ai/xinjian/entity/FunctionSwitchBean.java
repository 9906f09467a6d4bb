package com.cyrezo.ai.xinjian.entity;

/**
 * Switches per platform. Only the android block is held, and it is null until set.
 */
public class FunctionSwitchBean {
    public Config android;

    public static class Config {
        //设备信任
        public int bindMobile;
        //封面页是否展示登记按钮
        public int noMobile_frontPage;
        //一级页面-我（含个人中心）
        public int noMobile_userCenter;
        //一级页面-智能体智能聊天
        public int noMobile_createAgent;
        /**
         * Numbered variants like this have no comment of their own. Like every other unset int
         * here, they default to 0.
         */
        public int noMobile_createAgent1;
        //写信
        public int noMobile_dialogue;
        public int noMobile_dialogue2;
        //二级页面-好友
        public int noMobile_friend;
        //二级页面-他人个人中心
        public int noMobile_userOther;
        //二级页面-私信私聊
        public int noMobile_open;
        //二级页面-好友圈
        public int noMobile_friendCircle;
        public int noMobile_friendCircle2;
        //工作室聊天室
        public int noMobile_cp;
        //搜索
        public int noMobile_search;
        public int noMobile_search2;
        public int noMobile_search3;
        public int noMobile_search4;
        public int noMobile_search5;
        //随机大世界
        public int noMobile_bigWorld;
        //创作智能体
        public int skip_mobile;
        //登录方式
        public int noMobile_bot;

        /**
         * These four default to the shown values when not set. Every other int here defaults to 0
         * and each String to null.
         */
        public int relation = 1;
        public int friendCircleCard = 1;
        public int agentMemorySetting = 1;
        public int thirdOpen = 0;
        public String room_shutup_prefix = null;
        public String SdkAppId = null;
    }
}
