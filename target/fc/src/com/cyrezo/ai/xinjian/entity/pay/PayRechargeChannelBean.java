package com.cyrezo.ai.xinjian.entity.pay;

public class PayRechargeChannelBean {

    /**
     * desc : 微信充值
     * value : WEBCHAT
     */

    /**
     * desc : string
     * value : string
     */
    public String desc;
    /**
     * Channel code such as WEBCHAT; desc is its readable label.
     */
    public String value;
}
