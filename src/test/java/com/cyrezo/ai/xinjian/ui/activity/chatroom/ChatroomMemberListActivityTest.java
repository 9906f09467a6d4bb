/*
 * Robolectric tests that drive the chat room settings, member list and muted list screens against
 * a running test server, then check each tap's effect through the server's own room endpoints.
 * Each test starts the app first and logs out of IM afterwards. It logs in as a new user or the
 * seeded room account, opens room "2" with helpers shared with ChatroomChatDetailActivityTest, and
 * builds each next activity by hand from the intent the previous one started. State changes are
 * polled with waitFor, while room, muted and member read the server's state back.
 */
package com.cyrezo.ai.xinjian.ui.activity.chatroom;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.cyrezo.ai.xinjian.ui.activity.chatroom.ChatroomChatDetailActivityTest.enter;
import static com.cyrezo.ai.xinjian.ui.activity.chatroom.ChatroomChatDetailActivityTest.newUser;
import static com.cyrezo.ai.xinjian.ui.activity.chatroom.ChatroomChatDetailActivityTest.open;
import static com.cyrezo.ai.xinjian.ui.activity.chatroom.ChatroomChatDetailActivityTest.post;
import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatroomMemberListActivityTest {

    @After
    public void tearDown() {
        TestServer.logOutOfIm();
    }

    @Before
    public void setUp() throws Exception {
        TestServer.startApp();
    }

    @Test
    public void settingsPinAndDoNotDisturbTheRoomForThisUser() throws Exception {
        // A fresh user, so no pin or do-not-disturb state from an earlier run is on this account.
        String me = TestServer.logInNewUser("h5-room-settings");
        ActivityController<ChatroomChatDetailActivity> chat = open("2", "ROOM");
        // The view whose click opens the member list in the manager test must be visible to this
        // plain user too.
        ChatroomSetActivity set = settings(chat.get());
        assertEquals(View.VISIBLE, set.findViewById(R.id.mg).getVisibility());
        TestServer.touch(set.findViewById(R.id.xr));
        TestServer.touch(set.findViewById(R.id.Fr));
        // Both taps are sent before polling starts. room() enters the room again on every check,
        // so each check reads fresh values: inTop as the string "1" and noDisturb as a boolean.
        waitFor(() -> "1".equals(room(me).get("inTop").getAsString()) && room(me).get("noDisturb").getAsBoolean());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle(); // the screen has taken the server's answers before the next change
        // The same toggle tapped a second time must turn do-not-disturb back off on the server.
        TestServer.touch(set.findViewById(R.id.Fr));
        waitFor(() -> !room(me).get("noDisturb").getAsBoolean());
        // The chat activity was built by hand, so it is also torn down by hand.
        chat.pause().stop().destroy();
    }

    @Test
    public void aManagerMutesForAChosenLengthMakesAManagerAndUnmutesFromTheMutedList() throws Exception {
        String member = newUser("h5-room-member-x");
        // The new member joins room 2 first, so that the host's member list includes them.
        enter(member, "2");
        logAppInAsRoomHost();
        ActivityController<ChatroomChatDetailActivity> chat = open("2", "ROOM");
        ChatroomSetActivity set = settings(chat.get());
        Thread.sleep(1100); // taps within a second of the last one are ignored
        set.findViewById(R.id.mg).performClick();
        Intent started = shadowOf(set).getNextStartedActivity();
        assertEquals(ChatroomMemberListActivity.class.getName(), started.getComponent().getClassName());
        // The member list is built from the intent the settings screen started, so its extras come
        // from the app.
        ChatroomMemberListActivity list = Robolectric.buildActivity(ChatroomMemberListActivity.class, started).setup().get();
        View[] row = new View[1];
        // row() returns null until the list has loaded and shows the member, so waitFor keeps
        // retrying; the one-slot array carries the found row out of the lambda.
        waitFor(() -> (row[0] = row(list.findViewById(R.id.Fo), "h5-room-member-x")) != null);
        assertEquals(View.VISIBLE, list.findViewById(R.id.J2).getVisibility());
        assertEquals("禁言列表", ((android.widget.TextView) list.findViewById(R.id.J2)).getText().toString());

        row[0].findViewById(R.id.O2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View popup = list.getWindow().getDecorView();
        assertEquals("10分钟 1小时 12小时 1天 7天 30天 确定 取消", words(popup, R.id.Q2, R.id.R2, R.id.S2, R.id.T2, R.id.U2, R.id.V2, R.id.B2, R.id.z2));
        // The second choice, 1小时 (one hour), is picked and then confirmed.
        popup.findViewById(R.id.R2).performClick();
        popup.findViewById(R.id.B2).performClick();
        waitFor(() -> muted().contains("h5-room-member-x"));
        // Example: the end time is parsed to whole seconds and read a few seconds after muting, so
        // an hour's mute gives 3,597,000 ms / 60000 = 59 by integer division; the range 58 to 60
        // allows for slow polling.
        long minutes = (shutUpEnd(member) - System.currentTimeMillis()) / 60000;
        assertTrue("muted for an hour, got " + minutes, minutes >= 58 && minutes <= 60);

        // The row's other button must make the member a manager, checked through the server's
        // person list.
        row[0].findViewById(R.id.N2).performClick();
        waitFor(() -> member(member).get("manager").getAsBoolean());

        list.findViewById(R.id.J2).performClick();
        Intent mutedList = shadowOf(list).getNextStartedActivity();
        ChatroomShutupMemberListActivity shut = Robolectric.buildActivity(ChatroomShutupMemberListActivity.class, mutedList).setup().get();
        View[] mutedRow = new View[1];
        waitFor(() -> (mutedRow[0] = row(shut.findViewById(R.id.Fo), "h5-room-member-x")) != null);
        // This row's button unmutes: the member leaves the mute list, and their shutUp flag reads
        // false.
        mutedRow[0].findViewById(R.id.I2).performClick();
        waitFor(() -> !muted().contains("h5-room-member-x"));
        assertFalse(member(member).get("shutUp").getAsBoolean());
        chat.pause().stop().destroy();
    }

    @Test
    public void aMemberWhoIsNoManagerSeesNoManagingButtons() throws Exception {
        // A fresh plain user opens the member list directly with a roomId extra, without passing
        // through the chat screen.
        TestServer.logInNewUser("h5-room-plain-member");
        Intent intent = new Intent(App.getInstance(), ChatroomMemberListActivity.class).putExtra("roomId", "2");
        ChatroomMemberListActivity list = Robolectric.buildActivity(ChatroomMemberListActivity.class, intent).setup().get();
        View[] row = new View[1];
        waitFor(() -> (row[0] = row(list.findViewById(R.id.Fo), "茶话会主持")) != null);
        assertEquals(View.GONE, list.findViewById(R.id.J2).getVisibility());
        assertEquals("创建人", ((TextView) row[0].findViewById(R.id.jx)).getText().toString());
        // The button that opened the mute durations in the manager test is gone for a non-manager.
        assertEquals(View.GONE, row[0].findViewById(R.id.O2).getVisibility());
    }

    /** The words the views read, one space between. */
    private static String words(View root, int... ids) {
        StringBuilder b = new StringBuilder();
        // The separator is added only once the builder is non-empty, so a first view with empty
        // text adds no space before the next one.
        for (int id : ids) b.append(b.length() > 0 ? " " : "").append(((TextView) root.findViewById(id)).getText());
        return b.toString();
    }

    /** Opens the room's settings from the chat's settings button. */
    static ChatroomSetActivity settings(ChatroomChatDetailActivity chat) {
        // Under Robolectric the click only records the started intent, so the settings activity
        // has to be built from it here.
        chat.findViewById(R.id.rb).performClick();
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatroomSetActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChatroomSetActivity.class, intent).setup().get();
    }

    /** The row showing the name, scrolling the list to each row in turn. */
    private static View row(RecyclerView list, String name) {
        // A null adapter or an empty list ends the loop at once and returns null. Each position is
        // scrolled to and the looper idled so the rows near it are laid out; only attached
        // children are searched.
        for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(R.id.MB);
                if (t != null && name.equals(t.getText().toString())) return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Logs the app in as the seed manager of rooms 1 and 2 (a legacy account). */
    private static void logAppInAsRoomHost() throws Exception {
        TestServer.logIn(post("", "/user/login", "{\"username\":\"roomhost\",\"password\":\"roomhost\"}").getAsJsonObject("data"));
    }

    private static JsonObject room(String uid) {
        // Checked exceptions are wrapped so these helpers can run inside waitFor's BooleanSupplier
        // lambdas.
        try {
            return post(uid, "/api/chatbot/app/v1/chat/enterChatroom", "{\"targetId\":\"2\",\"roomType\":4}").getAsJsonObject("data");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String muted() {
        try {
            // The data element is turned into its JSON text, so contains() on the result matches a
            // member's name anywhere in it.
            return post("100004", "/api/chatbot/room/shutUpList", "{\"roomId\":\"2\"}").get("data").toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static JsonObject member(String userId) {
        try {
            for (JsonElement e : post("100004", "/api/chatbot/room/personList", "{\"roomId\":\"2\"}").getAsJsonObject("data").getAsJsonArray("data")) {
                if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) return e.getAsJsonObject();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // A user missing from the list fails the test here instead of returning null.
        throw new AssertionError("not a member: " + userId);
    }

    private static long shutUpEnd(String userId) throws Exception {
        String end = member(userId).get("shutUpEndTime").getAsString();
        // The pattern carries no zone, so the text is read in the JVM's default time zone before
        // being compared with System.currentTimeMillis().
        return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(end).getTime();
    }
}
