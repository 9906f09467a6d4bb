/*
 * Checks the home page's operation cards in Robolectric. After login it builds MainActivity and
 * polls the AgentRecommendFragment's card container until the couple, rank-list and charm cards
 * are all present and the rank list has its adapter. It then lays the container out by hand at
 * full width, taps one item of each card and reads the intent that item started. find() picks a
 * laid-out text view by id inside a card.
 */
package com.cyrezo.ai.xinjian.ui.fragment.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.adapter.HomeCharmRankAdapter;
import com.cyrezo.ai.xinjian.ui.activity.MainActivity;
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ChatDetailActivity;
import com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivity;
import com.cyrezo.ai.xinjian.ui.fragment.AgentRecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B2: the Couple, Rank-list and charm cards show their items, and a tap opens the CP or the agent's chat. */
@RunWith(RobolectricTestRunner.class)
public class HomeOperationCardsTest {

    @Test
    public void coupleAndRankCardsShowTheirItemsAndOpenTheChat() throws Exception {
        TestServer.startApp();
        TestServer.logInNewUserWithMobile("cards-viewer", "13800000132");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        AgentRecommendFragment home = null;
        // The last AgentRecommendFragment in the list is kept; if there is none, home stays null
        // and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof AgentRecommendFragment) home = (AgentRecommendFragment) f;
        LinearLayout cards = home.getView().findViewById(R.id.zf);
        HomeFragmentCoupleCardView couple = null;
        HomeFragmentRanklistCardView rank = null;
        HomeFragmentCharmListCardView charm = null;
        // Waits up to 20 s of real time; each round sleeps 50 ms, runs the main looper and rescans
        // the container's children. If time runs out with a card still missing, the first use of
        // that card below throws.
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline && (couple == null || rank == null || charm == null || ((RecyclerView) rank.findViewById(R.id.Zm)).getAdapter() == null)) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < cards.getChildCount(); i++) {
                if (cards.getChildAt(i) instanceof HomeFragmentCoupleCardView) couple = (HomeFragmentCoupleCardView) cards.getChildAt(i);
                if (cards.getChildAt(i) instanceof HomeFragmentRanklistCardView) rank = (HomeFragmentRanklistCardView) cards.getChildAt(i);
                if (cards.getChildAt(i) instanceof HomeFragmentCharmListCardView) charm = (HomeFragmentCharmListCardView) cards.getChildAt(i);
            }
        }
        // The cards sit in the home page's scrolling header: laid out at their own height.
        for (int pass = 0; pass < 2; pass++) {
            // The width is fixed at 1080 px and the height left unspecified, so the container
            // measures to the height of its content. The second pass lays out again after the
            // looper has run what the first pass posted.
            cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            cards.layout(0, 0, 1080, cards.getMeasuredHeight());
            shadowOf(Looper.getMainLooper()).idle();
        }
        // find below accepts only views wider than 0, so the cards must have been laid out for the
        // lookups to succeed.
        assertTrue(couple.getHeight() > 0 && couple.getWidth() > 0);
        assertTrue(rank.getWidth() > 0);

        // The title is found by id among laid-out views only; its parent takes the click that
        // opens the CP chat.
        TextView cpTitle = find(couple, R.id.Dw);
        assertEquals("雨夜末班车", cpTitle.getText().toString());
        ((View) cpTitle.getParent()).performClick();
        Intent cp = shadowOf(main).getNextStartedActivity();
        assertEquals(CPChatDetailActivity.class.getName(), cp.getComponent().getClassName());
        assertEquals("20001", cp.getStringExtra("cpId"));

        RecyclerView shares = rank.findViewById(R.id.Zm);
        // The row lookups below need the rows laid out, which the passes above made happen.
        assertEquals(2, shares.getAdapter().getItemCount());
        View first = shares.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((TextView) first.findViewById(R.id.dz)).getText().toString().startsWith("@"));
        first.performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(CPChatDetailActivity.class.getName(), share.getComponent().getClassName());
        // A share opens the same CP chat activity, but with roomType "cpcontent" and the share's
        // own id.
        assertEquals("cpcontent", share.getStringExtra("roomType"));
        assertTrue(share.getStringExtra("shareId").startsWith("300"));

        // The charm card shows its rows, and the first opens that agent's chat.
        RecyclerView charms = charm.findViewById(R.id.eo);
        // A height above 0 shows the charm list was laid out with rows, so position 0 has a view
        // holder.
        assertTrue(charms.getHeight() > 0);
        TestServer.allowTap();
        charms.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatDetailActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens for the agent of the adapter's first item, read back through
        // HomeCharmRankAdapter.getItems.
        assertEquals(((HomeCharmRankAdapter) charms.getAdapter()).getItems().get(0).agentId, chat.getStringExtra("intelligentAgentId"));
    }

    /** The first view with the id inside v that is shown and laid out. */
    static TextView find(View v, int id) {
        // Searches depth-first, checking the view itself before its children and the children in
        // order. A view with the id but a width of 0 is passed over, so copies that are hidden or
        // not yet laid out are skipped. The match is cast to TextView, which throws if it is
        // another kind of view.
        if (v.getId() == id && v.getWidth() > 0) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), id);
                if (t != null) return t;
            }
        }
        // Returns null when no laid-out view in the subtree has the id.
        return null;
    }
}
