// Stand-in for the Tencent IM SDK's message manager (not the real SDK): a message sent through it is
// handed to the listeners registered in this same process; nothing leaves the process. Messages
// pushed to the logged-in user come from the backend stand-in's /im/pull.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(new V2TIMTextElem(text));
    }

    /** Fails when nobody is logged in; otherwise every registered listener receives the message. */
    public void sendMessage(V2TIMMessage message, String receiver, V2TIMCallback callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            if (callback != null) callback.onError(6014, "not logged in");
            return;
        }
        receive(message);
        if (callback != null) callback.onSuccess();
    }

    private void receive(V2TIMMessage message) {
        for (V2TIMAdvancedMsgListener listener : listeners) {
            listener.onRecvNewMessage(message);
        }
    }

    /** Fetches the messages pushed to userID every half second while that user stays logged in. */
    void pull(String server, String userID, String userSig) {
        while (userID.equals(V2TIMManager.getInstance().getLoginUser())) {
            pullOnce(server, userID, userSig);
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Takes the messages pushed to userID from the cloud and hands each to the listeners on the
     * main thread, as the SDK does; false when the cloud refuses the userSig or can't be reached.
     */
    boolean pullOnce(String server, String userID, String userSig) {
        JsonObject request = new JsonObject();
        request.addProperty("userID", userID);
        request.addProperty("userSig", userSig);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.replaceAll("/$", "") + "/im/pull").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            JsonObject answer;
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                answer = JsonParser.parseReader(in).getAsJsonObject();
            }
            if (answer.get("code").getAsInt() != 0) return false;
            Handler main = new Handler(Looper.getMainLooper());
            for (JsonElement e : answer.getAsJsonArray("data")) {
                V2TIMMessage message = createTextMessage(e.getAsJsonObject().get("text").getAsString());
                message.setCloudCustomData(e.getAsJsonObject().get("cloudCustomData").getAsString());
                main.post(() -> {
                    if (userID.equals(V2TIMManager.getInstance().getLoginUser())) receive(message); // none after a logout
                });
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
