package com.cyrezo.ai.xinjian.entity;

public class FortuneBagBean {
    public String redPacketId;
    public String title;
    public int number;
    /**
     * received is a separate flag from status.
     */
    public int status; // 状态，取值见 Status
    public boolean received; // 是否已领取

    public static class Status {
        public static final int IS_SENDING = 0;
        public static final int IS_RECEIVED = 1;
        public static final int IS_EXPIRED = 2;
    }
}
