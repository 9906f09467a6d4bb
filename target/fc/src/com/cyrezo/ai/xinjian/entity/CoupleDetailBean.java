package com.cyrezo.ai.xinjian.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, so Agent and cpShareMessage held in the lists must be serializable too.
 */
public class CoupleDetailBean implements Serializable {
    public String cpId;
    public String sceneName;
    public String prologue;
    public String story;
    public boolean creator; // 是否为创建人
    public ArrayList<Agent> agentList;
    public ArrayList<cpShareMessage> cpShareList;
    public String cpCreator; // CP创造官 名字
    public String cpCreatorId;
    public int publicState;

    /**
     * A different class from AgentInfoByH5Bean.Agent despite the same simple name.
     */
    public static class Agent implements Serializable{
        public String agentId;
        public String agentName;
        public String agentAvatar;
        public String gender;
        public boolean creator; // 是否为创建人
    }
}
