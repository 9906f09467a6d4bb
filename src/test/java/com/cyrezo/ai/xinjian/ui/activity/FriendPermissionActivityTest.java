/*
 * Checks the friend-circle permission screen end to end against the test server. A "noSeeHer" flag
 * is first stored on the server, then the relation settings screen is opened for the friend and
 * its permission row is clicked. The intent it records is used to build the permission screen,
 * which must show the stored flag. The test then flips the other switch and polls the server until
 * the change is stored.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.content.Intent;
import android.os.Looper;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.databinding.ActivityFriendPermissionBinding;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cyrezo.ai.xinjian.TestServer.post;
import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendPermissionActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.startApp();
    }

    /**
     * Posts to the query endpoint as uid and returns its "data" object; the target id is spliced
     * into the JSON body by string concatenation.
     */
    private static JsonObject forbidden(String uid, String target) throws Exception {
        return post("/api/chatbot/v1/friendCircle/queryForbidden", "{\"targetId\":\"" + target + "\"}", uid).getAsJsonObject("data");
    }

    /** The relation settings open the friend-circle switches for the person; they show and store what the server keeps. */
    @Test
    public void friendCircleSwitchesAreKept() throws Exception {
        String me = TestServer.logInNewUser("j8-me");
        String friend = TestServer.newServerUser("j8-friend");
        TestServer.befriend(me, friend);
        // Preset before any screen opens, so the later wait on the first switch shows the screen
        // loads its state from the server.
        post("/api/chatbot/v1/friendCircle/modifyForbidden", "{\"targetId\":\"" + friend + "\",\"noSeeHer\":true}", me);

        RelationSettingActivity settings = Robolectric.buildActivity(RelationSettingActivity.class,
                new Intent(App.getInstance(), RelationSettingActivity.class).putExtra("type", "1").putExtra("id", friend)).setup().get();
        // The first child of the content frame is the inflated layout root, so the generated
        // binding can be bound to it and its row clicked.
        com.cyrezo.ai.xinjian.databinding.ActivityRelationSettingBinding.bind(((android.view.ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0))
                .llFriendPermission.performClick();
        // The intent recorded here is reused to build the next screen, so the permission screen
        // gets the extras the settings screen passed.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(FriendPermissionActivity.class.getName(), next.getComponent().getClassName());

        FriendPermissionActivity activity = Robolectric.buildActivity(FriendPermissionActivity.class, next).setup().get();
        ActivityFriendPermissionBinding page = ActivityFriendPermissionBinding.bind(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // The second switch is expected off because only noSeeHer was set on the server.
        waitFor(page.switchDontLookHim::isChecked);
        assertEquals(false, page.switchDontLetHimSee.isChecked());

        page.switchDontLetHimSee.performClick();
        // The lambda cannot throw checked exceptions, so a failed post is rethrown unchecked.
        waitFor(() -> {
            try {
                return forbidden(me, friend).get("forbiddenHer").getAsBoolean();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Runs pending main-thread work so updates posted after the server reply land before the
        // switch is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.switchDontLetHimSee.isChecked());
        // The earlier flag is still true, so the toggle changed only its own field.
        assertTrue(forbidden(me, friend).get("noSeeHer").getAsBoolean());
    }
}
