package com.cyrezo.ai.xinjian.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One friend-circle post with its comments, likes, images and @-mentions. It is Serializable, so
 * every nested type it holds must be Serializable too.
 */
public class FriendCircleBean implements Serializable {
    public String id;
    public String authorHeadIcon;
    public String authorName;
    public String type;
    public String authorId;
    public String friendCircleId;
    public String targetId;
    /**
     * commentList and zanList share the element type FriendCircleInteract. Which list an entry is
     * in tells a comment from a like, not its class.
     */
    public ArrayList<FriendCircleInteract> commentList;
    public ArrayList<FriendCircleInteract> zanList;
    public ArrayList<String> imageList;
    public ArrayList<String> atList;
    public String createTime;
    public String showCreateTime;
    public String content;
    public String showContent;
    public String accountId;
    /**
     * Primitive fields left unset stay false or 0.
     */
    public boolean isSpread;
    public int publicState;
    public int loadAdIndex;
    public boolean hasAtMe;
    public int itemType;

    /**
     * One comment or like. The beComment fields describe the entry being replied to.
     */
    public static class FriendCircleInteract implements Serializable {
        public String id;
        public String headIcon;
        public String type;
        public String name;
        public String targetId;
        public String createTime;
        public String content;
        public String showContent;
        public String friendCircleId;
        public String beCommentType;
        public String beCommentUserId;
        public String beCommentName;
    }
}
