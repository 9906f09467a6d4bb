package com.cyrezo.ai.xinjian.entity.Clock;

import java.util.List;

/**
 * The data list stays null until setData is called.
 */
public class ClockAgentListBean {
    private List<ClockAgentListItem> data;

    public List<ClockAgentListItem> getData() {
        return data;
    }

    public void setData(List<ClockAgentListItem> data) {
        this.data = data;
    }
}
