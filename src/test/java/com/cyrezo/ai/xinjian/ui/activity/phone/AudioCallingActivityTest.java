/*
 * Drives the voice call screen under Robolectric against the test server, with RECORD_AUDIO
 * granted before each test. One test starts a call from an agent chat, toggles mute and feeds the
 * room's listening message. It then lets a minute of silence end the call and checks the prompts
 * in the chat history and the call's end on the server. The other test opens a call to an agent
 * without a voice and checks that the call never begins. The helper field reads the screen's
 * private taskId and convId by reflection, code reduces a server reply to its code, and the
 * class's own waitFor polls a Check.
 */
package com.cyrezo.ai.xinjian.ui.activity.phone;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ChatDetailActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioCallingActivityTest {

    @Before
    public void logIn() throws Exception {
        TestServer.startApp();
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /** The intent the chat's call button starts the call with. */
    private static Intent callFromChat(String agentId, String name) {
        // Used only by the voiceless-agent test, which builds the call screen directly instead of
        // going through a chat. Every extra except agentId and name is an empty string, and
        // fromWho is user.
        return new Intent(App.getInstance(), AudioCallingActivity.class)
                .putExtra("agentId", agentId).putExtra("avatarUrl", "").putExtra("name", name)
                .putExtra("convId", "").putExtra("accountId", "").putExtra("userSig", "").putExtra("fromWho", "user");
    }

    @Test
    public void callFromTheChatConnectsPromptsASilentUserAndHangingUpEndsIt() throws Exception {
        // Makes a per-run name from the low five digits of nanoTime: for example, 1234567890 %
        // 100000 = 67890 gives caller-67890.
        String uid = TestServer.logInNewUser("caller-" + System.nanoTime() % 100000);
        // Opens the chat of agent 10001. The voice test below relies on this agent having a voice.
        ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class,
                new Intent(App.getInstance(), ChatDetailActivity.class).putExtra("intelligentAgentId", "10001")).setup().visible().get();
        View callButton = chat.findViewById(R.id.vj);
        waitFor(() -> callButton.getVisibility() == View.VISIBLE); // the agent has a voice
        Thread.sleep(1100); // the button ignores a tap within 1 s of any other such tap
        TestServer.touch(chat.findViewById(R.id.pj)); // the more button opens the panel with the call entry
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TestServer.touch(callButton);
        // Robolectric records the call screen's intent instead of starting it. The test checks its
        // target and builds the screen from it.
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(AudioCallingActivity.class.getName(), open.getComponent().getClassName());

        // Keeps the controller so the screen's lifecycle can be driven to destroy at the end.
        ActivityController<AudioCallingActivity> controller = Robolectric.buildActivity(AudioCallingActivity.class, open).setup();
        AudioCallingActivity call = controller.get();
        waitFor(() -> !"".equals(field(call, "taskId"))); // begun, the agent pulled into the room
        assertEquals("林小满", ((TextView) call.findViewById(R.id.dz)).getText().toString());
        assertEquals("挂断", ((TextView) call.findViewById(R.id.zx)).getText().toString());
        assertEquals("静音", ((TextView) call.findViewById(R.id.Ly)).getText().toString());
        TextView mic = call.findViewById(R.id.My);
        assertEquals("麦克风已开启", mic.getText().toString());
        // Each tap on R.id.Ly flips the mic status text R.id.My, so two taps bring it back to on.
        call.findViewById(R.id.Ly).performClick();
        assertEquals("麦克风已关闭", mic.getText().toString());
        call.findViewById(R.id.Ly).performClick();
        assertEquals("麦克风已开启", mic.getText().toString());
        // Both ids are read while the call is live, because the history and control requests below
        // need them after it ends.
        String convId = field(call, "convId");
        String taskId = field(call, "taskId");

        // The room reports that the agent listens; a minute of silence brings the preset prompts,
        // then the call hangs itself up.
        call.handleCustomMessage("{\"type\":10001,\"payload\":{\"state\":1},\"sender\":\"10001\"}"
                .getBytes(StandardCharsets.UTF_8));
        // Two seconds of looper time let the state message take effect, so the status R.id.vv then
        // starts with 我在听.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((TextView) call.findViewById(R.id.vv)).getText().toString().startsWith("我在听"));
        // idleFor moves the looper's clock 62 s without real waiting. That covers the minute of
        // silence and the prompts that follow, after which the screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertTrue(call.isFinishing());
        // The agent said three "mid" prompts and the "end" one; they stay in the chat.
        String history = "{\"convId\":\"" + convId + "\",\"pageReq\":{\"pageSize\":20}}";
        // Counts the call_voice_text messages in the first 20 of the history and requires exactly
        // four.
        waitFor(() -> calls(TestServer.post("/api/chatbot/app/v1/chat/getMsgsByConvID", history, uid)) == 4);

        // Runs the rest of the lifecycle on the already-finishing screen.
        controller.pause().stop().destroy(); // leaving the screen hangs up
        String control = "{\"taskId\":\"" + taskId + "\",\"convId\":\"" + convId + "\",\"agentId\":\"10001\",\"message\":\"x\"}";
        // A control request with the old taskId must come back with code 409 once the server has
        // ended the call.
        waitFor(() -> code("/api/chatbot/v1/callChat/controlRobot", control, uid) == 409); // the call has ended
    }

    /** How many of the chat's messages the agent said in a call. */
    private static int calls(JsonObject history) {
        // Counts only messages whose msgType is call_voice_text, so ordinary chat messages in the
        // same conversation are ignored.
        int n = 0;
        for (JsonElement m : history.getAsJsonObject("data").getAsJsonArray("data")) {
            if ("call_voice_text".equals(m.getAsJsonObject().get("msgType").getAsString())) n++;
        }
        return n;
    }

    @Test
    public void anAgentWithoutAVoiceCannotBeCalled() throws Exception {
        String uid = TestServer.logInNewUser("mute-caller-" + System.nanoTime() % 100000);
        // Builds the call screen for agent 10003 without making it visible, then gives it one
        // second of looper time.
        AudioCallingActivity call = Robolectric.buildActivity(AudioCallingActivity.class, callFromChat("10003", "阿橘")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Asks the server directly to begin a call to the same agent, and it must refuse with code
        // 400.
        assertEquals(400, code("/api/chatbot/v1/callChat/beginCall", "{\"agentId\":\"10003\",\"whoCall\":\"user\",\"callReason\":\"user\"}", uid));
        // A real pause and then a looper idle, so any late reply to the screen's own request is
        // delivered before its state is read.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty taskId and the status still showing 接通中 show that the call never began.
        assertEquals("", field(call, "taskId"));
        assertEquals("接通中", ((TextView) call.findViewById(R.id.vv)).getText().toString());
    }

    /**
     * Returns the reply's code field. Checked exceptions become RuntimeException so this can be
     * called inside lambdas that cannot throw.
     */
    public static int code(String path, String body, String uid) {
        try {
            return TestServer.post(path, body, uid).get("code").getAsInt();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads a String field declared on the object's own class. getDeclaredField does not search
     * superclasses, and a missing field surfaces as a RuntimeException.
     */
    public static String field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (String) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A condition that may throw, so waitFor's checks can make server requests without wrapping
     * their exceptions.
     */
    interface Check {
        boolean holds() throws Exception;
    }

    /**
     * Tries the check every 50 ms, idling the main looper between tries, for up to 20 s. The final
     * assert evaluates the check once more, so one that never holds fails with an AssertionError.
     */
    static void waitFor(Check done) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.holds() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.holds());
    }
}
