/*
 * Robolectric tests that drive the chat room screen against a local test server and then check
 * what the server stored and what the screen shows. Each test starts the app in setUp, logs users
 * in or registers them through TestServer, and opens a room with open(). Then it acts through
 * views or posts straight to the server API, and polls with waitFor until both sides agree. The
 * shared helpers read history, membership, mention lists and coin balances over the same API, so
 * assertions can compare screen state with server state. tearDown logs out of IM after every test.
 */
package com.cyrezo.ai.xinjian.ui.activity.chatroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.dialog.FortuneBagPopup;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.databinding.ActivityFortuneBagDetailBinding;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.ui.activity.FortuneBagDetailActivity;
import com.cyrezo.ai.xinjian.ui.activity.FortuneBagSendActivity;
import com.cyrezo.ai.xinjian.ui.activity.MainActivity;
import com.cyrezo.ai.xinjian.ui.activity.PersonalPageActivity;
import com.cyrezo.ai.xinjian.ui.activity.SettingActivity;
import com.cyrezo.ai.xinjian.ui.activity.friend.FriendListActivity;
import com.cyrezo.ai.xinjian.ui.fragment.ChatListFragmentTest;
import com.cyrezo.ai.xinjian.utils.SpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;


import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatroomChatDetailActivityTest {

    /**
     * Runs after every test and logs the app out of IM, so the next test starts without a live IM
     * session.
     */
    @After
    public void tearDown() {
        TestServer.logOutOfIm();
    }

    /**
     * Starts the app fresh before each test; every test then logs in its own user, so no test
     * depends on another's user.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.startApp();
    }

    @Test
    public void aMessageToTheRoomShowsAndTheAgentAnswersInTheHistory() throws Exception {
        // Logs in a newly created user in the app and keeps the server id the user gets, for the
        // direct API calls below.
        String me = TestServer.logInNewUser("h5-room-chat");
        ActivityController<ChatroomChatDetailActivity> c = open("2", "ROOM");
        ChatroomChatDetailActivity a = c.get();
        // R.id.hv is expected to show the room's name once the room has loaded.
        assertEquals("新人茶话会", ((TextView) a.findViewById(R.id.hv)).getText().toString());
        // Entering made the user a member: App.joinGroups() gets the room in the room list.
        assertTrue(post(me, "/api/chatbot/room/roomList", "{}").getAsJsonArray("data").contains(new com.google.gson.JsonPrimitive(2)));
        say(a, "大家好");
        // Waits for the last listed message to come from the room's agent with content containing
        // the greeting, which shows the agent replied after the user's line.
        waitFor(() -> "阿橘".equals(last(a).getSenderName()) && last(a).getContent().contains("大家好"));
        assertNull(ShadowToast.getTextOfLatestToast()); // no welfare task was due, so nothing was claimed or refused
        c.pause().stop().destroy();

        // Reopens the same room on a new screen; anything it lists now comes from the server's
        // history, not from the closed screen's memory.
        ActivityController<ChatroomChatDetailActivity> again = open("2", "ROOM");
        waitFor(() -> again.get().getMessageList().size() >= 2 && last(again.get()).getContent().contains("大家好"));
        assertEquals("阿橘", last(again.get()).getSenderName());
        again.pause().stop().destroy();
    }

    @Test
    public void anotherMembersMessageArrivesThroughImAndTheHistoryKeepsIt() throws Exception {
        // The app user only listens here; every message in this test comes from a second user who
        // exists only on the server.
        TestServer.logInNewUser("h5-room-listener");
        ActivityController<ChatroomChatDetailActivity> c = open("2", "ROOM");
        String other = newUser("h5-room-talker");
        // The talker must enter room 2 on the server before its submitMsg counts as a room
        // message.
        enter(other, "2");
        JsonObject sent = post(other, "/api/chatbot/app/v1/chat/submitMsg", submit("2", "room-text", "有人在吗", new JsonArray()));
        // submitMsg answers with the new message's id under data.msgId; the waits below match the
        // open screen's list by that id.
        String msgId = sent.getAsJsonObject("data").get("msgId").getAsString();
        ChatDetailMessage[] heard = new ChatDetailMessage[1];
        // The one-element array lets the lambda hand the matching message out of waitFor, since a
        // lambda cannot assign a local variable.
        waitFor(() -> (heard[0] = c.get().getMessageList().stream().filter(m -> msgId.equals(m.getMsgId())).findFirst().orElse(null)) != null);
        assertEquals("有人在吗", heard[0].getContent());
        // The sender name shown for another member is the username it registered with.
        assertEquals("h5-room-talker", heard[0].getSenderName());
        // The talker takes it back: the open room shows the notice in its place.
        post(other, "/api/chatbot/room/revokeMsg", "{\"roomId\":\"2\",\"msgId\":\"" + msgId + "\"}");
        waitFor(() -> c.get().getMessageList().stream().anyMatch(m -> "h5-room-talker撤回了一条消息".equals(m.getRevokeMsg())));
        c.pause().stop().destroy();
    }

    @Test
    public void aMentionOlderThanThePageShowsTheAtBarWhichFindsItAndClearsIt() throws Exception {
        String me = TestServer.logInNewUser("h5-room-mentioned");
        // Enters the room on the server before the screen is opened, so the mention can be sent to
        // a member.
        enter(me, "2");
        String other = newUser("h5-room-mentioner");
        enter(other, "2");
        JsonArray at = new JsonArray();
        // atAccountIdList holds the mentioned user's id; the mentioned user here is the app user.
        at.add(me);
        String msgId = post(other, "/api/chatbot/app/v1/chat/submitMsg", submit("2", "room-text", "快来看", at))
                .getAsJsonObject("data").get("msgId").getAsString();
        // Enough later messages (each with the agent's answer) to push it off the first page.
        for (int i = 0; i < 16; i++) post(other, "/api/chatbot/app/v1/chat/submitMsg", submit("2", "room-text", "闲聊" + i, new JsonArray()));

        ActivityController<ChatroomChatDetailActivity> c = open("2", "ROOM");
        ChatroomChatDetailActivity a = c.get();
        // R.id.Vg is the at bar; it turns visible once the screen learns of a mention it has not
        // yet shown.
        waitFor(() -> a.findViewById(R.id.Vg).getVisibility() == View.VISIBLE);
        // Before the bar is used, the server lists exactly one unread mention for this user in
        // room 2.
        assertEquals(1, atList(me, "2").size());
        a.findViewById(R.id.Vg).performClick();
        // Clicking the bar clears the mention on the server; the test waits for the server's list
        // to become empty, then checks that the bar is hidden.
        waitFor(() -> atList(me, "2").size() == 0);
        assertEquals(View.GONE, a.findViewById(R.id.Vg).getVisibility());
        // Passes when the mentioned message itself is listed, or when the adapter holds more than
        // 31 items, meaning more than the first page has been loaded.
        waitFor(() -> a.getMessageList().stream().anyMatch(m -> msgId.equals(m.getMsgId()))
                || ((RecyclerView) a.findViewById(R.id.io)).getAdapter().getItemCount() > 31);
        c.pause().stop().destroy();
    }

    @Test
    public void playingAnAgentInACosplayRoomSendsAsThatAgent() throws Exception {
        // A fresh user, so the only agents it owns are the eight created below.
        String me = TestServer.logInNewUser("h5-room-cosplayer");
        // The user's own eight agents join the room's two as roles: more than the panel holds.
        for (int i = 1; i <= 8; i++) post(me, "/api/chatbot/v1/intelligent/agent/create", "{\"name\":\"角色" + i + "\"}");
        // Cosplay rooms are opened with room id 1 and type COSPLAY_ROOM; visible() attaches the
        // window so the role panel can be found through the decor view.
        ActivityController<ChatroomChatDetailActivity> c = open("1", "COSPLAY_ROOM").visible();
        ChatroomChatDetailActivity a = c.get();
        EditText input = a.findViewById(R.id.u7);
        // In a cosplay room the input stays disabled until a role is picked.
        assertFalse(input.isEnabled());
        RecyclerView roles = waitForRoles(a);
        // Ten roles: the user's eight agents plus the room's two, so the last one sits at adapter
        // position 9.
        waitFor(() -> roles.getAdapter().getItemCount() == 10);
        // The panel holds fewer rows than it lists; dragging to the end makes position 9 attached,
        // so findViewHolderForAdapterPosition returns a holder instead of null.
        TestServer.dragToEnd(roles);
        View last = roles.findViewHolderForAdapterPosition(9).itemView;
        String name = ((TextView) last.findViewById(R.id.MB)).getText().toString();
        // Touching R.id.D2 on the role row picks that role; the input turns enabled once a role is
        // chosen.
        TestServer.touch(last.findViewById(R.id.D2));
        waitFor(input::isEnabled);

        ChatDetailMessage mine = say(a, "我来了");
        // The sent line carries the picked role's name as its sender, not the user's name.
        assertEquals(name, mine.getSenderName());
        JsonObject stored = find(history(me, "1"), mine.getMsgId());
        // On the server the message keeps the user as sender but records the chosen agent's id,
        // which must match the screen's cosplayAgentId.
        assertEquals(a.cosplayAgentId, stored.get("agentId").getAsString());
        assertEquals(me, stored.get("senderId").getAsString());
        c.pause().stop().destroy();
    }

    @Test
    public void revokingOwnMessageShowsItRevokedInTheHistory() throws Exception {
        String me = TestServer.logInNewUser("h5-room-revoker");
        ActivityController<ChatroomChatDetailActivity> c = open("2", "ROOM");
        ChatroomChatDetailActivity a = c.get();
        String msgId = say(a, "说错了").getMsgId();
        // Searches the list from its end, scrolling as it goes, for the bubble that shows the
        // text.
        View bubble = findInList(a.findViewById(R.id.io), "说错了");
        assertNotNull(bubble);
        // A 600 ms touch is a long press, which opens the message's action popup.
        TestServer.touch(bubble, 600);
        // The popup's item would otherwise be ignored, since taps within a second of the last one
        // are dropped.
        TestServer.allowTap();
        // R.id.Oh is the popup item that revokes; the test confirms that by waiting for the
        // server's history to gain revokeMsg.
        TestServer.touch(shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.Oh));
        waitFor(() -> find(history(me, "2"), msgId).has("revokeMsg"));
        // The open screen turns the own line into the notice at once.
        waitFor(() -> a.getMessageList().stream().noneMatch(m -> msgId.equals(m.getMsgId())));
        assertTrue(findInList(a.findViewById(R.id.io), "你撤回了一条消息").isShown());
        c.pause().stop().destroy();

        ActivityController<ChatroomChatDetailActivity> again = open("2", "ROOM");
        // After reopening, the notice is rebuilt from the server's history through its revokeMsg
        // field.
        waitFor(() -> again.get().getMessageList().stream().anyMatch(m -> "你撤回了一条消息".equals(m.getRevokeMsg())));
        again.pause().stop().destroy();
    }

    /** Leaving the room at once after a revoke or a delete: the answer that comes after the screen is gone fails nothing. */
    @Test
    public void aRevokeOrDeleteAnsweredAfterLeavingTheRoomIsDropped() throws Exception {
        String me = TestServer.logInNewUser("h5-room-quick-leaver");
        // Collects any error RxJava cannot deliver to a subscriber; a reply reaching a destroyed
        // screen would end up here instead of being thrown.
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // Runs once with the revoke item and once with R.id.Hg, the other popup action this
            // test covers.
            for (int action : new int[]{R.id.Oh, R.id.Hg}) {
                ActivityController<ChatroomChatDetailActivity> c = open("2", "ROOM");
                ChatroomChatDetailActivity a = c.get();
                String msgId = say(a, "马上走 " + action).getMsgId();
                TestServer.touch(findInList(a.findViewById(R.id.io), "马上走 " + action), 600);
                // Clicks the popup item directly instead of touching it, so there is no
                // tap-interval wait before leaving.
                shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(action).performClick();
                // A message sent at once is the last request, the one that leaving cancels.
                ((EditText) a.findViewById(R.id.u7)).setText("再见");
                a.findViewById(R.id.y2).performClick();
                // Destroys the screen while the action and the following send may still be in
                // flight.
                c.pause().stop().destroy();
                // Only the revoke leaves a trace the test can wait for in the server history; for
                // Hg the condition passes at once.
                waitFor(() -> action == R.id.Hg || find(history(me, "2"), msgId).has("revokeMsg"));
                // Gives late replies time to come back, then drains the main looper so their
                // callbacks run after the screen is gone.
                Thread.sleep(300);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Fails with the collected errors as the message, so any error that was thrown is
            // named in the report.
            assertTrue(errors.toString(), errors.isEmpty());
        } finally {
            // Resets the global handler even when an assertion fails, so later tests keep RxJava's
            // default error handling.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void aFortuneBagIsPostedIntoTheRoomWithTheSendersCoins() throws Exception {
        String me = TestServer.logInNewUser("h5-room-bag-sender");
        // Claims the new-user coins; with 70 left after a 30-coin bag, the claim gave this user
        // 100.
        post(me, "/api/chatbot/v1/gold/goldNewUserGet", "{}");
        ActivityController<ChatroomChatDetailActivity> c = open("2", "ROOM");
        ChatroomChatDetailActivity a = c.get();
        TestServer.touch(a.findViewById(R.id.pj)); // the more panel
        TestServer.allowTap(); // taps within a second of the last one are ignored
        TestServer.touch(a.findViewById(R.id.aj));
        // The more-panel item R.id.aj starts FortuneBagSendActivity for a result; that intent is
        // built into a real activity below.
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(FortuneBagSendActivity.class.getName(), started.getComponent().getClassName());
        FortuneBagSendActivity send = Robolectric.buildActivity(FortuneBagSendActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) send.findViewById(R.id.M7)).setText("3");
        assertFalse(send.findViewById(R.id.IA).isShown()); // only a count typed: no tip yet
        ((EditText) send.findViewById(R.id.N7)).setText("99999999999"); // past an int, and more coins than held
        assertEquals(View.VISIBLE, send.findViewById(R.id.IA).getVisibility());
        ((EditText) send.findViewById(R.id.N7)).setText("");
        assertEquals(View.GONE, send.findViewById(R.id.IA).getVisibility()); // an emptied amount leaves no old tip
        ((EditText) send.findViewById(R.id.N7)).setText("30");
        ((EditText) send.findViewById(R.id.S7)).setText("新年快乐");
        // R.id.FA asks for confirmation in a dialog fragment; R.id.uy inside it confirms, and the
        // send screen then finishes with its result.
        send.findViewById(R.id.FA).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        findDialogView(send, R.id.uy).performClick();
        assertTrue(send.isFinishing());
        // Passes the send screen's result intent back to the room screen by hand, since
        // Robolectric does not deliver results between separately built activities.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, shadowOf(send).getResultIntent());
        waitFor(() -> a.getMessageList().size() > 0 && "red_packet".equals(last(a).msgType));
        assertTrue(last(a).getSpecialContent().contains("新年快乐"));
        // 100 coins from the new-user claim minus the 30 put in the bag.
        assertEquals(70, gold(me));
        c.pause().stop().destroy();
        // The Chat tab's row of the room names the bag.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView rooms = ChatListFragmentTest.chatTab(main).getView().findViewById(R.id.Zm);
        // The chat tab is expected to hold two rows; one of them must show the bag marker in
        // R.id.L3 as its last message.
        waitFor(() -> rooms.getAdapter().getItemCount() == 2 && java.util.stream.IntStream.range(0, 2).anyMatch(i ->
                "[福袋]".contentEquals(((TextView) ChatListFragmentTest.rowView(rooms, i).findViewById(R.id.L3)).getText())));
    }

    @Test
    public void openingAFortuneBagGivesTheOpenerAShareOnceAndShowsWhoGotWhat() throws Exception {
        // The giver exists only on the server; the app user who opens the bag logs in later.
        String giver = newUser("h5-room-bag-giver");
        post(giver, "/api/chatbot/v1/gold/goldNewUserGet", "{}");
        enter(giver, "2");
        JsonObject sent = post(giver, "/api/chatbot/app/v1/chat/submitMsg",
                submit("2", "red_packet", "{\"number\":60,\"count\":12,\"title\":\"抢福袋\"}", new JsonArray()));
        // For a bag the submit answer's data.content holds the bag's id, which every fetch names
        // as redPacketId.
        String bagId = sent.getAsJsonObject("data").get("content").getAsString();
        // 100 coins from the claim minus the 60 put in the bag.
        assertEquals(40, gold(giver));
        // Eleven others open it first: the opener takes the last share, and the bag names its lucky king.
        for (int i = 0; i < 11; i++) {
            String other = newUser("h5-room-bag-other" + i);
            enter(other, "2");
            post(other, "/api/chatbot/room/fetchRedPacket", "{\"conv_id\":\"2\",\"redPacketId\":\"" + bagId + "\"}");
        }

        String me = TestServer.logInNewUser("h5-room-bag-opener");
        ActivityController<ChatroomChatDetailActivity> c = open("2", "ROOM");
        ChatroomChatDetailActivity a = c.get();
        // Opens the bag's popup from its row and clicks R.id.pc to open the bag.
        bagPopup(a, "抢福袋").findViewById(R.id.pc).performClick();
        // The card turns for a second before the bag is asked for.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(FortuneBagDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(bagId, detail.getStringExtra("redPacketId"));
        long got = gold(me);
        // If each of the eleven earlier openers got at least one coin, the last share is at most
        // 60 minus 11, which is 49.
        assertTrue(got >= 1 && got <= 49);
        // A second fetch of the same bag is answered with code 5204, and the balance check after
        // it shows nothing more was paid.
        assertEquals(5204, post(me, "/api/chatbot/room/fetchRedPacket", "{\"conv_id\":\"2\",\"redPacketId\":\"" + bagId + "\"}").get("code").getAsInt());
        assertEquals(got, gold(me));

        FortuneBagDetailActivity d = Robolectric.buildActivity(FortuneBagDetailActivity.class, detail).setup().visible().get();
        // Reads the detail screen's private binding by reflection, so its own views are used and
        // not the row views that share their ids.
        java.lang.reflect.Field binding = FortuneBagDetailActivity.class.getDeclaredField("binding");
        binding.setAccessible(true); // the screen's own views: its rows hold views of the same ids
        ActivityFortuneBagDetailBinding views = (ActivityFortuneBagDetailBinding) binding.get(d);
        // The count of 12 taken out of 12 appears once the detail list has loaded.
        waitFor(() -> views.receiveNum.getText().toString().contains("12/12"));
        assertEquals("抢福袋", views.explain.getText().toString());
        assertEquals(String.valueOf(got), views.goldNum.getText().toString());
        // The receivers, dragged to the last: 手气最佳 stands on the row of the largest share alone.
        RecyclerView receivers = views.detailList;
        TestServer.dragToEnd(receivers);
        TestServer.touch(receivers.findViewHolderForAdapterPosition(11).itemView);
        // kings gathers the shares of rows whose R.id.Kz mark is shown; shares gathers every row's
        // amount.
        java.util.List<Long> kings = new java.util.ArrayList<>(), shares = new java.util.ArrayList<>();
        for (int p = 0; p < 12; p++) {
            // Each receiver row is scrolled into view before reading, since only attached rows
            // have a view holder.
            receivers.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            View receiver = receivers.findViewHolderForAdapterPosition(p).itemView;
            long share = Long.parseLong(((TextView) receiver.findViewById(R.id.ix)).getText().toString());
            shares.add(share);
            if (receiver.findViewById(R.id.Kz).isShown()) kings.add(share);
        }
        // Exactly one row may carry the mark, and its share must be the largest; two marked rows
        // would make the list longer than one entry.
        assertEquals(java.util.List.of(java.util.Collections.max(shares)), kings);
        c.pause().stop().destroy();
    }

    @Test
    public void aBagEmptiedByAnotherShowsWhoGotItFromItsPopup() throws Exception {
        String giver = newUser("h5-room-bag-emptied");
        post(giver, "/api/chatbot/v1/gold/goldNewUserGet", "{}");
        enter(giver, "2");
        // A one-share bag of 5 coins, so a single fetch by the taker empties it.
        String bagId = post(giver, "/api/chatbot/app/v1/chat/submitMsg", submit("2", "red_packet", "{\"number\":5,\"count\":1,\"title\":\"手慢无\"}", new JsonArray()))
                .getAsJsonObject("data").get("content").getAsString();
        String taker = newUser("h5-room-bag-taker");
        enter(taker, "2");
        post(taker, "/api/chatbot/room/fetchRedPacket", "{\"conv_id\":\"2\",\"redPacketId\":\"" + bagId + "\"}");

        TestServer.logInNewUser("h5-room-bag-late");
        ActivityController<ChatroomChatDetailActivity> c = open("2", "ROOM");
        ChatroomChatDetailActivity a = c.get();
        // The late user gets the popup for a bag that no longer has a share.
        View popup = bagPopup(a, "手慢无");
        TestServer.allowTap();
        TestServer.touch(popup.findViewById(R.id.Yz)); // 查看领取详情
        // The popup's details item starts the detail screen straight away for the same bag id.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(FortuneBagDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(bagId, detail.getStringExtra("redPacketId"));
        c.pause().stop().destroy();
    }

    @Test
    public void aFortuneBagBeyondTheBalanceIsRefusedAndNothingIsPosted() throws Exception {
        String me = TestServer.logInNewUser("h5-room-bag-poor");
        ActivityController<ChatroomChatDetailActivity> c = open("2", "ROOM");
        ChatroomChatDetailActivity a = c.get();
        // Builds the send screen's result directly: a 50-coin bag in two shares, from a user who
        // never claimed coins.
        Intent result = new Intent().putExtra("json", "{\"number\":50,\"count\":2,\"title\":\"x\"}");
        // Sleeps instead of calling allowTap, letting the one-second tap interval pass in real
        // time.
        Thread.sleep(1100); // taps within a second of the last one are ignored
        a.findViewById(R.id.aj).performClick();
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, result);
        // Nothing appears when the bag is refused, so there is no condition to wait on; the loop
        // gives about a second of looper turns before checking the absence.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // No bag from this user may be listed, whoever else posted bags in this room.
        assertTrue(a.getMessageList().stream().noneMatch(m -> "red_packet".equals(m.msgType) && me.equals(m.senderId)));
        // The refused bag took no coins: the balance stays at the 0 a new user starts with here.
        assertEquals(0, gold(me));
        c.pause().stop().destroy();
    }

    @Test
    public void aMutedMemberSeesTheInputLockedAndTheServerRefusesTheirMessage() throws Exception {
        String me = TestServer.logInNewUser("h5-room-muted");
        ActivityController<ChatroomChatDetailActivity> c = open("2", "ROOM");
        EditText input = c.get().findViewById(R.id.u7);
        assertTrue(input.isEnabled());
        // Only the room's manager may mute; its server id is needed for the shutUp call.
        String host = logInRoomHost();
        // Mutes the app user in room 2 with level 1; code 0 means the server accepted it.
        assertEquals(0, post(host, "/api/chatbot/room/shutUp", "{\"roomId\":\"2\",\"userId\":\"" + me + "\",\"level\":1}").get("code").getAsInt());
        waitFor(() -> !input.isEnabled()); // the mute reaches the open room through IM
        assertTrue(input.getHint().toString().startsWith("禁言中"));
        // Even with the input locked, the server itself refuses the muted user's message with a
        // nonzero code.
        assertNotEquals(0, post(me, "/api/chatbot/app/v1/chat/submitMsg", submit("2", "room-text", "让我说话", new JsonArray())).get("code").getAsInt());
        c.pause().stop().destroy();

        // A fresh screen learns of the mute from the server on entering and shows the locked input
        // and hint again.
        EditText again = open("2", "ROOM").get().findViewById(R.id.u7);
        assertFalse(again.isEnabled());
        assertTrue(again.getHint().toString().startsWith("禁言中"));
    }

    @Test
    public void onlyTheSenderOrAManagerRevokesAndOnlyAManagerMutes() throws Exception {
        String me = newUser("h5-room-rule-a");
        String other = newUser("h5-room-rule-b");
        enter(me, "2");
        enter(other, "2");
        String msgId = post(me, "/api/chatbot/app/v1/chat/submitMsg", submit("2", "room-text", "我的话", new JsonArray()))
                .getAsJsonObject("data").get("msgId").getAsString();
        // A plain member may not revoke another member's message; the server answers with a
        // nonzero code.
        assertNotEquals(0, post(other, "/api/chatbot/room/revokeMsg", "{\"roomId\":\"2\",\"msgId\":\"" + msgId + "\"}").get("code").getAsInt());
        // A plain member may not mute anyone either, whatever the level.
        assertNotEquals(0, post(other, "/api/chatbot/room/shutUp", "{\"roomId\":\"2\",\"userId\":\"" + me + "\",\"level\":0}").get("code").getAsInt());
        // The refused revoke left the message untouched in the stored history.
        assertFalse(find(history(me, "2"), msgId).has("revokeMsg"));
        String host = logInRoomHost();
        assertEquals(0, post(host, "/api/chatbot/room/revokeMsg", "{\"roomId\":\"2\",\"msgId\":\"" + msgId + "\"}").get("code").getAsInt());
        // The stored notice names the manager by its role and display name, not the sender.
        assertEquals("管理员茶话会主持撤回了一条消息", find(history(me, "2"), msgId).get("revokeMsg").getAsString());
    }

    @Test
    public void leavingTheRoomScreenTakesTheMemberOfflineAndHidingRoomsDropsThemFromTheChatList() throws Exception {
        String me = TestServer.logInNewUser("h5-room-leaver");
        ActivityController<ChatroomChatDetailActivity> c = open("2", "ROOM");
        // While the room screen is open, the server lists the user as online in the room.
        assertTrue(person(me, "2").get("onLine").getAsBoolean());
        c.pause().stop().destroy();
        // Destroying the screen is enough to mark the user offline on the server.
        waitFor(() -> !person(me, "2").get("onLine").getAsBoolean());
        assertTrue(post(me, "/api/chatbot/v2/chat/talklist", "{\"pageNum\":1,\"limit\":50}").toString().contains("新人茶话会"));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // R.id.Ir is the settings switch for showing chat rooms; the test expects it on for a new
        // user.
        CompoundButton rooms = settings.findViewById(R.id.Ir);
        assertTrue(rooms.isChecked());
        rooms.setChecked(false);
        // Turning it off is stored under switch_show_chatroom, and the server's talk list then
        // leaves the room out.
        waitFor(() -> !(Boolean) SpUtils.get(App.getInstance(), "switch_show_chatroom", true));
        assertFalse(post(me, "/api/chatbot/v2/chat/talklist", "{\"pageNum\":1,\"limit\":50}").toString().contains("新人茶话会"));
        // Switches rooms back on and waits for the stored flag, leaving the setting as the test
        // found it.
        rooms.setChecked(true);
        waitFor(() -> (Boolean) SpUtils.get(App.getInstance(), "switch_show_chatroom", false));
    }

    @Test
    public void aFriendsContactCardChosenFromTheFriendListIsPostedToTheRoom() throws Exception {
        String me = TestServer.logInNewUser("h5-room-card-sender");
        String friend = newUser("h5-room-card-friend");
        // Each user sends the other a friend request, so the two end up as friends and the friend
        // shows in the list.
        post(me, "/api/chatbot/v1/user/addFriendRequest", "{\"userId\":\"" + friend + "\"}");
        post(friend, "/api/chatbot/v1/user/addFriendRequest", "{\"userId\":\"" + me + "\"}");
        ActivityController<ChatroomChatDetailActivity> c = open("2", "ROOM");
        ChatroomChatDetailActivity a = c.get();
        Thread.sleep(1100); // taps within a second of the last one are ignored
        a.findViewById(R.id.Li).performClick();
        // The contact-card item starts FriendListActivity for a result in single-select mode.
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(FriendListActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("singleSeletorMode", false));
        FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class, started).setup().get();
        View[] row = new View[1];
        waitFor(() -> (row[0] = findText(friends.findViewById(R.id.ao), "h5-room-card-friend")) != null);
        Thread.sleep(1600);
        View item = row[0];
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the choice in the dialog fragment; the friend list then sets its result, which
        // is passed back by hand.
        findDialogView(friends, R.id.uy).performClick();
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, shadowOf(friends).getResultIntent());
        waitFor(() -> a.getMessageList().size() > 0 && "postcard".equals(last(a).msgType));
        // The card's content names the chosen friend.
        assertTrue(last(a).getSpecialContent().contains("h5-room-card-friend"));
        // The friend, reading the same room's history, finds the card with its own id in
        // specialContent.
        assertTrue(find(history(friend, "2"), last(a).getMsgId()).get("specialContent").getAsString().contains(friend));
        c.pause().stop().destroy();
    }

    @Test
    public void aMembersAvatarOpensTheirPageWhereAFriendRequestGoesToThem() throws Exception {
        String me = TestServer.logInNewUser("h5-room-befriender");
        String other = newUser("h5-room-stranger");
        enter(other, "2");
        post(other, "/api/chatbot/app/v1/chat/submitMsg", submit("2", "room-text", "认识一下", new JsonArray()));
        ActivityController<ChatroomChatDetailActivity> c = open("2", "ROOM");
        ChatroomChatDetailActivity a = c.get();
        View[] text = new View[1];
        waitFor(() -> (text[0] = findInList(a.findViewById(R.id.io), "认识一下")) != null);
        View row = text[0];
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        Thread.sleep(1100); // taps within a second of the last one are ignored
        // R.id.L9 on the row of another member's message opens that member's personal page.
        row.findViewById(R.id.L9).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonalPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(other, page.getStringExtra("id"));
        // The page is opened for a user, with type "1", and the member's id under id.
        assertEquals("1", page.getStringExtra("type"));

        PersonalPageActivity p = Robolectric.buildActivity(PersonalPageActivity.class, page).setup().get();
        // About 1.5 seconds of looper turns let the page load its data, since the test has no
        // loaded state to wait for.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(1100);
        p.findViewById(R.id.friend_action_layout).performClick();
        // post throws checked exceptions, so it is wrapped by hand inside the waitFor condition.
        waitFor(() -> {
            try {
                return post(other, "/api/chatbot/v1/user/queryFriendRequest", "{}").toString().contains(me);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        c.pause().stop().destroy();
    }

    // ---- helpers ----

    /** Opens a room as the welfare day-3 task does, and waits for it to be entered and its history shown (the loading dialog gone). */
    static ActivityController<ChatroomChatDetailActivity> open(String roomId, String roomType) throws Exception {
        // Builds the intent with the room id and room type extras the screen reads, as the welfare
        // day-3 task does.
        Intent intent = new Intent(App.getInstance(), ChatroomChatDetailActivity.class);
        intent.putExtra("chatRoomId", roomId);
        intent.putExtra("roomType", roomType);
        // setup() runs the screen through create, start and resume before the waits start.
        ActivityController<ChatroomChatDetailActivity> c = Robolectric.buildActivity(ChatroomChatDetailActivity.class, intent).setup();
        // The screen is ready once it knows its conversation id and the latest dialog, the loading
        // one, has closed.
        waitFor(() -> c.get().convId != null && !ShadowDialog.getLatestDialog().isShowing());
        // Also waits for IM, so messages pushed by other users reach the screen from the start.
        TestServer.waitForIm();
        return c;
    }

    /** Sends text from the input; returns the message once the room lists it (an answer may follow it at once). */
    private static ChatDetailMessage say(ChatroomChatDetailActivity a, String text) throws Exception {
        ((EditText) a.findViewById(R.id.u7)).setText(text);
        // R.id.y2 sends whatever the input R.id.u7 holds.
        a.findViewById(R.id.y2).performClick();
        ChatDetailMessage[] sent = new ChatDetailMessage[1];
        // Takes the last message whose content equals the text, so an earlier line with the same
        // text does not match.
        waitFor(() -> (sent[0] = a.getMessageList().stream().filter(m -> text.equals(m.getContent())).reduce((x, y) -> y).orElse(null)) != null);
        return sent[0];
    }

    /**
     * The newest listed message; it throws on an empty list, which is why some waits check the
     * size first.
     */
    private static ChatDetailMessage last(ChatroomChatDetailActivity a) {
        return a.getMessageList().get(a.getMessageList().size() - 1);
    }

    /**
     * The role panel is found through the decor view, which covers views outside the activity's
     * content; the wait ends once it is a RecyclerView with attached rows.
     */
    private static RecyclerView waitForRoles(ChatroomChatDetailActivity a) throws Exception {
        View[] list = new View[1];
        waitFor(() -> {
            list[0] = a.getWindow().getDecorView().findViewById(R.id.qo);
            return list[0] instanceof RecyclerView && ((RecyclerView) list[0]).getChildCount() > 0;
        });
        return (RecyclerView) list[0];
    }

    /** The view showing text in the message list, scrolling back through the messages as a user would. */
    private static View findInList(RecyclerView list, String text) {
        // Walks positions from the newest back to the oldest, scrolling each into view and idling
        // so it is bound before the attached rows are searched.
        for (int p = list.getAdapter().getItemCount() - 1; p >= 0; p--) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            View found = findText(list, text);
            if (found != null) return found;
        }
        // Null when no position shows the text, which lets callers poll with waitFor.
        return null;
    }

    /** Touches the room's bag with this title and returns the popup it shows. */
    private static View bagPopup(ChatroomChatDetailActivity a, String title) throws Exception {
        View[] found = new View[1];
        waitFor(() -> (found[0] = findInList(a.findViewById(R.id.io), title)) != null);
        View row = found[0];
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.J8).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first FortuneBagPopup in the window's view tree, searched depth-first.
        return find(a.getWindow().getDecorView(), FortuneBagPopup.class);
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given text; a partial
     * match does not count.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first view that is an instance of the type, the root included.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Confirm dialogs live in fragments, so each fragment's view is searched for the id; it fails
     * the test when none holds it.
     */
    private static View findDialogView(androidx.fragment.app.FragmentActivity a, int id) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(id) != null) return f.getView().findViewById(id);
        }
        throw new AssertionError("no dialog with view " + id);
    }

    /**
     * Puts the user id first for the tests' calls and hands it to TestServer.post last.
     */
    static JsonObject post(String uid, String path, String body) throws Exception {
        return TestServer.post(path, body, uid);
    }

    /** A user registered on the server (logged in there), not the app's login. */
    static String newUser(String name) throws Exception {
        // Registers the name on the server and returns the id the server gave it, from data.id.
        return post("", "/user/register", "{\"username\":\"" + name + "\",\"password\":\"p\",\"repassword\":\"p\"}")
                .getAsJsonObject("data").get("id").getAsString();
    }

    /** The seed manager of rooms 1 and 2, logged in on the server. */
    static String logInRoomHost() throws Exception {
        // Logs in the seeded manager account on the server and returns its id from data.id.
        return post("", "/user/login", "{\"username\":\"roomhost\",\"password\":\"roomhost\"}")
                .getAsJsonObject("data").get("id").getAsString();
    }

    static void enter(String uid, String roomId) throws Exception {
        // Enters the room on the server for that user; the tests do this before posting to a room
        // as that user.
        post(uid, "/api/chatbot/app/v1/chat/enterChatroom", "{\"targetId\":\"" + roomId + "\",\"roomType\":4}");
    }

    /**
     * Builds a submitMsg body holding a single chat item: the text goes in content.pairs, and at
     * names the mentioned user ids, which may be empty.
     */
    static String submit(String roomId, String msgType, String text, JsonArray at) {
        JsonObject content = new JsonObject();
        content.addProperty("pairs", text);
        content.addProperty("type", "TEXT");
        JsonObject item = new JsonObject();
        item.addProperty("msgType", msgType);
        item.addProperty("role", "USER");
        item.add("content", content);
        item.add("atAccountIdList", at);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject o = new JsonObject();
        o.addProperty("convId", roomId);
        o.add("chatMessage", items);
        return o.toString();
    }

    /**
     * Up to 100 of the room's messages as the user sees them; checked errors are rethrown
     * unchecked so the helper can be called inside waitFor conditions.
     */
    static JsonArray history(String uid, String roomId) {
        try {
            return post(uid, "/api/chatbot/app/v1/chat/getMsgsByConvID", "{\"convId\":\"" + roomId + "\",\"pageReq\":{\"pageSize\":100}}")
                    .getAsJsonObject("data").getAsJsonArray("data");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static JsonObject person(String uid, String roomId) {
        try {
            // Scans the room's member list for the entry whose userId equals the user.
            for (JsonElement e : post(uid, "/api/chatbot/room/personList", "{\"roomId\":\"" + roomId + "\"}").getAsJsonObject("data").getAsJsonArray("data")) {
                if (uid.equals(e.getAsJsonObject().get("userId").getAsString())) return e.getAsJsonObject();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Reached only when the user is not listed among the room's members.
        throw new AssertionError("not a member: " + uid);
    }

    /**
     * Returns the stored message with this id, or fails the test when the history does not hold
     * it.
     */
    static JsonObject find(JsonArray messages, String msgId) {
        for (JsonElement e : messages) if (msgId.equals(e.getAsJsonObject().get("msgId").getAsString())) return e.getAsJsonObject();
        throw new AssertionError("no message " + msgId);
    }

    private static JsonArray atList(String uid, String roomId) {
        try {
            // The ids of messages that mention the user and are still unread, from
            // data.atMsgIdList.
            return post(uid, "/api/chatbot/room/queryAtMsgIdList", "{\"roomId\":\"" + roomId + "\"}").getAsJsonObject("data").getAsJsonArray("atMsgIdList");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static long gold(String uid) throws Exception {
        // The user's coin balance, as reported in the user center page's goldNumber.
        return post(uid, "/api/chatbot/v1/user/userCenterPage", "{}").getAsJsonObject("data").get("goldNumber").getAsLong();
    }

}
