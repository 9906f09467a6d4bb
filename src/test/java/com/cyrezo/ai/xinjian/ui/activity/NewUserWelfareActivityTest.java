package com.cyrezo.ai.xinjian.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.room.AgentDatabase;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URL;
import java.net.URLConnection;

import app.model.LoginEvent;
import entities.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cyrezo.ai.xinjian.ui.activity.CaptchaLoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewUserWelfareActivityTest {

    @Test
    public void showsTheThreeDaysOfTasksOfANewUser() throws Exception {
        TestServer.pointAppAtServer();
        App.getInstance().setPrivacyAgreed(true);
        App.getInstance().init();
        logInNewUser("t4-welfare");

        NewUserWelfareActivity activity = Robolectric.buildActivity(NewUserWelfareActivity.class).setup().get();
        View day1 = activity.findViewById(R.id.rl), day2 = activity.findViewById(R.id.sl), day3 = activity.findViewById(R.id.tl);
        waitFor(() -> activity.findViewById(R.id.kz).getVisibility() == View.GONE);

        assertEquals("和智能体聊三句", text(day1, R.id.item_day1, R.id.sB));
        assertEquals("添加一位智能体好友", text(day1, R.id.item_day2, R.id.sB));
        assertEquals("去发送", text(day1, R.id.item_day1, R.id.Bt));
        assertEquals(View.GONE, day1.findViewById(R.id.item_day1).findViewById(R.id.ob).getVisibility());
        assertEquals("完成一次提现", text(day2, R.id.item_day2, R.id.sB));
        assertEquals(View.VISIBLE, day2.findViewById(R.id.item_day2).findViewById(R.id.ob).getVisibility());
        assertEquals("在聊天室发言", text(day3, R.id.item_day1, R.id.sB));
    }

    /** Registers a user (a legacy account needs no SMS code) and stores it as the app's login. */
    public static void logInNewUser(String name) throws Exception {
        URLConnection c = new URL(System.getProperty("agentverse.server") + "user/register").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"username\":\"" + name + "\",\"password\":\"p\",\"repassword\":\"p\"}").getBytes());
        JsonObject data = JsonParser.parseString(new String(c.getInputStream().readAllBytes())).getAsJsonObject().getAsJsonObject("data");
        User user = new User();
        user.userId = data.get("id").getAsString();
        user.token = data.get("token").getAsString();
        user.loginState = LoginEvent.LOGIN.name();
        AgentDatabase.getInstance(App.getInstance()).userDao().insert(user);
        LoginSession.instance.resetSession();
    }

    private static String text(View day, int item, int id) {
        return ((TextView) day.findViewById(item).findViewById(id)).getText().toString();
    }
}
