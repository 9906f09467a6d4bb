/*
 * Robolectric test that a friend can be deleted from FriendDetailActivity. Two server users are
 * made friends, and the page is opened for the friend's userId and made visible. Once the friend's
 * name has loaded, the test clicks the more button and then two further views, advancing the main
 * looper between clicks. It then checks through the server that the friend state is "0" and that
 * the friend's own list total is 0.
 */
package com.cyrezo.ai.xinjian.ui.activity.friend;

import android.content.Intent;
import android.os.Looper;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.databinding.ActivityFriendDetailBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.cyrezo.ai.xinjian.TestServer.post;
import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.startApp();
    }

    /** A friend's page deletes the friend through the more menu and its confirmation. */
    @Test
    public void deletingAFriendThroughTheMoreMenu() throws Exception {
        String me = TestServer.logInNewUser("j4-me");
        String friend = TestServer.newServerUser("j4-friend");
        TestServer.befriend(me, friend);

        FriendDetailActivity activity = Robolectric.buildActivity(FriendDetailActivity.class,
                new Intent(App.getInstance(), FriendDetailActivity.class).putExtra("userId", friend)).setup().visible().get();
        ActivityFriendDetailBinding page = ActivityFriendDetailBinding.bind(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        waitFor(() -> "j4-friend".equals(page.tvName.getText().toString()));
        assertEquals(App.getInstance().getString(R.string.Wb), page.tvFriendStatus.getText().toString());

        page.ivMore.performClick();
        // idleFor moves the paused main looper's clock forward by 600 ms and runs everything
        // posted up to then, so views that appear after the more click exist before the next
        // lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.findViewById(R.id.Hg).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        activity.findViewById(R.id.Zv).performClick();
        // The activity finishing after the last click marks the end of the deletion, so the server
        // checks run only after that.
        waitFor(activity::isFinishing);
        assertEquals("0", post("/api/chatbot/v1/user/personalPage", "{\"userId\":\"" + friend + "\"}", me).getAsJsonObject("data").get("friendState").getAsString());
        // The check is also made from the friend's side: the friend's list total must be 0, so the
        // removal holds in both directions.
        assertEquals(0, post("/api/chatbot/v1/user/queryFriendList", "{}", friend).getAsJsonObject("data").get("total").getAsInt());
    }
}
