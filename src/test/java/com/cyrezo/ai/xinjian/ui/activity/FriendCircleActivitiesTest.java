/*
 * Robolectric tests of the friend-circle screens that a post or a notification opens. Each test
 * builds its state on the test server first: it creates users, makes them friends and adds posts,
 * likes or comments through server calls. It then opens the screens and reads them through their
 * view bindings. setUp starts the app before each test, and waitFor holds each test until the
 * screen or server shows the expected result.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.adapter.FriendCircleHistoryAdapter;
import com.cyrezo.ai.xinjian.adapter.FriendCircleMessageAdapter;
import com.cyrezo.ai.xinjian.adapter.friendcircle.VisibleRangeAdapter;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.databinding.ActivityFriendCircleDetailBinding;
import com.cyrezo.ai.xinjian.databinding.ActivityFriendCircleHistoryBinding;
import com.cyrezo.ai.xinjian.databinding.ActivityFriendCircleMessageBinding;
import com.cyrezo.ai.xinjian.databinding.FriendCircleHistoryItemViewBinding;
import com.cyrezo.ai.xinjian.databinding.FriendCircleMessageItemLayoutBinding;
import com.cyrezo.ai.xinjian.ui.activity.friendcircle.VisibleRangeActivity;
import com.cyrezo.ai.xinjian.ui.fragment.FriendCircleFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static com.cyrezo.ai.xinjian.ui.fragment.FriendCircleFragmentTest.layout;
import static com.cyrezo.ai.xinjian.ui.fragment.FriendCircleFragmentTest.openTab;
import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The friend-circle screens a post or a notification opens: notifications, one post, a person's or agent's posts. */
@RunWith(RobolectricTestRunner.class)
public class FriendCircleActivitiesTest {

    @Before
    public void setUp() throws Exception {
        TestServer.startApp();
    }

