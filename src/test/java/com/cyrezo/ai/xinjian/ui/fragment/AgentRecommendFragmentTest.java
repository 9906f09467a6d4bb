/*
 * Checks the home screen's agent cards. It logs in a new user, builds MainActivity, finds
 * AgentRecommendFragment among its fragments and reads its tab bar and ViewPager. cards waits for
 * a tab's page to be filled and lays it out so view holders exist. name reads a card's name at a
 * position, and tips concatenates the tooltip texts of the cards in view. The test checks the tab
 * titles and card counts of the server's tabs, that a scroll brings a tooltip back, and the second
 * tab it switches to.
 */
package com.cyrezo.ai.xinjian.ui.fragment;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.ui.activity.MainActivity;
import com.cyrezo.ai.xinjian.widget.HomeAgentListView;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgentRecommendFragmentTest {

    @Test
    public void homeShowsTheServersTabsAndEachTabsCards() throws Exception {
        TestServer.startApp();
        TestServer.logInNewUser("home-viewer"); // hides no card: a fresh viewer
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Picks the first AgentRecommendFragment that MainActivity added. get() fails the test if
        // there is none.
        AgentRecommendFragment home = (AgentRecommendFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AgentRecommendFragment).findFirst().get();
        SlidingTabLayout tabs = home.getView().findViewById(R.id.xq);
        ViewPager pager = home.getView().findViewById(R.id.mD);

        // Tabs are looked up by the server's tab id, not by their position in the pager.
        RecyclerView first = cards(pager, "1");
        assertEquals(3, tabs.getTabCount());
        assertEquals("推荐", tabs.getTitleView(0).getText().toString());
        assertEquals("故事", tabs.getTitleView(2).getText().toString());
        assertEquals(13, first.getAdapter().getItemCount());
        assertEquals("阿橘", name(first, 0));
        // R.id.xy, which sits beside the list in the same parent, stays hidden for this tab.
        assertEquals(View.GONE, ((View) first.getParent()).findViewById(R.id.xy).getVisibility());
        first.requestLayout(); // back to its place in the window
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolls the first tab's list by 300 px, which is what brings a card's tooltip back.
        first.smoothScrollBy(0, 300);
        // Where the scroll settles, a card's preview comes back into this tab's list as its tooltip.
        TestServer.waitFor(() -> !tips(first).isEmpty());

        // Pager position 2 is the tab with id 3, titled 故事.
        pager.setCurrentItem(2);
        RecyclerView stories = cards(pager, "3");
        assertEquals(5, stories.getAdapter().getItemCount());
        assertEquals("顾北辰", name(stories, 0));
    }

    /** The tooltips the list's cards show, after laying the list out again. */
    private static String tips(RecyclerView list) {
        // Lays the list out again at 1080x6000, then joins every child's R.id.n8 text. An empty
        // result means that no card shows a tooltip yet.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) b.append(((TextView) list.getChildAt(i).findViewById(R.id.n8)).getText());
        return b.toString();
    }

    /** Waits until the page of the tab holds cards, then lays it out. */
    private static RecyclerView cards(ViewPager pager, String tabId) throws Exception {
        // Polls for up to 20 s, sleeping 50 ms and idling the looper before each look.
        long deadline = System.currentTimeMillis() + 20000;
        RecyclerView list = null;
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < pager.getChildCount(); i++) {
                HomeAgentListView page = (HomeAgentListView) pager.getChildAt(i);
                // A ViewPager holds as children only the pages it has created, so each pass
                // searches them again for the one with this tab id.
                if (tabId.equals(page.getTabId())) list = page.findViewById(R.id.co);
            }
            // Stops once that page's list has an adapter with at least one card.
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) break;
        }
        // Lays the list out at 1080x6000, so findViewHolderForAdapterPosition finds holders for
        // the first cards.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    private static String name(RecyclerView list, int position) {
        // Only works for positions that the last layout created a holder for.
        TextView name = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rq);
        return name.getText().toString();
    }
}
