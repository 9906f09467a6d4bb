package com.cyrezo.ai.xinjian.entity;

import java.util.List;

public class TradeDetailBean {
    public int total;

    public List<TradeDetailItemBean> data;

    /**
     * Inner, not static: each item needs an enclosing TradeDetailBean instance.
     */
    public class TradeDetailItemBean {

        public String id;

        public String number;

        public String accountId;

        public String createTime;

        public String reason;
    }
}
