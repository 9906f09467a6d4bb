/*
 * Robolectric tests of the agent and couple friend lists. Each test first sets up server state
 * through TestServer as a newly logged-in user. It then opens AgentFriendListActivity with a
 * "type" extra of "agent" or "couple" and polls until the list's adapter holds the expected row.
 * The first row is bound through FriendListActivityTest.row and clicked, and the intent recorded
 * on the activity's shadow is checked. The open helper and both tests read the layout through its
 * generated view binding.
 */
package com.cyrezo.ai.xinjian.ui.activity.friend;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.databinding.ActivityAgentFriendListBinding;
import com.cyrezo.ai.xinjian.databinding.AgentFriendItemLayoutBinding;
import com.cyrezo.ai.xinjian.databinding.CoupleFriendItemLayoutBinding;
import com.cyrezo.ai.xinjian.ui.activity.PersonalPageActivity;
import com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivity;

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
public class AgentFriendListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.startApp();
    }

    /**
     * setup() runs create, start and resume, and the binding is made from the first child of
     * android.R.id.content, which is the root of the layout the activity set.
     */
    private static ActivityAgentFriendListBinding open(String type) {
        AgentFriendListActivity activity = Robolectric.buildActivity(AgentFriendListActivity.class,
                new Intent(App.getInstance(), AgentFriendListActivity.class).putExtra("type", type)).setup().get();
        return ActivityAgentFriendListBinding.bind(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** An agent the user befriended is listed and opens its page; with no CP the couple list says it is empty. */
    @Test
    public void agentFriendsAreListedAndOpenTheirPage() throws Exception {
        String me = TestServer.logInNewUser("j2-me");
        // The request to agent 10001 answers data "true", so the agent is already a friend when
        // the "agent" list loads, and the list below expects exactly one row.
        assertEquals("true", post("/api/chatbot/v1/user/addFriendRequest", "{\"agentId\":\"10001\"}", me).get("data").getAsString());

        ActivityAgentFriendListBinding agents = open("agent");
        RecyclerView list = agents.agentList;
        // The list fills after setup returns, so the test polls until the adapter exists and holds
        // the single agent.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        AgentFriendItemLayoutBinding first = AgentFriendItemLayoutBinding.bind(row(list, 0));
        assertEquals("林小满", first.tvUserName.getText().toString());
        TestServer.allowTap();
        first.getRoot().performClick();
        // The RecyclerView's context is the activity, so the activity's shadow holds the intent
        // started by the row's click.
        Intent page = shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
        assertEquals(PersonalPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("10001", page.getStringExtra("id"));
        assertEquals("2", page.getStringExtra("type"));

        // This user has only befriended an agent and has entered no chatroom, so the couple list
        // has no rows and its empty explanation must turn visible.
        ActivityAgentFriendListBinding none = open("couple");
        waitFor(() -> none.emptyExplainText.getVisibility() == View.VISIBLE);
    }

    /** A CP the user chatted with is listed in the couple list and opens its chat. */
    @Test
    public void coupleFriendsOpenTheirChat() throws Exception {
        String me = TestServer.logInNewUser("j2-couple");
        // Entering the chatroom of target 20001 with roomType 1 is the only setup here; no friend
        // request is sent, yet the CP must appear in the couple list.
        post("/api/chatbot/app/v1/chat/enterChatroom", "{\"targetId\":\"20001\",\"roomType\":1}", me);

        ActivityAgentFriendListBinding couples = open("couple");
        RecyclerView list = couples.agentList;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        CoupleFriendItemLayoutBinding first = CoupleFriendItemLayoutBinding.bind(row(list, 0));
        assertEquals("雨夜末班车", first.sceneText.getText().toString());
        TestServer.allowTap();
        first.getRoot().performClick();
        Intent chat = shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
        assertEquals(CPChatDetailActivity.class.getName(), chat.getComponent().getClassName());
        // The couple row passes its id to the chat as "cpId", not as "id" like the agent row.
        assertEquals("20001", chat.getStringExtra("cpId"));
    }
}
