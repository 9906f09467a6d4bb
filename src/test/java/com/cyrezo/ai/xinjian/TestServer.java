package com.cyrezo.ai.xinjian;

import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.room.AgentDatabase;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.model.LoginEvent;
import entities.User;

/** Starts the backend stand-in once on a free port and points the app's base URLs at it. */
public final class TestServer {
    private TestServer() {}

    public static synchronized void pointAppAtServer() throws Exception {
        if (System.getProperty("agentverse.server") == null) {
            int port = backend.Server.start(0);
            System.setProperty("agentverse.server", "http://127.0.0.1:" + port + "/");
        }
    }

    /** Posts a JSON body to the server as user uid and returns its answer. */
    public static JsonObject post(String path, String body, String uid) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("agentverse.server") + path.substring(1)).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("X-Model-Best-Open-Uid", uid);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Registers a user (a legacy account needs no SMS code), stores it as the app's login and returns its id. */
    public static String logInNewUser(String name) throws Exception {
        JsonObject data = post("/user/register", "{\"username\":\"" + name + "\",\"password\":\"p\",\"repassword\":\"p\"}", "")
                .getAsJsonObject("data");
        LoginSession.instance.setLoginState(LoginEvent.LOGIN_OUT);
        User user = new User();
        user.userId = data.get("id").getAsString();
        user.token = data.get("token").getAsString();
        user.loginState = LoginEvent.LOGIN.name();
        AgentDatabase.getInstance(App.getInstance()).userDao().insert(user);
        LoginSession.instance.resetSession();
        return user.userId;
    }
}
