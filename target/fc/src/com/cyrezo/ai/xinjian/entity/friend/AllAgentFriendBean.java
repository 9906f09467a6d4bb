package com.cyrezo.ai.xinjian.entity.friend;

import java.util.ArrayList;

public class AllAgentFriendBean {
    /**
     * Paging values are held as strings, not numbers.
     */
    public String currentPage;
    public ArrayList<AgentFriendBean> data;
    public String pageSize;
    public String total;
}
