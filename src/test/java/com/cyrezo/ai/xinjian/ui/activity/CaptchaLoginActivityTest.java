/*
 * Robolectric tests of the SMS login screen against the test server. Before each test the app is
 * started, the session is set to logged out and a fresh login activity is built; after each test
 * the shared countdown is cancelled. The tests type a number, tick the agreement box, press the
 * login button and fetch the issued code with TestServer.smsCode. They then check the errors
 * shown, the session's state and mobile, and the area code chosen through the picker. The login
 * button ignores a second press within 2 s of wall-clock time, so the tests sleep 2.1 s between
 * presses.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.ui.activity.areacode.AreaCodeSelectActivity;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.CountdownTimer;
import java.time.Duration;
import app.model.LoginEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaptchaLoginActivityTest {
    /** The SMS countdown ticks on its own thread; stopped here, no tick reaches the next test's start. */
    @After
    public void stopCountdown() {
        // The timer is one shared instance, so this single cancel stops the countdown the test
        // started.
        CountdownTimer.instance.cancel();
    }

    private CaptchaLoginActivity activity;

    @Before
    public void openLoginScreen() throws Exception {
        TestServer.startApp();
        // Each test begins logged out, which the final state checks compare against.
        LoginSession.instance.setLoginState(LoginEvent.LOGIN_OUT);
        activity = Robolectric.buildActivity(CaptchaLoginActivity.class).setup().get();
    }

    @Test
    public void numberThenSmsCodeLogsTheUserIn() throws Exception {
        TestServer.smsLogIn(activity, "13800000003");
        // Login ends by finishing the activity, which happens after the server answers, so the
        // test waits for it before checking the session.
        waitFor(activity::isFinishing);
        assertEquals(LoginEvent.LOGIN, LoginSession.instance.getLoginState());
        // The stored mobile carries the +86 prefix in front of the typed number, because no other
        // area code was picked.
        assertEquals("+8613800000003", LoginSession.instance.getMobile());
    }

    /** A3: a short number and then a wrong code each show their error; the right code logs in. */
    @Test
    public void aShortNumberAndAWrongCodeShowTheirErrorsAndTheRightCodeLogsIn() throws Exception {
        TextView numberError = activity.findViewById(R.id.Gz), codeError = activity.findViewById(R.id.WA);
        EditText code = activity.findViewById(R.id.b8);
        // Before any press, neither error, the code field nor su is on screen.
        assertFalse(numberError.isShown() || codeError.isShown() || code.isShown() || activity.findViewById(R.id.su).isShown());
        assertEquals("请输入手机号 获取验证码", ((EditText) activity.findViewById(R.id.W7)).getHint() + " " + ((TextView) activity.findViewById(R.id.VA)).getText());
        ((EditText) activity.findViewById(R.id.W7)).setText("1380000");
        ((CheckBox) activity.findViewById(R.id.w3)).setChecked(true);
        TestServer.touch(activity.findViewById(R.id.Ay));
        // Seven digits are too few, so the number error shows.
        assertTrue(numberError.isShown());
        assertEquals("请输入正确的手机号", numberError.getText().toString());

        Thread.sleep(2100); // the button takes one press in 2 s (wall clock)
        ((EditText) activity.findViewById(R.id.W7)).setText("13800000005");
        TestServer.touch(activity.findViewById(R.id.Ay));
        // smsCode returns the code the server issued for the full number, so the test can type the
        // right one later.
        String right = TestServer.smsCode("+8613800000005");
        assertTrue(code.isShown() && activity.findViewById(R.id.su).isShown() && !numberError.isShown());
        assertEquals("请输入验证码 修改手机号", code.getHint() + " " + ((TextView) activity.findViewById(R.id.su)).getText());
        // The wrong code is chosen to differ from the right one: 1111 when the server sent 0000,
        // otherwise 0000.
        code.setText("0000".equals(right) ? "1111" : "0000");
        Thread.sleep(2100);
        TestServer.touch(activity.findViewById(R.id.Ay));
        // The code is checked by the server, so the error shows only after its answer.
        waitFor(codeError::isShown);
        assertEquals("验证码错误", codeError.getText().toString());
        // A wrong code leaves the user logged out.
        assertEquals(LoginEvent.LOGIN_OUT, LoginSession.instance.getLoginState());

        code.setText(right);
        Thread.sleep(2100);
        TestServer.touch(activity.findViewById(R.id.Ay));
        waitFor(activity::isFinishing);
        assertEquals("+8613800000005", LoginSession.instance.getMobile());
    }

    @Test
    public void anotherAreaCodeIsPickedFromTheListAndTheCodeIsAskedForUnderIt() throws Exception {
        TestServer.touch(activity.findViewById(R.id.DC));
        // The picker is started for a result, so its intent comes from the started-for-result
        // record. Its result is handed back by hand further down.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        AreaCodeSelectActivity picker = Robolectric.buildActivity(AreaCodeSelectActivity.class, pick).setup().visible().get();
        RecyclerView list = picker.findViewById(R.id.do__2);
        waitFor(() -> list.getChildCount() > 1);
        TextView australiasLetter = row(list, "+61").findViewById(R.id.kx); // alone under its letter
        assertEquals(View.VISIBLE, australiasLetter.getVisibility());
        assertEquals("A", australiasLetter.getText().toString());
        TestServer.touch(row(list, "+852"));
        // Robolectric does not deliver the picker's result on its own. Passing its result code and
        // intent lets the login screen show the picked code.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("+852", ((TextView) activity.findViewById(R.id.du)).getText().toString());
        ((EditText) activity.findViewById(R.id.W7)).setText("61234567");
        ((CheckBox) activity.findViewById(R.id.w3)).setChecked(true);
        assertEquals("登录", ((TextView) activity.findViewById(R.id.Ay)).getText().toString());
        TestServer.touch(activity.findViewById(R.id.Ay));
        TestServer.smsCode("+85261234567"); // the server is asked for a code for the number under the picked area code
    }

    /**
     * Returns the laid-out row whose du text equals the area code. Only rows present as children
     * are searched, so a code not laid out fails the test.
     */
    private static View row(RecyclerView list, String areaCode) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (areaCode.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.du)).getText())) return list.getChildAt(i);
        throw new AssertionError("no row for " + areaCode);
    }

    @Test
    public void withoutTheAgreementTickTheCodeIsSentOnlyAfterAgreeing() throws Exception {
        ((EditText) activity.findViewById(R.id.W7)).setText("13800000004");
        // The agreement box is left unticked, so this press does not yet get a code sent.
        activity.findViewById(R.id.Ay).performClick();
        // 300 ms of main-looper time let the dialog appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The agree button presses login again, which ignores a press within 2 s (wall clock).
        Thread.sleep(2100);
        assertFalse(TestServer.smsSent("+8613800000004"));
        // Only after uy in the dialog is pressed does the server hold a code for the number, and
        // the box ends up ticked.
        ShadowDialog.getLatestDialog().findViewById(R.id.uy).performClick();
        TestServer.smsCode("+8613800000004");
        assertTrue(((CheckBox) activity.findViewById(R.id.w3)).isChecked());
    }

}
