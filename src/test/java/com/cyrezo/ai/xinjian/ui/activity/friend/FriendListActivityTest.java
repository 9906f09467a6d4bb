/*
 * Robolectric test of the address book. It reaches FriendListActivity through a Router route and
 * builds the activity from the intent that route started. The list must hold an entrance row with
 * the pending request count, followed by one row per friend. Tapping the friend, the entrance root
 * and the agent link must each start the expected activity. The static row helper is shared with
 * the other friend tests, which import it.
 */
package com.cyrezo.ai.xinjian.ui.activity.friend;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.databinding.ActivityFriendListBinding;
import com.cyrezo.ai.xinjian.databinding.AddressBookItemLayoutBinding;
import com.cyrezo.ai.xinjian.databinding.NewlyAddFriendsItemLayoutBinding;
import com.cyrezo.ai.xinjian.ui.activity.PersonalPageActivity;
import com.cyrezo.ai.xinjian.utils.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static com.cyrezo.ai.xinjian.TestServer.post;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.startApp();
    }


    /**
     * Forces a measure and layout at 1080 by 6000 px so the RecyclerView creates view holders for
     * the positions that fit. Without it, findViewHolderForAdapterPosition returns null because
     * the test has no drawing pass. A position that does not fit also gives null, and that null
     * fails here when itemView is read.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The address book link lists the friends under the entrance with the new-request count; entries open the request list and a friend's page. */
    @Test
    public void addressBookListsFriendsAndRequests() throws Exception {
        String me = TestServer.logInNewUser("j1-me");
        String friend = TestServer.newServerUser("j1-friend");
        TestServer.befriend(me, friend);
        String asking = TestServer.newServerUser("j1-asking");
        // A third user sends the user a request, which leaves one pending request; the entrance
        // row must show it as "1".
        post("/api/chatbot/v1/user/addFriendRequest", "{\"userId\":\"" + me + "\"}", asking);

        Router.navigate(App.getInstance(), "cyrezo:///friend/address_book");
        // navigate only starts the intent; the shadow application records it, and the test then
        // builds the activity from that same intent.
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(FriendListActivity.class.getName(), intent.getComponent().getClassName());
        FriendListActivity activity = Robolectric.buildActivity(FriendListActivity.class, intent).setup().get();
        RecyclerView list = ActivityFriendListBinding.bind(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).rvAddress;
        // Two items: position 0 is the entrance and position 1 is the single friend, so friends
        // start at position 1.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        NewlyAddFriendsItemLayoutBinding entrance = NewlyAddFriendsItemLayoutBinding.bind(row(list, 0));
        assertEquals("1", entrance.tvFriendNum.getText().toString());
        AddressBookItemLayoutBinding first = AddressBookItemLayoutBinding.bind(row(list, 1));
        assertEquals("j1-friend", first.tvUserName.getText().toString());

        TestServer.allowTap();
        first.getRoot().performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(friend, page.getStringExtra("id"));
        TestServer.allowTap();
        entrance.llFriendRoot.performClick();
        assertEquals(FriendRequestListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TestServer.allowTap();
        entrance.llAgent.performClick();
        Intent agents = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentFriendListActivity.class.getName(), agents.getComponent().getClassName());
        // The agent link opens the agent list with type "agent", the same value
        // AgentFriendListActivityTest passes for its agent list.
        assertEquals("agent", agents.getStringExtra("type"));
    }
}
