package com.cyrezo.ai.xinjian.ui.fragment;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.adapter.FriendCircleAdapter;
import com.cyrezo.ai.xinjian.adapter.FriendCircleLastUnreadMessageAdapter;
import com.cyrezo.ai.xinjian.adapter.FriendCircleSignalCommentAdapter;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.databinding.ActivityMainBinding;
import com.cyrezo.ai.xinjian.databinding.FriendCircleCommentFolderViewBinding;
import com.cyrezo.ai.xinjian.databinding.FriendCircleItemLayoutBinding;
import com.cyrezo.ai.xinjian.databinding.FriendCommentBubbleViewBinding;
import com.cyrezo.ai.xinjian.databinding.FriendMessageOperateLayoutBinding;
import com.cyrezo.ai.xinjian.databinding.FriendCircleLastUnreadMessageItemLayoutBinding;
import com.cyrezo.ai.xinjian.ui.activity.FriendCircleMessageActivity;
import com.cyrezo.ai.xinjian.ui.activity.MainActivity;
import com.cyrezo.ai.xinjian.ui.activity.PayCentActicity;
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ModifyMessageActivity;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.widget.FriendCircleCommentFolderView2;
import com.google.gson.JsonObject;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendCircleFragmentTest {
    private String uid;

    @Before
    public void setUp() throws Exception {
        TestServer.startApp();
    }

    /** On the main screen an agent (阿橘) befriends the user through the friend circle (K9); its post and the user's own
     *  show in the tab; an agent's answer to the own post is the unread strip and badge. */
    @Test
    public void feedShowsFriendsPostsAndTheUnreadBadge() throws Exception {
        uid = TestServer.logInNewUser("k1-feed");
        post("/api/chatbot/v1/friendCircle/publish", "{\"content\":\"今天好冷\",\"picList\":[],\"atAgentIdSet\":[\"10003\"],\"atUserIdSet\":[],\"publicState\":1}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitForAgentFriend();
        ActivityMainBinding bar = ActivityMainBinding.bind(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
        waitFor(() -> bar.mainTabBottom.lytFriendUnreadCount.getVisibility() == View.VISIBLE);
        assertEquals("1", bar.mainTabBottom.tvFriendUnreadCount.getText().toString());

        assertTrue(newPosts());
        bar.mainTabBottom.tabFriendCircle.performClick();
        RecyclerView feed = feed(main);
        waitFor(() -> feed.getAdapter().getItemCount() == 3);
        layout(feed);
        FriendCircleLastUnreadMessageItemLayoutBinding strip = ((FriendCircleLastUnreadMessageAdapter.VH) feed.findViewHolderForAdapterPosition(0)).getBinding();
        assertEquals(String.format(App.getInstance().getString(R.string.the_new_message), 1), strip.tvMsgTip.getText().toString());
        FriendCircleItemLayoutBinding mine = row(feed, 0);
        waitFor(() -> "今天好冷".equals(content(mine)));
        assertEquals(View.VISIBLE, mine.commentList.getVisibility());
        assertEquals("阿橘", row(feed, 1).nameText.getText().toString());
        // The newest post is read now: friends' posts are no longer new.
        waitFor(() -> !newPosts());

        // The strip opens the unread notifications.
        strip.llMessage.performClick();
        assertEquals(FriendCircleMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** K1: a post with two pictures shows both as tiles with a size, each as wide as its column. */
    @Test
    public void aPostWithTwoPicturesShowsBothTiles() throws Exception {
        uid = TestServer.logInNewUser("k1-pictures");
        post("/api/chatbot/v1/friendCircle/publish", "{\"content\":\"两张图\",\"picList\":[\"oss/sticker/s1.png\",\"oss/sticker/s2.png\"],\"publicState\":1}");
        MainActivity main = openTab();
        RecyclerView feed = feed(main);
        waitFor(() -> adapter(feed).getItems().size() == 2);
        layout(feed);
        RecyclerView tiles = row(feed, 0).imagesLayout;
        waitFor(() -> tiles.getChildCount() == 3); // two pictures and the row's spare cell
        layout(feed);
        for (int i = 0; i < 2; i++) {
            View tile = tiles.getChildAt(i).findViewById(R.id.bd);
            assertTrue(tile.getWidth() + "x" + tile.getHeight(), tile.getWidth() > 0 && tile.getHeight() == tile.getWidth());
        }
    }

    /** The post menu's like button likes the post, and on a second opening unlikes it. */
    @Test
    public void likeAndUnlikeAPostFromItsMenu() throws Exception {
        uid = TestServer.logInNewUser("k3-like");
        MainActivity main = openTab();
        RecyclerView feed = feed(main);
        waitFor(() -> feed.getAdapter().getItemCount() == 1);
        layout(feed);
        FriendCircleAdapter posts = adapter(feed);
        String postId = posts.getItems().get(0).friendCircleId;

        feed.requestLayout(); // laid out by its window, as on a phone
        shadowOf(Looper.getMainLooper()).idle();
        row(feed, 0).moreIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View menu = posts.getMorePopup().getContentView();
        int[] at = new int[2];
        menu.getLocationOnScreen(at);
        assertTrue(at[0] + " " + menu.getWidth(), at[0] >= 0 && at[0] + menu.getWidth() <= main.getWindow().getDecorView().getWidth()); // opens inside the window
        tap(FriendMessageOperateLayoutBinding.bind(menu).llZan);
        waitFor(() -> row(feed, 0).zanText.getVisibility() == View.VISIBLE);
        assertEquals(1, zans(postId));

        row(feed, 0).moreIcon.performClick();
        tap(FriendMessageOperateLayoutBinding.bind(posts.getMorePopup().getContentView()).llZan);
        waitFor(() -> row(feed, 0).zanText.getVisibility() == View.GONE);
        assertEquals(0, zans(postId));
    }

    /** A comment typed in the post menu's comment box shows under the post; the agent answers; the own comment can be deleted. */
    @Test
    public void commentOnAPostAndDeleteTheComment() throws Exception {
        uid = TestServer.logInNewUser("k4-comment");
        MainActivity main = openTab();
        RecyclerView feed = feed(main);
        waitFor(() -> feed.getAdapter().getItemCount() == 1);
        layout(feed);
        FriendCircleAdapter posts = adapter(feed);
        String postId = posts.getItems().get(0).friendCircleId;

        row(feed, 0).moreIcon.performClick();
        tap(FriendMessageOperateLayoutBinding.bind(posts.getMorePopup().getContentView()).llComment);
        View box = main.getWindow().getDecorView();
        assertTrue(box.findViewById(R.id.J7).isShown());
        assertEquals("说点什么…", ((EditText) box.findViewById(R.id.J7)).getHint().toString());
        ((EditText) box.findViewById(R.id.J7)).setText("好可爱");
        box.findViewById(R.id.ye).performClick();
        waitFor(() -> posts.getItems().get(0).commentList != null && posts.getItems().get(0).commentList.size() == 1);
        JsonObject circle = circle(postId);
        assertEquals("好可爱", circle.getAsJsonArray("commentList").get(0).getAsJsonObject().get("content").getAsString());
        assertEquals("阿橘", circle.getAsJsonArray("commentList").get(1).getAsJsonObject().get("name").getAsString());

        // Long press on the own comment: its bubble offers delete.
        layout(feed);
        waitFor(() -> comments(feed, 0).getAdapter() != null && comments(feed, 0).getAdapter().getItemCount() == 1);
        layout(feed);
        commentText(comments(feed, 0), 0).performLongClick();
        FriendCommentBubbleViewBinding bubble = FriendCommentBubbleViewBinding.bind(lastPopup());
        bubble.llDelete.performClick();
        waitFor(() -> posts.getItems().get(0).commentList.isEmpty());
        assertEquals(1, circle(postId).getAsJsonArray("commentList").size());
    }

    /** On the own post an agent's comment is polished: the bubble's edit opens the rewordings, the chosen one replaces it. */
    @Test
    public void polishAnAgentsCommentOnTheOwnPost() throws Exception {
        uid = TestServer.logInNewUser("k4-polish");
        post("/api/chatbot/v1/friendCircle/publish", "{\"content\":\"周末去露营\",\"picList\":[],\"atAgentIdSet\":[\"10001\"],\"atUserIdSet\":[],\"publicState\":1}");
        MainActivity main = openTab();
        RecyclerView feed = feed(main);
        waitFor(() -> adapter(feed).getItems().size() == 2);
        FriendCircleAdapter posts = adapter(feed);
        String commentId = posts.getItems().get(0).commentList.get(0).id;
        layout(feed);
        waitFor(() -> comments(feed, 0).getAdapter() != null);
        layout(feed);

        commentText(comments(feed, 0), 0).performLongClick();
        tap(FriendCommentBubbleViewBinding.bind(lastPopup()).llRepeat);
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        ModifyMessageActivity polish = Robolectric.buildActivity(ModifyMessageActivity.class, edit.intent).setup().get();
        RecyclerView options = polish.findViewById(R.id.Ql);
        waitFor(() -> options.getVisibility() == View.VISIBLE && options.getAdapter().getItemCount() >= 4);
        layout(options);
        TextView choice = null;
        for (int i = 0; choice == null && i < options.getChildCount(); i++) choice = options.getChildAt(i).findViewById(R.id.Qy);
        String chosen = choice.getText().toString();
        choice.performClick();
        polish.findViewById(R.id.a4).performClick();
        waitFor(polish::isFinishing);
        shadowOf(main).receiveResult(edit.intent, shadowOf(polish).getResultCode(), shadowOf(polish).getResultIntent());

        waitFor(() -> shownComment(feed).endsWith("：" + chosen)); // the row shows the new words at once
        Object before = posts.getItems().get(0);
        org.greenrobot.eventbus.EventBus.getDefault().post(new event.FriendCircleRefreshEvent(true));
        waitFor(() -> adapter(feed).getItems().size() == 2 && adapter(feed).getItems().get(0) != before);
        waitFor(() -> shownComment(feed).endsWith("：" + chosen)); // and after a reload
        assertEquals(chosen, post("/api/chatbot/v1/friendCircle/queryOneCircle", "{\"friendCircleId\":\"" + posts.getItems().get(0).friendCircleId + "\"}")
                .getAsJsonObject("data").getAsJsonArray("commentList").get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(commentId, shadowOf(polish).getResultIntent().getStringExtra("commentId"));
    }

    /** A user not signed in today gets the postcard on the tab; signing in pays the coins once and posts the card. */
    @Test
    public void signInOnThePostcardPaysItsCoinsOnce() throws Exception {
        uid = TestServer.logInNewUser("k8-sign");
        MainActivity main = openTab();
        View window = main.getWindow().getDecorView();
        waitFor(() -> window.findViewById(R.id.De) != null);
        window.findViewById(R.id.De).performClick();
        RecyclerView feed = feed(main);
        waitFor(() -> adapter(feed).getItems().size() == 2); // the card, now the own newest post, and 阿橘's
        JsonObject card = post("/api/chatbot/v1/publishContent/query", "{}").getAsJsonObject("data");
        assertEquals("10", card.get("goldCount").getAsString());
        assertEquals(1, card.getAsJsonArray("signList").get(2).getAsInt());
        assertEquals(card.get("content").getAsString(), adapter(feed).getItems().get(0).content);

        // Once a day: a second sign-in is refused and pays nothing.
        assertNotEquals(0, post("/api/chatbot/v1/publishContent/signIn", "{}").get("code").getAsInt());
        assertEquals("10", post("/api/chatbot/v1/publishContent/query", "{}").getAsJsonObject("data").get("goldCount").getAsString());
    }

    /** The pay center's postcard button switches the main screen to the friend-circle tab, where the postcard opens. */
    @Test
    public void payCenterPostcardLeadsToTheFriendCircleTab() throws Exception {
        uid = TestServer.logInNewUser("k8-pay");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        PayCentActicity pay = Robolectric.buildActivity(PayCentActicity.class).setup().visible().get();
        waitFor(() -> pay.findViewById(R.id.xj).getVisibility() == View.VISIBLE);
        Thread.sleep(2100); // the button ignores a press within 2 s of the last
        pay.findViewById(R.id.QA).performClick();
        waitFor(pay::isFinishing);
        waitFor(() -> feed(main) != null && ((View) feed(main).getParent().getParent()).isShown());
        waitFor(() -> main.getWindow().getDecorView().findViewById(R.id.De) != null);
    }

    /** A finger's tap on view, taken at once. */
    static void tap(View view) throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // a popup just shown lays out
        TestServer.allowTap();
        TestServer.touch(view);
    }

    /** Runs the main looper until done holds (at most 5 s). */

    public static RecyclerView feed(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FriendCircleFragment) return f.getView().findViewById(R.id.xo);
        }
        return null;
    }

    public static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    /** The text a post row shows (SpreadTextView's inner text). */
    public static String content(FriendCircleItemLayoutBinding row) {
        return ((TextView) row.contentText.getChildAt(0).findViewById(R.id.Av)).getText().toString();
    }

    /** A post row of the feed: position counts the posts only (the unread strip comes before them). */
    public static FriendCircleItemLayoutBinding row(RecyclerView list, int position) {
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof FriendCircleAdapter.CommonVH && holder.getBindingAdapterPosition() == position) {
                return ((FriendCircleAdapter.CommonVH) holder).getBinding();
            }
        }
        throw new AssertionError("no post row " + position);
    }

    /** Starts the main screen and opens the friend-circle tab. */
    public static MainActivity openTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitForAgentFriend();
        ActivityMainBinding.bind(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).mainTabBottom.tabFriendCircle.performClick();
        return main;
    }

    /** The main screen's daily call has made 阿橘 (10003, the first agent of the seed posts) the user's friend. */
    static void waitForAgentFriend() throws Exception {
        String me = LoginSession.instance.getUserId();
        waitFor(() -> {
            try {
                return TestServer.post("/api/chatbot/app/v1/user/checkIsAgentFriend", "{\"agentId\":\"10003\"}", me).get("data").getAsBoolean();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    public static FriendCircleAdapter adapter(RecyclerView feed) {
        for (RecyclerView.Adapter<?> a : ((ConcatAdapter) feed.getAdapter()).getAdapters()) {
            if (a instanceof FriendCircleAdapter) return (FriendCircleAdapter) a;
        }
        return null;
    }

    /** The comment list of a post row. */
    static RecyclerView comments(RecyclerView feed, int position) {
        return row(feed, position).commentList;
    }

    /** The words the first post's first comment row shows. */
    static String shownComment(RecyclerView feed) {
        layout(feed);
        return ((TextView) commentText(comments(feed, 0), 0)).getText().toString();
    }

    static View commentText(RecyclerView comments, int position) {
        FriendCircleCommentFolderView2 folder = ((FriendCircleSignalCommentAdapter.VH) comments.findViewHolderForAdapterPosition(position)).getBinding().commentFolderView;
        return FriendCircleCommentFolderViewBinding.bind(folder.getChildAt(0)).tvContent;
    }

    /** The content of the PopupWindow shown last. */
    static View lastPopup() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(App.getInstance()).getLatestPopupWindow().getContentView();
    }

    private JsonObject circle(String id) throws Exception {
        return post("/api/chatbot/v1/friendCircle/queryOneCircle", "{\"friendCircleId\":\"" + id + "\"}").getAsJsonObject("data");
    }

    private int zans(String id) throws Exception {
        return circle(id).getAsJsonArray("zanList").size();
    }

    private boolean newPosts() {
        try {
            return post("/api/chatbot/v1/friendCircle/hasUnreadCircle", "{}").get("data").getAsBoolean();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private JsonObject post(String path, String body) throws Exception {
        return TestServer.post(path, body, uid);
    }
}
