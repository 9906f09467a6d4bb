/*
 * Robolectric test of the teen-mode password. The teen settings screen's click yields the intent
 * for the password screen, and that same intent opens it three times. enter builds the screen,
 * types a password and presses H2. The first 1234 turns the mode on, stored as 1 under the user's
 * id in the newchild preferences. 4321 is refused with a toast and changes nothing, and 1234 again
 * turns it off, which the settings screen shows after a pause and resume.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChildPasswordActivityTest {

    /**
     * Returns the screen right after the press. Any server round trip may still be pending, so
     * callers wait on finishing or on a toast.
     */
    private static ChildPasswordActivity enter(Intent intent, String password) {
        ChildPasswordActivity activity = Robolectric.buildActivity(ChildPasswordActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.I7)).setText(password);
        activity.findViewById(R.id.H2).performClick();
        return activity;
    }

    @Test
    public void teenModeIsSwitchedOnAndOffWithTheFourDigitPassword() throws Exception {
        TestServer.startApp();
        String userId = TestServer.logInNewUser("t3-child");

        ActivityController<ChildSetActivity> set = Robolectric.buildActivity(ChildSetActivity.class).setup();
        set.get().findViewById(R.id.X2).performClick();
        Intent open = shadowOf(set.get()).getNextStartedActivity();
        assertEquals(ChildPasswordActivity.class.getName(), open.getComponent().getClassName());

        ChildPasswordActivity on = enter(open, "1234");
        waitFor(on::isFinishing);
        // getInt falls back to 0, so a missing entry reads as off.
        assertEquals(1, App.getInstance().getSharedPreferences("newchild", Context.MODE_PRIVATE).getInt(userId, 0));

        // The toast count is taken before the wrong try, so the wait can spot the new toast.
        int toasts = ShadowToast.shownToastCount();
        ChildPasswordActivity wrong = enter(open, "4321");
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertFalse(wrong.isFinishing());
        assertEquals(1, App.getInstance().getSharedPreferences("newchild", Context.MODE_PRIVATE).getInt(userId, 0));

        ChildPasswordActivity off = enter(open, "1234");
        waitFor(off::isFinishing);
        // The label is read after a pause and resume, so it reflects the state once the screen is
        // back in front.
        set.pause().resume();
        assertEquals("未开启青少年模式", ((TextView) set.get().findViewById(R.id.pv)).getText().toString());
    }
}
