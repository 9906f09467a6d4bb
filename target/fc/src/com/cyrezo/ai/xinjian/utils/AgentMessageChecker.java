package com.cyrezo.ai.xinjian.utils;

import android.text.TextUtils;

import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailAgentInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;

public class AgentMessageChecker {

  public static boolean isAgentCardUsable(ChatDetailMessage item, ChatDetailAgentInfo currentAgent, ChatDetailAgentInfo partnerAgent){
    boolean isFullOrReset = item.getSpecialPoint() != null && item.getSpecialPoint() == -1;
    boolean shouldShowMessage = !item.isRestMsg && !isFullOrReset && TextUtils.equals(item.msgType, "cp");
    if (shouldShowMessage){
      //本体回答的是否可用
      if (currentAgent != null && TextUtils.equals(item.agentId, currentAgent.id)){
        shouldShowMessage = currentAgent.canAgentUsable && !"AGENT_VERSE".equals(currentAgent.category);
      }else if(shouldShowMessage && partnerAgent != null && TextUtils.equals(item.agentId, partnerAgent.id)) {
        shouldShowMessage = partnerAgent.canAgentUsable && !"AGENT_VERSE".equals(partnerAgent.category);
      }
    }
    return shouldShowMessage;
  }

}
