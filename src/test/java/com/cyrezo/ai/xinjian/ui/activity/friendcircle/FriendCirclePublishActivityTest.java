/*
 * Robolectric tests of publishing a friend-circle post from FriendCirclePublishActivity. The main
 * test follows the whole flow. It opens the feed tab, clicks the publish entry and builds the
 * publish screen from the started intent. Each sub-screen started for a result (picker, visible
 * range, remind list) is either answered directly or built, acted on, and its result code and
 * intent fed back with receiveResult. The test then checks the own feed and, through the server,
 * what a friend sees. The other two tests show that empty text keeps publish disabled, refused
 * text raises a toast and keeps the screen open, and too-long text shows a string resource toast
 * and posts nothing.
 */
package com.cyrezo.ai.xinjian.ui.activity.friendcircle;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.adapter.friend.RemindWatchAdapter;
import com.cyrezo.ai.xinjian.adapter.friendcircle.ImageChooseAdapter;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.databinding.ActivityRemindWatchBinding;
import com.cyrezo.ai.xinjian.ui.activity.MainActivity;
import com.cyrezo.ai.xinjian.ui.activity.RemindWatchActivity;
import com.cyrezo.ai.xinjian.ui.fragment.FriendCircleFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import static com.cyrezo.ai.xinjian.ui.fragment.FriendCircleFragmentTest.adapter;
import static com.cyrezo.ai.xinjian.ui.fragment.FriendCircleFragmentTest.content;
import static com.cyrezo.ai.xinjian.ui.fragment.FriendCircleFragmentTest.feed;
import static com.cyrezo.ai.xinjian.ui.fragment.FriendCircleFragmentTest.layout;
import static com.cyrezo.ai.xinjian.ui.fragment.FriendCircleFragmentTest.openTab;
import static com.cyrezo.ai.xinjian.ui.fragment.FriendCircleFragmentTest.row;
import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendCirclePublishActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.startApp();
        // The two media read permissions are granted before each test, so the app's permission
        // checks for them pass.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** Text, a picked picture and a reminded agent, for all friends: the post shows in the own feed and a friend's. */
    @Test
    public void publishTextAndAPictureToFriends() throws Exception {
        String friend = TestServer.logInNewUser("k2-friend");
        String me = TestServer.logInNewUser("k2-author");
        // Requests are sent in both directions, and the later check expects the friend to see the
        // post as a friend.
        TestServer.post("/api/chatbot/v1/user/addFriendRequest", "{\"userId\":\"" + friend + "\"}", me);
        TestServer.post("/api/chatbot/v1/user/addFriendRequest", "{\"userId\":\"" + me + "\"}", friend);

        MainActivity main = openTab();
        RecyclerView feed = feed(main);
        // The feed adapter must exist before the fragment's view is searched for the publish
        // entry.
        waitFor(() -> feed.getAdapter() != null);
        // The FriendCircleFragment is found among the activity's fragments and its uc view is
        // clicked; that click starts the publish screen whose intent is read next.
        main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FriendCircleFragment)
                .findFirst().get().getView().findViewById(com.cyrezo.ai.xinjian.R.id.uc).performClick();
        FriendCirclePublishActivity publish = Robolectric.buildActivity(FriendCirclePublishActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> publish.getBinding().rvPics.getAdapter() != null);
        publish.getBinding().etContent.setText("海边的日落");

        // The add tile opens the picker; it hands back one picture.
        RecyclerView pics = publish.getBinding().rvPics;
        // layout from FriendCircleFragmentTest gives the picture list a pass, so position 0, the
        // add tile, has a view holder.
        layout(pics);
        ((ImageChooseAdapter.VH) pics.findViewHolderForAdapterPosition(0)).getBinding().clAddZone.performClick();
        // The picker is started for a result but never built; receiveResult below delivers its
        // answer as if it had run.
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture());
        // The answer carries the cached file path in a one-item string list under the selectItems
        // extra.
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));

        // Who may see it: the range screen confirms "friends".
        publish.getBinding().llOpenState.performClick();
        ShadowActivity.IntentForResult range = shadowOf(publish).getNextStartedActivityForResult();
        // The range screen is really built from the captured intent; tapping its publish button
        // sets its result, which is passed back unchanged, so the post gets whatever range that
        // screen starts with.
        VisibleRangeActivity rangeScreen = Robolectric.buildActivity(VisibleRangeActivity.class, range.intent).setup().get();
        rangeScreen.getBinding().tvPublish.performClick();
        shadowOf(publish).receiveResult(range.intent, shadowOf(rangeScreen).getResultCode(), shadowOf(rangeScreen).getResultIntent());

        // Remind: the agent friend 阿橘 is ticked on the remind screen.
        publish.getBinding().llRemindWatch.performClick();
        ShadowActivity.IntentForResult remind = shadowOf(publish).getNextStartedActivityForResult();
        RemindWatchActivity remindScreen = Robolectric.buildActivity(RemindWatchActivity.class, remind.intent).setup().get();
        ActivityRemindWatchBinding friends = ActivityRemindWatchBinding.bind(((ViewGroup) remindScreen.findViewById(android.R.id.content)).getChildAt(0));
        // Two rows are expected on the remind list; the loop matches rows by name rather than by
        // position, so row order does not matter.
        waitFor(() -> friends.remindWatchList.getAdapter() != null && friends.remindWatchList.getAdapter().getItemCount() == 2);
        layout(friends.remindWatchList);
        for (int i = 0; i < 2; i++) {
            RemindWatchAdapter.VH row = (RemindWatchAdapter.VH) friends.remindWatchList.findViewHolderForAdapterPosition(i);
            if ("阿橘".equals(row.getBinding().tvName.getText().toString())) row.itemView.performClick();
        }
        // checkedText confirms the ticked agent and sets the remind screen's result, which is
        // copied back to the publish screen.
        friends.checkedText.performClick();
        shadowOf(publish).receiveResult(remind.intent, shadowOf(remindScreen).getResultCode(), shadowOf(remindScreen).getResultIntent());

        publish.getBinding().tvPublish.performClick();
        // Publishing finishes the screen, and the feed then reloads to two items.
        waitFor(publish::isFinishing);
        waitFor(() -> adapter(feed).getItems().size() == 2); // the own post, newest, and 阿橘's
        layout(feed);
        waitFor(() -> "海边的日落".equals(content(row(feed, 0))));
        assertEquals(View.VISIBLE, row(feed, 0).imagesLayout.getVisibility());

        // The friend's own query is the proof that the post reaches friends: item 0 must be this
        // post.
        JsonObject seen = TestServer.post("/api/chatbot/v1/friendCircle/query", "{\"pageNum\":1,\"pageSize\":20}", friend)
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("海边的日落", seen.get("content").getAsString());
        // The reminded agent appears in atList, and the first comment is also by that agent.
        assertEquals("阿橘", seen.getAsJsonArray("atList").get(0).getAsString());
        assertEquals("阿橘", seen.getAsJsonArray("commentList").get(0).getAsJsonObject().get("name").getAsString());
        JsonArray images = seen.getAsJsonArray("imageList");
        // The stored image URL is fetched directly; a non-empty body shows that the 4 by 4 PNG was
        // uploaded and is served.
        try (InputStream in = new URL(images.get(0).getAsString()).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    /** Publishing needs text or a picture; text the audit refuses is not published and the screen stays. */
    @Test
    public void emptyOrRefusedTextIsNotPublished() throws Exception {
        String me = TestServer.logInNewUser("k2-refused");
        FriendCirclePublishActivity publish = Robolectric.buildActivity(FriendCirclePublishActivity.class).setup().get();
        waitFor(() -> publish.getBinding().rvPics.getAdapter() != null);
        // With no text and no picture the publish button starts disabled.
        assertFalse(publish.getBinding().tvPublish.isEnabled());

        publish.getBinding().etContent.setText("这里有违禁词");
        // Any text enables the button; the refusal comes only after publishing, as a toast.
        waitFor(() -> publish.getBinding().tvPublish.isEnabled());
        publish.getBinding().tvPublish.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // A refused post leaves the screen open and the user's post total at 0.
        assertFalse(publish.isFinishing());
        assertEquals(0, TestServer.post("/api/chatbot/v1/friendCircle/query", "{\"pageNum\":1,\"pageSize\":20}", me)
                .getAsJsonObject("data").get("total").getAsInt());
    }

    /** A text over 1,500 characters keeps the publish button on screen; publishing shows the too-long check and posts nothing. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so the long text takes its real height
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void tooLongTextIsRefusedAtThePublishButton() throws Exception {
        String me = TestServer.logInNewUser("k2-long");
        FriendCirclePublishActivity publish = Robolectric.buildActivity(FriendCirclePublishActivity.class).setup().get();
        waitFor(() -> publish.getBinding().rvPics.getAdapter() != null);
        // 1510 characters is 10 over the limit named in the test's description, yet the button
        // still enables.
        publish.getBinding().etContent.setText("长".repeat(1510));
        waitFor(() -> publish.getBinding().tvPublish.isEnabled());
        TestServer.allowTap();
        // The publish button gets a touch through TestServer rather than performClick; the native
        // graphics mode and fixed screen size above give the long text its real height.
        TestServer.touch(publish.getBinding().tvPublish);
        waitFor(() -> publish.getString(com.cyrezo.ai.xinjian.R.string.b4).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, TestServer.post("/api/chatbot/v1/friendCircle/query", "{\"pageNum\":1,\"pageSize\":20}", me)
                .getAsJsonObject("data").get("total").getAsInt());
    }

    /**
     * Writes a 4 by 4 ARGB_8888 bitmap as PNG to sunset.png in the cache directory and returns its
     * path; each call overwrites the same file.
     */
    private static String picture() throws Exception {
        File file = new File(App.getInstance().getCacheDir(), "sunset.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
