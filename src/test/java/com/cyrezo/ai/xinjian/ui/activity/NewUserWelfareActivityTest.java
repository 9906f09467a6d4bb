/*
 * Drives the new-user welfare screen against the test server. One test logs in a fresh user and
 * reads the task titles and buttons from the three day sections. The other claims the new-user
 * gold, clicks the gift task, sends a gift in a chat and checks the gold total and the newest bill
 * line. Views are read through text(), which scopes each lookup to a day section and a row, and
 * server state through post().
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ChatDetailActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cyrezo.ai.xinjian.TestServer.post;
import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewUserWelfareActivityTest {

    @Test
    public void showsTheThreeDaysOfTasksOfANewUser() throws Exception {
        TestServer.startApp();
        TestServer.logInNewUser("t4-welfare");

        // The day sections reuse the same row ids, so each lookup starts from its own day view
        // before descending to a row.
        NewUserWelfareActivity activity = Robolectric.buildActivity(NewUserWelfareActivity.class).setup().get();
        View day1 = activity.findViewById(R.id.rl), day2 = activity.findViewById(R.id.sl), day3 = activity.findViewById(R.id.tl);
        // Only the first row's title is awaited; the assertions below expect every other row to be
        // filled by then too.
        waitFor(() -> text(day1, R.id.item_day1, R.id.sB).length() > 0); // the tasks have arrived

        assertEquals("用灵感回复和智能体聊一句", text(day1, R.id.item_day1, R.id.sB));
        assertEquals("给智能体送一次礼物", text(day1, R.id.item_day2, R.id.sB));
        assertEquals("去发送", text(day1, R.id.item_day1, R.id.Bt));
        // The same ob view is hidden in this day-1 row and visible in the day-2 row checked below,
        // so both states are pinned.
        assertEquals(View.GONE, day1.findViewById(R.id.item_day1).findViewById(R.id.ob).getVisibility());
        assertEquals("完成一次提现", text(day2, R.id.item_day2, R.id.sB));
        assertEquals(View.VISIBLE, day2.findViewById(R.id.item_day2).findViewById(R.id.ob).getVisibility());
        assertEquals("在聊天室发言", text(day3, R.id.item_day1, R.id.sB));
        assertEquals("添加一个智能体好友", text(day3, R.id.item_day2, R.id.sB));
        assertEquals("发布一条朋友圈", text(day3, R.id.item_day3, R.id.sB));
    }

    /** A11: the task a row names is claimed by doing it, and its gold (rewardType 1) is paid as gold, with a bill line. */
    @Test
    public void theGiftTaskIsClaimedByAGiftAndPaidInGold() throws Exception {
        TestServer.startApp();
        String uid = TestServer.logInNewUser("t4-gift-task");
        // Claiming the new-user gold first gives a known starting balance, so the later wait for
        // 80 can only pass once the gift and the task's gold have both been counted.
        post("/api/chatbot/v1/gold/goldNewUserGet", "{}", uid);
        NewUserWelfareActivity welfare = Robolectric.buildActivity(NewUserWelfareActivity.class).setup().get();
        waitFor(() -> text(welfare.findViewById(R.id.rl), R.id.item_day2, R.id.sB).length() > 0);
        // The chat screen below is built from its own intent rather than from anything this click
        // started.
        welfare.findViewById(R.id.rl).findViewById(R.id.item_day2).performClick(); // 给智能体送一次礼物

        Intent open = new Intent(App.getInstance(), ChatDetailActivity.class).putExtra("intelligentAgentId", "10001");
        ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class, open).setup().visible().get();
        // The gift panel is opened only once this view has text, so the chat has finished its
        // first load.
        waitFor(() -> ((TextView) chat.findViewById(R.id.Nt)).getText().length() > 0);
        chat.findViewById(R.id.cj).performClick();
        // The list is looked up on each poll because it exists only after the click; four children
        // must be present before one is picked.
        waitFor(() -> chat.findViewById(R.id.yo) != null && ((RecyclerView) chat.findViewById(R.id.yo)).getChildCount() == 4);
        RecyclerView gifts = chat.findViewById(R.id.yo);
        // The same item is clicked twice; the gold wait below depends on the gift going through
        // after these two clicks.
        gifts.getChildAt(1).performClick();
        gifts.getChildAt(1).performClick(); // 30 coins

        waitFor(() -> gold(uid) == 80);
        // Element 0 of the first page is expected to be the newest bill, carrying the task's name
        // as its reason.
        JsonArray bills = post("/api/chatbot/v1/gold/detail", "{\"pageNum\":1,\"pageSize\":20}", uid).getAsJsonObject("data").getAsJsonArray("data");
        assertEquals("给智能体送一次礼物", bills.get(0).getAsJsonObject().get("reason").getAsString());
    }

    /**
     * Rethrows post failures unchecked so the lambda given to waitFor can call this.
     */
    private static long gold(String uid) {
        try {
            return post("/api/chatbot/v1/gold/fetch", "{}", uid).getAsJsonObject("data").get("totalCount").getAsLong();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Looks up a row inside a day section, then a view inside that row; a missing view ends in a
     * NullPointerException that fails the test.
     */
    private static String text(View day, int item, int id) {
        return ((TextView) day.findViewById(item).findViewById(id)).getText().toString();
    }
}
