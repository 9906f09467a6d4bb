package com.cyrezo.ai.xinjian.entity;

public class CloudStrategyInfo {

    private String status;
    private String app;
    private String platform;
    private String version;
    private String buildVersion;
    private String statistics;
    /**
     * Defaults to -1, so a value never set differs from any 0 or 1.
     */
    private int isForceUpgrade = -1;
    private int isPopUpgrade = -1;

    private String lastVersionUrl;
    private String lastVersion;
    private String lastVersionDesc;
    /**
     * These defaults of 30 and 20 stay when no value is ever set.
     */
    private int CPChat_M = 30;
    private int CPChat_N = 20;
    private int Chat_M = 30;
    private int Chat_N = 20;
    /**
     * Kept as a raw string; any parsing is left to callers.
     */
    private String extraSwitch;
    private int isOneLogin;
    private int disable_wechat_sso;
    private int disable_qq_sso;
    /**
     * The int flags above default to 0 when not set.
     */
    private int chatroom_inspire = 0;


    /**
     * The explicit no-arg constructor keeps the field initialisers above.
     */
    public CloudStrategyInfo() {
    }

    public String getApp() {
        return app;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public int getCPChat_M() { return CPChat_M; }

    public int getCPChat_N() { return CPChat_N; }

    public int getChat_M() { return Chat_M; }

    public int getChat_N() { return Chat_N; }

    public int getChatroom_inspire() { return chatroom_inspire; }

     public int getDisable_qq_sso() { return disable_qq_sso; }
     public int getDisable_wechat_sso() { return disable_wechat_sso; }
     public String getExtraSwitch() { return extraSwitch; }

    public int getIsForceUpgrade() {
        return isForceUpgrade;
    }
    public int getIsOneLogin() { return isOneLogin; }

    public int getIsPopUpgrade() {
        return isPopUpgrade;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public String getLastVersionDesc() {
        return lastVersionDesc;
    }

    public String getLastVersionUrl() {
        return lastVersionUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public String getStatistics() {
        return statistics;
    }

    public String getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }


    public void setApp(String app) {
        this.app = app;
    }

    public void setBuildVersion(String buildVersion) {
        this.buildVersion = buildVersion;
    }

    /**
     * Setters accept any int with no range check.
     */
    public void setCPChat_M(int CPChat_M) { this.CPChat_M = CPChat_M; }
    public void setCPChat_N(int CPChat_N) { this.CPChat_N = CPChat_N;  }
    /**
     * The parameter name is lower case, so the field can be assigned without this.
     */
    public void setChat_M(int chat_M) { Chat_M = chat_M; }
    public void setChat_N(int chat_N) { Chat_N = chat_N; }

    public void setDisable_qq_sso(int disable_qq_sso) {
        this.disable_qq_sso = disable_qq_sso;
    }

    public void setDisable_wechat_sso(int disable_wechat_sso) {
        this.disable_wechat_sso = disable_wechat_sso;
    }

    public void setExtraSwitch(String extraSwitch) {this.extraSwitch = extraSwitch;}

    public void setIsForceUpgrade(int isForceUpgrade) {
        this.isForceUpgrade = isForceUpgrade;
    }

    public void setIsOneLogin(int onelogin) {
        this.isOneLogin = onelogin;
    }

    public void setChatroom_inspire(int chatroom_inspire) {
        this.chatroom_inspire = chatroom_inspire;
    }

    public void setIsPopUpgrade(int isPopUpgrade) {
        this.isPopUpgrade = isPopUpgrade;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public void setLastVersionDesc(String lastVersionDesc) {
        this.lastVersionDesc = lastVersionDesc;
    }

    public void setLastVersionUrl(String lastVersionUrl) {
        this.lastVersionUrl = lastVersionUrl;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setStatistics(String statistics) {
        this.statistics = statistics;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Lists every field by hand, so a new field must be added here as well.
     */
    @Override
    public String toString() {
        return "CloudStrategyInfo{" +
                "status='" + status + '\'' +
                ", app='" + app + '\'' +
                ", platform='" + platform + '\'' +
                ", version='" + version + '\'' +
                ", buildVersion='" + buildVersion + '\'' +
                ", statistics='" + statistics + '\'' +
                ", isForceUpgrade=" + isForceUpgrade +
                ", isPopUpgrade=" + isPopUpgrade +
                ", lastVersionUrl='" + lastVersionUrl + '\'' +
                ", lastVersion='" + lastVersion + '\'' +
                ", lastVersionDesc='" + lastVersionDesc + '\'' +
                ", CPChat_M=" + CPChat_M +
                ", CPChat_N=" + CPChat_N +
                ", Chat_M=" + Chat_M +
                ", Chat_N=" + Chat_N +
                ", extraSwitch='" + extraSwitch + '\'' +
                ", isOneLogin=" + isOneLogin +
                ", disable_wechat_sso=" + disable_wechat_sso +
                ", disable_qq_sso=" + disable_qq_sso +
                ", chatroom_inspire=" + chatroom_inspire +
                '}';
    }
}
