package com.cyrezo.ai.xinjian.entity;

/**
 * Both ids are strings and stay null until set.
 */
public class CommitSearchConversationBean {
    public String convId; // 对话ID
    public String msgId; // 消息ID
}
