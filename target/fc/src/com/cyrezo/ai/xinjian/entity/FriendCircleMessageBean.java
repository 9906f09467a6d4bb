package com.cyrezo.ai.xinjian.entity;

/**
 * One friend-circle notice. It carries the post's text and first picture URL so both can be shown
 * without loading the post.
 */
public class FriendCircleMessageBean {

    public String id;
    public String accountId;
    public String msgType;
    public String headIcon;
    public String name;
    public String type;
    public String content;
    public String friendCircleId;
    public String commentId;
    public String zanId;
    public String targetId;
    public String createTime;
    public String circleContent;
    public String firstPicUrl;
}
