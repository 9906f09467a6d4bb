package com.cyrezo.ai.xinjian.entity;

import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendItem;

import java.util.ArrayList;

/**
 * Fields start null. The getter returns the stored list itself, so changes made through it show in
 * this bean.
 */
public class AgentCoupleRandomBean {

    private String message;

    private ArrayList<AgentRecommendItem> agentList;

    public ArrayList<AgentRecommendItem> getAgentList() {
        return agentList;
    }

    public String getMessage() {
        return message;
    }

    public void setAgentList(ArrayList<AgentRecommendItem> agentList) {
        this.agentList = agentList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
