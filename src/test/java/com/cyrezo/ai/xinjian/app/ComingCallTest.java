/*
 * Tests an agent's incoming call as a card over the screen in front, and the call placed by the
 * greeting clock. Before each test a new user is logged in to the app and to IM, a morning and an
 * evening clock for agent 10002 are added on the server, and a settings screen is opened as the
 * screen the card covers. agentCalls() or the clock timer makes the server announce a call over
 * IM; card() then finds the popup in that screen's window. tearDown logs out of IM, so IM state
 * does not carry into the next test.
 */
package com.cyrezo.ai.xinjian.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.manager.im.IMLoginManager;
import com.cyrezo.ai.xinjian.dialog.TopComingCallPopUp;
import com.cyrezo.ai.xinjian.ui.activity.SettingActivity;
import com.cyrezo.ai.xinjian.ui.activity.phone.AudioCallingActivity;
import com.cyrezo.ai.xinjian.utils.SpUtils;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static com.cyrezo.ai.xinjian.ui.activity.phone.AudioCallingActivityTest.code;
import static com.cyrezo.ai.xinjian.ui.activity.phone.AudioCallingActivityTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** An agent's incoming call: the card over the screen in front, answered or declined; the greeting clock's call. */
@RunWith(RobolectricTestRunner.class)
public class ComingCallTest {

    @After
    public void tearDown() {
        TestServer.logOutOfIm();
    }

    /**
     * The two clocks use "H:m" times; the clock-timer test stores the same "7:30" and "22:5"
     * strings in preferences.
     */
    private static final String CLOCKS = "{\"agentId\":\"10002\",\"clocks\":["
            + "{\"theme\":\"GoodMorning\",\"time\":\"7:30\",\"content\":\"早安呀\",\"voiceUrl\":\"\"},"
            + "{\"theme\":\"GoodEvening\",\"time\":\"22:5\",\"content\":\"晚安呀\",\"voiceUrl\":\"\"}]}";

    private String uid;
    private Activity screen;

    @Before
    public void logInWithAClockAndOpenAScreen() throws Exception {
        TestServer.startApp();
        // nanoTime modulo 100000 gives a name suffix of at most five digits, so each run registers
        // a new user.
        uid = TestServer.logInNewUser("callee-" + System.nanoTime() % 100000);
        IMLoginManager.getInstance().loginIfNeeded(); // as a chat screen logs in to IM
        TestServer.waitForIm();
        // The microphone permission is granted before any call arrives.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A code of 0 in the reply means the server stored the clocks; the call endpoints below
        // rely on them.
        assertEquals(0, TestServer.post("/api/chatbot/app/v1/user/clock/add", CLOCKS, uid).get("code").getAsInt());
        // The settings screen only serves as the foreground activity whose window the card is
        // added to.
        screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** The agent calls (its clock came due on the server) and the IM message announcing it arrives. */
    private void agentCalls() throws Exception {
        // The card appears asynchronously once the IM message arrives, so callers wait on card().
        TestServer.post("/api/chatbot/app/v1/user/clock/call", "{\"agentId\":\"10002\",\"theme\":\"GoodMorning\"}", uid);
    }

    private TopComingCallPopUp card() {
        // The card is found through its R.id.Wt view and returns null while no card is shown.
        View root = screen.getWindow().getDecorView();
        return (TopComingCallPopUp) (root.findViewById(R.id.Wt) == null ? null : parentCard(root.findViewById(R.id.Wt)));
    }

    private static View parentCard(View v) {
        while (!(v instanceof TopComingCallPopUp)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void answeringTheCardOpensTheCallInTheAgentsRoom() throws Exception {
        agentCalls();
        waitFor(() -> card() != null);
        assertEquals("顾北辰", ((TextView) card().findViewById(R.id.ju)).getText().toString());

        // R.id.Wt is the control this test taps to answer; the intent it starts is checked below.
        TestServer.touch(card().findViewById(R.id.Wt));
        Intent answered = shadowOf(screen).getNextStartedActivity();
        assertEquals(AudioCallingActivity.class.getName(), answered.getComponent().getClassName());
        assertEquals("agent", answered.getStringExtra("fromWho"));
        assertEquals("10002", answered.getStringExtra("agentId"));
        // The answer intent has to carry a non-empty midText list.
        assertFalse(answered.getStringArrayListExtra("midText").isEmpty());
        // Answering removes the card from the window.
        assertNull(card());

        AudioCallingActivity call = Robolectric.buildActivity(AudioCallingActivity.class, answered).setup().get();
        // taskId starts out empty or null and is filled once the agent has joined the call's room.
        waitFor(() -> !"".equals(field(call, "taskId")) && field(call, "taskId") != null); // the agent joined the room
        assertEquals(answered.getStringExtra("convId"), field(call, "convId"));
    }

    @Test
    public void decliningTheCardHangsTheCallUp() throws Exception {
        agentCalls();
        waitFor(() -> card() != null);
        // convId is read from the card's field before the card goes away, because the hang-up
        // check needs it.
        String convId = field(card(), "convId");

        TestServer.touch(card().findViewById(R.id.gA));
        assertNull(card());
        // After the decline the server answers 409 when asked to bring the robot into that
        // conversation, which shows the call was ended there.
        waitFor(() -> code("/api/chatbot/v1/callChat/pullUpRobot", "{\"convId\":\"" + convId + "\",\"userId\":\"" + uid + "\"}", uid) == 409);
        // Declining opens no other screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theClockTimerAtTheMorningTimeHasTheAgentCall() throws Exception {
        // These three preferences are the values callClockIfDue compares against the given time.
        SpUtils.put(App.getInstance(), "clock_agentId", "10002");
        SpUtils.put(App.getInstance(), "clock_morningTime", "7:30");
        SpUtils.put(App.getInstance(), "clock_eveningTime", "22:5");
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 7);
        now.set(Calendar.MINUTE, 31);
        App.Companion.callClockIfDue(now); // not yet due: nobody calls
        now.set(Calendar.MINUTE, 30);
        // 7:30 matches the stored morning time exactly, so this call places the agent's call.
        App.Companion.callClockIfDue(now);

        waitFor(() -> card() != null);
        assertEquals("顾北辰", ((TextView) card().findViewById(R.id.ju)).getText().toString());
        // A callNumber of 1 shows that the server saw exactly one call, so the 7:31 attempt placed
        // none.
        assertEquals(1, TestServer.post("/api/chatbot/app/v1/user/clock/queryByAgent", "{\"agentId\":\"10002\"}", uid)
                .getAsJsonObject("data").getAsJsonArray("userClockRespList").get(0).getAsJsonObject().get("callNumber").getAsInt());
    }
}
