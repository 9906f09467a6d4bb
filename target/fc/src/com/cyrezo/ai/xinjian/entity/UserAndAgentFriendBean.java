package com.cyrezo.ai.xinjian.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class UserAndAgentFriendBean implements Serializable{
    public int currentPage;
    public int pageSize;
    public int total;
    public ArrayList<Friend> data;

    /**
     * isChecked defaults to false and is serialized with the other fields.
     */
    public static class Friend implements Serializable{
        public String avatar;
        public String userId;
        public String agentId;
        public String nameEng;
        public String name;
        public String firstMark;
        public boolean isChecked;
    }
}
