/*
 * Drives the logged-out search path through real activities under Robolectric: each screen is
 * built from the intent its predecessor recorded as started, so the steps must run in this order.
 * The local waitFor helper advances the main looper while polling, so posted work and callbacks
 * can land between checks.
 */
package com.cyrezo.ai.xinjian.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.ui.activity.CaptchaLoginActivity;
import com.cyrezo.ai.xinjian.ui.activity.MainActivity;
import com.cyrezo.ai.xinjian.ui.activity.OneKeyLoginActivity;
import com.cyrezo.ai.xinjian.ui.activity.SearchResultActivity;
import com.cyrezo.ai.xinjian.utils.LoginSession;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.model.LoginEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A2, A3, A11: a visitor's search goes through one-tap login to SMS login and on to the search; Home then offers the welfare entry. */
@RunWith(RobolectricTestRunner.class)
public class HomeLoginGateTest {

    @Test
    public void visitorsSearchLogsInBySmsAndGoesOn() throws Exception {
        TestServer.startApp();
        // Forced logged out before MainActivity is created, so the search click below is expected
        // to open one-tap login rather than the results screen.
        LoginSession.instance.setLoginState(LoginEvent.LOGIN_OUT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        AgentRecommendFragment home = null;
        // Keeps the last matching fragment; if there is none, home stays null and the next line
        // throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof AgentRecommendFragment) home = (AgentRecommendFragment) f;
        View welfare = home.getView().findViewById(R.id.d5);
        // Waiting for App.cloudStrategy first means the GONE check is made after it has loaded,
        // not before.
        waitFor(() -> App.cloudStrategy != null);
        assertEquals(View.GONE, welfare.getVisibility());

        ((EditText) home.getView().findViewById(R.id.Z7)).setText("猫");
        home.getView().findViewById(R.id.xA).performClick();
        Intent oneKey = shadowOf(main).getNextStartedActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), oneKey.getComponent().getClassName());
        // The search intent travels as a parcelable extra, and it is what the login chain must
        // finally start.
        Intent target = oneKey.getParcelableExtra("target_intent");
        assertEquals(SearchResultActivity.class.getName(), target.getComponent().getClassName());

        // The carrier refuses: the SMS screen opens with the search in hand.
        OneKeyLoginActivity oneKeyScreen = Robolectric.buildActivity(OneKeyLoginActivity.class, oneKey).setup().get();
        // Idling runs the one-tap screen's posted work, which is where the SMS screen's start gets
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent captcha = shadowOf(oneKeyScreen).getNextStartedActivity();
        assertEquals(CaptchaLoginActivity.class.getName(), captcha.getComponent().getClassName());
        CaptchaLoginActivity login = Robolectric.buildActivity(CaptchaLoginActivity.class, captcha).setup().get();
        TestServer.smsLogIn(login, "13800000131");
        waitFor(login::isFinishing);

        // Started activities are recorded app-wide: look past any other screen for the search.
        Intent next;
        do {
            next = shadowOf(login).getNextStartedActivity();
        } while (next != null && !SearchResultActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("猫", next.getStringExtra("keyword"));
        // A fresh account has new-user tasks: Home shows the welfare entry at once.
        waitFor(() -> welfare.getVisibility() == View.VISIBLE);
    }

    /**
     * Polls for up to 20 s of wall time. Each round sleeps 50 ms for background threads, then
     * advances the main looper's clock by 100 ms so delayed messages fire. The final assertTrue
     * fails the test once the deadline passes.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }
}
