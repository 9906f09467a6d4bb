package com.cyrezo.ai.xinjian.entity.agentrecommemd;

import java.util.ArrayList;

public class AgentTabListBean {
    public ArrayList<TabInfo> tabInfoList;

    /**
     * TabInfo is a static nested class, so it can be created without an AgentTabListBean instance.
     */
    public static class TabInfo {

        public boolean show;

        public String tabName;

        public String tabId;
    }

}
