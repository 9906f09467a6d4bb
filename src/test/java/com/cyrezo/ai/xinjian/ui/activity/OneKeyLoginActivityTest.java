/*
 * Checks that a refused carrier login hands over to the SMS code screen, forwarding the original
 * target intent. The refused screen must finish itself and leave the user logged out. It is then
 * destroyed, and the clock is moved past its 5-second fallback to show that no second SMS screen
 * starts.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.utils.LoginSession;

import app.model.LoginEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginActivityTest {

    @Test
    public void refusedCarrierLoginFallsBackToSmsCodeScreen() throws Exception {
        TestServer.startApp();
        // Forcing the logged-out state lets the final state check show that the fallback logged
        // nobody in.
        LoginSession.instance.setLoginState(LoginEvent.LOGIN_OUT);
        Intent target = new Intent(App.getInstance(), SettingActivity.class);

        ActivityController<OneKeyLoginActivity> screen = Robolectric.buildActivity(OneKeyLoginActivity.class,
                new Intent(App.getInstance(), OneKeyLoginActivity.class).putExtra("target_intent", target)).setup();
        OneKeyLoginActivity activity = screen.get();
        // Runs the work the screen posted during setup, so the started intent is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(activity);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(CaptchaLoginActivity.class.getName(), next.getComponent().getClassName());
        // The target intent rides along unchanged, so the SMS screen receives the same
        // destination.
        assertEquals(SettingActivity.class.getName(),
                ((Intent) next.getParcelableExtra("target_intent")).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(LoginEvent.LOGIN_OUT, LoginSession.instance.getLoginState());
        // Closed as the system closes a finished screen: its 5-second fallback opens no second SMS screen.
        screen.pause().stop().destroy();
        // Six seconds of virtual time clears the 5-second fallback with a margin; a null next
        // intent means nothing started after destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadow.getNextStartedActivity());
    }
}
