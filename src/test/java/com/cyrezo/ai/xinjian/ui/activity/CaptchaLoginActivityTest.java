package com.cyrezo.ai.xinjian.ui.activity;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaptchaLoginActivityTest {
    /** SMS codes the backend "sent", by mobile, read from its log. */
    private final Map<String, String> sms = new ConcurrentHashMap<>();
    private final Handler smsLog = new Handler() {
        @Override
        public void publish(LogRecord r) {
            String[] w = r.getMessage().split(" ");
            if (r.getMessage().startsWith("SMS code for ")) sms.put(w[3], w[w.length - 1]);
        }

        @Override public void flush() {}
        @Override public void close() {}
    };
    private CaptchaLoginActivity activity;

    @Before
    public void openLoginScreen() throws Exception {
        TestServer.startApp();
        LoginSession.instance.setLoginState(LoginEvent.LOGIN_OUT);
        Logger.getLogger("backend").addHandler(smsLog);
        activity = Robolectric.buildActivity(CaptchaLoginActivity.class).setup().get();
    }

    @After
    public void stopReadingLog() {
        Logger.getLogger("backend").removeHandler(smsLog);
    }

    @Test
    public void numberThenSmsCodeLogsTheUserIn() throws Exception {
        ((EditText) activity.findViewById(R.id.W7)).setText("13800000003");
        ((CheckBox) activity.findViewById(R.id.w3)).setChecked(true);
        activity.findViewById(R.id.Ay).performClick();
        long firstClick = System.currentTimeMillis();
        waitFor(() -> sms.containsKey("+8613800000003"));
        ((EditText) activity.findViewById(R.id.b8)).setText(sms.get("+8613800000003"));
        // The login button ignores a second press within 2 s (wall clock).
        Thread.sleep(Math.max(0, firstClick + 2100 - System.currentTimeMillis()));
        activity.findViewById(R.id.Ay).performClick();
        waitFor(activity::isFinishing);
        assertEquals(LoginEvent.LOGIN, LoginSession.instance.getLoginState());
        assertEquals("+8613800000003", LoginSession.instance.getMobile());
    }

    @Test
    public void withoutTheAgreementTickTheCodeIsSentOnlyAfterAgreeing() throws Exception {
        ((EditText) activity.findViewById(R.id.W7)).setText("13800000004");
        activity.findViewById(R.id.Ay).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The agree button presses login again, which ignores a press within 2 s (wall clock).
        Thread.sleep(2100);
        assertTrue(sms.isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.uy).performClick();
        waitFor(() -> sms.containsKey("+8613800000004"));
        assertTrue(((CheckBox) activity.findViewById(R.id.w3)).isChecked());
    }

}
