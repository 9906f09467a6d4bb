package com.cyrezo.ai.xinjian.entity;

import java.util.ArrayList;

public class RelationInviteBean {
    public ArrayList<Friend> simpleFriendVOList;

    /**
     * status is kept as a String, so compare it as text.
     */
    public static class Friend {
        public String userId;
        public String avatar;
        public String name;
        public String agentId;
        public String status;
        public String nameEng;
    }
}
