package com.cyrezo.ai.xinjian.entity;

import java.util.ArrayList;

public class SearchAgentBean {
    public int total;
    /**
     * Reuses SearchBean.Agent, so a change there changes this result too.
     */
    public ArrayList<SearchBean.Agent> data;
}
