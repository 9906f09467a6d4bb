package com.cyrezo.ai.xinjian.entity.agentrecommemd;

import java.util.List;

/**
 * Mixes primitive and reference fields. Unset int counts and thresholds read 0 and unlockYuanBao
 * reads false, while strings and tags read null.
 */
public class AgentRecommendItem {

    private String id;
    private String name;
    private String gender;
    private String avatar;
    /**
     * Stays null until setTags runs, so iterating it unchecked throws NullPointerException.
     */
    private List<TAG> tags;
    private String likeWho;
    private String introduction;
    private String prologue;
    private String dialogueCase;
    /**
     * role is a String here but an Integer in ClockAgentListItem, so a value cannot pass between
     * the two without conversion.
     */
    private String role;
    /**
     * These counts are int, so they cannot tell a zero count from one never set.
     */
    private int msgCount;
    private int chatCount;
    /**
     * The time is kept as a String, so comparing times needs parsing. Plain string order matches
     * time order only if the format sorts lexically.
     */
    private String lastChatTime;
    private String lastChatMsg;

    private String rawAvatar;
    private String description;
    private String audit;
    private String category;
    private String userStory;
    private String supplementarySettings;
    private String expectedRelation;
    /**
     * isPublic and isOperation are int flags, not booleans, and this class fixes no set of allowed
     * values.
     */
    private int isPublic;
    private int isOperation;
    private int chatPersonNum;
    private int yuanBaoCount;
    private String titleForUser;
    private String genderForUser;
    private String cpId;
    private String cpShareId;
    private boolean unlockYuanBao;
    /**
     * Reads 0 when unset, the same as a real threshold of 0.
     */
    private int openYbRevenueThreshold;

    public String getAudit() {
        return audit;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCategory() {
        return category;
    }

    public int getChatCount() {
        return chatCount;
    }

    public int getChatPersonNum() {
        return chatPersonNum;
    }

    public String getCpId() {
        return cpId;
    }

    public String getCpShareId() {
        return cpShareId;
    }

    public String getDescription() {
        return description;
    }

    public String getDialogueCase() {
        return dialogueCase;
    }

    public String getExpectedRelation() {
        return expectedRelation;
    }

    public String getGender() {
        return gender;
    }

    public String getGenderForUser() {
        return genderForUser;
    }

    public String getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getIsOperation() {
        return isOperation;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public String getLastChatMsg() {
        return lastChatMsg;
    }

    public String getLastChatTime() {
        return lastChatTime;
    }

    public String getLikeWho() {
        return likeWho;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public String getName() {
        return name;
    }

    public int getOpenYbRevenueThreshold() {
        return openYbRevenueThreshold;
    }

    public String getPrologue() {
        return prologue;
    }

    public String getRawAvatar() {
        return rawAvatar;
    }

    public String getRole() {
        return role;
    }

    public String getSupplementarySettings() {
        return supplementarySettings;
    }

    public List<TAG> getTags() {
        return tags;
    }

    public String getTitleForUser() {
        return titleForUser;
    }

    public String getUserStory() {
        return userStory;
    }

    public int getYuanBaoCount() {
        return yuanBaoCount;
    }

    /**
     * The boolean getter uses the is prefix, so JavaBeans tools see the property as unlockYuanBao.
     */
    public boolean isUnlockYuanBao() {
        return unlockYuanBao;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChatCount(int chatCount) {
        this.chatCount = chatCount;
    }

    public void setChatPersonNum(int chatPersonNum) {
        this.chatPersonNum = chatPersonNum;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public void setCpShareId(String cpShareId) {
        this.cpShareId = cpShareId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDialogueCase(String dialogueCase) {
        this.dialogueCase = dialogueCase;
    }

    public void setExpectedRelation(String expectedRelation) {
        this.expectedRelation = expectedRelation;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGenderForUser(String genderForUser) {
        this.genderForUser = genderForUser;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsOperation(int isOperation) {
        this.isOperation = isOperation;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public void setLastChatMsg(String lastChatMsg) {
        this.lastChatMsg = lastChatMsg;
    }

    public void setLastChatTime(String lastChatTime) {
        this.lastChatTime = lastChatTime;
    }

    public void setLikeWho(String likeWho) {
        this.likeWho = likeWho;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenYbRevenueThreshold(int openYbRevenueThreshold) {
        this.openYbRevenueThreshold = openYbRevenueThreshold;
    }

    public void setPrologue(String prologue) {
        this.prologue = prologue;
    }

    public void setRawAvatar(String rawAvatar) {
        this.rawAvatar = rawAvatar;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSupplementarySettings(String supplementarySettings) {
        this.supplementarySettings = supplementarySettings;
    }

    public void setTags(List<TAG> tags) {
        this.tags = tags;
    }

    public void setTitleForUser(String titleForUser) {
        this.titleForUser = titleForUser;
    }

    public void setUnlockYuanBao(boolean unlockYuanBao) {
        this.unlockYuanBao = unlockYuanBao;
    }

    public void setUserStory(String userStory) {
        this.userStory = userStory;
    }

    public void setYuanBaoCount(int yuanBaoCount) {
        this.yuanBaoCount = yuanBaoCount;
    }

    /**
     * TAG is an inner class, not static, so each instance is created through an enclosing
     * AgentRecommendItem and keeps a reference to it.
     */
    public class TAG {
        public String id;
        public String content;
    }
}
