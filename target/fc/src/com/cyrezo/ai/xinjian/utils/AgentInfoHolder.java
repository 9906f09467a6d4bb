package com.cyrezo.ai.xinjian.utils;

public class AgentInfoHolder {
  private static String agentJson;

  public  static String getAgentInfo() {
    return agentJson;
  }

  public static void setAgentInfo(String agentJson) {
    AgentInfoHolder.agentJson = agentJson;
  }
}
