/*
 * Describes one chat-list entry as a set of fields with getters and setters, covering the
 * conversation, its agent or room, share details and the last message. Most fields are private and
 * reached only through accessors. inTop, noDisturb, unReadMsgCount and roomType are public, and
 * unReadMsgCount and roomType have no accessors, so code reads and writes them directly. No
 * accessor checks or copies its argument, so null and any int pass through unchanged.
 */
package com.cyrezo.ai.xinjian.entity.chatList;

public class ChatListItem {

    private String agentId;
    /**
     * Boxed, so it stays null until set and getAtMe can return null; unboxing it in a condition
     * would then throw NullPointerException.
     */
    private Boolean atMe;
    /**
     * Held as text here, while ChatDetailAgentInfo keeps its audit as an int.
     */
    private String audit;
    private String avatar;
    private String category;
    /**
     * Defaults to 0 when never set, so a missing count reads the same as zero.
     */
    private int chatPersonNum;
    private String convId;
    private String convType;
    private String cpId;
    private String description;
    private String dialogueCase;
    private String expectedRelation;
    private String friendId;
    private String gender;
    private String genderForUser;
    private String id;
    /**
     * Public and also wrapped by getInTop and setInTop, so writes through either path change the
     * same value; ChatDetailChatroomInfo holds its inTop as a String instead.
     */
    public int inTop;
    private String introduction;
    /**
     * isOperation and isPublic are ints rather than booleans, so callers compare them to numbers;
     * both default to 0.
     */
    private int isOperation;
    private int isPublic;
    private String lastAuthorName;
    private String lastChatMsg;
    /**
     * Kept as a String; comparing two of these with compareTo orders them as text, not as times.
     */
    private String lastChatTime;
    private String likeWho;
    private String name;
    /**
     * Starts false, so an item never given a value reads as false; isNoDisturb and setNoDisturb
     * reach this same public field.
     */
    public boolean noDisturb = false;
    private String prologue;
    private String rawAvatar;
    private String role;
    private String sceneName;
    private String shareAuthor;
    private String shareId;
    private String shareTitle;
    private String supplementarySettings;
    private String titleForUser;
    private String userStory;
    /**
     * Boxed Integer starting at 0 with no accessors; arithmetic on it unboxes, so setting it to
     * null would make such arithmetic throw NullPointerException.
     */
    public Integer unReadMsgCount = 0;
    /** A room's type ("ROOM" or "COSPLAY_ROOM"), which its screen reads. */
    public String roomType;

    public String getAgentId() {
        return agentId;
    }

    public Boolean getAtMe() {
        return atMe;
    }

    public String getAudit() {
        return audit;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCategory() {
        return category;
    }

    public int getChatPersonNum() {
        return chatPersonNum;
    }

    public String getConvId() {
        return convId;
    }

    public String getConvType() {
        return convType;
    }

    public String getCpId() {
        return cpId;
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

    public String getFriendId() {
        return friendId;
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

    public int getInTop() {
        return inTop;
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

    public String getLastAuthorName() {
        return lastAuthorName;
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

    public String getName() {
        return name;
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

    public String getSceneName() {
        return sceneName;
    }

    public String getShareAuthor() {
        return shareAuthor;
    }

    public String getShareId() {
        return shareId;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getSupplementarySettings() {
        return supplementarySettings;
    }

    public String getTitleForUser() {
        return titleForUser;
    }

    public String getUserStory() {
        return userStory;
    }

    /**
     * Named in the boolean style as isNoDisturb rather than getNoDisturb, which bean-style tools
     * read as the noDisturb property.
     */
    public boolean isNoDisturb() {
        return noDisturb;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    /**
     * Accepts null, which puts atMe back in its unset state.
     */
    public void setAtMe(Boolean atMe) {
        this.atMe = atMe;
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

    public void setChatPersonNum(int chatPersonNum) {
        this.chatPersonNum = chatPersonNum;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public void setConvType(String convType) {
        this.convType = convType;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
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

    public void setFriendId(String friendId) {
        this.friendId = friendId;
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

    /**
     * Stores any int without range checks; the public field can also be written directly.
     */
    public void setInTop(int inTop) {
        this.inTop = inTop;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Takes any int; nothing limits it to 0 or 1.
     */
    public void setIsOperation(int isOperation) {
        this.isOperation = isOperation;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public void setLastAuthorName(String lastAuthorName) {
        this.lastAuthorName = lastAuthorName;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setNoDisturb(boolean noDisturb) {
        this.noDisturb = noDisturb;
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

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setShareAuthor(String shareAuthor) {
        this.shareAuthor = shareAuthor;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setSupplementarySettings(String supplementarySettings) {
        this.supplementarySettings = supplementarySettings;
    }

    public void setTitleForUser(String titleForUser) {
        this.titleForUser = titleForUser;
    }

    public void setUserStory(String userStory) {
        this.userStory = userStory;
    }

}
