package com.cyrezo.ai.xinjian.entity;

/**
 * The outer class holds no fields; only the nested Rank carries data.
 */
public class CreatorCenterBean {

    public static class Rank {
        public int rank; // 当前排名
        public int riseNumber; // 超越人数
        public int msgNumber; // 聊天消息数量
    }

}
