/*
 * Robolectric tests that drive the agent conversation settings screen against the test server.
 * Each test logs in a fresh user, opens the chat with agent 10002, taps its settings entry and
 * builds AgentSettingActivity from the intent that tap started. A change made on the screen is
 * checked twice: once through the server's enterChatroom answer, polled by room(), and once by
 * opening the settings again and reading the restored state. userId is set by logIn and read by
 * room(), so logIn must run before any server query.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ChatDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import picker.ImagePickerActivity;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cyrezo.ai.xinjian.TestServer.post;
import static com.cyrezo.ai.xinjian.ui.activity.chatdetail.ChatExtrasTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings of one agent conversation (C12) and how the agent treats the user (C13). */
@RunWith(RobolectricTestRunner.class)
public class AgentSettingActivityTest {
    /**
     * Id of the user logged in by logIn. room() sends it with each request, so it is null until
     * logIn has run.
     */
    private String userId;

    /**
     * Starts the app, then registers a new user under the given name and mobile. Each test passes
     * its own name and number.
     */
    private void logIn(String name, String mobile) throws Exception {
        TestServer.startApp();
        userId = TestServer.logInNewUserWithMobile(name, mobile);
    }

    /** Opens the chat with agent 10002 and, from its menu, the conversation's settings. */
    private static AgentSettingActivity openSettings() throws Exception {
        Intent open = new Intent(App.getInstance(), ChatDetailActivity.class).putExtra("intelligentAgentId", "10002");
        // setup().visible() runs the activity through create, start and resume and attaches it to
        // a window, so its views can be found and clicked.
        ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class, open).setup().visible().get();
        // The conversation (with its settings) has arrived once it has its id and its messages show.
        waitFor(() -> chat.convId != null && ((TextView) chat.findViewById(R.id.Nt)).getText().length() > 0
                && ((RecyclerView) chat.findViewById(R.id.io)).getAdapter().getItemCount() > 0);
        TestServer.allowTap(); // the settings entry lets one tap a second through in the whole app
        chat.findViewById(R.id.An).performClick();
        // The menu click only records the started intent. The settings activity is built from that
        // intent, so it gets the same extras the chat put in it.
        return Robolectric.buildActivity(AgentSettingActivity.class, shadowOf(chat).getNextStartedActivity()).setup().visible().get();
    }

    private JsonObject room() throws Exception {
        // Re-enters the chatroom as the logged-in user and returns its data object. That object
        // carries the saved settings the tests poll: inTop, noDisturb and agentList.
        return post("/api/chatbot/app/v1/chat/enterChatroom", "{\"targetId\":\"10002\"}", userId).getAsJsonObject("data");
    }

    @Test
    public void pinAndDoNotDisturbAreKeptForTheConversation() throws Exception {
        logIn("h3-settings", "+8613900000311");
        AgentSettingActivity settings = openSettings();
        assertEquals("置顶聊天", ((android.widget.TextView) settings.findViewById(R.id.xB)).getText().toString());
        // A single tap on each switch toggles it. The server check below then expects both to be
        // held as on.
        settings.findViewById(R.id.Jr).performClick();
        settings.findViewById(R.id.Gr).performClick();

        // Saving goes through the server, so the room is polled until inTop reads "1" and
        // noDisturb is true. A request failure is rethrown unchecked, so it ends the wait with an
        // error instead of being lost.
        waitFor(() -> {
            try {
                JsonObject room = room();
                return "1".equals(room.get("inTop").getAsString()) && room.get("noDisturb").getAsBoolean();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The checked states are read from a fresh chat and a fresh settings screen, not from the
        // views the test tapped.
        AgentSettingActivity again = openSettings();
        assertTrue(((android.widget.Switch) again.findViewById(R.id.Jr)).isChecked());
        assertTrue(((android.widget.Switch) again.findViewById(R.id.Gr)).isChecked());
    }

    /** The chat background row asks to read pictures; once that is allowed, the picker opens. */
    @Test
    public void theBackgroundPickerOpensOnceReadingPicturesIsAllowed() throws Exception {
        logIn("h3-background", "+8613900000313");
        AgentSettingActivity settings = openSettings();
        TestServer.allowTap();
        settings.findViewById(R.id.vh).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(settings).getNextStartedActivity().getAction()); // not the picker yet
        // Granting through the shadow application makes later permission checks pass. The result
        // callback is then called by hand, because Robolectric does not answer the permission
        // request itself.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        settings.onRequestPermissionsResult(AgentSettingActivity.REQUEST_STORAGE_PERMISSION,
                new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{PackageManager.PERMISSION_GRANTED});
        // After the grant, the next started activity is the image picker, identified by its
        // component class name.
        assertEquals(ImagePickerActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRelationSetIsShownWhenTheSettingsOpenAgain() throws Exception {
        logIn("h3-relation", "+8613900000312");
        AgentSettingActivity settings = openSettings();
        settings.findViewById(R.id.Ih).performClick();
        // The test waits until uA exists, because the views it uses next appear only after the
        // click.
        waitFor(() -> settings.findViewById(R.id.uA) != null);
        ((EditText) settings.findViewById(R.id.G7)).setText("小王");
        settings.findViewById(R.id.gh).performClick();
        settings.findViewById(R.id.Px).performClick();
        // The list under mo must have four laid-out children before the one at index 1 can be
        // tapped. Its choice then shows in Px.
        waitFor(() -> settings.findViewById(R.id.mo) != null && ((RecyclerView) settings.findViewById(R.id.mo)).getChildCount() == 4);
        ((RecyclerView) settings.findViewById(R.id.mo)).getChildAt(1).performClick();
        assertEquals("朋友", ((TextView) settings.findViewById(R.id.Px)).getText().toString());
        settings.findViewById(R.id.uA).performClick();

        // Saving is done once the first agent in agentList carries a titleForUser field.
        waitFor(() -> {
            try {
                return room().getAsJsonArray("agentList").get(0).getAsJsonObject().has("titleForUser");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        AgentSettingActivity again = openSettings();
        again.findViewById(R.id.Ih).performClick();
        // The wait covers both G7 existing and Px holding the saved relation, because either may
        // arrive after the click.
        waitFor(() -> again.findViewById(R.id.G7) != null && "朋友".equals(((TextView) again.findViewById(R.id.Px)).getText().toString()));
        assertEquals("小王", ((TextView) again.findViewById(R.id.G7)).getText().toString());
        assertEquals("朋友", ((TextView) again.findViewById(R.id.Px)).getText().toString());
        JsonObject agent = room().getAsJsonArray("agentList").get(0).getAsJsonObject();
        // genderForUser is read from the server's answer, not from the screen.
        assertEquals("MALE", agent.get("genderForUser").getAsString());
    }
}
