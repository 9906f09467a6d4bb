package com.cyrezo.ai.xinjian.entity.agentrecommemd;

import java.util.List;
import java.util.Map;

public class NewAgentRecommendListBean {

    private int total;
    private List<Map<Object,Object>> feedList;

    /**
     * The getter and setter are named for data but read and write the feedList field.
     */
    public List<Map<Object,Object>> getData() {
        return feedList;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<Map<Object,Object>> data) {
        this.feedList = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
