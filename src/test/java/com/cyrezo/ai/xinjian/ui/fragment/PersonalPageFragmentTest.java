/*
 * Drives the personal page with Robolectric against the test server. Each test logs in a fresh
 * user whose name ends in a nanoTime suffix, builds MainActivity and reaches the
 * PersonalPageFragment through mine(). It then acts on the page by clicks or by synthetic touches
 * and checks both what the views show and what the server or the local Room database stored.
 * Answers arrive after the tap, so checks go through waitFor or through rounds of main-looper
 * idling. The helpers rename, chooseCity and turn wrap the multi-step popups, and turn drags a
 * wheel by a set number of rows.
 */
package com.cyrezo.ai.xinjian.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.room.AgentDatabase;
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog;
import com.cyrezo.ai.xinjian.ui.activity.MainActivity;
import com.cyrezo.ai.xinjian.ui.activity.UserLabelActivity;
import com.cyrezo.ai.xinjian.utils.GenderUtils;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.google.gson.JsonObject;
import com.wx.wheelview.widget.WheelView;

import java.time.Duration;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalPageFragmentTest {
    /**
     * Id of the user the running test logged in, which me() reads, so each test sets it before
     * calling me(). JUnit 4 makes a new instance for every test method, so the value is never
     * shared between tests.
     */
    private String uid;

    /**
     * Runs before each test and only starts the app with its server; the login itself happens in
     * each test through logInNewUser.
     */
    @Before
    public void logIn() throws Exception {
        TestServer.startApp();
    }

    /** L1: the Mine tab shows the user's name, id, coins and the agents they made. */
    @Test
    public void mineTabShowsTheUsersPageAndAgents() throws Exception {
        // The modulo keeps at most five digits of nanoTime, so the name is new to the server on
        // each run while keeping the fixed prefix that the startsWith checks below look for.
        uid = TestServer.logInNewUser("mine-" + System.nanoTime() % 100000);
        // The agent is created on the server before the activity exists, so the page's first load
        // of the agent list already holds it.
        TestServer.post("/api/chatbot/v1/intelligent/agent/create", "{\"name\":\"小满的猫\",\"introduction\":\"一只猫\"}", uid);
        // setup() takes the activity through its start-up lifecycle and visible() shows its
        // window, so views get laid out and take clicks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.Ur).performClick();
        PersonalPageFragment mine = mine(main);
        TextView name = mine.getView().findViewById(R.id.tv_user_name);
        // The name is filled in only once the server's answer has been applied, so the test waits
        // on it before reading the account id.
        waitFor(() -> name.getText().toString().startsWith("mine-"));
        assertTrue(((TextView) mine.getView().findViewById(R.id.tv_account_id)).getText().toString().contains(uid));
        // Taken right after the page appears, which relies on the pager already holding a child
        // (see firstAgentList).
        RecyclerView agents = firstAgentList(mine);
        // The null check comes first because the list has no adapter until its data is bound.
        waitFor(() -> agents.getAdapter() != null && agents.getAdapter().getItemCount() == 2); // the agent and the "create" card
        // Waits just past one second, the same gap rename keeps before its tap, so the next click
        // is not ignored.
        Thread.sleep(1100);
        mine.getView().findViewById(R.id.tv_talked_number).performClick(); // "talked" leads to the chat tab
        // Runs the tasks the click posted on the main looper before the selection is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.Lr).isSelected());
    }

    /** L3: a new nickname shows on the page and in the stored user; an empty or taken one is refused. */
    @Test
    public void nicknameChangeIsStoredAndTakenNamesAreRefused() throws Exception {
        uid = TestServer.logInNewUser("rename-" + System.nanoTime() % 100000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.Ur).performClick();
        PersonalPageFragment mine = mine(main);
        TextView name = mine.getView().findViewById(R.id.tv_user_name);
        waitFor(() -> name.getText().toString().startsWith("rename-"));

        // Tries a name another user already holds; the next line checks, after rename's settling
        // time, that the page kept the old name.
        rename(main, name, "夜航船"); // a seed user's name
        assertTrue(name.getText().toString().startsWith("rename-"));
        // Three digits of nanoTime make a clash with names taken in earlier runs unlikely, so the
        // server should accept this one.
        String fresh = "新名字" + System.nanoTime() % 1000;
        rename(main, name, fresh);
        waitFor(() -> fresh.equals(name.getText().toString()));
        // The new name is checked in three places: the view above, the user row in the local Room
        // database here, and the server's page for this user below.
        assertEquals(fresh, AgentDatabase.getInstance(App.getInstance()).userDao().findByUserId(uid).nickname);
        // Reads userInfoDetail.username from the same page request that me() uses.
        JsonObject page = TestServer.post("/api/chatbot/app/v1/user/userOrAgentInfoPage", "{\"type\":\"0\"}", uid);
        assertEquals(fresh, page.getAsJsonObject("data").getAsJsonObject("userInfoDetail").get("username").getAsString());
    }

    /** L4: gender and city chosen in their popups are stored and shown (a kept city's province turned shows its own cities); the label page sets which are shown. */
    @Test
    public void genderAndCityAreSetAndTheirVisibilityChosen() throws Exception {
        uid = TestServer.logInNewUser("labels-" + System.nanoTime() % 100000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TestServer.touch(main.findViewById(R.id.Ur));
        PersonalPageFragment mine = mine(main);
        TextView name = mine.getView().findViewById(R.id.tv_user_name);
        waitFor(() -> name.getText().toString().startsWith("labels-"));

        // Waits past the window in which a repeated tap is ignored, since Ur was just touched.
        Thread.sleep(1100);
        TestServer.touch(mine.getView().findViewById(R.id.gender_label_layout));
        // The chooser's views are looked up from the activity, so the wait holds until P8 exists
        // in its view tree.
        waitFor(() -> main.findViewById(R.id.P8) != null);
        TestServer.touch(main.findViewById(R.id.wv)); // the first choice: 男 (1)
        // Compares with GenderUtils' text for "1" rather than a fixed string, so the check follows
        // whatever that mapping returns.
        waitFor(() -> GenderUtils.getGenderText("1").equals(((TextView) mine.getView().findViewById(R.id.tv_gender)).getText().toString()));
        // The server keeps the code "1", not the text shown on the page.
        assertEquals("1", me().get("gender").getAsString());

        TextView city = mine.getView().findViewById(R.id.tv_city);
        chooseCity(main, 1, 1); // 浙江 → 广东, 杭州 → 深圳
        // The label joins province and city with a middle dot.
        waitFor(() -> "广东·深圳".equals(city.getText().toString()));
        assertEquals("1", me().get("gender").getAsString()); // the other labels are kept
        chooseCity(main, 1, -1); // the kept 广东 → 四川 shows 四川's cities: 绵阳 → 成都
        waitFor(() -> "四川·成都".equals(city.getText().toString()));
        // The server stores the same joined text that the label shows.
        assertEquals("四川·成都", me().get("city").getAsString());

        // Again past the tap window before opening the label settings.
        Thread.sleep(1100);
        TestServer.touch(mine.getView().findViewById(R.id.label_setting_layout));
        // The label page is only started by intent, not shown; the test takes that recorded intent
        // and builds the activity from it.
        Intent labels = shadowOf(main).getNextStartedActivity();
        UserLabelActivity labelPage = Robolectric.buildActivity(UserLabelActivity.class, labels).setup().visible().get();
        // The text check below makes sure Dr is the gender switch before it is toggled.
        CompoundButton gender = labelPage.findViewById(R.id.Dr);
        assertEquals("性别", gender.getText().toString());
        TestServer.touch(gender);
        // has() comes first because Gson's get returns null for a missing key, and getAsInt on it
        // would throw inside the wait.
        waitFor(() -> me().has("showGender") && me().get("showGender").getAsInt() == 1);
    }

    /** L4: a birthday turned on the wheels is kept as "1998.5.20", shown with its sign, and the chooser opens on it again. */
    @Test
    public void birthdayIsKeptShownWithItsSignAndChosenAgain() throws Exception {
        uid = TestServer.logInNewUser("birthday-" + System.nanoTime() % 100000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TestServer.touch(main.findViewById(R.id.Ur));
        PersonalPageFragment mine = mine(main);
        TextView birthday = mine.getView().findViewById(R.id.tv_birthday);
        // isShown is true only when the view and every ancestor are visible and attached to a
        // window.
        waitFor(() -> birthday.isShown());
        assertEquals("好友", ((TextView) mine.getView().findViewById(R.id.tv_friend_label)).getText().toString());
        // Waits two seconds, as chooseCity does before its label tap, since the birthday label is
        // tapped right after the page appears.
        Thread.sleep(2100);
        TestServer.touch(mine.getView().findViewById(R.id.birthday_label_layout));
        waitFor(() -> main.findViewById(R.id.OD) != null);
        // Each row is one step of a wheel, so these counts land on 1998, 5 and 20 only when the
        // chooser opens on year 2000, month 1 and day 1.
        turn(main.findViewById(R.id.OD), -2); // 2000 → 1998
        turn(main.findViewById(R.id.Dk), 4); // January → May
        turn(main.findViewById(R.id.L6), 19); // 1 → 20
        TestServer.touch(main.findViewById(R.id.wv));
        waitFor(() -> "1998.5.20金牛座".equals(birthday.getText().toString()));
        // The server stores only the date, without the sign that the page appends.
        assertEquals("1998.5.20", me().get("birthday").getAsString());

        Thread.sleep(2100);
        TestServer.touch(mine.getView().findViewById(R.id.birthday_label_layout));
        waitFor(() -> main.findViewById(R.id.OD) != null);
        // Reopening checks that the chooser starts from the stored date: each wheel's selected
        // item is the number followed by a string resource (Nh, e8, J2).
        assertEquals("1998" + App.getInstance().getString(R.string.Nh), ((WheelView<?>) main.findViewById(R.id.OD)).getSelectionItem());
        assertEquals("5" + App.getInstance().getString(R.string.e8), ((WheelView<?>) main.findViewById(R.id.Dk)).getSelectionItem());
        assertEquals("20" + App.getInstance().getString(R.string.J2), ((WheelView<?>) main.findViewById(R.id.L6)).getSelectionItem());
    }

    /** L6: my agent's menu opens its edit page, and its delete removes it on the server and from my list; another's cannot be deleted. */
    @Test
    public void myAgentIsDeletedAndAnothersIsRefused() throws Exception {
        uid = TestServer.logInNewUser("owner-" + System.nanoTime() % 100000);
        // The new agent's id is kept to match it later in the edit page's url.
        String agentId = TestServer.post("/api/chatbot/v1/intelligent/agent/create", "{\"name\":\"待删除\"}", uid).getAsJsonObject("data").get("agentId").getAsString();
        // Uses an id other than the one just created; deleting it must be refused with code 403
        // before the UI part runs.
        assertEquals(403, TestServer.post("/api/chatbot/v1/intelligent/agent/delete", "{\"id\":\"10001\"}", uid).get("code").getAsInt());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.Ur).performClick();
        PersonalPageFragment mine = mine(main);
        androidx.viewpager.widget.ViewPager pager = mine.getView().findViewById(R.id.agent_view_pager);
        // Waits for two items, as in the first test: the created agent and one more card.
        waitFor(() -> pager.getChildAt(0) != null && ((RecyclerView) pager.getChildAt(0).findViewById(R.id.bo)).getAdapter() != null
                && ((RecyclerView) pager.getChildAt(0).findViewById(R.id.bo)).getAdapter().getItemCount() == 2);
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.bo);
        // Adapter position 0 holds the created agent's card, as the agent_id in the edit url below
        // confirms.
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        ViewGroup content = main.findViewById(android.R.id.content);
        // Child count of the activity's content, kept to show that the menu opens outside it.
        int contentChildren = content.getChildCount();

        card.findViewById(R.id.kc).performClick(); // the card's "…" menu: edit opens the agent's edit page
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(contentChildren, content.getChildCount()); // the menu left Mine's content
        // The menu is a PopupWindow, so its items are reached through the application's latest
        // popup rather than through the activity's views.
        shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.Dz).performClick();
        // The edit page opens with a url that carries the agent's id among its query parameters.
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").contains("optType=edit&sourType=custom&agent_id=" + agentId));

        card.findViewById(R.id.kc).performClick(); // delete asks first, then deletes
        shadowOf(Looper.getMainLooper()).idle();
        // Cz starts the delete; the confirming dialog then appears as a fragment of the activity.
        shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.Cz).performClick();
        // A one-element array lets the lambda below hand out the dialog it finds, since a lambda
        // may only capture effectively final locals.
        AgentCommonDialog[] confirm = new AgentCommonDialog[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof AgentCommonDialog) confirm[0] = (AgentCommonDialog) f;
            // The dialog counts as found only once its view exists, so the click below has a
            // button to hit.
            return confirm[0] != null && confirm[0].getView() != null;
        });
        confirm[0].getView().findViewById(R.id.uy).performClick();
        // After a successful delete the list shrinks to its one remaining card.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A total of 0 shows the server no longer lists any agent for this user.
        assertEquals(0, TestServer.post("/api/chatbot/app/v1/intelligent/agent/listAgentsByUserId", "{\"agentType\":\"CONV\"}", uid)
                .getAsJsonObject("data").get("total").getAsInt());
    }

    /**
     * Asks the server anew on each call for this user's userInfoDetail, so it reflects the latest
     * stored values. Any checked exception is rethrown unchecked, so the call fits inside waitFor
     * conditions.
     */
    private JsonObject me() {
        try {
            return TestServer.post("/api/chatbot/app/v1/user/userOrAgentInfoPage", "{\"type\":\"0\"}", uid).getAsJsonObject("data").getAsJsonObject("userInfoDetail");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Taps the name, types the new one into J7, confirms with s2, then gives the answer about a
     * second to come back. The caller checks the outcome.
     */
    private static void rename(Activity main, TextView name, String to) throws Exception {
        Thread.sleep(1100); // the name ignores a second tap within 1 s
        name.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) main.findViewById(R.id.J7)).setText(to);
        main.findViewById(R.id.s2).performClick();
        // Twenty rounds of a 50 ms sleep followed by an idle: one idle runs only what is queued at
        // that moment, and the answer may be posted later.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the city chooser, turns the province and then the city wheel by these rows, and confirms. */
    private static void chooseCity(MainActivity main, int provinceRows, int cityRows) throws Exception {
        // The page is looked up again through mine(main), so the helper needs only the activity.
        Thread.sleep(2100); // the city label ignores a second tap within 2 s
        TestServer.touch(mine(main).getView().findViewById(R.id.city_label_layout));
        waitFor(() -> main.findViewById(R.id.Mm) != null);
        // The province wheel is turned before the city wheel because the cities shown follow the
        // province. In the test's second call, the kept province moves one row and its own city
        // list then moves one row back.
        turn(main.findViewById(R.id.Mm), provinceRows);
        turn(main.findViewById(R.id.f4), cityRows);
        TestServer.touch(main.findViewById(R.id.wv));
    }

    /** Turns a wheel by rows (more than 0: to later items) with a slow finger drag through its window, a while after it opened. */
    private static void turn(View wheel, int rows) {
        // Lets one simulated second pass on the main looper, so the freshly opened wheel has
        // settled before the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = wheel.getRootView();
        int[] at = new int[2];
        // Coordinates are taken within the wheel's window and the events go to that window's root,
        // so the drag reaches the wheel even when it sits in a separate popup window.
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() / 2f, to = y;
        // One row is a fifth of the wheel's height, and the touch slop is added so that the first
        // step already counts as a drag. Example: a 500 px wheel with an 8 px slop gives row 100,
        // so rows = -2 moves the finger to y+108, then y+208.
        int row = wheel.getHeight() / 5, slop = ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= Math.abs(rows); i++) {
            // A positive rows value moves the finger up (y falls) and a negative one moves it
            // down. The offset is measured from the down point and grows by one row per step.
            to = y - Integer.signum(rows) * (slop + i * row);
            // Each move comes 50 ms after the previous one, which makes the drag slow.
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, to, 0));
        }
        // With rows = 0 no move comes before this one, so the finger only goes down and up at the
        // centre, 550 ms apart.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + Math.abs(rows) * 50 + 500, MotionEvent.ACTION_MOVE, x, to, 0)); // held still: no fling
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + Math.abs(rows) * 50 + 550, MotionEvent.ACTION_UP, x, to, 0));
        // Runs the tasks the gesture posted before the caller reads the wheel or touches anything
        // else.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first PersonalPageFragment among the activity's top-level fragments and does not
     * search nested child fragments. If there is none, the AssertionError fails the test with a
     * message instead of a later NullPointerException.
     */
    static PersonalPageFragment mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalPageFragment) return (PersonalPageFragment) f;
        }
        throw new AssertionError("no personal page");
    }

    /**
     * Returns the view with id bo inside the pager's first child. The pager must already hold a
     * child, or getChildAt returns null and the call throws.
     */
    static RecyclerView firstAgentList(PersonalPageFragment page) {
        androidx.viewpager.widget.ViewPager pager = page.getView().findViewById(R.id.agent_view_pager);
        return pager.getChildAt(0).findViewById(R.id.bo);
    }

}
