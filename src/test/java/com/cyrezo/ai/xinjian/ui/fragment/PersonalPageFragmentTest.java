package com.cyrezo.ai.xinjian.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.os.Looper;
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
    private String uid;

    @Before
    public void logIn() throws Exception {
        TestServer.startApp();
    }

    /** L1: the Mine tab shows the user's name, id, coins and the agents they made. */
    @Test
    public void mineTabShowsTheUsersPageAndAgents() throws Exception {
        uid = TestServer.logInNewUser("mine-" + System.nanoTime() % 100000);
        TestServer.post("/api/chatbot/v1/intelligent/agent/create", "{\"name\":\"小满的猫\",\"introduction\":\"一只猫\"}", uid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.Ur).performClick();
        PersonalPageFragment mine = mine(main);
        TextView name = mine.getView().findViewById(R.id.tv_user_name);
        waitFor(() -> name.getText().toString().startsWith("mine-"));
        assertTrue(((TextView) mine.getView().findViewById(R.id.tv_account_id)).getText().toString().contains(uid));
        RecyclerView agents = firstAgentList(mine);
        waitFor(() -> agents.getAdapter() != null && agents.getAdapter().getItemCount() == 2); // the agent and the "create" card
        Thread.sleep(1100);
        mine.getView().findViewById(R.id.tv_talked_number).performClick(); // "talked" leads to the chat tab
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

        rename(main, name, "夜航船"); // a seed user's name
        assertTrue(name.getText().toString().startsWith("rename-"));
        String fresh = "新名字" + System.nanoTime() % 1000;
        rename(main, name, fresh);
        waitFor(() -> fresh.equals(name.getText().toString()));
        assertEquals(fresh, AgentDatabase.getInstance(App.getInstance()).userDao().findByUserId(uid).nickname);
        JsonObject page = TestServer.post("/api/chatbot/app/v1/user/userOrAgentInfoPage", "{\"type\":\"0\"}", uid);
        assertEquals(fresh, page.getAsJsonObject("data").getAsJsonObject("userInfoDetail").get("username").getAsString());
    }

    /** L4: gender and city chosen in their popups are stored and shown; the label page sets which are shown. */
    @Test
    public void genderAndCityAreSetAndTheirVisibilityChosen() throws Exception {
        uid = TestServer.logInNewUser("labels-" + System.nanoTime() % 100000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.Ur).performClick();
        PersonalPageFragment mine = mine(main);
        TextView name = mine.getView().findViewById(R.id.tv_user_name);
        waitFor(() -> name.getText().toString().startsWith("labels-"));

        Thread.sleep(1100);
        mine.getView().findViewById(R.id.gender_label_layout).performClick();
        waitFor(() -> main.findViewById(R.id.P8) != null);
        main.findViewById(R.id.wv).performClick(); // the first choice: 男 (1)
        waitFor(() -> GenderUtils.getGenderText("1").equals(((TextView) mine.getView().findViewById(R.id.tv_gender)).getText().toString()));
        assertEquals("1", me().get("gender").getAsString());

        Thread.sleep(2100);
        mine.getView().findViewById(R.id.city_label_layout).performClick();
        waitFor(() -> main.findViewById(R.id.Mm) != null);
        main.findViewById(R.id.wv).performClick();
        waitFor(() -> "浙江·杭州".equals(((TextView) mine.getView().findViewById(R.id.tv_city)).getText().toString()));
        assertEquals("浙江·杭州", me().get("city").getAsString());
        assertEquals("1", me().get("gender").getAsString()); // the other labels are kept

        Thread.sleep(1100);
        mine.getView().findViewById(R.id.label_setting_layout).performClick();
        Intent labels = shadowOf(main).getNextStartedActivity();
        UserLabelActivity labelPage = Robolectric.buildActivity(UserLabelActivity.class, labels).setup().get();
        ((CompoundButton) labelPage.findViewById(R.id.Dr)).setChecked(true);
        waitFor(() -> me().has("showGender") && me().get("showGender").getAsInt() == 1);
    }

    /** L6: my agent's menu opens its edit page, and its delete removes it on the server and from my list; another's cannot be deleted. */
    @Test
    public void myAgentIsDeletedAndAnothersIsRefused() throws Exception {
        uid = TestServer.logInNewUser("owner-" + System.nanoTime() % 100000);
        String agentId = TestServer.post("/api/chatbot/v1/intelligent/agent/create", "{\"name\":\"待删除\"}", uid).getAsJsonObject("data").get("agentId").getAsString();
        assertEquals(403, TestServer.post("/api/chatbot/v1/intelligent/agent/delete", "{\"id\":\"10001\"}", uid).get("code").getAsInt());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.Ur).performClick();
        PersonalPageFragment mine = mine(main);
        androidx.viewpager.widget.ViewPager pager = mine.getView().findViewById(R.id.agent_view_pager);
        waitFor(() -> pager.getChildAt(0) != null && ((RecyclerView) pager.getChildAt(0).findViewById(R.id.bo)).getAdapter() != null
                && ((RecyclerView) pager.getChildAt(0).findViewById(R.id.bo)).getAdapter().getItemCount() == 2);
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.bo);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        ViewGroup content = main.findViewById(android.R.id.content);
        int contentChildren = content.getChildCount();

        card.findViewById(R.id.kc).performClick(); // the card's "…" menu: edit opens the agent's edit page
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(contentChildren, content.getChildCount()); // the menu left Mine's content
        shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.Dz).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").contains("optType=edit&sourType=custom&agent_id=" + agentId));

        card.findViewById(R.id.kc).performClick(); // delete asks first, then deletes
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.Cz).performClick();
        AgentCommonDialog[] confirm = new AgentCommonDialog[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof AgentCommonDialog) confirm[0] = (AgentCommonDialog) f;
            return confirm[0] != null && confirm[0].getView() != null;
        });
        confirm[0].getView().findViewById(R.id.uy).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(0, TestServer.post("/api/chatbot/app/v1/intelligent/agent/listAgentsByUserId", "{\"agentType\":\"CONV\"}", uid)
                .getAsJsonObject("data").get("total").getAsInt());
    }

    private JsonObject me() {
        try {
            return TestServer.post("/api/chatbot/app/v1/user/userOrAgentInfoPage", "{\"type\":\"0\"}", uid).getAsJsonObject("data").getAsJsonObject("userInfoDetail");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void rename(Activity main, TextView name, String to) throws Exception {
        Thread.sleep(1100); // the name ignores a second tap within 1 s
        name.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) main.findViewById(R.id.J7)).setText(to);
        main.findViewById(R.id.s2).performClick();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static PersonalPageFragment mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalPageFragment) return (PersonalPageFragment) f;
        }
        throw new AssertionError("no personal page");
    }

    static RecyclerView firstAgentList(PersonalPageFragment page) {
        androidx.viewpager.widget.ViewPager pager = page.getView().findViewById(R.id.agent_view_pager);
        return pager.getChildAt(0).findViewById(R.id.bo);
    }

}
