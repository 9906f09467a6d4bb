package com.cyrezo.ai.xinjian.entity.pay;

public class PayOrderStatusBean {

    /**
     * businessNo : string
     * payState : 1
     * state : string
     */

    public String businessNo;
    /**
     * Held as a string though the sample shows a number; compare as text.
     */
    public String payState;
    public String state;
}
