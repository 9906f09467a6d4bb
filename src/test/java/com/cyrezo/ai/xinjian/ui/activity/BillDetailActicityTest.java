/*
 * Robolectric test of the bill screen. It seeds the test server with 21 unpaid recharge orders and
 * one coin spend, opens the bill screen from the pay screen, and reads the lists in its two tabs.
 * tab finds a tab's root view through the fragment manager, and text reads one field of a list
 * row. The recharge list first shows 20 items, so a simulated upward drag at its end must load the
 * 21st, after which the refresh layout returns to its idle state.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.ui.fragment.BillConsumeDetailFragment;
import com.cyrezo.ai.xinjian.ui.fragment.BillRechargeDetailFragment;
import com.cyrezo.ai.xinjian.utils.ScreenUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cyrezo.ai.xinjian.TestServer.post;
import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static com.cyrezo.ai.xinjian.ui.activity.PayCentActicityTest.logInWithCoins;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillDetailActicityTest {

    @Test
    public void theBillListsTheUnpaidRechargeAndTheCoinsSpentInAChat() throws Exception {
        String userId = logInWithCoins("h3-bill");
        // 21 orders as the pay screen makes them (left unpaid), and coins spent on an inspire answer.
        for (int i = 0; i < 21; i++) {
            // Each order carries the current time. The sign is computed over channel, time and
            // amount, followed by a fixed suffix, in the order the request fields use.
            String time = String.valueOf(System.currentTimeMillis());
            post("/api/chatbot/app/v1/pay/pay", "{\"rechargeChannel\":\"ali_pay\",\"rechargeAmount\":\"30\",\"timestamp\":\"" + time
                    + "\",\"sign\":\"" + ScreenUtils.sign("ali_pay" + time + "30PayOrderService") + "\"}", userId);
        }
        String convId = post("/api/chatbot/app/v1/chat/enterChatroom", "{\"targetId\":\"10002\"}", userId).getAsJsonObject("data").get("convId").getAsString();
        // A code of 0 confirms the server accepted the spend of 10 coins before the screen loads.
        assertEquals(0, post("/api/chatbot/v1/gold/helpQuestionPay", "{\"convId\":\"" + convId + "\",\"count\":\"10\"}", userId).get("code").getAsInt());

        PayCentActicity pay = Robolectric.buildActivity(PayCentActicity.class).setup().get();
        // The bill screen is reached through the pay screen's button, so it opens with the extras
        // the pay screen puts in its intent.
        pay.findViewById(R.id.qy).performClick();
        Intent open = shadowOf(pay).getNextStartedActivity();
        BillDetailActicity bill = Robolectric.buildActivity(BillDetailActicity.class, open).setup().visible().get();

        View rechargeTab = tab(bill, BillRechargeDetailFragment.class);
        RecyclerView recharges = rechargeTab.findViewById(R.id.Qo);
        RecyclerView spending = tab(bill, BillConsumeDetailFragment.class).findViewById(R.id.Qo);
        // 20 of the 21 orders make the first page. The spending list holds two rows: this spend
        // and the new-user coins.
        waitFor(() -> recharges.getAdapter().getItemCount() == 20 && spending.getChildCount() == 2);
        assertEquals("+300", text(recharges.getChildAt(0), R.id.hw));
        assertEquals("充值中", text(recharges.getChildAt(0), R.id.jw));
        assertEquals("灵感回复", text(spending.getChildAt(0), R.id.iw));
        assertEquals("-10", text(spending.getChildAt(0), R.id.hw));
        assertEquals("新人金币", text(spending.getChildAt(1), R.id.iw)); // income is listed too
        assertEquals("+100", text(spending.getChildAt(1), R.id.hw));

        // Dragging up at the end of the list loads the next page.
        recharges.scrollToPosition(19);
        // Idling the main looper lets the scroll and layout finish, so the refresh view has its
        // final size before touches are sent.
        shadowOf(Looper.getMainLooper()).idle();
        View refresh = rechargeTab.findViewById(R.id.cn);
        long t = SystemClock.uptimeMillis();
        // Touches start 10 pixels above the bottom edge, at the horizontal centre. Ten moves of 60
        // pixels, 20 ms apart, drag the finger 600 pixels up, and the up event lands at 220 ms,
        // after the last move at 200 ms.
        int x = refresh.getWidth() / 2, y = refresh.getHeight() - 10;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y - 600, 0));
        waitFor(() -> recharges.getAdapter().getItemCount() == 21);
        // Two simulated seconds let the finished load run out its animation before the state is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, ((RefreshLayout) refresh).getState()); // done loading, with no more to load
    }

    /**
     * Returns the root view of the first fragment of the given class that the fragment manager
     * holds. requireView throws if that fragment has no view yet, and a missing tab fails the
     * test.
     */
    private static View tab(BillDetailActicity bill, Class<? extends Fragment> tab) {
        for (Fragment f : bill.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.requireView();
        }
        throw new AssertionError("no tab " + tab);
    }

    /**
     * Reads the text of the TextView with the given id inside one list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
