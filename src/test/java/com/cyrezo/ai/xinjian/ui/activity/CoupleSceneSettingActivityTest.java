/*
 * Robolectric tests of making and editing a CP scene against the test server, using the start,
 * open, started, adapter and waitFor helpers of CPChatDetailActivityTest. One test picks two
 * agents on the create screen, swaps one through the bridge the web page uses, fills in a scene
 * and follows the started intents into the new CP chat. Another creates a CP on the server, chats
 * until the chat offers the scene settings, edits the name and hands the result back to the chat.
 * The last checks that a scene without a name, or with banned text, creates nothing; myCps reads
 * the user's CP ids from the server.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.adapter.cpchatdetail.CPChatDetailListAdapter;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivity;
import com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivityTest;
import com.cyrezo.ai.xinjian.utils.AgentJavaScriptInterface;
import com.cyrezo.ai.xinjian.widget.CreateCoupleView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivityTest.adapter;
import static com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivityTest.open;
import static com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivityTest.start;
import static com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivityTest.started;
import static com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoupleSceneSettingActivityTest {

    @After
    public void tearDown() {
        TestServer.logOutOfIm();
    }

    /** F1: two random agents (one side replaced on the create-CP-agent page), a scene, then the new CP's chat. */
    @Test
    public void twoAgentsAndASceneMakeANewCpChat() throws Exception {
        String uid = start("cp-maker");
        ActivityController<CoupleCreateActivity> controller = Robolectric.buildActivity(CoupleCreateActivity.class).setup().visible();
        CoupleCreateActivity create = controller.get();
        create.findViewById(R.id.ic).performClick();
        CreateCoupleView left = create.findViewById(R.id.l6);
        CreateCoupleView right = create.findViewById(R.id.m6);
        // Both sides get their agents after the click, so the test waits until each view holds
        // one.
        waitFor(() -> left.getAgentInfo() != null && right.getAgentInfo() != null);

        right.findViewById(R.id.img_avatar).performClick();
        assertTrue(started(create, WebViewActivity.class).getStringExtra("url").endsWith("/create-cp-agent"));
        // The replacement must differ from the left agent: 10003 if the left one is 10007,
        // otherwise 10007.
        String other = "10007".equals(left.getAgentInfo().getCpAgentId()) ? "10003" : "10007";
        // The page hands its agent to the app through AndroidBridge, then closes.
        new AgentJavaScriptInterface(App.getInstance()).setAgentInfo(
                "{\"cpAgentId\":\"" + other + "\",\"tempAvatarUrl\":\"\",\"createInfo\":{\"name\":\"换上的角色\",\"gender\":\"FEMALE\"}}");
        // The handed-over agent is read back after a pause and resume, as when the web page
        // closes.
        controller.pause().resume();
        assertEquals(other, right.getAgentInfo().getCpAgentId());
        assertEquals("换上的角色", ((TextView) right.findViewById(R.id.tv_name)).getText().toString());

        create.findViewById(R.id.zv).performClick();
        Intent sceneIntent = started(create, CoupleSceneSettingActivity.class);
        CoupleSceneSettingActivity scene = Robolectric.buildActivity(CoupleSceneSettingActivity.class, sceneIntent).setup().visible().get();
        ((EditText) scene.findViewById(R.id.Y7)).setText("天台看星星");
        ((EditText) scene.findViewById(R.id.X7)).setText("今晚的星星好亮。");
        ((EditText) scene.findViewById(R.id.c8)).setText("两人在天台偶遇。");
        // Confirming the scene creates the CP, starts its chat and finishes the scene screen, all
        // after the server answers.
        scene.findViewById(R.id.xv).performClick();
        waitFor(scene::isFinishing);
        Intent chatIntent = started(scene, CPChatDetailActivity.class);
        String cpId = chatIntent.getStringExtra("cpId");
        // The scene screen's RESULT_OK is passed to the create screen by hand, and the create
        // screen then finishes.
        shadowOf(create).receiveResult(sceneIntent, Activity.RESULT_OK, null);
        assertTrue(create.isFinishing());

        CPChatDetailActivity chat = Robolectric.buildActivity(CPChatDetailActivity.class, chatIntent).setup().visible().get();
        // A new CP's chat holds exactly one message, the prologue, spoken by the left agent.
        waitFor(() -> adapter(chat).getItems().size() == 1);
        assertEquals("天台看星星", ((TextView) chat.findViewById(R.id.Nt)).getText().toString());
        ChatDetailMessage prologue = adapter(chat).getItem(0);
        assertEquals("今晚的星星好亮。", prologue.getContent());
        assertEquals(left.getAgentInfo().getCpAgentId(), prologue.agentId);
        // The server's CP list now includes the new id.
        assertTrue(myCps(uid).contains(cpId));
    }

    /** F2: the creator edits the scene from the chat's notice; the server keeps it and the chat shows it. */
    @Test
    public void creatorEditsTheSceneFromTheChatNotice() throws Exception {
        String uid = start("cp-editor");
        // The CP is created directly on the server with this user as creator, so the scene name
        // starts at a known value. data holds the new CP id.
        String cpId = TestServer.post("/api/chatbot/v1/cp/createCP", "{\"intelligentAgentId1\":\"10001\",\"intelligentAgentId2\":\"10003\","
                + "\"sceneName\":\"旧名字\",\"prologue\":\"你好呀\",\"story\":\"\",\"publicState\":1}", uid).get("data").getAsString();
        CPChatDetailActivity chat = open(cpId);
        CPChatDetailListAdapter list = adapter(chat);
        // Three presses of ln grow the list from one item to four. Each pass waits for one more
        // item and for that item's state to reach END before the next press.
        for (int i = 1; i <= 3; i++) {
            // size is copied into a local for each pass, because a lambda can capture only an
            // effectively final variable and i changes.
            int size = i + 1;
            chat.findViewById(R.id.ln).performClick();
            waitFor(() -> list.getItems().size() == size);
            waitFor(() -> "END".equals(list.getItem(size - 1).getState()));
        }
        // Four lines in: the chat offers the creator the scene settings.
        waitFor(() -> "notice_setting_agent".equals(list.getItem(list.getItems().size() - 1).msgType));
        RecyclerView rows = chat.findViewById(R.id.io);
        // Measuring and laying out the list at 1080 by 6000 pixels turns its rows into children,
        // so the notice row can be searched.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 6000);
        TextView notice = null;
        // The last laid-out row with a visible av view is kept as the notice.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = rows.getChildAt(i).findViewById(R.id.av);
            if (row != null && row.getVisibility() == View.VISIBLE) notice = row;
        }
        Spanned text = (Spanned) notice.getText();
        // Clicking the notice's first ClickableSpan starts the scene settings for this CP.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(notice);
        Intent[] edit = {started(chat, CoupleSceneSettingActivity.class)};

        CoupleSceneSettingActivity scene = Robolectric.buildActivity(CoupleSceneSettingActivity.class, edit[0]).setup().visible().get();
        EditText name = scene.findViewById(R.id.Y7);
        // The screen opens filled with the scene name the server holds.
        assertEquals("旧名字", name.getText().toString());
        name.setText("新名字");
        scene.findViewById(R.id.xv).performClick();
        waitFor(scene::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scene).getResultCode());
        // queryCP confirms the server kept the new name before the chat is told about it.
        JsonObject cp = TestServer.post("/api/chatbot/v1/cp/queryCP", "{\"cpId\":\"" + cpId + "\"}", uid).getAsJsonObject("data");
        assertEquals("新名字", cp.get("sceneName").getAsString());

        // Handing the scene screen's result to the chat makes it show the new name. The name
        // arrives asynchronously, so the test waits for it.
        shadowOf(chat).receiveResult(edit[0], Activity.RESULT_OK, shadowOf(scene).getResultIntent());
        waitFor(() -> "新名字".equals(((TextView) chat.findViewById(R.id.Nt)).getText().toString()));
    }

    /** A scene needs a name, and text that passes the audit; otherwise nothing is created. */
    @Test
    public void blankOrBannedSceneIsNotCreated() throws Exception {
        String uid = start("cp-refused");
        // The intent carries two agents, each built with only its id.
        Intent intent = new Intent(App.getInstance(), CoupleSceneSettingActivity.class)
                .putExtra("agent1_info", agent("10001")).putExtra("agent2_info", agent("10002"));
        CoupleSceneSettingActivity scene = Robolectric.buildActivity(CoupleSceneSettingActivity.class, intent).setup().visible().get();
        ((EditText) scene.findViewById(R.id.X7)).setText("开场白");
        // With the name left empty, the press only shows a toast.
        scene.findViewById(R.id.xv).performClick();
        assertEquals("ja yb", ShadowToast.getTextOfLatestToast());

        CoupleSceneSettingActivity banned = Robolectric.buildActivity(CoupleSceneSettingActivity.class, intent).setup().visible().get();
        ((EditText) banned.findViewById(R.id.Y7)).setText("违禁词");
        ((EditText) banned.findViewById(R.id.X7)).setText("开场白");
        banned.findViewById(R.id.xv).performClick();
        // For banned text the message comes in a toast with its own view, so Ns is read inside
        // that view once the server has answered.
        waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && "Yb".equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.Ns)).getText().toString()));
        assertFalse(banned.isFinishing());
        // Neither try left a CP in the user's list.
        assertTrue(myCps(uid).isEmpty());
    }

    /**
     * Builds an agent that holds only its CP agent id.
     */
    private static com.cyrezo.ai.xinjian.entity.AgentInfoByH5Bean agent(String id) {
        com.cyrezo.ai.xinjian.entity.AgentInfoByH5Bean a = new com.cyrezo.ai.xinjian.entity.AgentInfoByH5Bean();
        a.setCpAgentId(id);
        return a;
    }

    /** The ids in the user's CP list (getCpFriends). */
    private static java.util.List<String> myCps(String uid) throws Exception {
        // friendList answers with an array of CPs, and each cpId is collected in the order given.
        JsonArray list = TestServer.post("/api/chatbot/v1/cp/friendList", "{}", uid).getAsJsonArray("data");
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (JsonElement e : list) ids.add(e.getAsJsonObject().get("cpId").getAsString());
        return ids;
    }
}
