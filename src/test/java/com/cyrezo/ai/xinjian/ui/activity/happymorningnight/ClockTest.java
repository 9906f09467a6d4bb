/*
 * Robolectric tests of the greeting alarm screens. Each test logs in a new user whose name ends in
 * a nanoTime suffix, and the After hook cancels App's clock timer. ClockDetailActivity is opened
 * through clockOf with an agent id, an agent type and a using flag. Results are checked in three
 * places: the screen's views, values SpUtils keeps under clock_ keys, and the server's clock
 * endpoints, read through using(). mine clicks a view on MainActivity and returns the
 * PersonalPageFragment it then holds.
 */
package com.cyrezo.ai.xinjian.ui.activity.happymorningnight;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.room.AgentDatabase;
import com.cyrezo.ai.xinjian.ui.activity.MainActivity;
import com.cyrezo.ai.xinjian.ui.fragment.PersonalPageFragment;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.SpUtils;
import com.google.gson.JsonObject;
import com.wx.wheelview.widget.WheelView;

import entities.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The greeting alarm: choosing its agent, setting it, seeing it, cancelling it. */
@RunWith(RobolectricTestRunner.class)
public class ClockTest {

    /**
     * The logged-in user's id, set in logIn and passed as the user of every server call in these
     * tests.
     */
    private String uid;

    @Before
    public void logIn() throws Exception {
        TestServer.startApp();
        // The suffix is nanoTime modulo 100000, at most five digits, so each test gets a fresh
        // user name.
        uid = TestServer.logInNewUser("early-" + System.nanoTime() % 100000);
    }

    @After
    public void stopTheClockTimer() {
        // The timer is stopped through a static call after every test, whether or not that test
        // started it.
        App.cancelClockTimer();
    }

    /**
     * Sets agenttype to "pgc"; a test can replace it by putting the extra again, as the ugc test
     * does.
     */
    private static Intent clockOf(String agentId, boolean using) {
        return new Intent(App.getInstance(), ClockDetailActivity.class).putExtra("intelligentAgentId", agentId)
                .putExtra("agenttype", "pgc").putExtra("using", using);
    }

    /**
     * Returns the data of clock/using for this user; after a cancel it has no agentId.
     */
    private JsonObject using() throws Exception {
        return TestServer.post("/api/chatbot/app/v1/user/clock/using", "{}", uid).getAsJsonObject("data");
    }

