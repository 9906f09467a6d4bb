/*
 * Checks the chat tab of MainActivity against the test server. It covers unread counts on the rows
 * and on the bottom bar, live updates pushed through IM, the label a row shows for a card or a
 * lucky bag, pinning, unpinning and deleting, and the room list's settings switch. Static helpers
 * seed chats with write, read the talk list with talkList and find a row by name with conv. Other
 * helpers switch to the chat tab with chatTab and lay out a list to reach a row with row and
 * rowView. settle gives the requests started by the tab half a second to return, and tearDown logs
 * out of IM after each test.
 */
package com.cyrezo.ai.xinjian.ui.fragment;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.manager.im.IMLoginManager;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.databinding.ActivityMainBinding;
import com.cyrezo.ai.xinjian.databinding.ChatListItemBinding;
import com.cyrezo.ai.xinjian.databinding.ItemChatlistChatroomBinding;
import com.cyrezo.ai.xinjian.ui.activity.MainActivity;
import com.cyrezo.ai.xinjian.ui.activity.friend.FriendListActivity;
import com.cyrezo.ai.xinjian.ui.activity.personchat.PersonChatDetailActivity;
import com.cyrezo.ai.xinjian.ui.activity.systemchatdetail.SystemChatDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import android.content.Intent;

import event.RoomVisibilityEvent;

