package com.cyrezo.ai.xinjian.entity.agentrecommemd;

import java.util.List;

public class FragmentHomeCardInfoBean {
    public String cardID;
    public String cardTitle;
    public String itemNum;
    public String totalitemNum;
    public List<FragmentHomeCardInfoItemBean> itemData;

    public class FragmentHomeCardInfoItemBean {
        public String itemID;
        public String itemName;
        public String itemDesc;
        public String picURL;
        public FragmentHomeCardInfoActionBean action;
        /**
         * Each item can hold its own itemData list, so items nest to any depth, and code walking
         * them must recurse or iterate.
         */
        public List<FragmentHomeCardInfoItemBean> itemData;
    }

    public class FragmentHomeCardInfoActionBean {
        public String actionType;
        public String chatroomID;
        public String jumpURL;
    }
}
