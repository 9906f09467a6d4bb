/*
 * Drives the agent chat screen under Robolectric against a test server: each test logs in a fresh
 * user, opens the chat with agent 10001, taps one of the extras and checks the result on screen
 * and through the server's coin, bill, chat-history and friend endpoints. openChat must run first,
 * because it stores the userId that gold() and the other posts send. Every asynchronous step is
 * awaited with waitFor, which alternates real sleeps with advancing the main looper so that both
 * network replies and posted UI work get to run. The recharge cases also confirm that the balance
 * did not change.
 */
package com.cyrezo.ai.xinjian.ui.activity.chatdetail;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.ui.activity.PayCentActicity;
import com.cyrezo.ai.xinjian.ui.activity.WebViewActivity;
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls;
import com.google.gson.JsonArray;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.google.gson.JsonObject;

import com.cyrezo.ai.xinjian.room.AgentDatabase;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import static com.cyrezo.ai.xinjian.TestServer.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The agent chat's extras: gifts (C6), inspire answers (C7) and ad-free time (C11) and what too few
 * coins leads to; the add-friend bar (C14) and the report entry (C16).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatExtrasTest {
    /**
     * Set by openChat for the current test and sent with every server call after login, so
     * openChat must run before gold() or any other post.
     */
    private String userId;

    /** A new user with the new-user coins (100) in the chat with agent 10001, once it has loaded. */
    private ChatDetailActivity openChat(String name, String mobile) throws Exception {
        return openChat(name, mobile, true);
    }

    /**
     * With coins false the grant is skipped, so the user keeps the starting balance, which the
     * inspire test shows to be 0.
     */
    private ChatDetailActivity openChat(String name, String mobile, boolean coins) throws Exception {
        TestServer.startApp();
        userId = TestServer.logInNewUserWithMobile(name, mobile);
        // Grants the 100 new-user coins that the price checks count down from, e.g. 100 - 30 = 70
        // for the gift at position 1.
        if (coins) post("/api/chatbot/v1/gold/goldNewUserGet", "{}", userId);
        Intent open = new Intent(App.getInstance(), ChatDetailActivity.class).putExtra("intelligentAgentId", "10001");
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window, so views have a layout that TestServer.touch can hit.
        ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class, open).setup().visible().get();
        // The chat counts as loaded once the TextView with id Nt holds any text; the tests' later
        // taps rely on this.
        waitFor(() -> ((TextView) chat.findViewById(R.id.Nt)).getText().length() > 0);
        return chat;
    }

    /**
     * Reads the balance from the server's data.totalCount, so checks see what was charged, not
     * what the screen shows.
     */
    private long gold() throws Exception {
        return post("/api/chatbot/v1/gold/fetch", "{}", userId).getAsJsonObject("data").get("totalCount").getAsLong();
    }

    /** Taps a gift twice (select, then send). */
    private static RecyclerView openGifts(ChatDetailActivity chat) throws Exception {
        TestServer.touch(chat.findViewById(R.id.pj)); // the more panel
        // Lets the panel opened by the first touch settle for 300 ms of looper time before the
        // next view is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TestServer.touch(chat.findViewById(R.id.cj));
        // Exactly four gifts are expected, and tests index them 1 to 3; the null check covers a
        // list not yet inflated.
        waitFor(() -> chat.findViewById(R.id.yo) != null && ((RecyclerView) chat.findViewById(R.id.yo)).getChildCount() == 4);
        return chat.findViewById(R.id.yo);
    }

    @Test
    public void aGiftTakesItsCoinsAndShowsInTheChat() throws Exception {
        ChatDetailActivity chat = openChat("h3-gift", "+8613900000301");
        RecyclerView gifts = openGifts(chat);
        assertEquals("100", ((TextView) chat.findViewById(R.id.ix)).getText().toString());
        // The first touch on a gift selects it and the second sends it.
        TestServer.touch(gifts.getChildAt(1));
        TestServer.touch(gifts.getChildAt(1));

        // The charge arrives asynchronously, so this polls until 100 - 30 = 70; BooleanSupplier
        // cannot throw checked exceptions, hence the wrapping.
        waitFor(() -> {
            try {
                return gold() == 70;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Index 0 is read as the newest bill, so the gift's -30 must be the latest entry.
        JsonArray bills = post("/api/chatbot/v1/gold/detail", "{\"pageNum\":1,\"pageSize\":20}", userId).getAsJsonObject("data").getAsJsonArray("data");
        assertEquals("礼物：奶茶", bills.get(0).getAsJsonObject().get("reason").getAsString());
        assertEquals("-30", bills.get(0).getAsJsonObject().get("number").getAsString());
    }

    @Test
    public void anAnimatedGiftIsDownloadedPlayedAndRecorded() throws Exception {
        // Robolectric starts no download service of its own: bind FileDownloader's service in this process as Android would.
        FileDownloadService.SeparateProcessService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        // Binding by this component name returns the service's binder, so the app's bindService
        // reaches the in-process instance.
        shadowOf(App.getInstance()).setComponentNameAndServiceForBindService(
                new ComponentName(App.getInstance(), FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        // The gift record is kept only on mounted external storage with 10 MB free.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers block counts for the external storage directory so that the free-space
        // condition is met.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        ChatDetailActivity chat = openChat("h3-gift-anim", "+8613900000308");
        RecyclerView gifts = openGifts(chat);
        TestServer.touch(gifts.getChildAt(2));
        TestServer.touch(gifts.getChildAt(2));

        // The wait needs both the 50-coin charge (100 - 50) and the gift file at files/gift/g3.
        File file = new File(App.getInstance().getFilesDir(), "gift/g3");
        waitFor(() -> {
            try {
                return gold() == 50 && file.exists();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        String convId = post("/api/chatbot/app/v1/chat/enterChatroom", "{\"targetId\":\"10001\"}", userId).getAsJsonObject("data").get("convId").getAsString();
        JsonArray history = post("/api/chatbot/app/v1/chat/getMsgsByConvID", "{\"convId\":\"" + convId + "\"}", userId).getAsJsonObject("data").getAsJsonArray("data");
        String giftMsgId = null;
        // Each gift message overwrites the one before, so the last gift in the returned order
        // wins; with none, msgId stays null.
        for (int i = 0; i < history.size(); i++) {
            if ("gift".equals(history.get(i).getAsJsonObject().get("msgType").getAsString())) giftMsgId = history.get(i).getAsJsonObject().get("msgId").getAsString();
        }
        // Copied into a local that is never reassigned, because the lambda cannot capture
        // giftMsgId, which the loop reassigns.
        String msgId = giftMsgId;
        // Waits for the Room gift record tied to that message id.
        waitFor(() -> AgentDatabase.getInstance(App.getInstance()).giftDao().findByMsgId(msgId) != null);
    }

    @Test
    public void aGiftDearerThanTheBalanceLeadsToTheRechargeScreen() throws Exception {
        ChatDetailActivity chat = openChat("h3-gift-poor", "+8613900000302");
        RecyclerView gifts = openGifts(chat);
        // The gift at position 3 costs more than the 100 coins, so sending it brings up the dialog
        // instead of a charge.
        TestServer.touch(gifts.getChildAt(3));
        TestServer.touch(gifts.getChildAt(3));
        // Waits until the latest dialog is showing and has its uy view before clicking it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.uy) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.uy).performClick();

        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(PayCentActicity.class.getName(), next.getComponent().getClassName());
        // Still 100: the refused gift charged nothing.
        assertEquals(100, gold());
    }

    /** Opens the inspire popup and waits for its priced suggestions. */
    private static RecyclerView openInspire(ChatDetailActivity chat) throws Exception {
        TestServer.touch(chat.findViewById(R.id.ij));
        // Three suggestions are expected; the tests use positions 0 and 1.
        waitFor(() -> chat.findViewById(R.id.Bo) != null && ((RecyclerView) chat.findViewById(R.id.Bo)).getChildCount() == 3);
        return chat.findViewById(R.id.Bo);
    }

    @Test
    public void aPaidInspireAnswerTakesItsCoinsAndIsSent() throws Exception {
        ChatDetailActivity chat = openChat("h3-inspire", "+8613900000305");
        RecyclerView answers = openInspire(chat);
        assertEquals("100", ((TextView) chat.findViewById(R.id.CB)).getText().toString());
        int[] at = new int[2];
        answers.getLocationOnScreen(at); // the popup is 20 dp wider than the screen: the answers lie on it
        // The left edge must be above 0 and the right edge inside the decor view's width; on
        // failure, the message gives the left edge and width.
        assertTrue(at[0] + " " + answers.getWidth(), at[0] > 0 && at[0] + answers.getWidth() < chat.getWindow().getDecorView().getWidth());
        // The answer at position 1 costs 10 coins, so the expected balance is 100 - 10 = 90.
        TestServer.touch(answers.getChildAt(1));

        waitFor(() -> {
            try {
                // The conversation id is fetched again on each poll, and the history must contain
                // a USER role message, showing the answer was sent as the user.
                String convId = post("/api/chatbot/app/v1/chat/enterChatroom", "{\"targetId\":\"10001\"}", userId).getAsJsonObject("data").get("convId").getAsString();
                return gold() == 90 && post("/api/chatbot/app/v1/chat/getMsgsByConvID", "{\"convId\":\"" + convId + "\"}", userId)
                        .getAsJsonObject("data").toString().contains("\"role\":\"USER\"");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Sent with an empty JSON body instead of the paging used in the gift test; index 0 is
        // again read as the newest bill.
        JsonArray bills = post("/api/chatbot/v1/gold/detail", "{}", userId).getAsJsonObject("data").getAsJsonArray("data");
        assertEquals("灵感回复", bills.get(0).getAsJsonObject().get("reason").getAsString());
        assertEquals("-10", bills.get(0).getAsJsonObject().get("number").getAsString());
    }

    @Test
    public void aPaidInspireAnswerWithoutCoinsLeadsToTheRechargeScreen() throws Exception {
        // No grant here, so the balance is 0 and even the answer at position 0 cannot be paid.
        ChatDetailActivity chat = openChat("h3-inspire-poor", "+8613900000306", false);
        TestServer.touch(openInspire(chat).getChildAt(0));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.uy) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.uy).performClick();

        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(PayCentActicity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, gold());
    }

    @Test
    public void adFreeTimeTakesItsCoinsAndTheChatShowsTheTimeLeft() throws Exception {
        ChatDetailActivity chat = openChat("h3-noad", "+8613900000303");
        TestServer.touch(chat.findViewById(R.id.Di));
        // Waits until the view with id zy exists and is GONE before reading the offer's texts.
        waitFor(() -> chat.findViewById(R.id.zy) != null && chat.findViewById(R.id.zy).getVisibility() == View.GONE);
        // The day count and its unit sit in two TextViews, joined here to read 1天, at a price of
        // 30 coins.
        assertEquals("1天", ((TextView) chat.findViewById(R.id.cy)).getText() + "" + ((TextView) chat.findViewById(R.id.by)).getText());
        assertEquals("30", ((TextView) chat.findViewById(R.id.ay)).getText().toString());
        assertEquals("立即购买", ((TextView) chat.findViewById(R.id.C2)).getText().toString());
        // V4 is touched before the buy button, after which a 30-coin charge is expected (100 - 30
        // = 70).
        TestServer.touch(chat.findViewById(R.id.V4));
        TestServer.touch(chat.findViewById(R.id.C2));

        TextView status = chat.findViewById(R.id.Gt);
        // Only the prefix is checked, so any text after it may vary.
        waitFor(() -> status.getText().toString().startsWith("剩余23小时"));
        assertEquals(70, gold());
        // noAdShow takes an empty body; its remainGold must match the server balance, and the card
        // must carry an endTime.
        JsonObject card = post("/api/chatbot/v1/ad/noAdShow", "", userId).getAsJsonObject("data");
        assertEquals(70, card.get("remainGold").getAsInt());
        assertTrue(card.has("endTime"));
    }

    @Test
    public void adFreeTimeDearerThanTheBalanceLeadsToTheRechargeScreen() throws Exception {
        ChatDetailActivity chat = openChat("h3-noad-poor", "+8613900000304");
        TestServer.touch(chat.findViewById(R.id.Di));
        waitFor(() -> chat.findViewById(R.id.zy) != null && chat.findViewById(R.id.zy).getVisibility() == View.GONE);
        // After touching Y4, the buy button shows the not-enough-coins wording, and touching it
        // opens the recharge screen directly, without a dialog.
        TestServer.touch(chat.findViewById(R.id.Y4));
        assertEquals("余额不足，获取更多金币", ((TextView) chat.findViewById(R.id.C2)).getText().toString());
        TestServer.touch(chat.findViewById(R.id.C2));

        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(PayCentActicity.class.getName(), next.getComponent().getClassName());
        assertEquals(100, gold());
    }

    /** C14: the chat's add-friend bar makes the agent the user's friend. */
    @Test
    public void theAddFriendBarMakesTheAgentAFriend() throws Exception {
        ChatDetailActivity chat = openChat("h3-agent-friend", "+8613900000307", false);
        View bar = chat.findViewById(R.id.tn);
        waitFor(() -> bar.getVisibility() == View.VISIBLE);
        Thread.sleep(500); // the chat's own loading settles first (a friend check still under way would show the bar again)
        // Runs whatever the chat's loading posted during the sleep, before the click.
        shadowOf(Looper.getMainLooper()).idle();
        bar.performClick();

        waitFor(() -> bar.getVisibility() == View.GONE);
        // The server's own friend check confirms the click reached the backend and did more than
        // hide the bar.
        assertTrue(post("/api/chatbot/app/v1/user/checkIsAgentFriend", "{\"agentId\":\"10001\"}", userId).get("data").getAsBoolean());
    }

    /** C16: the chat's report entry opens the report page for the agent on the web host. */
    @Test
    public void theReportEntryOpensTheReportPageForTheAgent() throws Exception {
        ChatDetailActivity chat = openChat("h3-report", "+8613900000309", false);
        // Clicked directly instead of through TestServer.touch; the shadow records the started
        // activity instead of launching it.
        chat.findViewById(R.id.yj).performClick();

        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PaperPlaneUrls.INSTANCE.getReportUrl() + "?agent_id=10001", next.getStringExtra("url"));
        // The report URL must start with the base URL held in the agentverse.server system
        // property.
        assertTrue(next.getStringExtra("url").startsWith(System.getProperty("agentverse.server")));
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 20 s of wall time; each round sleeps 50 ms so that background work can
        // progress, then advances the paused main looper by 100 ms to run posted UI work and
        // timers.
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The condition is checked once more, so a timeout fails the test here; suppliers that
        // call the server run one extra time.
        assertTrue(done.getAsBoolean());
    }
}