    /** A friend's like and comment are the bell's notifications; leaving the list marks them read; a comment opens the post. */
    @Test
    public void notificationsListAFriendsLikeAndComment() throws Exception {
        String friend = TestServer.logInNewUser("k6-friend");
        String me = TestServer.logInNewUser("k6-author");
        befriend(me, friend);
        String postId = publish(me, "新买的相机", 1);
        // The like is sent before the comment. The list checked below holds the comment at
        // position 0 and the like at 1.
        TestServer.post("/api/chatbot/v1/friendCircle/zan", "{\"friendCircleId\":\"" + postId + "\"}", friend);
        TestServer.post("/api/chatbot/v1/friendCircle/comment", "{\"friendCircleId\":\"" + postId + "\",\"content\":\"拍得真好\"}", friend);

        MainActivity main = openTab();
        // The fragment may not be attached yet when the tab opens, so the wait covers both a
        // missing fragment and a missing view.
        waitFor(() -> fragment(main) != null && fragment(main).getView() != null);
        fragment(main).getView().findViewById(R.id.Fd).performClick();
        Intent bell = shadowOf(main).getNextStartedActivity();
        // Robolectric records started activities without launching them, so the bell's intent is
        // fed to buildActivity here.
        ActivityController<FriendCircleMessageActivity> controller = Robolectric.buildActivity(FriendCircleMessageActivity.class, bell).setup();
        ActivityFriendCircleMessageBinding screen = ActivityFriendCircleMessageBinding.bind(root(controller.get()));
        waitFor(() -> screen.messageList.getAdapter().getItemCount() == 2);
        // Lays the list out so that the rows read below have view holders.
        layout(screen.messageList);
        FriendCircleMessageItemLayoutBinding comment = item(screen.messageList, 0);
        assertEquals("k6-friend", comment.tvName.getText().toString());
        assertEquals("拍得真好", comment.tvComment.getText().toString());
        assertEquals(View.VISIBLE, item(screen.messageList, 1).ivZan.getVisibility());

        comment.getRoot().performClick();
        Intent open = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(FriendCircleDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(postId, open.getStringExtra("friendCircleId"));
        // Pausing the screen counts as leaving it. The author's unread count on the server must
        // then reach 0.
        controller.pause();
        waitFor(() -> unread(me) == 0);
    }

    /** The own post opened: its range set to "only me" hides it from a friend; deleting it removes it. */
    @Test
    public void ownPostChangesWhoSeesItAndIsDeleted() throws Exception {
        String friend = TestServer.logInNewUser("k5-friend");
        String me = TestServer.logInNewUser("k5-author");
        befriend(me, friend);
        String postId = publish(me, "周末去爬山", 1);
        // The friend sees the post before its range is changed.
        assertEquals(1, feedSize(friend));

        FriendCircleDetailActivity detail = Robolectric.buildActivity(FriendCircleDetailActivity.class,
                new Intent(App.getInstance(), FriendCircleDetailActivity.class).putExtra("friendCircleId", postId)).setup().get();
        ActivityFriendCircleDetailBinding screen = ActivityFriendCircleDetailBinding.bind(root(detail));
        waitFor(() -> "周末去爬山".equals(screen.content.getText().toString()));
        screen.ivOperate.performClick();
        waitFor(() -> detail.getWindow().getDecorView().findViewById(R.id.Ry) != null);
        detail.getWindow().getDecorView().findViewById(R.id.Ry).performClick();
        // The range screen is started for a result. Its intent builds the range activity, and the
        // range result is later handed back to the detail screen by hand.
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        VisibleRangeActivity range = Robolectric.buildActivity(VisibleRangeActivity.class, pick.intent).setup().get();
        RecyclerView options = range.getBinding().rvRight;
        layout(options);
        ((VisibleRangeAdapter.VH) options.findViewHolderForAdapterPosition(2)).getBinding().containerLayout.performClick(); // 0: only me
        range.getBinding().tvPublish.performClick();
        shadowOf(detail).receiveResult(pick.intent, shadowOf(range).getResultCode(), shadowOf(range).getResultIntent());
        // feedSize declares Exception, so the condition rethrows it unchecked.
        waitFor(() -> {
            try {
                return feedSize(friend) == 0;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        screen.ivDelete.performClick();
        // Idles the main looper so the view opened by the delete button is attached before the
        // search for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Finds the first fragment whose view contains sA, then taps that view.
        detail.getSupportFragmentManager().getFragments().stream().filter(f -> f.getView() != null && f.getView().findViewById(R.id.sA) != null)
                .findFirst().get().getView().findViewById(R.id.sA).performClick();
        // The screen finishes once the post is deleted. A non-zero code from queryOneCircle shows
        // the server no longer finds the post.
        waitFor(detail::isFinishing);
        assertNotEquals(0, TestServer.post("/api/chatbot/v1/friendCircle/queryOneCircle", "{\"friendCircleId\":\"" + postId + "\"}", me).get("code").getAsInt());
    }

    /** A post with three comments opened: its text shows on screen above them, on one scrolling page. */
    @Test
    public void postDetailShowsThePostAboveItsComments() throws Exception {
        String friend = TestServer.logInNewUser("k5-commenter");
        String me = TestServer.logInNewUser("k5-poster");
        befriend(me, friend);
        String postId = publish(me, "傍晚的云", 1);
        for (int i = 1; i <= 3; i++) {
            TestServer.post("/api/chatbot/v1/friendCircle/comment", "{\"friendCircleId\":\"" + postId + "\",\"content\":\"第" + i + "条评论\"}", friend);
        }

        FriendCircleDetailActivity detail = Robolectric.buildActivity(FriendCircleDetailActivity.class,
                new Intent(App.getInstance(), FriendCircleDetailActivity.class).putExtra("friendCircleId", postId)).setup().get();
        ActivityFriendCircleDetailBinding screen = ActivityFriendCircleDetailBinding.bind(root(detail));
        // Waits for the post text and all three comment rows together.
        waitFor(() -> "傍晚的云".equals(screen.content.getText().toString()) && screen.commentList.getChildCount() == 3);
        int[] text = new int[2], comments = new int[2], page = new int[2];
        screen.content.getLocationInWindow(text);
        screen.commentList.getLocationInWindow(comments);
        screen.scrollView.getLocationInWindow(page);
        // Uses window coordinates, with y in element 1. The text must be shown, and its bottom
        // must lie within the scroll view's bottom edge.
        assertTrue(screen.content.isShown() && text[1] + screen.content.getHeight() <= page[1] + screen.scrollView.getHeight());
        assertTrue(text[1] < comments[1]);
        // The comment list's grandparent is the scroll view's single child, so the post and its
        // comments scroll as one page.
        assertEquals(screen.scrollView.getChildAt(0), screen.commentList.getParent().getParent());
    }

    /** An agent friend's page shows its circle strip, which opens the agent's posts; a post opens its detail. */
    @Test
    public void agentPageOpensTheAgentsPosts() throws Exception {
        String me = TestServer.logInNewUserWithMobile("k7-viewer", "+8613900000771");
        TestServer.post("/api/chatbot/app/v1/user/circleAgentAddUserFriend", "{}", me); // 阿橘 (10003)
        PersonalPageActivity page = Robolectric.buildActivity(PersonalPageActivity.class,
                new Intent(App.getInstance(), PersonalPageActivity.class).putExtra("type", "2").putExtra("id", "10003")).setup().visible().get();
        View strip = page.findViewById(R.id.friend_circle_view);
        Thread.sleep(1100); // the strip ignores a press within 1 s of the last press anywhere
        // Presses again on each poll until an activity start is recorded. peek leaves the start
        // queued for the get below.
        waitFor(() -> {
            strip.performClick();
            return shadowOf(page).peekNextStartedActivity() != null;
        });
        Intent history = shadowOf(page).getNextStartedActivity();
        assertEquals(FriendCircleHistoryActivity.class.getName(), history.getComponent().getClassName());

        FriendCircleHistoryActivity screen = Robolectric.buildActivity(FriendCircleHistoryActivity.class, history).setup().get();
        ActivityFriendCircleHistoryBinding views = ActivityFriendCircleHistoryBinding.bind(root(screen));
        // The agent's history holds exactly one post.
        waitFor(() -> views.historyList.getAdapter() != null && views.historyList.getAdapter().getItemCount() == 1);
        layout(views.historyList);
        FriendCircleHistoryAdapter.VH row = (FriendCircleHistoryAdapter.VH) views.historyList.findViewHolderForAdapterPosition(0);
        assertEquals("今天在窗台晒了一下午太阳，毛都是暖的。", row.getBinding().contentText.getText().toString());
        row.getBinding().contentText.performClick();
        assertEquals(FriendCircleDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** A friend's posts: a text post and a post of two pictures both show their words, and the pictures fill two cells of the square block. */
    @Test
    public void aPersonsHistoryShowsTextAndPicturePosts() throws Exception {
        String friend = TestServer.logInNewUser("k7-friend");
        String me = TestServer.logInNewUser("k7-reader");
        befriend(me, friend);
        publish(friend, "只有文字", 1);
        // A second post, with two pictures, is published after the text-only one.
        TestServer.post("/api/chatbot/v1/friendCircle/publish", "{\"content\":\"两张图\",\"picList\":[\"oss/sticker/s1.png\",\"oss/sticker/s2.png\"],\"publicState\":1}", friend);
        FriendCircleHistoryActivity screen = history(friend, "k7-friend", 2);
        ActivityFriendCircleHistoryBinding views = ActivityFriendCircleHistoryBinding.bind(root(screen));
        layout(views.historyList);
        // The picture post, published later, sits at position 0 and the text post at 1.
        FriendCircleHistoryItemViewBinding pictures = ((FriendCircleHistoryAdapter.VH) views.historyList.findViewHolderForAdapterPosition(0)).getBinding();
        FriendCircleHistoryItemViewBinding text = ((FriendCircleHistoryAdapter.VH) views.historyList.findViewHolderForAdapterPosition(1)).getBinding();
        assertEquals("两张图", pictures.contentText.getText().toString());
        assertEquals("只有文字", text.contentText.getText().toString());
        // Both posts must give their words a non-zero height, so the text is actually laid out and
        // not just set.
        assertTrue(pictures.contentText.getHeight() > 0 && text.contentText.getHeight() > 0);
        View block = pictures.blockImage;
        // Each of the two picture cells must have a size and lie within the block's bounds.
        for (int id : new int[]{R.id.cd, R.id.dd}) {
            View cell = block.findViewById(id);
            assertTrue(cell.getWidth() + "x" + cell.getHeight(), cell.getWidth() > 0 && cell.getHeight() > 0
                    && cell.getRight() <= block.getWidth() && cell.getBottom() <= block.getHeight());
        }
    }

    /** A history longer than the window, dragged to its end by a finger, shows its last row wholly in the window, under the title. */
    @Test
    public void aLongHistoryScrollsToItsLastRowUnderTheTitle() throws Exception {
        String friend = TestServer.logInNewUser("k7-long");
        String me = TestServer.logInNewUser("k7-scroller");
        befriend(me, friend);
        // Twelve posts are published, numbered 1 to 12 in publish order.
        for (int i = 1; i <= 12; i++) publish(friend, "第" + i + "条", 1);
        FriendCircleHistoryActivity screen = history(friend, "k7-long", 12);
        ActivityFriendCircleHistoryBinding views = ActivityFriendCircleHistoryBinding.bind(root(screen));
        View window = screen.getWindow().getDecorView();
        TestServer.dragToEnd(views.historyList);
        View last = views.historyList.findViewHolderForAdapterPosition(11).itemView;
        // Position 11 holds the first post published, so the list runs newest first: post 12 at
        // position 0 and post 1 at position 11.
        assertEquals("第1条", ((FriendCircleHistoryAdapter.VH) views.historyList.findViewHolderForAdapterPosition(11)).getBinding().contentText.getText().toString());
        int[] row = new int[2], title = new int[2];
        last.getLocationInWindow(row);
        views.title.getLocationInWindow(title);
        // The last row must start below the window's top and end within the window's height.
        assertTrue(row[1] + "+" + last.getHeight() + " in " + window.getHeight(), row[1] > 0 && row[1] + last.getHeight() <= window.getHeight());
        // The title must have a height, and its bottom must be at or above the last row's top.
        assertTrue(title[1] + " above " + row[1], views.title.getHeight() > 0 && title[1] + views.title.getHeight() <= row[1]);
    }

    /** A person's history screen, once its posts are in. */
    private static FriendCircleHistoryActivity history(String id, String userName, int posts) throws Exception {
        // Type "1" with the person's id and name opens their history. The helper does not return
        // while the item count differs from posts.
        FriendCircleHistoryActivity screen = Robolectric.buildActivity(FriendCircleHistoryActivity.class, new Intent(App.getInstance(), FriendCircleHistoryActivity.class)
                .putExtra("type", "1").putExtra("id", id).putExtra("userName", userName)).setup().get();
        RecyclerView list = screen.findViewById(R.id.zo);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == posts);
        return screen;
    }

    static void befriend(String a, String b) throws Exception {
        // Each user sends a request to the other; the tests rely on the pair being friends
        // afterwards.
        TestServer.post("/api/chatbot/v1/user/addFriendRequest", "{\"userId\":\"" + b + "\"}", a);
        TestServer.post("/api/chatbot/v1/user/addFriendRequest", "{\"userId\":\"" + a + "\"}", b);
    }

    static String publish(String uid, String content, int publicState) throws Exception {
        // Publishes, then returns the id of the first entry on the publisher's own first page of
        // 20, taken to be the new post. An empty page makes get(0) throw.
        TestServer.post("/api/chatbot/v1/friendCircle/publish", "{\"content\":\"" + content + "\",\"picList\":[],\"publicState\":" + publicState + "}", uid);
        return TestServer.post("/api/chatbot/v1/friendCircle/query", "{\"pageNum\":1,\"pageSize\":20}", uid)
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject().get("friendCircleId").getAsString();
    }

    static int feedSize(String uid) throws Exception {
        // Reads total, the full count, not just the size of the first page.
        return TestServer.post("/api/chatbot/v1/friendCircle/query", "{\"pageNum\":1,\"pageSize\":20}", uid)
                .getAsJsonObject("data").get("total").getAsInt();
    }

    private static int unread(String uid) {
        try {
            // The checked exception is wrapped, so this method can be called inside a waitFor
            // lambda.
            return TestServer.post("/api/chatbot/v1/friendCircle/countUnreadList", "{}", uid).get("data").getAsInt();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static FriendCircleFragment fragment(MainActivity main) {
        // Returns null until the main activity holds a FriendCircleFragment; callers wait on that.
        return (FriendCircleFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FriendCircleFragment).findFirst().orElse(null);
    }

    private static View root(Activity activity) {
        // The first child of the content frame is the layout the activity set, which the generated
        // bind methods take as their root.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static FriendCircleMessageItemLayoutBinding item(RecyclerView list, int position) {
        // A holder exists only for a laid-out position, so callers lay the list out first.
        // Otherwise the lookup gives null and getBinding throws.
        return ((FriendCircleMessageAdapter.VH) list.findViewHolderForAdapterPosition(position)).getBinding();
    }
}
