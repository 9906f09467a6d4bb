/*
 * Robolectric tests of the CP chat screen run against a live test server; each covers one flow:
 * opening from a Home card, agents answering in turn, scene lines, narration, earning and spending
 * chances, publishing a share card, reading a share, resetting, and refused lines. A typical test
 * calls start to launch the app and log in a new user with coins. It then opens the chat through a
 * Home card or open(), drives taps, and polls with waitFor, which advances the main looper while
 * it waits. The helpers convId, history, newestShare and str cross-check the screen against server
 * endpoints. One test swaps RxJava's computation scheduler for a TestScheduler and resets it in a
 * finally block.
 */
package com.cyrezo.ai.xinjian.ui.activity.cpchatedetail;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.adapter.HomeCoupleChildCardAdapter;
import com.cyrezo.ai.xinjian.adapter.RankListCardAdapter;
import com.cyrezo.ai.xinjian.adapter.cpchatdetail.CPChatDetailListAdapter;
import com.cyrezo.ai.xinjian.adapter.cpchatdetail.CPChatDetailSceneSelectAdapter;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.ui.activity.MainActivity;
import com.cyrezo.ai.xinjian.ui.activity.PayCentActicity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CPChatDetailActivityTest {

    @After
    public void tearDown() {
        // Each test logs out of IM so the next one starts its own session.
        TestServer.logOutOfIm();
    }

    /** F3: a Home CP card opens the CP chat; each tap brings the next agent's line. */
    @Test
    public void homeCpCardOpensTheChatAndBothAgentsAnswerInTurn() throws Exception {
        start("cp-watcher");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView[] cards = new RecyclerView[1];
        waitFor(() -> (cards[0] = find(main.getWindow().getDecorView(), HomeCoupleChildCardAdapter.class)) != null);
        // Measuring and laying out the card list gives it a size; without that it has no bound
        // children, and findViewHolderForAdapterPosition(0) finds nothing.
        cards[0].measure(0, 0);
        cards[0].layout(0, 0, 1080, 1920);
        cards[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = started(main, CPChatDetailActivity.class);
        assertEquals("20001", intent.getStringExtra("cpId"));

        CPChatDetailActivity chat = Robolectric.buildActivity(CPChatDetailActivity.class, intent).setup().visible().get();
        CPChatDetailListAdapter list = adapter(chat);
        // A new user from start() has 100 chances, shown as the three-digit counter "100", and the
        // history holds only the prologue.
        waitFor(() -> list.getItems().size() == 1 && "100".equals(((TextView) chat.findViewById(R.id.Kv)).getText().toString()));
        assertEquals("10001", list.getItem(0).agentId); // the prologue, spoken by the first agent
        TestServer.waitForIm();

        chat.findViewById(R.id.ln).performClick();
        // The new line first appears in the list and then streams in, so its size and its END
        // state are awaited one after the other.
        waitFor(() -> list.getItems().size() == 2);
        waitFor(() -> "END".equals(list.getItem(1).getState()));
        ChatDetailMessage second = list.getItem(1);
        assertEquals("10002", second.agentId);
        assertTrue(second.getContent().contains("师傅，去城东的老书店。"));

        chat.findViewById(R.id.ln).performClick();
        waitFor(() -> list.getItems().size() == 3);
        waitFor(() -> "END".equals(list.getItem(2).getState()));
        assertEquals("10001", list.getItem(2).agentId);
        // Two taps spent two chances: 100 − 2 = 98, shown zero-padded as "098".
        waitFor(() -> "098".equals(((TextView) chat.findViewById(R.id.Kv)).getText().toString()));

        // Each row is one message, so the list shows the lines together.
        RecyclerView rows = chat.findViewById(R.id.io);
        // Counts the rows that carry an On view and lie wholly inside the list's bounds; more than
        // one means several lines are on screen together.
        waitFor(() -> {
            int shown = 0;
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                if (row.findViewById(R.id.On) != null && row.getTop() >= 0 && row.getBottom() <= rows.getHeight()) shown++;
            }
            return shown > 1;
        });

        // The first agent speaks: its line's voice is made by the server and played.
        View voice = null;
        // Takes the first child whose GC view is visible.
        for (int i = 0; i < rows.getChildCount() && voice == null; i++) {
            View touch = rows.getChildAt(i).findViewById(R.id.GC);
            if (touch != null && touch.getVisibility() == View.VISIBLE) voice = touch;
        }
        // Every media source reports a duration of 1000 ms and no preparation delay, so the shadow
        // player can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        TestServer.touch(voice);
        waitFor(() -> list.getItem(0).audio_status == ChatDetailMessage.audiostatus.audio_playing);
        // The server property is joined to the path with no separator, so it is expected to end in
        // "/"; a 200 response shows the voice file was made for that message id.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("agentverse.server") + "oss/voice/" + list.getItem(0).getMsgId() + ".mp3").openConnection();
        assertEquals(200, c.getResponseCode());
    }


    /** F4: a scene card's lines are spoken in turn by the two agents and kept as scene lines. */
    @Test
    public void sceneCardLinesAreSpokenInTurn() throws Exception {
        String uid = start("cp-scene");
        CPChatDetailActivity chat = open("20002");
        CPChatDetailListAdapter list = adapter(chat);
        // This touch brings up the scene cards; find waits for a list with that adapter and at
        // least one item.
        TestServer.touch(chat.findViewById(R.id.Aj));
        RecyclerView[] cards = new RecyclerView[1];
        waitFor(() -> (cards[0] = find(chat.getWindow().getDecorView(), CPChatDetailSceneSelectAdapter.class)) != null);
        cards[0].measure(0, 0);
        cards[0].layout(0, 0, 1080, 1920);
        cards[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a card adds one scene line after the prologue, giving two items.
        waitFor(() -> list.getItems().size() == 2);
        assertEquals("cp_scene", list.getItem(1).msgType);
        assertEquals("10004", list.getItem(1).agentId);
        assertEquals("咦，灯怎么突然灭了？", list.getItem(1).getContent());

        chat.findViewById(R.id.ln).performClick();
        waitFor(() -> list.getItems().size() == 3);
        assertEquals("10006", list.getItem(2).agentId);
        // History is newest first, so index 0 is the second agent's reply.
        JsonObject newest = history(uid, convId(uid, "20002")).get(0).getAsJsonObject();
        assertEquals("cp_scene", newest.get("msgType").getAsString());
        assertEquals("别怕，我在这儿，抓住我的手。", newest.get("content").getAsString());
    }

    /** F5: a narration joins the history and the next agent answers it. */
    @Test
    public void narrationJoinsTheHistoryAndIsAnswered() throws Exception {
        String uid = start("cp-narrator");
        CPChatDetailActivity chat = open("20003");
        CPChatDetailListAdapter list = adapter(chat);
        TestServer.touch(chat.findViewById(R.id.hj));
        EditText[] input = new EditText[1];
        waitFor(() -> (input[0] = chat.getWindow().getDecorView().findViewById(R.id.xz)) != null);
        input[0].setText("窗外突然下起了雪");
        ((View) input[0].getParent()).getRootView().findViewById(R.id.M2).performClick();
        // Three items: the prologue, the narration and the agent's answer to it.
        waitFor(() -> list.getItems().size() == 3);
        assertEquals("cp_aside", list.getItem(1).msgType);
        assertEquals("窗外突然下起了雪", list.getItem(1).getContent());

        waitFor(() -> "END".equals(list.getItem(2).getState()));
        assertEquals("10008", list.getItem(2).agentId);
        assertTrue(list.getItem(2).getContent().contains("窗外突然下起了雪"));
        // In the newest-first history the answer sits at index 0 and the narration at index 1.
        assertEquals("cp_aside", history(uid, convId(uid, "20003")).get(1).getAsJsonObject().get("msgType").getAsString());
    }

    /** F6: without chances a tap leads to recharge; a minute online earns one, which a reply spends. */
    @Test
    public void anOnlineMinuteEarnsAChanceAndAReplySpendsIt() throws Exception {
        TestScheduler clock = new TestScheduler();
        // The handler replaces the computation scheduler wherever it is fetched; it is installed
        // before the app starts, so the screen's minute timer runs on the virtual clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            TestServer.startApp();
            // Logged in without start(), so this user has no coins, and the counter reads "000".
            String uid = TestServer.logInNewUser("cp-no-chance");
            CPChatDetailActivity chat = open("20001");
            TextView counter = chat.findViewById(R.id.Kv);
            waitFor(() -> "000".equals(counter.getText().toString()));

            assertEquals("下一条", ((TextView) chat.findViewById(R.id.ln)).getText().toString());
            chat.findViewById(R.id.ln).performClick();
            AlertDialog noChance = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("聊天次数已用完 放弃 去充值", words(noChance.getWindow().getDecorView(), R.id.f7, R.id.u2, R.id.B2));
            noChance.findViewById(R.id.u2).performClick(); // gives up: the dialog goes
            assertEquals("奖励已放弃", ShadowToast.getTextOfLatestToast());
            assertFalse(noChance.isShowing());

            chat.findViewById(R.id.ln).performClick();
            // The second tap reaches the same dialog, and its other button must start the recharge
            // screen.
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.B2).performClick();
            started(chat, PayCentActicity.class);

            // Sixty virtual seconds earn one chance: the counter shows "001", and the server's
            // totalCount is 1.
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            waitFor(() -> "001".equals(counter.getText().toString()));
            JsonObject balance = TestServer.post("/api/chatbot/v1/gold/fetch", "{\"cpId\":\"20001\"}", uid).getAsJsonObject("data");
            assertEquals(1, balance.get("totalCount").getAsInt());

            chat.findViewById(R.id.ln).performClick();
            // The reply spends that chance: the list grows to two items and the counter returns to
            // "000".
            waitFor(() -> adapter(chat).getItems().size() == 2 && "000".equals(counter.getText().toString()));
        } finally {
            // Resetting puts back the default schedulers so later tests run on real time.
            RxJavaPlugins.reset();
        }
    }

    /** F7: the cover goes into the object storage and the conversation becomes the newest share card. */
    @Test
    public void publishedConversationBecomesTheNewestShareCard() throws Exception {
        String uid = start("cp-sharer");
        CPChatDetailActivity chat = open("20001");
        CPChatDetailListAdapter list = adapter(chat);
        chat.findViewById(R.id.ln).performClick();
        waitFor(() -> list.getItems().size() == 2);
        waitFor(() -> "END".equals(list.getItem(1).getState()));

        TestServer.touch(chat.findViewById(R.id.Cj));
        View publish = chat.findViewById(R.id.Mv);
        // Waits until the publish view is shown and laid out, so the touch has a real area to land
        // on.
        waitFor(() -> publish.isShown() && publish.getHeight() > 0);
        TestServer.touch(publish);
        try {
            JsonObject[] card = new JsonObject[1];
            // Polls the newest card until it is this user's; str returns "" for a missing field,
            // so a card without a creatorName keeps the poll going without throwing.
            waitFor(() -> "cp-sharer".equals(str((card[0] = newestShare(uid)), "creatorName")));
            assertEquals("20001", str(card[0], "cpId"));
            String cover = str(card[0], "picUrl");
            assertTrue(cover.contains("/oss/cpshare/" + uid + "_"));
            HttpURLConnection c = (HttpURLConnection) new URL(cover).openConnection();
            assertEquals(200, c.getResponseCode());
            JsonObject preview = TestServer.post("/api/chatbot/v1/feed/feedPreview",
                    "{\"targetId\":\"" + str(card[0], "shareId") + "\",\"type\":\"SHARE_CP\"}", uid).getAsJsonObject("data");
            assertEquals("师傅，去城东的老书店。", str(preview, "previewShowText"));
        } finally {
            // The user deletes the card again (from their page), so other tests find the seeded cards only.
            JsonObject mine = newestShare(uid);
            if ("cp-sharer".equals(str(mine, "creatorName"))) {
                TestServer.post("/api/chatbot/v1/cpShare/delete", "{\"cpShareId\":\"" + str(mine, "shareId") + "\"}", uid);
            }
        }
    }

    /** F8: the Home share card opens the published lines. */
    @Test
    public void homeShareCardOpensThePublishedLines() throws Exception {
        String uid = start("cp-reader");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView[] cards = new RecyclerView[1];
        waitFor(() -> (cards[0] = find(main.getWindow().getDecorView(), RankListCardAdapter.class)) != null);
        cards[0].measure(0, 0);
        cards[0].layout(0, 0, 1080, 1920);
        cards[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = started(main, CPChatDetailActivity.class);
        // The share card's intent carries a roomType of "cpcontent" and the shareId that the
        // preview below is read with.
        assertEquals("cpcontent", intent.getStringExtra("roomType"));
        String shareId = intent.getStringExtra("shareId");

        CPChatDetailActivity chat = Robolectric.buildActivity(CPChatDetailActivity.class, intent).setup().visible().get();
        CPChatDetailListAdapter list = adapter(chat);
        waitFor(() -> list.getItems().size() >= 2);
        JsonObject preview = TestServer.post("/api/chatbot/v1/feed/feedPreview",
                "{\"targetId\":\"" + shareId + "\",\"type\":\"SHARE_CP\"}", uid).getAsJsonObject("data");
        assertEquals(str(preview, "previewShowText"), list.getItem(0).getContent());
    }

    /** F10: after a reset from the more menu the history is empty, on the screen and on the server. */
    @Test
    public void resetEmptiesTheHistory() throws Exception {
        String uid = start("cp-resetter");
        CPChatDetailActivity chat = open("20002");
        CPChatDetailListAdapter list = adapter(chat);
        chat.findViewById(R.id.Id).performClick();
        // The more button opens a popup window, read through the application shadow's latest
        // popup.
        View more = shadowOf(App.getInstance()).getLatestPopupWindow().getContentView();
        assertEquals("重置对话 举报", words(more, R.id.Hh, R.id.eh));
        more.findViewById(R.id.Hh).performClick();
        AgentCommonDialog[] dialog = new AgentCommonDialog[1];
        // The confirmation dialog fragment is attached after the click, so the wait is for both
        // the fragment and its view.
        waitFor(() -> {
            for (Fragment f : chat.getSupportFragmentManager().getFragments()) if (f instanceof AgentCommonDialog) dialog[0] = (AgentCommonDialog) f;
            return dialog[0] != null && dialog[0].getView() != null;
        });
        dialog[0].getView().findViewById(R.id.uy).performClick();
        waitFor(() -> list.getItems().isEmpty());
        // The server's history for this user and CP is empty as well.
        assertEquals(0, history(uid, convId(uid, "20002")).size());
    }

    /** Lines stay out of a CP chat when the CP is another user's private one, or the narration fails the audit. */
    @Test
    public void privateCpOrBannedNarrationAddsNoLine() throws Exception {
        String owner = start("cp-private-owner");
        // The owner creates a CP with the body shown; data holds the new CP's id as a string.
        String cpId = TestServer.post("/api/chatbot/v1/cp/createCP", "{\"intelligentAgentId1\":\"10001\",\"intelligentAgentId2\":\"10002\","
                + "\"sceneName\":\"私密\",\"prologue\":\"嘘\",\"story\":\"\",\"publicState\":2}", owner).get("data").getAsString();
        // start() runs again, so the app now acts as a second user.
        String uid = start("cp-outsider");
        CPChatDetailActivity closed = open(cpId);
        closed.findViewById(R.id.ln).performClick();
        // A fixed one second of idling is used because the expectation is that nothing changes,
        // which waitFor could not show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, adapter(closed).getItems().size());
        // Only the prologue, on screen and on the server.
        assertEquals(1, history(uid, convId(uid, cpId)).size());

        CPChatDetailActivity chat = open("20003");
        TestServer.touch(chat.findViewById(R.id.hj));
        EditText[] input = new EditText[1];
        waitFor(() -> (input[0] = chat.getWindow().getDecorView().findViewById(R.id.xz)) != null);
        input[0].setText("这里有违禁词");
        ((View) input[0].getParent()).getRootView().findViewById(R.id.M2).performClick();
        // Real time for the server's reply, then looper time for the screen to act on it.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, adapter(chat).getItems().size());
        assertEquals(1, history(uid, convId(uid, "20003")).size());
    }

    /** The words the views read, one space between. */
    static String words(View root, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(b.length() > 0 ? " " : "").append(((TextView) root.findViewById(id)).getText());
        return b.toString();
    }

    /** Opens the CP chat as a CP card does and waits for its history and chances. */
    public static CPChatDetailActivity open(String cpId) throws Exception {
        Intent intent = new Intent(App.getInstance(), CPChatDetailActivity.class).putExtra("cpId", cpId);
        CPChatDetailActivity chat = Robolectric.buildActivity(CPChatDetailActivity.class, intent).setup().visible().get();
        TextView counter = chat.findViewById(R.id.Kv);
        // Ready means one item (the prologue) and a three-character chance counter, after which
        // the IM connection is awaited.
        waitFor(() -> adapter(chat).getItems().size() == 1 && counter.getText().length() == 3);
        TestServer.waitForIm();
        return chat;
    }

    static String convId(String uid, String cpId) throws Exception {
        // enterChatroom with roomType 1 returns this user's conversation id for the CP.
        return TestServer.post("/api/chatbot/app/v1/chat/enterChatroom", "{\"targetId\":\"" + cpId + "\",\"roomType\":1}", uid)
                .getAsJsonObject("data").get("convId").getAsString();
    }

    static JsonObject newestShare(String uid) {
        try {
            // Any failure, an empty list included, becomes an AssertionError, which waitFor passes
            // straight through.
            return TestServer.post("/api/chatbot/v1/cpShare/shareCpCardList", "{}", uid).getAsJsonArray("data").get(0).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static String str(JsonObject o, String key) {
        // Returns "" for a missing key or a JSON null, so callers can compare with equals without
        // null checks.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    public static String start(String name) throws Exception {
        TestServer.startApp();
        String uid = TestServer.logInNewUser(name);
        TestServer.post("/api/chatbot/v1/gold/goldNewUserGet", "{}", uid); // 100 coins: 100 chances
        return uid;
    }

    /** The server's history of a CP conversation, newest first. */
    static JsonArray history(String uid, String convId) throws Exception {
        // Only the first page of 30 is read, so the sizes checked in these tests stay under that
        // page.
        return TestServer.post("/api/chatbot/app/v1/chat/getMsgsByConvID",
                "{\"convId\":\"" + convId + "\",\"pageReq\":{\"pageSize\":30,\"pageNum\":1}}", uid)
                .getAsJsonObject("data").getAsJsonArray("data");
    }

    public static CPChatDetailListAdapter adapter(CPChatDetailActivity chat) {
        // The message list's adapter is a ConcatAdapter; the first CPChatDetailListAdapter in it
        // is returned.
        for (RecyclerView.Adapter<?> a : ((ConcatAdapter) ((RecyclerView) chat.findViewById(R.id.io)).getAdapter()).getAdapters()) {
            if (a instanceof CPChatDetailListAdapter) return (CPChatDetailListAdapter) a;
        }
        throw new AssertionError("no message list");
    }

    static RecyclerView find(View v, Class<?> adapter) {
        // Depth-first, returns the first RecyclerView whose adapter has the given class and at
        // least one item; isInstance is false for a null adapter, so none is dereferenced.
        if (v instanceof RecyclerView && adapter.isInstance(((RecyclerView) v).getAdapter())
                && ((RecyclerView) v).getAdapter().getItemCount() > 0) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) v).getChildAt(i), adapter);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The next activity the screen started of the given class (other starts, e.g. permission requests, are passed over). */
    public static Intent started(android.app.Activity from, Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        // Each poll consumes one recorded start, so non-matching intents are dropped until the
        // wanted screen appears.
        waitFor(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Allows 20 s of real time. Each round sleeps 50 ms and runs 100 ms of main-looper time,
        // so posted work and timers move on while background responses arrive.
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The condition is checked once more, so one that turns true at the deadline still passes.
        assertTrue(done.getAsBoolean());
    }
}
