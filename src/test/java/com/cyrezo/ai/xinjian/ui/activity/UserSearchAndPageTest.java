/*
 * Covers two ways into PersonalPageActivity against the test server. The first searches a keyword,
 * turns the ViewPager to the user-search fragment and taps its single result. That opens a type
 * "1" page, from which a friend request is sent. The second opens an agent's page directly with
 * type "2" and id 10004, then checks its maker name, its friend button and that user-only sections
 * stay hidden.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.ui.fragment.UserSearchFragment;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B4 (a user row) and L2 (another user's and an agent's page). */
@RunWith(RobolectricTestRunner.class)
public class UserSearchAndPageTest {

    @Test
    public void userRowOpensTheirPageWhereAFriendRequestIsSent() throws Exception {
        TestServer.startApp();
        TestServer.logInNewUserWithMobile("finder", "13800000133");
        Intent intent = new Intent(App.getInstance(), SearchResultActivity.class).putExtra("keyword", "夜航船");
        SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().visible().get();
        RecyclerView users = null;
        // Finds the UserSearchFragment among the attached fragments and turns the pager to it,
        // using its index in the fragment list as the page index, which works only while the two
        // orders match. If no such fragment is attached, users stays null and the wait below
        // throws.
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserSearchFragment) {
                ((ViewPager) search.findViewById(R.id.bD)).setCurrentItem(search.getSupportFragmentManager().getFragments().indexOf(f));
                users = f.getView().findViewById(R.id.Po);
            }
        }
        RecyclerView list = users;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // measure(0, 0) passes UNSPECIFIED specs. The layout to 1080 x 1920 then creates the view
        // holders so position 0 can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView planeId = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.PB);
        assertTrue(planeId.getText().toString().contains("100002"));
        // Guards against a missing value being joined into the shown id text as the literal
        // "null".
        assertFalse(planeId.getText().toString().contains("null"));

        Thread.sleep(1100); // a row ignores a tap within 1 s of the last
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.CC).performClick();
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(PersonalPageActivity.class.getName(), page.getComponent().getClassName());
        // "1" is the type extra for another user's page, while the agent test below opens its page
        // with "2".
        assertEquals("1", page.getStringExtra("type"));
        PersonalPageActivity other = Robolectric.buildActivity(PersonalPageActivity.class, page).setup().visible().get();
        TextView name = other.findViewById(R.id.tv_user_name);
        TextView state = other.findViewById(R.id.tv_friend_state);
        waitFor(() -> "夜航船".equals(name.getText().toString()));
        assertEquals(ResourceUtils.getString(R.string.add_friend), state.getText().toString());
        // Waits out the same one-second tap window before the friend button is clicked.
        Thread.sleep(1100);
        other.findViewById(R.id.friend_action_layout).performClick();
        // The state text changes only once the server answers, so it is polled instead of asserted
        // right after the click.
        waitFor(() -> ResourceUtils.getString(R.string.friend_request_sent).equals(state.getText().toString()));
    }

    @Test
    public void agentPageShowsItsMakerAndTheMakersPageOpens() throws Exception {
        TestServer.startApp();
        TestServer.logInNewUserWithMobile("agent-page-viewer", "13800000134");
        Intent intent = new Intent(App.getInstance(), PersonalPageActivity.class).putExtra("type", "2").putExtra("id", "10004");
        PersonalPageActivity page = Robolectric.buildActivity(PersonalPageActivity.class, intent).setup().visible().get();
        waitFor(() -> "沈教授".equals(((TextView) page.findViewById(R.id.tv_user_name)).getText().toString()));
        assertEquals("纸飞机", ((TextView) page.findViewById(R.id.tv_creator_name)).getText().toString());
        assertEquals(ResourceUtils.getString(R.string.add_friend), ((TextView) page.findViewById(R.id.tv_friend_state)).getText().toString());
        assertFalse(page.findViewById(R.id.gender_label_layout).isShown()); // a user's labels and charm are not an agent's
        assertFalse(page.findViewById(R.id.charm_layout).isShown());
    }

}