import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static com.cyrezo.ai.xinjian.TestServer.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatListFragmentTest {

    @After
    public void tearDown() {
        TestServer.logOutOfIm();
    }

    @Before
    public void setUp() throws Exception {
        TestServer.startApp();
    }

    /** from writes text to to in their person chat; returns the chat's id. */
    static String write(String from, String to, String text) throws Exception {
        // Enters the person chat as from, then submits one NORMAL one-one-text message. The convId
        // from the first reply is what links the two calls.
        String conv = post("/api/chatbot/app/v1/chat/enterChatroom", "{\"targetId\":\"" + to + "\",\"roomType\":3}", from)
                .getAsJsonObject("data").get("convId").getAsString();
        post("/api/chatbot/app/v1/chat/submitMsg", "{\"convId\":\"" + conv + "\",\"generateType\":\"NORMAL\",\"chatMessage\":[{\"msgType\":\"one-one-text\",\"content\":{\"pairs\":\"" + text + "\"}}]}", from);
        return conv;
    }

    static JsonArray talkList(String uid) throws Exception {
        // Reads page 1 of uid's talk list, with a limit of 100 and an empty appId.
        return post("/api/chatbot/v2/chat/talklist", "{\"appId\":\"\",\"pageNum\":1,\"limit\":100}", uid).getAsJsonObject("data").getAsJsonArray("data");
    }

    static JsonObject conv(JsonArray list, String name) {
        // Returns the first row whose name matches, or null. The delete test relies on null to
        // show that a row is gone.
        for (JsonElement e : list) if (name.equals(e.getAsJsonObject().get("name").getAsString())) return e.getAsJsonObject();
        return null;
    }

    static ActivityMainBinding bar(MainActivity main) {
        // Binds the activity's root content view to reach the bottom tab bar's views.
        return ActivityMainBinding.bind(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
    }

    public static ChatListFragment chatTab(MainActivity main) {
        // Switches to the chat tab, then finds its fragment among those added. It throws if none
        // is there.
        bar(main).mainTabBottom.tabChat.performClick();
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatListFragment) return (ChatListFragment) f;
        }
        throw new AssertionError("no chat tab");
    }

    static ChatListItemBinding row(RecyclerView list, int position) {
        return ChatListItemBinding.bind(rowView(list, position));
    }

    public static View rowView(RecyclerView list, int position) {
        // Measures the list exactly at 1080x6000 and lays it out, so holders exist for the first
        // rows before the lookup.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }


    /** A friend's message and the official welcome show with their unread counts; an IM message updates the row; a row opens its chat. */
    @Test
    public void conversationsShowUnreadCountsAndOpenTheirChat() throws Exception {
        String me = TestServer.logInNewUser("i1-me");
        talkList(me);
        String friend = TestServer.newServerUser("i1-friend");
        TestServer.befriend(me, friend);
        String conv = write(friend, me, "你好");
        // A third server user sends me a friend request. The friend icon's count further down
        // reads it as 1.
        post("/api/chatbot/v1/user/addFriendRequest", "{\"userId\":\"" + me + "\"}", TestServer.newServerUser("i1-asking"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ActivityMainBinding bar = bar(main);
        // The bottom bar's badge reads 2: the friend's 你好 and the official welcome add one unread
        // each.
        waitFor(() -> bar.mainTabBottom.lytChatUnreadCount.getVisibility() == View.VISIBLE
                && "2".equals(bar.mainTabBottom.tvChatUnreadCount.getText().toString()));
        View tab = chatTab(main).getView();
        RecyclerView list = tab.findViewById(R.id.jo);
        // Two rows: the friend's chat and the official one.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The friend icon counts the new friend request.
        waitFor(() -> tab.findViewById(R.id.Pi).getVisibility() == View.VISIBLE);
        assertEquals("1", ((android.widget.TextView) tab.findViewById(R.id.Nu)).getText().toString());
        ChatListItemBinding first = row(list, 0);
        assertEquals("i1-friend", first.name.getText().toString());
        assertEquals("你好", first.lastMessage.getText().toString());
        assertEquals("1", first.unreadCountText.getText().toString());
        assertEquals("心见小助手", row(list, 1).name.getText().toString());
        // Lets the tab's own list requests return before IM is started.
        settle();

        // The friend writes again; the server's push reaches the app through IM.
        IMLoginManager.getInstance().loginIfNeeded(); // as a chat screen logs in to IM
        // The friend writes only after IM is ready, so the message arrives by push.
        TestServer.waitForIm();
        write(friend, me, "在吗");
        // The pushed message raises the row's count from 1 to 2 and replaces its last text.
        waitFor(() -> "2".equals(row(list, 0).unreadCountText.getText().toString()) && "在吗".contentEquals(row(list, 0).lastMessage.getText()));

        // Opening the row opens the person chat and reads its messages.
        row(list, 0).mainLayout.performClick();
        // The row's click records an intent to PersonChatDetailActivity with the friend's id.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonChatDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(friend, next.getStringExtra("chatPersonId"));
        // Server unread drops to 0 even though only the intent was recorded and the chat screen
        // was never built.
        waitFor(() -> conv(listOf(me), "i1-friend").get("unReadMsgCount").getAsInt() == 0);
        row(list, 1).mainLayout.performClick();
        assertEquals(SystemChatDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // R.id.sc opens the friend list.
        tab.findViewById(R.id.sc).performClick();
        assertEquals(FriendListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A card a friend sends and a bag a member posts in a room arrive live: the rows read their labels, the bag with its sender. */
    @Test
    public void aPushedCardOrBagReadsAsItsLabel() throws Exception {
        String me = TestServer.logInNewUser("i3-me");
        String friend = TestServer.newServerUser("i3-friend");
        TestServer.befriend(me, friend);
        String conv = write(friend, me, "你好");
        String card = TestServer.newServerUser("i3-card");
        String bagger = TestServer.newServerUser("i3-bagger");
        // Claims the new-user coins for the user who will post the bag.
        post("/api/chatbot/v1/gold/goldNewUserGet", "{}", bagger);
        // Both me and the bag's sender enter room 2 (roomType 4), so its rows reach me.
        for (String uid : new String[]{me, bagger}) post("/api/chatbot/app/v1/chat/enterChatroom", "{\"targetId\":\"2\",\"roomType\":4}", uid);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View tab = chatTab(main).getView();
        RecyclerView list = tab.findViewById(R.id.jo), rooms = tab.findViewById(R.id.Zm);
        // Two chats (the friend's and the official one) and two rooms.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && rooms.getAdapter().getItemCount() == 2);
        settle();
        IMLoginManager.getInstance().loginIfNeeded();
        TestServer.waitForIm();

        post("/api/chatbot/app/v1/chat/submitMsg", "{\"convId\":\"" + conv + "\",\"generateType\":\"NORMAL\",\"chatMessage\":[{\"msgType\":\"postcard\",\"content\":{\"pairs\":\"" + card + "\"}}]}", friend);
        // A postcard row reads as the label [个人名片] followed by the carded user's name.
        waitFor(() -> "[个人名片]i3-card".contentEquals(row(list, 0).lastMessage.getText()));
        // A red_packet posted in room 2. Its content pairs value is itself a JSON string, escaped
        // once for that string and once for Java.
        post("/api/chatbot/app/v1/chat/submitMsg", "{\"convId\":\"2\",\"chatMessage\":[{\"msgType\":\"red_packet\",\"role\":\"USER\",\"content\":{\"pairs\":\"{\\\"number\\\":20,\\\"count\\\":2,\\\"title\\\":\\\"抢福袋\\\"}\"}}]}", bagger);
        waitFor(() -> {
            // Checks both rooms, because their order is not fixed, and finds the room by its name
            // 新人茶话会. Its author line reads the sender's name with a full-width colon.
            for (int i = 0; i < 2; i++) {
                ItemChatlistChatroomBinding room = ItemChatlistChatroomBinding.bind(rowView(rooms, i));
                if ("新人茶话会".contentEquals(room.nameText.getText())) {
                    return "i3-bagger：".contentEquals(room.authorText.getText()) && "[福袋]".contentEquals(room.lastMessageText.getText());
                }
            }
            return false;
        });
    }

    /** Lets the list requests the tab started (on resume, on showing) answer. */
    static void settle() throws InterruptedException {
        // A fixed 500 ms of real time and then one looper idle. It does not wait for any
        // particular reply.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Wraps talkList's checked exceptions so it can be used inside waitFor lambdas.
     */
    private static JsonArray listOf(String uid) {
        try {
            return talkList(uid);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Pinning moves a chat to the top and unpinning back; deleting an agent chat after its dialog clears it from the list. */
    @Test
    public void pinUnpinAndDeleteAConversation() throws Exception {
        String me = TestServer.logInNewUserWithMobile("i2-me", "13800000062");
        talkList(me);
        // Two agent chats (roomType 0) plus the official one give the three rows waited for below.
        post("/api/chatbot/app/v1/chat/enterChatroom", "{\"targetId\":\"10001\",\"roomType\":0}", me);
        post("/api/chatbot/app/v1/chat/enterChatroom", "{\"targetId\":\"10002\",\"roomType\":0}", me);

        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = screen.get();
        RecyclerView list = chatTab(main).getView().findViewById(R.id.jo);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        settle();
        // The bottom row, the third of three, is the one pinned, unpinned and then deleted.
        String oldest = row(list, 2).name.getText().toString();

        // Long press: the operate dialog pins it.
        row(list, 2).mainLayout.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // R.id.S4 in the operate dialog pins the row, which then moves to the top.
        ShadowDialog.getLatestDialog().findViewById(R.id.S4).performClick();
        waitFor(() -> oldest.equals(row(list, 0).name.getText().toString()));
        // The server now marks the chat with inTop 1.
        assertEquals(1, conv(talkList(me), oldest).get("inTop").getAsInt());
        // A pinned row's swipe button offers conv_cancel_top.
        assertEquals(App.getInstance().getString(R.string.conv_cancel_top), row(list, 0).topText.getText().toString());

        // The swipe row's button unpins it again.
        row(list, 0).topText.performClick();
        // Unpinning returns the row to the bottom position, index 2.
        waitFor(() -> oldest.equals(row(list, 2).name.getText().toString()));
        // A list reload may show the order before the unpin request has been answered.
        waitFor(() -> conv(listOf(me), oldest).get("inTop").getAsInt() == 0);

        // Delete through the operate dialog and the agent's confirmation.
        row(list, 2).mainLayout.performLongClick();
        // Idles so the operate dialog is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // R.id.F4 asks to delete, which opens a confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.F4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation names the chat being deleted in R.id.jz. R.id.yv confirms it.
        assertEquals(oldest, ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.jz)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.yv).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The chat is gone from the server's list as well, so conv returns null.
        assertEquals(null, conv(talkList(me), oldest));

        // The swipe row deletes after its second tap.
        ChatListItemBinding first = row(list, 0);
        first.deleteText.performClick();
        // The first tap on delete only reveals deleteConfirmText, and the second tap deletes.
        assertEquals(View.VISIBLE, first.deleteConfirmText.getVisibility());
        first.deleteConfirmText.performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // After both deletes the server's talk list still holds 3 entries: the official chat and
        // the two rooms.
        assertEquals(3, talkList(me).size()); // the official chat, and the two rooms

        // Recreated while its confirmation shows, as on rotation, the screen comes back without it.
        String last = row(list, 0).name.getText().toString();
        row(list, 0).mainLayout.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.F4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(last, ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.jz)).getText().toString());
        // Recreates the activity while the confirmation dialog shows.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is no longer showing after recreation.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Every room shows above the chats while the settings switch allows; its 进入 opens it with its type. */
    @Test
    public void roomsFollowTheSettingsSwitch() throws Exception {
        TestServer.logInNewUser("i1-rooms");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View tab = chatTab(main).getView();
        RecyclerView rooms = tab.findViewById(R.id.Zm);
        // Two rooms, and the room list is shown because the settings switch allows it.
        waitFor(() -> rooms.getAdapter().getItemCount() == 2 && rooms.getVisibility() == View.VISIBLE);
        for (int i = 0; i < 2; i++) {
            // Each room's R.id.G2 records an intent carrying the room's id and type.
            rowView(rooms, i).findViewById(R.id.G2).performClick();
            Intent open = shadowOf(main).getNextStartedActivity();
            // Room 1 opens as COSPLAY_ROOM, and any other room opens as ROOM.
            assertEquals("1".equals(open.getStringExtra("chatRoomId")) ? "COSPLAY_ROOM" : "ROOM", open.getStringExtra("roomType"));
        }

        // The same event the settings switch sends, with showChatroom false.
        RoomVisibilityEvent hide = new RoomVisibilityEvent();
        hide.showChatroom = false;
        EventBus.getDefault().post(hide);
        // Checked right after posting, with no looper idle in between.
        assertEquals(View.GONE, rooms.getVisibility());
        // R.id.qh is not visible once the rooms are hidden.
        assertFalse(tab.findViewById(R.id.qh).getVisibility() == View.VISIBLE);
    }
}
