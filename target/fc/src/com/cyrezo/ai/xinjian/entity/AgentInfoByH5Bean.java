package com.cyrezo.ai.xinjian.entity;

import java.io.Serializable;

/**
 * As a Serializable, this bean needs every field type to be serializable too, including the nested
 * Agent; a new field of another type makes writing fail.
 */
public class AgentInfoByH5Bean implements Serializable {

    private String tempAvatarUrl;
    /**
     * The getter returns this array itself, not a copy, so callers that edit it change the bean.
     */
    private String[] tempTraitsList;
    private Agent createInfo;

    private String cpAgentId; // cp id

    public String getCpAgentId() {
        return cpAgentId;
    }

    public Agent getCreateInfo() {
        return createInfo;
    }

    public String getTempAvatarUrl() {
        return tempAvatarUrl;
    }

    public String[] getTempTraitsList() {
        return tempTraitsList;
    }

    public void setCpAgentId(String cpAgentId) {
        this.cpAgentId = cpAgentId;
    }

    public void setCreateInfo(Agent createInfo) {
        this.createInfo = createInfo;
    }

    public void setTempAvatarUrl(String tempAvatarUrl) {
        this.tempAvatarUrl = tempAvatarUrl;
    }

    public void setTempTraitsList(String[] tempTraitsList) {
        this.tempTraitsList = tempTraitsList;
    }

    /**
     * Must stay Serializable because the outer bean holds it in createInfo.
     */
    public static class Agent implements Serializable {

        private String avatar;
        private String gender;
        private String initMemory;
        private String introduction;
        private String likeWho;
        private String name;
        private String prologue;
        private String role;
        private String userStory;
        /**
         * A primitive int, so it reads 0 when never set.
         */
        private int isPublic;

        /**
         * Returned as-is by getTags, like tempTraitsList, so edits through the getter reach this
         * bean.
         */
        private String[] tags;

        public String getAvatar() {
            return avatar;
        }

        public String getGender() {
            return gender;
        }

        public String getInitMemory() {
            return initMemory;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getIsPublic() {
            return isPublic;
        }

        public String getLikeWho() {
            return likeWho;
        }

        public String getName() {
            return name;
        }

        public String getPrologue() {
            return prologue;
        }

        public String getRole() {
            return role;
        }

        public String[] getTags() {
            return tags;
        }

        public String getUserStory() {
            return userStory;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setInitMemory(String initMemory) {
            this.initMemory = initMemory;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setIsPublic(int isPublic) {
            this.isPublic = isPublic;
        }

        public void setLikeWho(String likeWho) {
            this.likeWho = likeWho;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrologue(String prologue) {
            this.prologue = prologue;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setTags(String[] tags) {
            this.tags = tags;
        }

        public void setUserStory(String userStory) {
            this.userStory = userStory;
        }
    }
}
