package com.cyrezo.ai.xinjian.entity.agentrecommemd;

/**
 * This class declares no members, so an instance carries no state.
 */
public class shareConvInfo {
}
