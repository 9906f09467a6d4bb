/*
 * A Robolectric test that opens the hall of fame as a logged-out visitor. It checks that three
 * creators appear in a fixed order and that tapping a row sends the visitor to login.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.utils.LoginSession;

import app.model.LoginEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FameHallActivityTest {

    @Test
    public void showsCreatorsMostReachedFirst() throws Exception {
        TestServer.startApp();
        LoginSession.instance.setLoginState(LoginEvent.LOGIN_OUT); // a visitor: a row asks to log in
        FameHallActivity hall = Robolectric.buildActivity(FameHallActivity.class).setup().visible().get();
        RecyclerView list = hall.findViewById(R.id.vo);
        // Polls for up to 20 s, idling the main looper each time so posted results reach the list.
        // If no adapter arrives in time, the test fails at the count check.
        long deadline = System.currentTimeMillis() + 20000;
        while (list.getAdapter() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A fixed 1080x1920 layout makes the list bind its rows, because
        // findViewHolderForAdapterPosition returns holders only for laid-out positions.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals(3, list.getAdapter().getItemCount());
        String[] expected = {"青柠工作室", "纸飞机", "夜航船"};
        for (int i = 0; i < expected.length; i++) {
            TextView name = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.Al);
            assertEquals(expected[i], name.getText().toString());
        }

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        String next = shadowOf(hall).getNextStartedActivity().getComponent().getClassName();
        assertTrue(next, next.endsWith("LoginActivity"));
    }
}
