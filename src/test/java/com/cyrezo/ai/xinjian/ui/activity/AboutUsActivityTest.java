/*
 * Checks that five taps on the About screen's logo reveal the developer inputs, that those inputs
 * open a chat with a given agent and the hall screen, and that the server row leads to the address
 * settings. Addresses saved there are checked against what the Retrofit client and the web URLs
 * then use. The old URLs are stored before the change and put back in finally, so later tests in
 * the same process reach the test server again.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ChatDetailActivity;
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A15 (developer mode on the About screen) and A16 (pointing the app at other servers). */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void fiveLogoTapsRevealTheDeveloperInputsAndTheServerSetting() throws Exception {
        TestServer.startApp();
        TestServer.logInNewUserWithMobile("developer-" + System.nanoTime() % 100000, "13800000139");
        // Robolectric's MediaPlayer needs media info for any data source it is asked to play; this
        // one reports a 1000 ms length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://audio-bucket.example/agent_audio/sample_0.wav"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The developer input starts hidden.
        assertEquals(View.GONE, about.findViewById(R.id.ga).getVisibility());
        // Exactly five clicks are made, and both developer views must be visible afterwards.
        for (int i = 0; i < 5; i++) about.findViewById(R.id.Bd).performClick();
        assertEquals(View.VISIBLE, about.findViewById(R.id.ga).getVisibility());
        assertEquals(View.VISIBLE, about.findViewById(R.id.t6).getVisibility());

        ((EditText) about.findViewById(R.id.ga)).setText("10001");
        about.findViewById(R.id.V8).performClick();
        Intent chat = shadowOf(about).getNextStartedActivity();
        assertEquals(ChatDetailActivity.class.getName(), chat.getComponent().getClassName());
        // The id typed into the input is passed on as the chat's agent id.
        assertEquals("10001", chat.getStringExtra("intelligentAgentId"));
        // More than a second of real time passes between the previous click and this one.
        Thread.sleep(1100);
        about.findViewById(R.id.ai).performClick();
        assertEquals(FameHallActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        // The server row opens the address settings; what is saved there is what the next requests use.
        about.findViewById(R.id.Py).performClick();
        Intent settings = shadowOf(about).getNextStartedActivity();
        assertEquals(AddressSettingActivity.class.getName(), settings.getComponent().getClassName());
        // The current addresses are kept so that finally can restore them whatever the asserts do.
        String chatbot = ApiManager.chatbotUrl;
        String userCenter = ApiManager.userCenterUrl;
        String web = PaperPlaneUrls.INSTANCE.getBaseUrl();
        try {
            AddressSettingActivity address = Robolectric.buildActivity(AddressSettingActivity.class, settings).setup().get();
            // The address screen starts out showing the current chatbot URL.
            assertEquals(chatbot, ((EditText) address.findViewById(R.id.a8)).getText().toString());
            ((EditText) address.findViewById(R.id.a8)).setText("http://127.0.0.2:9/");
            ((EditText) address.findViewById(R.id.P7)).setText("http://127.0.0.2:9");
            address.findViewById(R.id.yv).performClick();
            // Idling lets the saved addresses take effect before they are read back.
            shadowOf(Looper.getMainLooper()).idle();
            // The client's base URL becomes the address typed into R.id.a8.
            assertEquals("http://127.0.0.2:9/", ApiManager.getInstance().getRetrofit().baseUrl().toString());
            // The web base is saved without a trailing slash, and page URLs are built as base plus
            // "/create-agent".
            assertEquals("http://127.0.0.2:9/create-agent", PaperPlaneUrls.INSTANCE.getCreateAgentUrl());
        } finally {
            ApiManager.chatbotUrl = chatbot;
            ApiManager.userCenterUrl = userCenter;
            PaperPlaneUrls.INSTANCE.setBaseUrl(web);
            // initUrls rebuilds the page URLs from the restored base; setting the base alone would
            // leave them pointing at the test address.
            PaperPlaneUrls.INSTANCE.initUrls();
        }
    }
}
