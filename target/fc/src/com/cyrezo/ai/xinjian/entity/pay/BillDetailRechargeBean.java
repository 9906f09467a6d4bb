package com.cyrezo.ai.xinjian.entity.pay;

import java.util.List;

public class BillDetailRechargeBean {

    public int total;
    public List<BillDetailRechargeItemBean> data;

    /**
     * Non-static inner class, so each item needs an enclosing bean; amounts and flags are all
     * strings.
     */
    public class BillDetailRechargeItemBean {

        public String accountId;
        public String businessNo;
        public String createTime;
        public String deleteFlag;
        public String id;
        public String payId;
        public String payState;
        public String rechargeAmount;
        public String rechargeGold;
        public String rechargeSource;
        public String state;
        public String updateTime;
    }
}
