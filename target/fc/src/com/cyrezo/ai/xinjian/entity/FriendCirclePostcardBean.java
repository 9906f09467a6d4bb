package com.cyrezo.ai.xinjian.entity;

import java.util.ArrayList;

public class FriendCirclePostcardBean {
    public String id;
    public String content;
    public String pic;
    public String goldCount;
    public String todayGoldCount;
    public String today;
    public String agentId;
    public String agentName;
    public String agentIcon;
    /**
     * Integer list, so entries can be null, and unboxing a null throws.
     */
    public ArrayList<Integer> signList;
}
