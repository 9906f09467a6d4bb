package com.cyrezo.ai.xinjian.entity.pay;

public class PayOrderBean {

    /**
     * businessNo :
     * paymentId :
     * payBodyDO :
     * payChannel:
     */

    public String businessNo;
    public String paymentId;
    public String payChannel;

    /**
     * Channel-specific payment fields; the sample above shows any of them may be null.
     */
    public PayOrderBodyBean payBodyDO;

    /**
     * Non-static inner class, so an instance needs an enclosing PayOrderBean.
     */
    public class PayOrderBodyBean {
        /**
         * aliOrderString : null
         * appId : null
         * nonceStr : null
         * packageValue : null
         * partnerId : null
         * prepayId : null
         * sign : null
         * timeStamp : null
         */

        public String aliOrderString;
        public String appId;
        public String nonceStr;
        public String packageValue;
        public String partnerId;
        public String prepayId;
        public String sign;
        public String timeStamp;
    }
}
