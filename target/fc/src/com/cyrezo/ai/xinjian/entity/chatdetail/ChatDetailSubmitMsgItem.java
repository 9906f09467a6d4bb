package com.cyrezo.ai.xinjian.entity.chatdetail;

import java.util.List;

/**
 * Request item for submitting a chat message. Fields mix private-with-accessors and public; every
 * field is null until set.
 */
public class ChatDetailSubmitMsgItem {
    private List<String> atAccountIdList;
    private String authorId;
    private ChatDetailSubmitMsgContent content;
    /**
     * Boxed Boolean, so it has three states: true, false, or null when never set.
     */
    private Boolean helpQuestionChoose;
    private String id;
    private String msgType;
    private String parentMsgId;
    /**
     * Public and also set through setQuoteAccountId, so either path can write it.
     */
    public String quoteAccountId;
    public String quoteMsgId;
    private String role;

    public List<String> getAtAccountIdList() {
        return atAccountIdList;
    }

    public String getAuthorId() {
        return authorId;
    }

    public ChatDetailSubmitMsgContent getContent() {
        return content;
    }

    public Boolean getHelpQuestionChoose() {
        return helpQuestionChoose;
    }

    public String getId() {
        return id;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getParentMsgId() {
        return parentMsgId;
    }

    public String getQuoteAccountId() {
        return quoteAccountId;
    }

    public String getQuoteMsgId() {
        return quoteMsgId;
    }

    public String getRole() {
        return role;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up here.
     */
    public void setAtAccountIdList(List<String> list) {
        this.atAccountIdList = list;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setContent(ChatDetailSubmitMsgContent chatDetailSubmitMsgContent) {
        this.content = chatDetailSubmitMsgContent;
    }

    public void setHelpQuestionChoose(Boolean helpQuestionChoose) {
        this.helpQuestionChoose = helpQuestionChoose;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setParentMsgId(String parentMsgId) {
        this.parentMsgId = parentMsgId;
    }

    public void setQuoteAccountId(String quoteAccountId) {
        this.quoteAccountId = quoteAccountId;
    }

    public void setQuoteMsgId(String quoteMsgId) {
        this.quoteMsgId = quoteMsgId;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
