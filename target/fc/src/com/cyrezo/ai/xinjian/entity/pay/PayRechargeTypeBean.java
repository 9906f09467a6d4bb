package com.cyrezo.ai.xinjian.entity.pay;

public class PayRechargeTypeBean {
    /**
       * rmb1
       * gold：100
       * desc：6元
       * discount：0
         */

        public String rmb;
        public String gold;
        public String desc;
        public String discount;
}
