package com.cyrezo.ai.xinjian.entity;

import java.util.ArrayList;

public class WithdrawalBean {
    public String alipayAccount;
    public Long yuanBaoCount;
    public Integer exchangedRmbNumber;
    public ArrayList<EnumVOS> enumVOS;
    public String notice;

    public static class EnumVOS {
        /**
         * int here, while the outer yuanBaoCount is a boxed Long that may be null.
         */
        public int yuanBaoCount;
        public String rmbCount;
        public String desc;
    }
}
