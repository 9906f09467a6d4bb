/*
 * Tests the pay center against the test server, always starting from a fresh user who holds the
 * 100 new-user coins. The tests cover the reward-video button, event tracking, pay channels that
 * arrive after an amount was chosen, and an Alipay recharge that ends cancelled. popupOf finds the
 * enclosing popup of a view. Results are read back from the balance view and from the gold and
 * order endpoints.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.entity.pay.PayRechargeChannelBean;
import com.cyrezo.ai.xinjian.entity.pay.PayRechargeTypeBean;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.cyrezo.ai.xinjian.TestServer.post;
import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayCentActicityTest {

    /** Logs a new user in and gives them the new-user coins (100); returns the user's id. */
    static String logInWithCoins(String name) throws Exception {
        // Starting the app here means the tests need no setUp of their own.
        TestServer.startApp();
        String userId = TestServer.logInNewUser(name);
        // The claim's reply is not checked; each test confirms the 100 through the balance view or
        // the fetch endpoint.
        post("/api/chatbot/v1/gold/goldNewUserGet", "{}", userId);
        return userId;
    }

    /** The popup (or screen) holding view id. */
    static View popupOf(View v, int id) {
        while (v.findViewById(id) == null) v = (View) v.getParent();
        // The walk stops at the nearest ancestor containing id, or at v itself when v contains it;
        // with no match it climbs past the root and throws.
        return v;
    }

    /** M2: no reward video ever fills, so the button says so and the balance stays. */
    @Test
    public void theRewardVideoButtonReportsThatNoVideoIsReady() throws Exception {
        String userId = logInWithCoins("h3-reward-video");
        PayCentActicity activity = Robolectric.buildActivity(PayCentActicity.class).setup().visible().get();
        TextView balance = activity.findViewById(R.id.bz);
        // contentEquals compares the CharSequence directly; the wait ends once the server's 100 is
        // displayed.
        waitFor(() -> "100".contentEquals(balance.getText()));
        activity.findViewById(R.id.Cy).performClick();

        // The toast must match the app's own string resource, and both the balance view and the
        // server total must stay at 100.
        assertEquals(activity.getString(R.string.jf), ShadowToast.getTextOfLatestToast());
        assertEquals("100", balance.getText().toString());
        assertEquals(100, post("/api/chatbot/v1/gold/fetch", "{}", userId).getAsJsonObject("data").get("totalCount").getAsInt());
    }

    /** N3: tracked actions go to the server in batches of ten, each event under its name. */
    @Test
    public void trackedActionsReachTheServerAsNamedEvents() throws Exception {
        // A copy-on-write list lets log records be added on other threads while the test polls its
        // size.
        List<String> recorded = new CopyOnWriteArrayList<>();
        // Only records whose message starts with "event recorded: " are kept, so other logging on
        // "backend" does not count toward the ten.
        Logger.getLogger("backend").addHandler(new Handler() {
            @Override
            public void publish(LogRecord r) {
                if (r.getMessage().startsWith("event recorded: ")) recorded.add(r.getMessage());
            }

            @Override
            public void flush() {}

            @Override
            public void close() {}
        });
        logInWithCoins("n3-events");
        PayCentActicity activity = Robolectric.buildActivity(PayCentActicity.class).setup().visible().get();
        // Each tap comes 1010 ms after the last, just over the one-second limit, so all ten taps
        // are taken and fill one batch.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(1010); // the button takes one tap a second
            activity.findViewById(R.id.Cy).performClick();
        }
        waitFor(() -> recorded.size() >= 10);
        // The server's message shows the event name in brackets, so the exact string proves the
        // event arrived under its name.
        assertTrue(recorded.contains("event recorded: [MyAccount_WatchAd_Click]"));
    }

    /** The amounts answer first and an amount is chosen; the channels that answer after that reach the open channel popup. */
    @Test
    public void channelsThatAnswerAfterTheAmountWasChosenReachTheChannelPopup() throws Exception {
        logInWithCoins("h3-late-channels");
        PayCentActicity activity = Robolectric.buildActivity(PayCentActicity.class).setup().visible().get();
        // A single 60-gold, 6-rmb amount is handed straight to showRechargeTypes, so the test
        // alone controls when amounts and channels arrive.
        PayRechargeTypeBean amount = new PayRechargeTypeBean();
        amount.gold = "60";
        amount.rmb = "6";
        activity.showRechargeTypes(new ArrayList<>(List.of(amount)), true, "");
        waitFor(() -> activity.findViewById(R.id.fm) != null && ((RecyclerView) activity.findViewById(R.id.fm)).getChildCount() == 1);
        RecyclerView types = activity.findViewById(R.id.fm);
        types.getChildAt(0).performClick();
        // The wait below requires sj to be shown after this click inside the amount popup.
        popupOf(types, R.id.wB).findViewById(R.id.wB).performClick();
        waitFor(() -> activity.findViewById(R.id.sj) != null && activity.findViewById(R.id.sj).isShown());

        PayRechargeChannelBean alipay = new PayRechargeChannelBean();
        alipay.value = "ali_pay";
        // Channels are delivered only now, after the amount popup was confirmed; the popup already
        // open must take them, with uj hidden and sj visible.
        activity.showRechargeChannels(new ArrayList<>(List.of(alipay)), true, "");
        assertEquals(View.GONE, activity.findViewById(R.id.uj).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sj).getVisibility());
    }

    @Test
    public void rechargeByAlipayIsCancelledAndTheOrderStaysUnpaid() throws Exception {
        String userId = logInWithCoins("h3-recharge");
        PayCentActicity activity = Robolectric.buildActivity(PayCentActicity.class).setup().visible().get();
        TextView balance = activity.findViewById(R.id.bz);
        waitFor(() -> "100".contentEquals(balance.getText()));

        // Six amounts are expected from the server; the first one clicked is the one the order
        // check later shows as 60 gold.
        activity.findViewById(R.id.ry).performClick();
        waitFor(() -> activity.findViewById(R.id.fm) != null && ((RecyclerView) activity.findViewById(R.id.fm)).getChildCount() == 6);
        RecyclerView types = activity.findViewById(R.id.fm);
        types.getChildAt(0).performClick();
        popupOf(types, R.id.wB).findViewById(R.id.wB).performClick();
        waitFor(() -> activity.findViewById(R.id.sj) != null && activity.findViewById(R.id.sj).isShown());
        View channels = popupOf(activity.findViewById(R.id.sj), R.id.wB);
        // WeChat is not installed, so only Alipay is offered.
        assertEquals(View.GONE, channels.findViewById(R.id.uj).getVisibility());
        // The price 6 shown here matches the 60-gold order asserted at the end.
        assertEquals("6", ((TextView) channels.findViewById(R.id.zz)).getText().toString());
        channels.findViewById(R.id.sj).performClick();
        channels.findViewById(R.id.wB).performClick();

        // The Alipay stand-in answers "cancelled"; the app cancels the order, which ends unpaid.
        waitFor(() -> {
            // State "3" on the single order is the end the test accepts; total must be exactly 1
            // so no other order exists.
            try {
                JsonObject list = post("/api/chatbot/app/v1/pay/list", "{\"pageNum\":1,\"pageSize\":20}", userId).getAsJsonObject("data");
                return list.get("total").getAsInt() == 1
                        && "3".equals(list.getAsJsonArray("data").get(0).getAsJsonObject().get("state").getAsString());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // With one order in total, element 0 of an unpaged request is that order.
        JsonObject order = post("/api/chatbot/app/v1/pay/list", "{}", userId).getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("ali_pay", order.get("rechargeSource").getAsString());
        assertEquals("60", order.get("rechargeGold").getAsString());
        // The balance still at 100 shows no gold was credited for the cancelled order.
        assertEquals(100, post("/api/chatbot/v1/gold/fetch", "{}", userId).getAsJsonObject("data").get("totalCount").getAsInt());
    }
}
