package com.cyrezo.ai.xinjian.entity;

/**
 * One chat message; parentMsgId links it to an earlier message by id. Fields are private, so go
 * through the getters and setters.
 */
public class InspireChatBean {
    private Content content;
    private String id;
    private String msgType;
    private String parentMsgId;
    private String role;
    /**
     * Returns null until setContent has been called.
     */
    public Content getContent() {
        return content;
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

    public String getRole() {
        return role;
    }

    public void setContent(Content content){
        this.content = content;
    }
    public void setId(String id){
        this.id = id;
    }
    public void setMsgType(String msgType){
        this.msgType = msgType;
    }
    public void setParentMsgId(String parentMsgId){
        this.parentMsgId = parentMsgId;
    }
    public void setRole(String role){
        this.role = role;
    }

    /**
     * Message body. pairs is kept as one String and is not parsed here.
     */
    public static class Content{
        private String imageId;
        private String pairs;
        private String type;
        public String getImageId() {
            return imageId;
        }

        public String getPairs() {
            return pairs;
        }

        public String getType() {
            return type;
        }

        public void setImageId(String imageId){
            this.imageId = imageId;
        }
        public void setPairs(String pairs){
            this.pairs = pairs;
        }
        public void setType(String type){
            this.type = type;
        }

    }
}
