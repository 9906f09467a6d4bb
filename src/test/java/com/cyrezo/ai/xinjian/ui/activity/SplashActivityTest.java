/*
 * Drives a cold start through the splash screen. With no privacy agreement recorded, the splash
 * shows a dialog, and a tap on its agree button records the agreement and starts MainActivity
 * after main-looper time is advanced. The test builds MainActivity from that started intent. It
 * then checks the initially selected tab, the visible recommendation fragment, and that an
 * EventBus MessageEvent changes which tab is selected.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.app.ActivityStack;
import com.cyrezo.ai.xinjian.app.App;

import java.time.Duration;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void agreeingToPrivacyOpensMainWithItsTabs() throws Exception {
        com.cyrezo.ai.xinjian.TestServer.pointAppAtServer();
        ActivityStack.getInstance().setActivities(new HashSet<>()); // a cold start: no screen of an earlier test
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(App.getInstance().isPrivacyAgreed());

        assertEquals("同意", ((android.widget.TextView) dialog.findViewById(R.id.r2)).getText().toString());
        dialog.findViewById(R.id.r2).performClick();
        // The main looper is advanced by 1100 ms rather than only idled, so work queued on it with
        // a delay of up to that long runs before the started activity is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        assertTrue(App.getInstance().isPrivacyAgreed());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records a started intent without creating the activity, so a fresh
        // MainActivity is built from that intent to inspect what the splash led to.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.findViewById(R.id.Rr).isSelected());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.isVisible()
                && f instanceof com.cyrezo.ai.xinjian.ui.fragment.AgentRecommendFragment));

        // Posted on the default EventBus. The selection is asserted right after with no looper
        // idle, so the test relies on the event being handled synchronously on this thread.
        org.greenrobot.eventbus.EventBus.getDefault().post(new events.MessageEvent(3));
        assertTrue(main.findViewById(R.id.Ur).isSelected());
    }
}
