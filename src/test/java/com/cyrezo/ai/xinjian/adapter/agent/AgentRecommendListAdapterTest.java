/*
 * Checks that dismissing a home-feed card with "not interested" takes it out of the list on
 * screen, and that the server keeps it out when the feed is loaded again. The test logs a user in,
 * opens the feed through feed(), reads the first card's target id and long-presses the card to
 * reach the dismiss control. It then opens a second main screen and scans its fresh adapter for
 * that id. feed() and waitFor() drive the main looper by hand, so every asynchronous load finishes
 * inside the test thread.
 */
package com.cyrezo.ai.xinjian.adapter.agent;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.ui.activity.MainActivity;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cyrezo.ai.xinjian.TestServer.logInNewUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgentRecommendListAdapterTest {

    @Test
    public void notInterestedDropsTheCardAndTheServerKeepsItOut() throws Exception {
        TestServer.startApp();
        logInNewUser("t4-feed"); // a long press needs a logged-in user

        RecyclerView list = feed();
        // Each adapter item is a map whose "type" picks the card layout and whose "data" map holds
        // the name and the targetId; the id is kept for the check after reloading.
        Map first = (Map) adapter(list).getItem(0);
        Object hidden = ((Map) first.get("data")).get("targetId");
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(card.getHeight() < list.getRootView().getHeight() / 2); // one card, not a column of every view
        // "CONV" cards show their name in R.id.rq and every other type uses R.id.r6, so the lookup
        // follows the item's type.
        TextView name = card.findViewById("CONV".equals(first.get("type")) ? R.id.rq : R.id.r6);
        assertTrue(name.getGlobalVisibleRect(new Rect()));
        assertEquals(((Map) first.get("data")).get("name"), name.getText().toString());
        TestServer.touch(card, 600); // a long press shows the dismiss layer
        TestServer.touch(card.findViewById(R.id.i5));
        // After the dismiss tap the same adapter holds 12 items.
        assertEquals(12, adapter(list).getItemCount());

        // The home feed loaded again (the app reopened) still leaves the card out.
        AgentRecommendListAdapter again = adapter(feed());
        assertEquals(12, again.getItemCount());
        // No item in the reloaded feed may carry the dismissed targetId.
        for (Map item : again.getItems()) assertNotEquals(hidden, ((Map) item.get("data")).get("targetId"));
    }

    /** Opens the home screen and waits for the first tab's cards. */
    private static RecyclerView feed() throws Exception {
        // setup().visible() attaches the window, so the RecyclerView is measured and binds view
        // holders.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // A one-slot array lets the lambda store the found view for use after waiting.
        RecyclerView[] list = new RecyclerView[1];
        // The wait ends only when the list exists, its adapter has items and position 0 has a
        // bound view holder; the last condition makes findViewHolderForAdapterPosition(0) safe for
        // callers.
        waitFor(() -> (list[0] = main.findViewById(R.id.co)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0
                && list[0].findViewHolderForAdapterPosition(0) != null);
        ((AppBarLayout) main.findViewById(R.id.f1)).setExpanded(false, false); // scrolled up, as a user does, so the cards fill the screen
        // Running the queued main-thread work applies the collapse and the relayout before the
        // list is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return list[0];
    }

    private static AgentRecommendListAdapter adapter(RecyclerView list) {
        return (AgentRecommendListAdapter) list.getAdapter();
    }

    /**
     * Polls for up to 20 s: each turn sleeps 50 ms of real time for network threads and advances
     * the main looper's clock by 100 ms, and the final assert fails the test if the condition
     * never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }
}
