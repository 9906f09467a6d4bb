/*
 * Dispatches incoming IM messages to ChatMsgListener objects stored by key, through a lazily
 * created singleton. registerMessageListener installs an SDK listener that handles each new
 * message in turn. It clears c2c unread counts, parses the message's cloud custom data into a
 * ChatDetailQueryMsgResponse (or starts an empty one), sets its output to the message text, and
 * hands that one object to every registered listener. addMsgListener and removeMsgListener manage
 * the key map, and unregisterMessageListener detaches the SDK listener.
 */
package com.cyrezo.ai.xinjian.manager.im;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.HashMap;

public class IMMessageManager {

    /**
     * Keyed by the ChatMsgListener constants. Removal stores null under the key instead of
     * deleting it, which is why dispatch skips null values.
     */
    private HashMap<String, ChatMsgListener> listeners = new HashMap<>();
    private V2TIMAdvancedMsgListener msgListener;
    private static IMMessageManager instance;

    private IMMessageManager() {}

    public static IMMessageManager getInstance() {
        if (instance == null) {
            synchronized (IMMessageManager.class) {
                if (instance == null) {
                    instance = new IMMessageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs for every received message, before dispatch. Success or failure is only logged.
     */
    private void clearUnreadCount() {
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("c2c", 0, 0,
                new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        Log.i("imsdk", "success");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Log.i("imsdk", "failure, code:" + code + ", desc:" + desc);
                    }
                });
    }

    /**
     * Call this once: each call adds another SDK listener, but msgListener keeps only the latest
     * one. That latest listener is the only one unregisterMessageListener can remove.
     */
    public void registerMessageListener() {
        msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                clearUnreadCount();
                if (msg != null) {
                    try {
                        String jsonString = msg.getCloudCustomData();
                        ChatDetailQueryMsgResponse chatDetailQueryMsgResponse = null;
                        if (!TextUtils.isEmpty(jsonString)) {
                            // When the custom data is empty, or Gson returns null, a fresh empty
                            // response is used instead, so listeners never receive null.
                            chatDetailQueryMsgResponse = new Gson().fromJson(jsonString, ChatDetailQueryMsgResponse.class);
                        }
                        if (chatDetailQueryMsgResponse == null) {
                            chatDetailQueryMsgResponse = new ChatDetailQueryMsgResponse();
                        }
                        // An exception here, or from the Gson parse above, is caught below and
                        // only logged, so no listener gets that message.
                        String messageText = msg.getTextElem()
                                .getText();
                        chatDetailQueryMsgResponse.setOutput(messageText);
                        if (listeners != null && !listeners.isEmpty()) {
                            // Every listener receives the same response object, so changes one
                            // listener makes are visible to those called after it. HashMap order
                            // decides who goes first, and that order is unspecified.
                            for (String key : listeners.keySet()) {
                                if (listeners.get(key) != null) {
                                    listeners.get(key)
                                            .onMessageReceived(chatDetailQueryMsgResponse);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.v("xinjain", String.valueOf(e.getMessage()));
                    }
                }
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    /**
     * A null listener is ignored. An existing key is overwritten, so each key holds one listener.
     */
    public void addMsgListener(String msgListernerKey, ChatMsgListener msgListerner) {
        if (msgListerner != null) {
            listeners.put(msgListernerKey, msgListerner);
        }
    }

    /**
     * Detaches only the SDK listener stored in msgListener and leaves the keyed map as it is.
     */
    public void unregisterMessageListener() {
        if (msgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        }
    }

    /**
     * Stores null under the key instead of removing it. On an empty map nothing happens, and on a
     * non-empty map an unknown key gains a null entry.
     */
    public void removeMsgListener(String msgListernerKey) {
        if (listeners != null && !listeners.isEmpty()) {
            listeners.put(msgListernerKey, null);
        }
    }
}
