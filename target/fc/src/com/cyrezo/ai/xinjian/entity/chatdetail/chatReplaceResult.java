package com.cyrezo.ai.xinjian.entity.chatdetail;

/**
 * Declares no members, so an instance carries no data.
 */
public class chatReplaceResult {
}