    /**
     * After the click, the first PersonalPageFragment among the fragments is returned; if none is
     * found, the test fails with an AssertionError.
     */
    private static PersonalPageFragment mine(MainActivity main) {
        main.findViewById(R.id.Ur).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalPageFragment) return (PersonalPageFragment) f;
        }
        throw new AssertionError("no own page");
    }

    /** E1: the own page's clock entry opens the choice; an official agent there opens its clock. */
    @Test
    public void ownPageClockEntryLeadsToTheAgentsAndAnAgentToItsClock() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        PersonalPageFragment mine = mine(main);
        TextView time = mine.getView().findViewById(R.id.tv_clock_time);
        waitFor(() -> "语音陪伴".equals(time.getText().toString()));
        Thread.sleep(1100); // the entry ignores a tap within 1 s of any other such tap
        mine.getView().findViewById(R.id.clock_layout).performClick();
        Intent choose = shadowOf(main).getNextStartedActivity();
        assertEquals(HappyMorningNightAgentSelectActivity.class.getName(), choose.getComponent().getClassName());

        HappyMorningNightAgentSelectActivity select = Robolectric.buildActivity(HappyMorningNightAgentSelectActivity.class, choose)
                .setup().visible().get();
        ViewPager2 pager = select.findViewById(R.id.lD);
        RecyclerView[] list = new RecyclerView[1];
        // The pager's page is created after setup, so the lookup runs inside the poll; the found
        // list is kept in a one-slot array because a lambda cannot assign a local variable.
        waitFor(() -> (list[0] = pager.findViewById(R.id.an)) != null && list[0].getAdapter() != null
                && list[0].getAdapter().getItemCount() > 0);
        assertEquals(5, list[0].getAdapter().getItemCount()); // the agents with a voice
        // measure(0, 0) passes UNSPECIFIED specs, and layout then gives the list 1080 by 4000 px,
        // so the rows get view holders.
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1080, 4000);
        View second = list[0].findViewHolderForAdapterPosition(1).itemView;
        assertEquals("顾北辰", ((TextView) second.findViewById(R.id.sB)).getText().toString());
        second.performClick();
        Intent clock = shadowOf(select).getNextStartedActivity();
        assertEquals(ClockDetailActivity.class.getName(), clock.getComponent().getClassName());
        assertEquals("10002", clock.getStringExtra("intelligentAgentId"));
        assertEquals("pgc", clock.getStringExtra("agenttype"));
        assertFalse(clock.getBooleanExtra("using", true));
    }

    /** E1: the user's own agent without a voice can't be chosen; it opens the page that gives it one. */
    @Test
    public void anOwnAgentWithoutAVoiceLeadsToItsVoiceSetting() throws Exception {
        // The agent is created with only a name and an introduction, and the test expects it to
        // have no voice.
        String id = TestServer.post("/api/chatbot/v1/intelligent/agent/create", "{\"name\":\"小满的猫\",\"introduction\":\"一只猫\"}", uid)
                .getAsJsonObject("data").get("agentId").getAsString();
        User me = AgentDatabase.getInstance(App.getInstance()).userDao().findByUserId(uid);
        me.nickname = "小满";
        AgentDatabase.getInstance(App.getInstance()).userDao().update(me);
        // The nickname is changed only in the local database, so the session is reset before the
        // select screen reads the name for its greeting.
        LoginSession.INSTANCE.resetSession();
        HappyMorningNightAgentSelectActivity select = Robolectric.buildActivity(HappyMorningNightAgentSelectActivity.class)
                .setup().visible().get();
        assertEquals("Hi，小满", ((TextView) select.findViewById(R.id.sB)).getText().toString());
        ViewPager2 pager = select.findViewById(R.id.lD);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2);
        assertEquals("热门", ((TextView) select.findViewById(R.id.Ex)).getText().toString());
        assertEquals("我的", ((TextView) select.findViewById(R.id.cz)).getText().toString());
        select.findViewById(R.id.cz).performClick(); // the tab of the user's own agents
        RecyclerView[] list = new RecyclerView[1];
        // The second page exists only once the pager has been laid out, so measure and layout
        // repeat inside the poll until page 1's list holds the one own agent.
        waitFor(() -> {
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
            pager.layout(0, 0, 1080, 1800);
            RecyclerView pages = (RecyclerView) pager.getChildAt(0);
            RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(1);
            return page != null && (list[0] = page.itemView.findViewById(R.id.an)) != null
                    && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 1;
        });
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1080, 1000);
        View row = list[0].findViewHolderForAdapterPosition(0).itemView;
        assertEquals("定制语音", ((TextView) row.findViewById(R.id.Y2)).getText().toString());
        row.performClick();
        // The voiceless row starts an intent carrying a url extra instead of the clock screen.
        Intent web = shadowOf(select).getNextStartedActivity();
        assertTrue(web.getStringExtra("url").endsWith("voiceNotSet=true&agent_id=" + id));
    }

    /** E2 and E5: saving stores the greetings with their voices and shows the clock on the own page. */
    @Test
    public void savingTheClockStoresItAndTheOwnPageShowsIt() throws Exception {
        ClockDetailActivity detail = Robolectric.buildActivity(ClockDetailActivity.class, clockOf("10002", false)).setup().get();
        EditText morning = detail.findViewById(R.id.T7);
        // The morning field is filled with the agent's default greeting once it loads, so the test
        // waits before editing it.
        waitFor(() -> "小宝贝，早安".equals(morning.getText().toString()));
        assertEquals("顾北辰", ((TextView) detail.findViewById(R.id.sB)).getText().toString());
        morning.setText("早上好，起床啦");
        assertEquals("保存", ((TextView) detail.findViewById(R.id.B2)).getText().toString());
        detail.findViewById(R.id.B2).performClick();

        // clock_Status becomes "1" when saving is done. The times are stored as hour:minute
        // without zero padding, as 8:0 and 20:0, while the own page shows them as 08:00 and 20:00.
        waitFor(() -> "1".equals(SpUtils.get(App.getInstance(), "clock_Status", "")));
        assertEquals("8:0", SpUtils.get(App.getInstance(), "clock_morningTime", ""));
        assertEquals("20:0", SpUtils.get(App.getInstance(), "clock_eveningTime", ""));
        assertTrue(((String) SpUtils.get(App.getInstance(), "clock_morningURL", "")).contains("/oss/"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.u2).getVisibility());
        assertEquals("取消早晚安", ((TextView) detail.findViewById(R.id.u2)).getText().toString());
        assertEquals("更换智能体", ((TextView) detail.findViewById(R.id.v2)).getText().toString());
        assertEquals("顾北辰", using().get("agentName").getAsString());
        // The first stored clock's content must be the edited morning text.
        JsonObject stored = TestServer.post("/api/chatbot/app/v1/user/clock/queryByAgent", "{\"agentId\":\"10002\"}", uid)
                .getAsJsonObject("data").getAsJsonArray("userClockRespList").get(0).getAsJsonObject();
        assertEquals("早上好，起床啦", stored.get("content").getAsString());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TextView time = mine(main).getView().findViewById(R.id.tv_clock_time);
        waitFor(() -> "早安08:00  晚安20:00".equals(time.getText().toString()));
        // The static clockPeriodText is expected to be non-empty once a clock is saved.
        assertFalse(App.clockPeriodText.isEmpty());
    }

    /** E2: a user-made agent's greeting is tried out on the speech engine in the agent's voice. */
    @Test
    public void aUserMadeAgentsGreetingIsPreviewedOnTheSpeechEngine() throws Exception {
        // agenttype is put again as "ugc", replacing clockOf's "pgc", and agentVoice names the
        // voice to speak in.
        Intent ugc = clockOf("10001", false).putExtra("agenttype", "ugc").putExtra("agentVoice", "xiaoyun");
        ClockDetailActivity detail = Robolectric.buildActivity(ClockDetailActivity.class, ugc).setup().get();
        EditText morning = detail.findViewById(R.id.T7);
        waitFor(() -> "小宝贝，早安".equals(morning.getText().toString()));
        View play = detail.findViewById(R.id.e3);
        play.performClick();
        // Play hides at once and comes back only when the speech has played to its end.
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.c3).getVisibility()); // preparing
        waitFor(() -> play.getVisibility() == View.VISIBLE); // spoken to the end
        assertEquals(View.GONE, detail.findViewById(R.id.c3).getVisibility());
    }

    /** E3: cancelling removes the clock on the server and in the app, and stops its timer. */
    @Test
    public void cancellingTheClockRemovesIt() throws Exception {
        // The clock is added on the server and the local state is set by hand as if it had been
        // saved earlier, then the timer is started so the cancel has a running timer to stop.
        TestServer.post("/api/chatbot/app/v1/user/clock/add", "{\"agentId\":\"10004\",\"clocks\":["
                + "{\"theme\":\"GoodMorning\",\"time\":\"6:45\",\"content\":\"早\",\"voiceUrl\":\"\"},"
                + "{\"theme\":\"GoodEvening\",\"time\":\"21:0\",\"content\":\"晚\",\"voiceUrl\":\"\"}]}", uid);
        SpUtils.put(App.getInstance(), "clock_agentId", "10004");
        SpUtils.put(App.getInstance(), "clock_Status", "1");
        App.startClockTimer();
        ClockDetailActivity detail = Robolectric.buildActivity(ClockDetailActivity.class, clockOf("10004", true)).setup().get();
        EditText morning = detail.findViewById(R.id.T7);
        waitFor(() -> "早".equals(morning.getText().toString()));
        // With using true the greeting field stays disabled until the clock is cancelled.
        assertFalse(morning.isEnabled());

        detail.findViewById(R.id.u2).performClick();
        // Cancel clears clock_Status and clock_agentId to empty, re-enables editing and brings the
        // save button back.
        waitFor(() -> "".equals(SpUtils.get(App.getInstance(), "clock_Status", "")));
        assertEquals("", SpUtils.get(App.getInstance(), "clock_agentId", ""));
        assertTrue(morning.isEnabled());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.B2).getVisibility());
        assertEquals("", App.clockPeriodText);
        assertFalse(using().has("agentId"));
    }

    /** The rules of saving: both greetings filled, morning before evening. */
    @Test
    public void anEmptyGreetingOrAMorningNotBeforeTheEveningIsRefused() throws Exception {
        ClockDetailActivity detail = Robolectric.buildActivity(ClockDetailActivity.class, clockOf("10001", false)).setup().get();
        EditText evening = detail.findViewById(R.id.L7);
        waitFor(() -> "小宝贝，晚安".equals(evening.getText().toString()));

        // An empty evening greeting is refused with a toast before any time is checked.
        evening.setText("");
        detail.findViewById(R.id.B2).performClick();
        assertEquals("要先填写问候哦～", toast());

        evening.setText("晚安");
        ((WheelView<?>) detail.findViewById(R.id.s9)).setSelection(20); // morning 20:00, evening 20:00
        Thread.sleep(1100); // save ignores a second tap within 1 s
        detail.findViewById(R.id.B2).performClick();
        assertEquals("早安时间必须早于晚安时间", toast());
        // The short wait gives any save request time to reach the server before the test checks
        // that no clock is in use.
        Thread.sleep(300);
        assertFalse(using().has("agentId"));
    }

    /**
     * Runs pending main-looper work so the toast is posted, then reads its text from the Ns
     * TextView inside the toast's custom view.
     */
    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getLatestToast());
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.Ns)).getText().toString();
    }

}
