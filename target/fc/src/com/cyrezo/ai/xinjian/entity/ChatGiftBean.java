package com.cyrezo.ai.xinjian.entity;

import java.util.ArrayList;

public class ChatGiftBean {
    public ArrayList<Gift> giftInfoVOList;
    public long goldNumber;
    public static class Gift{
        public String id;
        public String name;
        public int charm;
        /**
         * Boxed Long, may be null, unlike the primitive goldNumber.
         */
        public Long gold;
        public String msgId;
        public String pictureUrl;
        public String gifUrl;
        public String gifType;
        public boolean isWaitingGive;
    }

    /**
     * The values are strings, so compare gifType with equals, not ==.
     */
    public static class GiftType {
        public static final String IMAGE = "0";
        public static final String MP4 = "1";
    }
}
