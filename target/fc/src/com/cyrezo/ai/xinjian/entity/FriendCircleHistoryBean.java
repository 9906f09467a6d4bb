package com.cyrezo.ai.xinjian.entity;

import java.util.ArrayList;

/**
 * One page of post history; total, currentPage and pageSize come with the data list.
 */
public class FriendCircleHistoryBean {

    public int total;
    public int currentPage;
    public int pageSize;
    public ArrayList<History> data;


    public static class History {
        public String accountId;
        public String content;
        public String authorId;
        public String friendCircleId;
        public String id;
        public ArrayList<String> picList;
        public String createTime;
        public int publicState;
        public int publishYear;
        public boolean isPublish;
        /**
         * Primitive, so false when not set.
         */
        public boolean isLastData;
        public String publishTime;
    }
}
