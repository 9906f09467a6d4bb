// Stand-in for the Tencent IM SDK's V2TIMManager (not the real SDK). The IM cloud can't be had; the
// backend stand-in plays it: login checks the userSig there, and while a user is logged in the
// messages pushed to that user (its /im/pull, at the address of the agentverse.server setting) are
// fetched and handed to the message listeners. Login state is kept in this process; every other
// call answers its callback at once.
package com.tencent.imsdk.v2;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMOfflinePushManager OFFLINE_PUSH_MANAGER = new V2TIMOfflinePushManager();

    private volatile String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return OFFLINE_PUSH_MANAGER;
    }

    /** Login and logout take turns: a logout asked for while a login runs ends the session it makes. */
    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        String server = System.getProperty("agentverse.server");
        // The cloud refuses a userSig that is not the user's (the SDK's error 70001).
        if (server != null && !MESSAGE_MANAGER.pullOnce(server, userID, userSig)) {
            if (callback != null) callback.onError(70001, "invalid userSig");
            return;
        }
        loginUser = userID;
        if (server != null) {
            Thread pull = new Thread(() -> MESSAGE_MANAGER.pull(server, userID, userSig), "im-pull");
            pull.setDaemon(true);
            pull.start();
        }
        if (callback != null) callback.onSuccess();
    }

    public synchronized void logout(V2TIMCallback callback) {
        loginUser = null;
        if (callback != null) callback.onSuccess();
    }

    /** No server connection ever changes state here, so the listener is never called. */
    public void addIMSDKListener(V2TIMSDKListener listener) {
    }

    /** Groups live on the IM cloud; joining one only answers success. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (callback != null) callback.onSuccess();
    }

    /** The logged-in user id, or null when nobody is logged in. */
    public String getLoginUser() {
        return loginUser;
    }
}
