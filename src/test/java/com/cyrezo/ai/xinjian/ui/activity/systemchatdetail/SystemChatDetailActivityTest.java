/*
 * Checks the official conversation that a new user's talk list holds. Its welcome message is
 * counted unread, the chat screen shows it without any selection or extra rows and marks it read,
 * and deleting it through the long-press menu empties the chat. official finds that conversation
 * by scanning the talk list for the convType system. The tests open SystemChatDetailActivity with
 * that row's agentId.
 */
package com.cyrezo.ai.xinjian.ui.activity.systemchatdetail;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static com.cyrezo.ai.xinjian.TestServer.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemChatDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.startApp();
    }


    /**
     * Scans page 1, with a limit of 100, and returns the first row whose convType is system. It
     * fails the test with an AssertionError instead of returning null.
     */
    private static JsonObject official(String uid) throws Exception {
        for (JsonElement e : post("/api/chatbot/v2/chat/talklist", "{\"pageNum\":1,\"limit\":100}", uid).getAsJsonObject("data").getAsJsonArray("data")) {
            if ("system".equals(e.getAsJsonObject().get("convType").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no official chat");
    }

    /** The official agent's welcome waits unread in the list; its chat shows it and reads it. */
    @Test
    public void officialMessagesShowAndAreRead() throws Exception {
        String me = TestServer.logInNewUser("h2-me");
        JsonObject row = official(me);
        // For a freshly created user, the welcome is the one unread message.
        assertEquals(1, row.get("unReadMsgCount").getAsInt());

        // The screen is opened with the official row's agentId as the intelligentAgentId extra.
        SystemChatDetailActivity activity = Robolectric.buildActivity(SystemChatDetailActivity.class,
                new Intent(App.getInstance(), SystemChatDetailActivity.class).putExtra("intelligentAgentId", row.get("agentId").getAsString())).setup().visible().get();
        // R.id.Nt shows the official agent's name once the chat has loaded.
        waitFor(() -> "心见小助手".equals(((TextView) activity.findViewById(R.id.Nt)).getText().toString()));
        assertFalse(activity.findViewById(R.id.gw).isShown()); // no 取消选择 outside a selection
        RecyclerView list = activity.findViewById(R.id.io);
        // The list's first row may still be its leading load row for a moment.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() >= 1 && list.getChildAt(0).findViewById(R.id.cv) != null);
        // Each of the four views must be hidden on the first row, which by now holds the welcome's
        // text.
        for (int id : new int[]{R.id.cv, R.id.av, R.id.bv, R.id.Jn}) assertFalse(list.getChildAt(0).findViewById(id).isShown()); // no "cv", "av", "bv", no ad row over the text
        // Showing the chat must mark the welcome as read on the server, so the official row's
        // count drops to 0.
        waitFor(() -> {
            try {
                return official(me).get("unReadMsgCount").getAsInt() == 0;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Deleting the only message through its long-press menu empties the chat. */
    @Test
    public void deletingTheOnlyMessageEmptiesTheChat() throws Exception {
        String me = TestServer.logInNewUser("h2-delete");
        SystemChatDetailActivity activity = Robolectric.buildActivity(SystemChatDetailActivity.class,
                new Intent(App.getInstance(), SystemChatDetailActivity.class).putExtra("intelligentAgentId", official(me).get("agentId").getAsString())).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.io);
        // Waits for a first row that has the message view R.id.Pu, since a row without it is not a
        // message.
        waitFor(() -> list.getChildCount() >= 1 && list.getChildAt(0).findViewById(R.id.Pu) != null);
        list.getChildAt(0).findViewById(R.id.Pu).performLongClick();
        // Idles the looper so the long press's menu is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the most recently shown popup and taps its R.id.Hg entry to delete the message.
        shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.Hg).performClick();
        // Passes when no row is left, or when the only remaining first row carries no message
        // view.
        waitFor(() -> list.getChildCount() == 0 || list.getChildAt(0).findViewById(R.id.Pu) == null);
    }
}
