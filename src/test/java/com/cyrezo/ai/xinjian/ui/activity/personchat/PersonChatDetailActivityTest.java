/*
 * Exercises the one-to-one chat screen against the test server in TestServer. Each test registers
 * users, makes them friends and seeds messages through the server's chat API. It then drives
 * PersonChatDetailActivity under Robolectric and checks both the views and what the server reports
 * from either user's side. The private helpers enter, history and unread wrap the enterChatroom,
 * getMsgsByConvID and unReadConvList endpoints and return only the part of each reply the tests
 * read. setUp calls TestServer.startApp before every test and tearDown calls TestServer.logOutOfIm
 * after it, so a test does not inherit the previous test's IM login.
 */
package com.cyrezo.ai.xinjian.ui.activity.personchat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.adapter.personchat.PersonChatDetailListAdapter;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.ui.activity.chatroom.ChatroomSetActivity;
import com.cyrezo.ai.xinjian.utils.Router;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static com.cyrezo.ai.xinjian.TestServer.post;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs under RobolectricTestRunner, which builds the activities in the JVM and runs their main
 * looper only when the test idles it or when TestServer.waitFor does.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonChatDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.startApp();
    }


    /**
     * Enters the person chat (roomType 3) as uid, with peer as the target, and returns the reply's
     * data object. The tests read its convId, and the card test also reads its backgroundUrl.
     */
    private static JsonObject enter(String uid, String peer) throws Exception {
        return post("/api/chatbot/app/v1/chat/enterChatroom", "{\"targetId\":\"" + peer + "\",\"roomType\":3}", uid).getAsJsonObject("data");
    }

    /**
     * Returns page 1 of conv's messages, with a page size of 20, as uid sees them. The reply nests
     * the list as data.data.
     */
    private static JsonArray history(String uid, String conv) throws Exception {
        return post("/api/chatbot/app/v1/chat/getMsgsByConvID", "{\"convId\":\"" + conv + "\",\"pageReq\":{\"pageSize\":20,\"pageNum\":1}}", uid)
                .getAsJsonObject("data").getAsJsonArray("data");
    }

    /**
     * Asks for uid's unread count for the single conversation conv. The reply's data is keyed by
     * convId, so get(conv) picks that one count.
     */
    private static int unread(String uid, String conv) throws Exception {
        return post("/api/chatbot/v2/chat/unReadConvList", "{\"convIds\":[\"" + conv + "\"]}", uid).getAsJsonObject("data").get(conv).getAsInt();
    }

    /** The chat link opens the chat with a friend, reads their message, and what the user sends reaches the friend's history. */
    @Test
    public void messageReachesTheFriend() throws Exception {
        // A user logged in on the device and a user made only on the server. befriend links the
        // two so they can chat as friends.
        String me = TestServer.logInNewUserWithMobile("h1-me", "13800000061");
        String friend = TestServer.newServerUser("h1-friend");
        TestServer.befriend(me, friend);
        // The friend enters first and sends first, so for me the friend's message is the one
        // unread message: count 1.
        String conv = enter(friend, me).get("convId").getAsString();
        post("/api/chatbot/app/v1/chat/submitMsg", "{\"convId\":\"" + conv + "\",\"chatMessage\":[{\"msgType\":\"one-one-text\",\"content\":{\"pairs\":\"你好\"}}]}", friend);
        assertEquals(1, unread(me, conv));

        // Opens the chat through the app's deep link rather than an explicit intent. This also
        // checks that the router maps the chatdetail path with its chatPersonId to
        // PersonChatDetailActivity.
        Router.navigate(App.getInstance(), "cyrezo:///oneone/chatdetail?chatPersonId=" + friend);
        // Robolectric records started activities instead of launching them. The test takes the
        // recorded intent and builds the activity from it itself.
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(PersonChatDetailActivity.class.getName(), intent.getComponent().getClassName());
        PersonChatDetailActivity activity = Robolectric.buildActivity(PersonChatDetailActivity.class, intent).setup().visible().get();
        // Waits until the view R.id.gv shows the friend's user name, which it does once the chat
        // has loaded.
        waitFor(() -> "h1-friend".equals(((TextView) activity.findViewById(R.id.gv)).getText().toString()));
        // Opening the chat must mark the friend's message as read on the server. The request
        // throws checked exceptions, so the check wraps them.
        waitFor(() -> {
            try {
                return unread(me, conv) == 0;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        ((EditText) activity.findViewById(R.id.u7)).setText("晚上好");
        activity.findViewById(R.id.y2).performClick();
        // Looks through the friend's view of the history for the new text. It passes only if that
        // message's accountId is me, so the message must be attributed to the sender.
        waitFor(() -> {
            try {
                for (JsonElement e : history(friend, conv)) {
                    JsonObject m = e.getAsJsonObject();
                    if ("晚上好".equals(m.get("content").getAsString())) return me.equals(m.get("accountId").getAsString());
                }
                return false;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // From the friend's side, exactly one message is unread: the one just sent.
        assertEquals(1, unread(friend, conv));

        // The friend's answer arrives live in the open chat, by the server's push.
        TestServer.waitForIm();
        // This is sent only after waitForIm, so the app's IM connection is there to receive the
        // server's push. The new message must then show up in the open chat without the chat being
        // opened again.
        post("/api/chatbot/app/v1/chat/submitMsg", "{\"convId\":\"" + conv + "\",\"chatMessage\":[{\"msgType\":\"one-one-text\",\"content\":{\"pairs\":\"在的\"}}]}", friend);
        // Checks the adapter's items rather than the laid-out rows, so a message that has arrived
        // but is not yet drawn still counts.
        waitFor(() -> lists(activity, "在的"));
    }

    /** G10: a name card sent to the user shows the card's name; G7: a background chosen in the chat's settings shows when the chat reopens. */
    @Test
    public void aCardShowsItsNameAndTheChosenBackgroundStays() throws Exception {
        String me = TestServer.logInNewUserWithMobile("g7-me", "13800000062");
        String friend = TestServer.newServerUser("g7-friend");
        TestServer.befriend(me, friend);
        String conv = enter(friend, me).get("convId").getAsString();
        // The friend sends a postcard whose content is the friend's own user id. The chat shows
        // that id resolved to a name, g7-friend.
        post("/api/chatbot/app/v1/chat/submitMsg", "{\"convId\":\"" + conv + "\",\"chatMessage\":[{\"msgType\":\"postcard\",\"content\":{\"pairs\":\"" + friend + "\"}}]}", friend);
        // Opened directly with the chatPersonId extra. The same intent is reused further down to
        // reopen the chat.
        Intent open = new Intent(App.getInstance(), PersonChatDetailActivity.class).putExtra("chatPersonId", friend);
        PersonChatDetailActivity chat = Robolectric.buildActivity(PersonChatDetailActivity.class, open).setup().visible().get();
        RecyclerView list = chat.findViewById(R.id.io);
        // The card is the last row of R.id.io. Other row types may lack R.id.dz, so it is
        // null-checked before its text is compared.
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(list.getChildCount() - 1).findViewById(R.id.dz) != null
                && "g7-friend".contentEquals(((TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.dz)).getText()));
        // R.id.mu on the same card row carries the card's type label.
        assertEquals("个人名片", ((TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.mu)).getText().toString());

        // Grants image read access ahead of choosing a background picture.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // R.id.Te is visible while the chat shows its default background. Once a chosen picture is
        // used it turns GONE, as checked at the end.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.Te).getVisibility()); // the default ground
        // R.id.qb starts ChatroomSetActivity. Its intent is taken from the chat's recorded starts
        // and built by hand.
        TestServer.touch(chat.findViewById(R.id.qb));
        ChatroomSetActivity set = Robolectric.buildActivity(ChatroomSetActivity.class, shadowOf(chat).getNextStartedActivity()).setup().visible().get();
        // R.id.vh starts an activity for result, and that recorded request is answered below.
        TestServer.touch(set.findViewById(R.id.vh));
        Intent pick = shadowOf(set).getNextStartedActivityForResult().intent;
        File png = new File(App.getInstance().getCacheDir(), "g7.png");
        // Writes a few bytes that begin with the PNG signature into the cache directory, to serve
        // as the chosen picture.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png.getPath());
        // Returns RESULT_OK to the settings screen, with the file's path as the only entry of the
        // selectItems list.
        shadowOf(set).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        // Waits until the chosen background is stored on the server, that is, until entering the
        // chat as me reports a non-empty backgroundUrl.
        waitFor(() -> {
            try {
                return !enter(me, friend).get("backgroundUrl").getAsString().isEmpty();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // A second chat built from the same intent. It must apply the stored picture and hide the
        // default background.
        PersonChatDetailActivity again = Robolectric.buildActivity(PersonChatDetailActivity.class, open).setup().visible().get();
        waitFor(() -> again.findViewById(R.id.Te).getVisibility() == View.GONE); // the chosen picture instead
    }

    /** H1: a gift sent to a friend from the chat's 礼物 shows its row and costs its price once. */
    @Test
    public void aGiftToAFriendShowsItsRowAndCostsItsPriceOnce() throws Exception {
        // A new user, so the coin balance starts from nothing but the grant below.
        String me = TestServer.logInNewUserWithMobile("h1-gift", "13800000063");
        // Claims the new-user coin grant so there are coins to spend. The final balance of 90
        // after one 10-coin gift implies that the grant is 100.
        post("/api/chatbot/v1/gold/goldNewUserGet", "{}", me);
        String friend = TestServer.newServerUser("h1-gift-friend");
        TestServer.befriend(me, friend);
        Intent open = new Intent(App.getInstance(), PersonChatDetailActivity.class).putExtra("chatPersonId", friend);
        PersonChatDetailActivity chat = Robolectric.buildActivity(PersonChatDetailActivity.class, open).setup().visible().get();
        waitFor(() -> "h1-gift-friend".equals(((TextView) chat.findViewById(R.id.gv)).getText().toString()));
        TestServer.touch(chat.findViewById(R.id.pj)); // the more panel
        // Advances the main looper's clock by 300 ms so the panel's delayed work runs before its
        // entries are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The first child of the panel R.id.cj must be the 礼物 entry.
        assertEquals("礼物", ((TextView) ((ViewGroup) chat.findViewById(R.id.cj)).getChildAt(0)).getText().toString());
        TestServer.touch(chat.findViewById(R.id.cj));
        // The gift list R.id.yo may not exist yet, so it is null-checked until it holds four rows.
        waitFor(() -> chat.findViewById(R.id.yo) != null && ((RecyclerView) chat.findViewById(R.id.yo)).getChildCount() == 4);
        RecyclerView gifts = chat.findViewById(R.id.yo);
        // Two taps on the first gift. The balance check at the end shows that it is paid for only
        // once.
        TestServer.touch(gifts.getChildAt(0));
        TestServer.touch(gifts.getChildAt(0)); // 玫瑰, 10 coins

        RecyclerView list = chat.findViewById(R.id.io);
        // The last chat row's R.id.Ix, when visible, marks the gift's row in the conversation.
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(list.getChildCount() - 1).findViewById(R.id.Ix) != null
                && list.getChildAt(list.getChildCount() - 1).findViewById(R.id.Ix).getVisibility() == View.VISIBLE);
        // One charge leaves 100 - 10 = 90 coins. A second charge for the same gift would leave 80.
        assertEquals(90, post("/api/chatbot/v1/gold/fetch", "{}", me).getAsJsonObject("data").get("totalCount").getAsLong());
    }

    @After
    public void tearDown() {
        TestServer.logOutOfIm();
    }

    /** Whether the open chat lists a message with text. */
    private static boolean lists(PersonChatDetailActivity chat, String text) {
        // The list's adapter is a ConcatAdapter. Only its PersonChatDetailListAdapter parts hold
        // messages, so every other part is skipped.
        for (RecyclerView.Adapter<?> a : ((ConcatAdapter) ((RecyclerView) chat.findViewById(R.id.io)).getAdapter()).getAdapters()) {
            if (!(a instanceof PersonChatDetailListAdapter)) continue;
            // Matches only when a message's content equals the text exactly. The first match ends
            // the search.
            for (ChatDetailMessage m : ((PersonChatDetailListAdapter) a).getItems()) if (text.equals(m.getContent())) return true;
        }
        return false;
    }
}
