/*
 * Runs the relation feature end to end against the test server, with a fresh app start before each
 * test and an IM logout after it. Server state is set up and read back through TestServer.post
 * calls made as a given user id. The UI steps build UserRelationActivity with type "0", wait for
 * its three relation groups, and lay rows out by hand through row() so their view holders exist.
 * ships() reads one relation type's members from the server, so each test checks what the UI
 * stored and not only what it shows.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.databinding.ActivityUserRelationBinding;
import com.cyrezo.ai.xinjian.databinding.InviteFriendItemViewBinding;
import com.cyrezo.ai.xinjian.databinding.UserRelationInfoViewBinding;
import com.cyrezo.ai.xinjian.databinding.UserRelationItemViewBinding;
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ChatDetailActivityTest;
import com.cyrezo.ai.xinjian.ui.activity.personchat.PersonChatDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static com.cyrezo.ai.xinjian.TestServer.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserRelationActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.startApp();
    }

    @After
    public void tearDown() {
        // Runs after every test, failed or not, so each test ends logged out of IM whatever its
        // outcome.
        TestServer.logOutOfIm();
    }


    /**
     * Measures and lays out the list at a fixed 1080 x 6000 with EXACTLY specs so the RecyclerView
     * binds view holders; without a layout pass findViewHolderForAdapterPosition returns null. A
     * position that does not fit even in that height still yields null, and the itemView access
     * then throws NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Posts an empty query as uid and scans relationShipRespList for the entry whose type string
     * equals the argument, returning its relationShipVOList. A checked failure of the request is
     * rethrown as RuntimeException so the method can be called inside waitFor lambdas; a response
     * with no matching type ends in AssertionError.
     */
    private static JsonArray ships(String uid, String type) {
        try {
            for (JsonElement e : post("/api/chatbot/relation/queryRelationShipList", "{}", uid).getAsJsonObject("data").getAsJsonArray("relationShipRespList")) {
                if (type.equals(e.getAsJsonObject().get("type").getAsString())) return e.getAsJsonObject().getAsJsonArray("relationShipVOList");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        throw new AssertionError("no relation type " + type);
    }

    /** The user invites a friend into a relation from the relation page; the friend accepts the card in their chat and both have the relation. */
    @Test
    public void invitingAFriendIntoARelation() throws Exception {
        String me = TestServer.logInNewUser("j7-me");
        // Nineteen friends before the one invited: more invitees than the popup holds.
        for (int i = 0; i < 19; i++) TestServer.befriend(me, TestServer.newServerUser("j7-other" + i));
        String friend = TestServer.newServerUser("j7-friend");
        TestServer.befriend(me, friend);
        // Agent 10003 also becomes a friend and is listed after the people, so the candidate list
        // counts 19 friends + the invited friend + the agent = 21 entries, with the agent at
        // position 20.
        post("/api/chatbot/v1/user/addFriendRequest", "{\"agentId\":\"10003\"}", me);

        UserRelationActivity activity = Robolectric.buildActivity(UserRelationActivity.class,
                new Intent(App.getInstance(), UserRelationActivity.class).putExtra("type", "0")).setup().visible().get();
        // The first child of android.R.id.content is the inflated layout's root, so binding it
        // reaches the same views the activity shows.
        RecyclerView groups = ActivityUserRelationBinding.bind(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).rvUserRelation;
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 3);
        UserRelationItemViewBinding first = UserRelationItemViewBinding.bind(row(groups, 0));
        assertEquals("挚友", first.relationType.getText().toString());
        assertEquals("(0/3)", first.relationNum.getText().toString());

        TestServer.allowTap();
        // Tapping the first member row of the first group is expected to bring up a list under the
        // id checked next, which must reach all 21 candidates before the test goes on.
        row(first.relationList, 0).performClick();
        waitFor(() -> activity.findViewById(R.id.Co) != null && ((RecyclerView) activity.findViewById(R.id.Co)).getAdapter() != null
                && ((RecyclerView) activity.findViewById(R.id.Co)).getAdapter().getItemCount() == 21);
        RecyclerView invitees = activity.findViewById(R.id.Co);
        // Dragging to the end brings positions 19 and 20 into view, so their holders exist for the
        // two invites that follow.
        TestServer.dragToEnd(invitees);
        InviteFriendItemViewBinding invite = InviteFriendItemViewBinding.bind(invitees.findViewHolderForAdapterPosition(19).itemView);
        assertEquals("j7-friend", invite.name.getText().toString());
        TestServer.allowTap();
        TestServer.touch(invite.state);
        // 阿橘, the agent friend after the friends, takes the relation at once: her chat shows the card accepted.
        TestServer.allowTap();
        TestServer.touch(InviteFriendItemViewBinding.bind(invitees.findViewHolderForAdapterPosition(20).itemView).state);
        // One stored relation of type "1" after both invites: the agent's, since the friend has
        // not yet accepted.
        waitFor(() -> ships(me, "1").size() == 1);
        RecyclerView agentChat = ChatDetailActivityTest.open("10003").findViewById(R.id.io);
        waitFor(() -> agentChat.getChildCount() > 0 && agentChat.getChildAt(agentChat.getChildCount() - 1).findViewById(R.id.Gf) != null);
        assertTrue(agentChat.getChildAt(agentChat.getChildCount() - 1).findViewById(R.id.ud).isShown());

        // The friend gets the invite as a card in their chat with the user, its avatars hidden until they accept it there.
        TestServer.logIn(post("/user/login", "{\"username\":\"j7-friend\",\"password\":\"p\"}", "").getAsJsonObject("data"));
        PersonChatDetailActivity chat = Robolectric.buildActivity(PersonChatDetailActivity.class,
                new Intent(App.getInstance(), PersonChatDetailActivity.class).putExtra("chatPersonId", me)).setup().visible().get();
        RecyclerView list = chat.findViewById(R.id.io);
        // A one-element array lets the waitFor lambda keep the last row it found, since a lambda
        // cannot assign a local variable.
        View[] card = new View[1];
        waitFor(() -> list.getChildCount() > 0 && (card[0] = list.getChildAt(list.getChildCount() - 1)).findViewById(R.id.Gf) != null);
        assertFalse(card[0].findViewById(R.id.ud).isShown());
        TestServer.allowTap();
        TestServer.touch(card[0].findViewById(R.id.Pt));
        waitFor(() -> list.getChildAt(list.getChildCount() - 1).findViewById(R.id.ud).isShown());
        // After the accept, the inviter's type "1" list holds the agent at index 0 and the friend
        // at index 1, and the friend's own list holds the inviter, so the relation is stored on
        // both sides.
        assertEquals(friend, ships(me, "1").get(1).getAsJsonObject().get("friendId").getAsString());
        assertEquals(me, ships(friend, "1").get(0).getAsJsonObject().get("friendId").getAsString());

        // The relation page shows the new relation's first day.
        UserRelationActivity again = Robolectric.buildActivity(UserRelationActivity.class,
                new Intent(App.getInstance(), UserRelationActivity.class).putExtra("type", "0")).setup().visible().get();
        RecyclerView shown = ActivityUserRelationBinding.bind(((android.view.ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0)).rvUserRelation;
        waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == 3);
        RecyclerView friends = UserRelationItemViewBinding.bind(row(shown, 0)).relationList;
        waitFor(() -> friends.getAdapter() != null && friends.getAdapter().getItemCount() > 0);
        // The first member row's time text must end with " 1" for a relation made today.
        assertTrue(UserRelationInfoViewBinding.bind(row(friends, 0)).relationTime.getText().toString().endsWith(" 1"));
    }

    /** Only friends can be invited, a type holds at most its places, and unbinding frees a place. */
    @Test
    public void relationRules() throws Exception {
        String me = TestServer.logInNewUser("j7-rules");
        String stranger = TestServer.newServerUser("j7-stranger");
        // 403 is the code the server gives for inviting someone who is not a friend.
        assertEquals(403, post("/api/chatbot/relation/addRelationRequest", "{\"userId\":\"" + stranger + "\",\"relationType\":\"2\"}", me).get("code").getAsInt());
        String friend = TestServer.newServerUser("j7-late-friend");
        TestServer.befriend(me, friend);
        // This invite to the friend is left unanswered, so its accept can be tried after the
        // places of type 2 are filled.
        post("/api/chatbot/relation/addRelationRequest", "{\"userId\":\"" + friend + "\",\"relationType\":\"2\"}", me);
        for (String agent : new String[]{"10001", "10002"}) {
            assertEquals(0, post("/api/chatbot/relation/addRelationRequest", "{\"agentId\":\"" + agent + "\",\"relationType\":\"2\"}", me).get("code").getAsInt());
        }
        // 1101 is the code asserted each time type 2 has no free place, here for a new invite and
        // below for the pending accept.
        assertEquals(1101, post("/api/chatbot/relation/addRelationRequest", "{\"agentId\":\"10003\",\"relationType\":\"2\"}", me).get("code").getAsInt());
        // The inviter's places filled up before the friend accepted: the accept is refused too.
        assertEquals(1101, post("/api/chatbot/relation/operationRelationRequest", "{\"userId\":\"" + me + "\",\"relationType\":\"2\",\"actionType\":\"1\"}", friend).get("code").getAsInt());
        // Unbinding from the relation page: the member's menu, then the confirmation.
        UserRelationActivity activity = Robolectric.buildActivity(UserRelationActivity.class,
                new Intent(App.getInstance(), UserRelationActivity.class).putExtra("type", "0")).setup().visible().get();
        RecyclerView groups = ActivityUserRelationBinding.bind(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).rvUserRelation;
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 3);
        UserRelationItemViewBinding group = UserRelationItemViewBinding.bind(row(groups, 1 /* 知己, type 2 */));
        TestServer.allowTap();
        UserRelationInfoViewBinding.bind(row(group.relationList, 0)).operateIcon.performClick();
        // The member menu is a popup window shown through the main looper, so the looper is idled
        // before the latest popup is read from the application shadow.
        shadowOf(Looper.getMainLooper()).idle();
        TextView unbind = shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.qA);
        assertEquals("解除关系", unbind.getText().toString());
        unbind.performClick();
        // The confirmation appears asynchronously, so the test waits until a view with that id
        // exists before tapping it.
        waitFor(() -> activity.findViewById(R.id.HB) != null);
        activity.findViewById(R.id.HB).performClick();
        // Unbinding the first member of type 2 leaves one stored relation. The freed place then
        // lets the earlier refused 10003 invite succeed, bringing the count to two.
        waitFor(() -> ships(me, "2").size() == 1);
        assertEquals(0, post("/api/chatbot/relation/addRelationRequest", "{\"agentId\":\"10003\",\"relationType\":\"2\"}", me).get("code").getAsInt());
        assertEquals(2, ships(me, "2").size());
    }
}
