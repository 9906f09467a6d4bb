package com.cyrezo.ai.xinjian.entity;

import java.util.ArrayList;

public class CharmRankListBean {
    public ArrayList<CharmRankBean> data;

    public static class CharmRankBean {
        public String agentId;
        public String agentName;
        public String avatar;
        public int ranking;
        /**
         * Boxed, so unlike ranking it can be null; unboxing a null throws.
         */
        public Integer charmValue;
    }
}
