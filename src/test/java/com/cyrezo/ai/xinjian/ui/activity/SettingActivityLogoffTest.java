package com.cyrezo.ai.xinjian.ui.activity;

import android.os.Looper;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.cyrezo.ai.xinjian.ui.activity.CaptchaLoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityLogoffTest {

    static JsonObject post(String path, String body, String uid) throws Exception {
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

    @Test
    public void confirmingDeactivationDeletesTheAccount() throws Exception {
        TestServer.pointAppAtServer();
        App.getInstance().setPrivacyAgreed(true);
        App.getInstance().init();
        JsonObject data = post("/user/register", "{\"username\":\"t3-logoff\",\"password\":\"p\",\"repassword\":\"p\"}", "")
                .getAsJsonObject("data");
        LoginSession.instance.setLoginState(LoginEvent.LOGIN_OUT);
        User user = new User();
        user.userId = data.get("id").getAsString();
        user.token = data.get("token").getAsString();
        user.loginState = LoginEvent.LOGIN.name();
        AgentDatabase.getInstance(App.getInstance()).userDao().insert(user);
        LoginSession.instance.resetSession();
        assertEquals(user.userId, LoginSession.instance.getUserId());

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.Uf).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.uy).performClick();
        waitFor(activity::isFinishing);

        assertEquals(LoginEvent.LOGIN_OFF, LoginSession.instance.getLoginState());
        assertNull(AgentDatabase.getInstance(App.getInstance()).userDao().findByUserId(user.userId));
        assertEquals(401, post("/api/chatbot/v1/user/userCenterPage", "{}", user.userId).get("code").getAsInt());
    }
}
