package com.cyrezo.ai.xinjian.entity;

import java.io.Serializable;

/**
 * User profile shared by several screens. It is Serializable, so every field here is written out
 * with the object.
 */
public class UserInfoBean implements Serializable {
    //  个人资料隐私配置（0 未填写，1 隐藏，2 展示）
    private String userID;//用户id 个人中心获取用户名是使用这个参数
    private String token;//用户token
    private boolean isSuccess;
    private String username;//用户昵称 个人中心使用的是这个名字
    /**
     * Differs from userID only in case. The two are separate fields with separate accessors,
     * filled and read independently.
     */
    private String userId;//用户id 引导页使用的是这个id
    private String headIcon;
    private String planeId;
    private String status;//是否注册 成功注册--status
    /**
     * The Boolean wrappers in this class are null when not set, and unboxing a null throws. Check
     * them before using one as a condition.
     */
    private Boolean newUser;
    private Boolean shutUp;//是否禁言
    private String shutUpEndTime;//禁言结束时间
    private String gender;
    private String firstMark;//搜索匹配需要用到这个值/导入好友，排序字母
    private String mobile;
    private Boolean creator;
    private Boolean newDevice;//是否是新设备
    private Boolean onLine;//是否在线
    private String usernameEng;//用户英文昵称
    //官方的才有值 用户权限
    private Boolean manager;
    /**
     * Privacy flags, one per field, using the 0 unset, 1 hidden, 2 shown scheme noted above the
     * fields.
     */
    private int showBirthday;
    private int showGender;
    private int showCity;
    private int showMbti;

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    private String agentId;
    private String mbti;
    private String birthday;
    private String city; //浙江-杭州
    private String backgroundCover;   //背景图
    /**
     * Counts are stored as long. setFriendNumber, setMsgNumber and setTalkedNumber take int, so
     * values set through them stay within int range.
     */
    private long friendNumber;      // 好友数量
    private long goldNumber;        // 持有金币数量
    private long msgNumber;         // 发出指令数量
    private long talkedNumber;      // 被关注数量
    /**
     * Boxed, so charmValue and charmRank are null when not set.
     */
    private Integer charmValue;         // 人气值
    private Integer charmRank;          // 人气排名
    private String constellation;       // 用户星座
    private String friendState;

    public String getFriendState() {
        return friendState;
    }

    public void setFriendState(String friendState) {
        this.friendState = friendState;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMbti() {
        return mbti;
    }

    public void setMbti(String mbti) {
        this.mbti = mbti;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getShowBirthday() {
        return showBirthday;
    }

    public void setShowBirthday(int showBirthday) {
        this.showBirthday = showBirthday;
    }

    public int getShowGender() {
        return showGender;
    }

    public void setShowGender(int showGender) {
        this.showGender = showGender;
    }

    public int getShowCity() {
        return showCity;
    }

    public void setShowCity(int showCity) {
        this.showCity = showCity;
    }

    public int getShowMbti() {
        return showMbti;
    }

    public void setShowMbti(int showMbti) {
        this.showMbti = showMbti;
    }

    public String getBackgroundCover() {
        return backgroundCover;
    }

    public void setBackgroundCover(String backgroundCover) {
        this.backgroundCover = backgroundCover;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public long getFriendNumber() {
        return friendNumber;
    }

    /**
     * The int argument widens to long, so values above Integer.MAX_VALUE cannot be set through
     * this method.
     */
    public void setFriendNumber(int friendNumber) {
        this.friendNumber = friendNumber;
    }

    public long getGoldNumber() {
        return goldNumber;
    }

    public void setGoldNumber(long goldNumber) {
        this.goldNumber = goldNumber;
    }

    public long getMsgNumber() {
        return msgNumber;
    }

    public void setMsgNumber(int msgNumber) {
        this.msgNumber = msgNumber;
    }

    public long getTalkedNumber() {
        return talkedNumber;
    }

    public void setTalkedNumber(int talkedNumber) {
        this.talkedNumber = talkedNumber;
    }

    public Integer getCharmValue() {
        return charmValue;
    }

    public void setCharmValue(Integer charmValue) {
        this.charmValue = charmValue;
    }

    public Integer getCharmRank() {
        return charmRank;
    }

    public void setCharmRank(Integer charmRank) {
        this.charmRank = charmRank;
    }

    /**
     * Status values as text words; FriendState below uses numeric strings instead.
     */
    public static class FriendStatus {
        public static final String PENDING = "Pending";
        public static final String ACCEPTED = "Accepted";
        public static final String DECLINED = "Declined";
    }

    /**
     * Codes are Strings such as "1", so compare them with equals, not as numbers.
     */
    public static class FriendState {
        public static final String STRANGER = "0"; //陌生人
        public static final String FRIEND = "1"; // 好友
        public static final String VERIFIED_BY_OTHER = "2"; // 对方验证
        public static final String VERIFIED_BY_MYSELF = "3"; // 我方验证
    }

    public String getPlaneId() {
        return planeId;
    }

    public void setPlaneId(String planeId) {
        this.planeId = planeId;
    }

    public String getUsernameEng() {
        return usernameEng;
    }

    public void setUsernameEng(String usernameEng) {
        this.usernameEng = usernameEng;
    }

    public String getFirstMark() {
        return firstMark;
    }

    public void setFirstMark(String firstMark) {
        this.firstMark = firstMark;
    }

    /**
     * Primitive, so false when not set. The accessors are named isSuccess and setSuccess.
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns userID, not userId. Pick the one the calling screen fills.
     */
    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns userId, not userID; the two can hold different values.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getNewUser() {
        return newUser;
    }

    public void setNewUser(Boolean newUser) {
        this.newUser = newUser;
    }

    public Boolean getShutUp() {
        return shutUp;
    }

    public void setShutUp(Boolean shutUp) {
        this.shutUp = shutUp;
    }

    public String getShutUpEndTime() {
        return shutUpEndTime;
    }

    public void setShutUpEndTime(String shutUpEndTime) {
        this.shutUpEndTime = shutUpEndTime;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Null when not set, so check it before unboxing.
     */
    public Boolean getManager() {
        return manager;
    }

    public void setManager(Boolean manager) {
        this.manager = manager;
    }

    public Boolean getNewDevice() {
        return newDevice;
    }

    public void setNewDevice(Boolean newDevice) {
        this.newDevice = newDevice;
    }

    public Boolean getOnLine() {
        return onLine;
    }

    public void setOnLine(Boolean onLine) {
        this.onLine = onLine;
    }

    public Boolean getCreator() {
        return creator;
    }

    public void setCreator(Boolean creator) {
        this.creator = creator;
    }
}
