package com.cyrezo.ai.xinjian.entity;

import java.util.ArrayList;

public class CreatorAgentDetailBean {

    public String id;
    public String name;
    public String avatar;
    public String category;
    public long chatCount;
    public long chatPersonNum;
    public long yuanBaoCount;
    public double exchangeRmbNumber;
    /**
     * An int, while the counts above are long.
     */
    public int exchangeGoldNumber; //金币
    public boolean unlockYuanBao;
    public int openYbRevenueThreshold;
    /**
     * These two are held as Strings, not booleans.
     */
    public String canHelpQuestionFee; //协助解答问题
    public String canDialogueAd; //植入官方对话广告
    public ArrayList<RevenueDetail> ybRevenueDetail;
    public String cpId;

    /**
     * Times are kept as strings and not parsed here.
     */
    public static class RevenueDetail{
        public String accountId;
        public int number;
        public String type;
        public String convType;
        public String convId;
        public String targetId;
        public String adId;
        public String createTime;
        public String updateTime;
        public String id;
    }
}
