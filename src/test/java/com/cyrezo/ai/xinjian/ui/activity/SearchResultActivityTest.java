/*
 * Opens the search result screen with a keyword and reads the first row of the agent, couple and
 * general tabs. Each tab's list is found by the type of its fragment in the fragment manager. The
 * lists are polled against a 20-second wall-clock deadline while the main looper runs. They are
 * then measured and laid out at 1080×1920 so a view holder exists for position 0.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.ui.fragment.AgentSearchFragment;
import com.cyrezo.ai.xinjian.ui.fragment.CompositeSearchFragment;
import com.cyrezo.ai.xinjian.ui.fragment.CoupleSearchFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    @Test
    public void keywordFillsTheAgentAndCpTabs() throws Exception {
        TestServer.startApp();
        Intent intent = new Intent(App.getInstance(), SearchResultActivity.class).putExtra("keyword", "咖啡");
        SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().visible().get();

        // The expected names come from the test server's data for the keyword "咖啡".
        assertEquals("苏晚晴", firstName(search, AgentSearchFragment.class, R.id.No));
        assertEquals("苏晚晴&白鹭（咖啡与琴声）", firstName(search, CoupleSearchFragment.class, R.id.Oo));
    }

    @Test
    public void generalTabShowsAnAgentsAnswerToTheKeyword() throws Exception {
        TestServer.startApp();
        Intent intent = new Intent(App.getInstance(), SearchResultActivity.class).putExtra("keyword", "猫");
        SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().visible().get();
        ((ViewPager) search.findViewById(R.id.bD)).setCurrentItem(3);

        // If no CompositeSearchFragment is attached after switching to tab 3, answers stays null
        // and the wait loop throws.
        RecyclerView answers = null;
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof CompositeSearchFragment) answers = f.getView().findViewById(R.id.po);
        }
        long deadline = System.currentTimeMillis() + 20000;
        // Each pass advances the looper 100 ms so delayed posts run; on timeout the loop just ends
        // and the test fails at the row lookup.
        while (answers.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Laying the list out here makes the adapter bind row 0, so
        // findViewHolderForAdapterPosition can return it.
        answers.measure(0, 0);
        answers.layout(0, 0, 1080, 1920);
        View row = answers.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("阿橘", ((TextView) row.findViewById(R.id.dz)).getText().toString());
        // The answer is checked only for containing the keyword in corner brackets, not for its
        // full text.
        assertTrue(((TextView) row.findViewById(R.id.Av)).getText().toString().contains("「猫」"));
    }

    /** Waits for the tab's list and returns the name shown on its single row. */
    private static String firstName(SearchResultActivity search, Class<?> tab, int listId) throws Exception {
        // The last attached fragment of the given type wins; if none is attached, list stays null
        // and the loop below throws.
        RecyclerView list = null;
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) list = f.getView().findViewById(listId);
        }
        long deadline = System.currentTimeMillis() + 20000;
        // This waits only for an adapter to be set, not for items; the count check then requires
        // exactly one row.
        while (list.getAdapter() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        // The name is read from sB in the bound row.
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sB);
        return name.getText().toString();
    }
}
