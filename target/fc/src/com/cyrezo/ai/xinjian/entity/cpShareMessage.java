package com.cyrezo.ai.xinjian.entity;

import java.io.Serializable;

/**
 * The lower-case class name is the real type name, so refer to it exactly as written. Every field
 * stays null until its setter is called.
 */
public class cpShareMessage implements Serializable {
    private String cpId;
    private String shareId;
    private String picUrl;
    private String sceneName;
    private String creatorName;

    public String getCpId() {
        return cpId;
    }

    public String getShareId() {
        return shareId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getSceneName() {
        return sceneName;
    }

    public String getCreatorName() {
        return creatorName;
    }


    public void setCpId(String cpId){
        this.cpId = cpId;
    }
    public void setShareId(String shareId){
        this.shareId = shareId;
    }
    public void setPicUrl(String picUrl){
        this.picUrl = picUrl;
    }
    public void setSceneName(String sceneName){
        this.sceneName = sceneName;
    }
    public void setCreatorName(String creatorName){
        this.creatorName = creatorName;
    }
}
