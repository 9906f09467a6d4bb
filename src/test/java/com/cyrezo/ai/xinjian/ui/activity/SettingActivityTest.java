/*
 * Exercises the settings screen against the test server: logout, switching to a logged-out
 * account, and deactivation. Each test logs in a fresh user and confirms a dialog through its uy
 * view. Server state is checked through post(), where code 401 marks an id the server no longer
 * accepts and 0 one it does. The SMS countdown is cancelled after each test.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.room.AgentDatabase;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.CountdownTimer;

import app.model.LoginEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.cyrezo.ai.xinjian.TestServer.post;
import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /** The SMS countdown ticks on its own thread; stopped here, no tick reaches the next test's start. */
    @After
    public void stopCountdown() {
        // Cancelled after every test, whether or not the test started a countdown.
        CountdownTimer.instance.cancel();
    }

    /** Logs a new user in, taps the settings row and confirms its dialog; returns the user's id. */
    private static String confirmRowAs(String name, int row) throws Exception {
        // Each call starts the app and a new user, so the row click acts on that user's session.
        TestServer.startApp();
        String userId = TestServer.logInNewUser(name);
        // Confirms the new user is the current session before the row is clicked.
        assertEquals(userId, LoginSession.instance.getUserId());

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(row).performClick();
        // Idling first lets the click's posted work run, so the latest dialog is the one this
        // click opened.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.uy).performClick();
        // The screen finishing is taken as the sign that the confirmation was handled.
        waitFor(activity::isFinishing);
        return userId;
    }

    @Test
    public void confirmingLogoutLogsTheUserOut() throws Exception {
        String userId = confirmRowAs("t1-logout", R.id.By);

        assertEquals(LoginEvent.LOGIN_OUT, LoginSession.instance.getLoginState());
        assertNull(LoginSession.instance.getUserId());
        // The old id now gets 401, so the session ended on the server and not only in the app.
        assertEquals(401, post("/api/chatbot/v1/user/userCenterPage", "{}", userId).get("code").getAsInt());

        // Recreated while its question shows, as on rotation, the screen comes back without an empty one.
        ActivityController<SettingActivity> again = Robolectric.buildActivity(SettingActivity.class).setup();
        again.get().findViewById(R.id.By).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreated while the dialog is open; the dialog from before recreation must no longer be
        // showing.
        again.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A8: 切换账号 to an account that logged out signs it in again by SMS to its number; Mine then shows it. */
    @Test
    public void switchingToALoggedOutAccountSignsItInAgain() throws Exception {
        TestServer.startApp();
        // Number and name take digits from the nanosecond clock, eight after the 137 prefix, so
        // each run uses a new account.
        String number = String.format("137%08d", System.nanoTime() % 100000000), nameA = "a8-a" + System.nanoTime() % 100000;
        String a = TestServer.logInNewUserWithMobile(nameA, "+86" + number);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.By).performClick(); // 退出登录
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.uy).performClick();
        waitFor(settings::isFinishing);
        // Logging in B leaves A as a logged-out entry in the switch list.
        TestServer.logInNewUser("a8-b" + System.nanoTime() % 100000);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        TestServer.touch(main.get().findViewById(R.id.Ur));
        TextView name = main.get().findViewById(R.id.tv_user_name);
        waitFor(() -> name.getText().toString().startsWith("a8-b"));

        // Main is paused while settings is in front and resumed at the end; the final wait expects
        // its name view to show A after resume.
        main.pause();
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("切换账号", ((TextView) settings.findViewById(R.id.Rz)).getText().toString());
        TestServer.touch(settings.findViewById(R.id.Eh));
        ListView accounts = ShadowAlertDialog.getLatestAlertDialog().getListView();
        int row = 0;
        while (!("+86" + number).equals(accounts.getAdapter().getItem(row)) && !nameA.equals(accounts.getAdapter().getItem(row))) row++;
        accounts.performItemClick(accounts.getChildAt(row), row, row); // a tap on A's row (the list's own touch handling runs on a later frame)
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(CaptchaLoginActivity.class.getName(), open.getComponent().getClassName());
        CaptchaLoginActivity login = Robolectric.buildActivity(CaptchaLoginActivity.class, open).setup().get();
        // The SMS screen opens with A's number filled in, without the +86 prefix.
        assertEquals(number, ((EditText) login.findViewById(R.id.W7)).getText().toString());
        TestServer.smsLogIn(login, number);
        waitFor(login::isFinishing);

        assertEquals(a, LoginSession.instance.getUserId());
        // Code 0 for A's id shows the server accepts A's session again.
        assertEquals(0, post("/api/chatbot/v1/user/userCenterPage", "{}", a).get("code").getAsInt());
        main.resume();
        waitFor(() -> name.getText().toString().equals(nameA));
    }

    @Test
    public void confirmingDeactivationDeletesTheAccount() throws Exception {
        String userId = confirmRowAs("t3-logoff", R.id.Uf);

        assertEquals(LoginEvent.LOGIN_OFF, LoginSession.instance.getLoginState());
        // Deactivation also removes the user's record from the local database, beyond the state
        // change and the server's 401.
        assertNull(AgentDatabase.getInstance(App.getInstance()).userDao().findByUserId(userId));
        assertEquals(401, post("/api/chatbot/v1/user/userCenterPage", "{}", userId).get("code").getAsInt());
    }
}
