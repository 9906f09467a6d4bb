package com.cyrezo.ai.xinjian.entity;

import java.util.ArrayList;

/**
 * Record of one red packet and who received it. totalCount is a String, not a number, so parse it
 * before doing arithmetic.
 */
public class FortuneBagHistoryBean {
    public String redPacketId;
    public String title;
    public String senderHeadIcon;
    public String senderName;
    public String senderId;
    public String totalCount;
    public boolean received;
    public int receiveMoney;
    public ArrayList<History> redPacketGetHistoryList;

    /**
     * Entry for one recipient of the packet; luckyKing defaults to false when not set.
     */
    public static class History {
        public String recipientId;
        public String recipientName;
        public String recipientAvatar;
        public String getTime;
        public boolean luckyKing;
        public String redPacketId;
        public String redPacketNumber;
    }
}
