package com.cyrezo.ai.xinjian.ui.activity;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.utils.LoginSession;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import app.model.LoginEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaptchaLoginActivityTest {

    @Test
    public void numberThenSmsCodeLogsTheUserIn() throws Exception {
        TestServer.pointAppAtServer();
        App.getInstance().setPrivacyAgreed(true);
        App.getInstance().init();
        String[] code = new String[1];
        Logger.getLogger("backend").addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                if (record.getMessage().startsWith("SMS code for +8613800000003 ")) {
                    code[0] = record.getMessage().substring(record.getMessage().lastIndexOf(' ') + 1);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        CaptchaLoginActivity activity = Robolectric.buildActivity(CaptchaLoginActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.W7)).setText("13800000003");
        ((CheckBox) activity.findViewById(R.id.w3)).setChecked(true);
        activity.findViewById(R.id.Ay).performClick();
        waitFor(() -> code[0] != null);

        ((EditText) activity.findViewById(R.id.b8)).setText(code[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.findViewById(R.id.Ay).performClick();
        waitFor(activity::isFinishing);

        assertEquals(LoginEvent.LOGIN, LoginSession.instance.getLoginState());
        assertEquals("+8613800000003", LoginSession.instance.getMobile());
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
