package com.cyrezo.ai.xinjian.ui.activity;

import android.os.Looper;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.room.AgentDatabase;
import com.cyrezo.ai.xinjian.utils.LoginSession;

import app.model.LoginEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.cyrezo.ai.xinjian.TestServer.post;
import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Logs a new user in, taps the settings row and confirms its dialog; returns the user's id. */
    private static String confirmRowAs(String name, int row) throws Exception {
        TestServer.startApp();
        String userId = TestServer.logInNewUser(name);
        assertEquals(userId, LoginSession.instance.getUserId());

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.uy).performClick();
        waitFor(activity::isFinishing);
        return userId;
    }

    @Test
    public void confirmingLogoutLogsTheUserOut() throws Exception {
        String userId = confirmRowAs("t1-logout", R.id.By);

        assertEquals(LoginEvent.LOGIN_OUT, LoginSession.instance.getLoginState());
        assertNull(LoginSession.instance.getUserId());
        assertEquals(401, post("/api/chatbot/v1/user/userCenterPage", "{}", userId).get("code").getAsInt());
    }

    @Test
    public void confirmingDeactivationDeletesTheAccount() throws Exception {
        String userId = confirmRowAs("t3-logoff", R.id.Uf);

        assertEquals(LoginEvent.LOGIN_OFF, LoginSession.instance.getLoginState());
        assertNull(AgentDatabase.getInstance(App.getInstance()).userDao().findByUserId(userId));
        assertEquals(401, post("/api/chatbot/v1/user/userCenterPage", "{}", userId).get("code").getAsInt());
    }
}
