package com.cyrezo.ai.xinjian.entity;

import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;

import java.util.ArrayList;

/**
 * Search results: suggested entries plus answers from agents.
 */
public class SearchBean {
    public ArrayList<InterestedAgentBean> mayInterests;
    public ArrayList<AgentAnswer> intelligentChats;

    /**
     * Known values of InterestedAgentBean.type. They are Strings, so compare with equals, not ==.
     */
    public static class InterestedType {
        public static final String INTELLIGENT = "INTELLIGENT";
        public static final String CP = "CP";
    }

    public static class InterestedAgentBean {
        public String type;
        public Agent data;
    }

    /**
     * One agent's answer in search; hadRequestCount defaults to 0 when not set.
     */
    public static class AgentAnswer {
        public int hadRequestCount;
        public String agentId;
        public String agentName;
        public String avatar;
        public String msgId;
        public String qMsgId;
        public String tempConvId;
        public String aMsgId;
        public String searchConvId;
        public ChatDetailQueryMsgResponse msgResponse;
        public String content;
    }

    /**
     * Also used by SearchAgentBean, so fields added here appear in both results.
     */
    public static class Agent {
        public String id;
        public String name;
        public String avatar;
        public String prologue;
        public String gender;
        public String chatPersonNum;
        public String sceneName;
        public boolean hasConv;
        public String cpId;
    }
}
