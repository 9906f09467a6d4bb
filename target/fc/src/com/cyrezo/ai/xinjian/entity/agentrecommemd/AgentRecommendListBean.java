package com.cyrezo.ai.xinjian.entity.agentrecommemd;

import java.util.List;

/**
 * total is a separate int from data, so it need not equal data.size().
 */
public class AgentRecommendListBean {

    private int total;
    private List<AgentRecommendItem> data;

    public List<AgentRecommendItem> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<AgentRecommendItem> data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
