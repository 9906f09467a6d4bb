/*
 * Robolectric tests of the incoming friend request list. A second server user sends the logged-in
 * user a request, and FriendRequestListActivity loads it as its single row. The test then accepts
 * or rejects that row and checks the outcome through the server. friendState reads the friendState
 * field of one user's personal page as another user sees it. post0 reads the status of the first
 * entry in the combined friend and agent request query.
 */
package com.cyrezo.ai.xinjian.ui.activity.friend;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.databinding.ActivityFriendRequestListBinding;
import com.cyrezo.ai.xinjian.databinding.FriendRequestItemLayoutBinding;
import com.cyrezo.ai.xinjian.ui.activity.personchat.PersonChatDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cyrezo.ai.xinjian.TestServer.post;
import static com.cyrezo.ai.xinjian.ui.activity.friend.FriendListActivityTest.row;
import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendRequestListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.startApp();
    }

    /**
     * of is the user whose page is read and viewer is the user the query is posted as; the value
     * depends on the direction, as the "2" and "3" before acceptance show.
     */
    private static String friendState(String of, String viewer) throws Exception {
        return post("/api/chatbot/v1/user/personalPage", "{\"userId\":\"" + of + "\"}", viewer).getAsJsonObject("data").get("friendState").getAsString();
    }

    private static FriendRequestListActivity open() {
        return Robolectric.buildActivity(FriendRequestListActivity.class).setup().get();
    }

    private static RecyclerView list(FriendRequestListActivity activity) {
        return ActivityFriendRequestListBinding.bind(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).newRequestList;
    }

    /** Accepting a user's request makes both friends and opens the chat with them. */
    @Test
    public void acceptingARequestMakesFriendsAndOpensTheChat() throws Exception {
        String me = TestServer.logInNewUser("j3-me");
        String asking = TestServer.newServerUser("j3-asking");
        post("/api/chatbot/v1/user/addFriendRequest", "{\"userId\":\"" + me + "\"}", asking);
        // Before acceptance the two directions differ: the sender sees "2" on the receiver's page,
        // and the receiver sees "3" on the sender's page.
        assertEquals("2", friendState(me, asking));
        assertEquals("3", friendState(asking, me));

        FriendRequestListActivity activity = open();
        RecyclerView list = list(activity);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        FriendRequestItemLayoutBinding request = FriendRequestItemLayoutBinding.bind(row(list, 0));
        assertEquals("j3-asking", request.tvName.getText().toString());
        request.tvAcceptRequest.performClick();
        // Accepting finishes the list screen and starts the person chat; the test waits for
        // finishing before it reads the started intent.
        waitFor(activity::isFinishing);

        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonChatDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(asking, chat.getStringExtra("chatPersonId"));
        assertEquals("1", friendState(asking, me));
        // Both directions now read "1", so one acceptance is enough for both sides.
        assertEquals("1", friendState(me, asking));
    }

    /** A rejected request leaves both strangers and shows as declined; an agent takes a request at once. */
    @Test
    public void rejectingARequestKeepsStrangers() throws Exception {
        String me = TestServer.logInNewUser("j3-reject");
        String asking = TestServer.newServerUser("j3-rejected");
        post("/api/chatbot/v1/user/addFriendRequest", "{\"userId\":\"" + me + "\"}", asking);

        FriendRequestListActivity activity = open();
        RecyclerView list = list(activity);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        FriendRequestItemLayoutBinding request = FriendRequestItemLayoutBinding.bind(row(list, 0));
        request.tvRejectRequest.performClick();
        // post0 is polled because the status changes only after the reject call made by the click
        // completes.
        waitFor(() -> "Declined".equals(post0(me)));
        assertEquals("0", friendState(asking, me));
        JsonObject again = post("/api/chatbot/v1/user/operationFriendRequest", "{\"userId\":\"" + asking + "\",\"actionType\":\"1\"}", me);
        // Acting on the same request again answers code 404, so a handled request is no longer
        // found.
        assertEquals(404, again.get("code").getAsInt());
        // The agent part needs no acceptance: the check is false before the request and true right
        // after it.
        assertEquals(true, post("/api/chatbot/app/v1/user/checkIsAgentFriend", "{\"agentId\":\"10002\"}", me).get("data").getAsBoolean() == false);
        post("/api/chatbot/v1/user/addFriendRequest", "{\"agentId\":\"10002\"}", me);
        assertEquals(true, post("/api/chatbot/app/v1/user/checkIsAgentFriend", "{\"agentId\":\"10002\"}", me).get("data").getAsBoolean());
    }

    /**
     * Wraps the checked exception so the call fits inside the waitFor lambda. An empty request
     * array makes get(0) throw, and that exception is rethrown wrapped.
     */
    private static String post0(String me) {
        try {
            return post("/api/chatbot/app/v1/user/queryFriendAndAgentRequest", "{}", me).getAsJsonObject("data").getAsJsonArray("data")
                    .get(0).getAsJsonObject().get("status").getAsString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
