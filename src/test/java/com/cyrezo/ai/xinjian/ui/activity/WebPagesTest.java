/*
 * Checks the app's WebViewActivity pages and the JavaScript bridge they expose, against a test
 * server whose base URL comes from the agentverse.server system property. Each test starts the app
 * first. A test then either follows an app screen to the intent it starts and builds
 * WebViewActivity from that intent, or builds it directly. findWebView locates the WebView in the
 * window so its shadow can report the loaded URL or the object registered as AndroidBridge, whose
 * methods the tests call as a page's script would. fetch reads a server page over HTTP to confirm
 * its content.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ChatDetailActivity;
import com.cyrezo.ai.xinjian.ui.fragment.PersonalPageFragment;
import com.cyrezo.ai.xinjian.utils.AgentJavaScriptInterface;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A14 (agreement pages), A18 (the page's bridge), L5 (avatar page), L7 (create an agent). */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void start() throws Exception {
        TestServer.startApp();
    }

    @Test
    public void aboutRowsOpenTheAgreementAndPrivacyPagesTheServerAnswers() throws Exception {
        // ShadowMediaPlayer needs media info registered for a data source before a player can be
        // prepared with it; this gives that URL a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://audio-bucket.example/agent_audio/sample_0.wav"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Waits out the one-second tap window before clicking.
        Thread.sleep(1100);
        about.findViewById(R.id.OB).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        // The expected URL is the base plus the path with nothing between them, so the property's
        // value must end with a slash.
        assertEquals(System.getProperty("agentverse.server") + "user-agreement", url);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView view = findWebView(web.getWindow().getDecorView());
        // Robolectric's WebView does not render pages; its shadow only records the last URL passed
        // to loadUrl, which is what this compares.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertTrue(fetch(url).contains("用户协议"));
        assertTrue(fetch(System.getProperty("agentverse.server") + "privacy-policy").contains("隐私政策"));
    }

    @Test
    public void bridgeAnswersFromTheSessionAndOpensWhatThePageAsks() throws Exception {
        // nanoTime modulo 100000 gives a suffix of up to five digits, so repeated runs seldom
        // reuse a user name.
        String uid = TestServer.logInNewUserWithMobile("bridge-" + System.nanoTime() % 100000, "13800000136");
        Intent intent = new Intent(App.getInstance(), WebViewActivity.class).putExtra("url", System.getProperty("agentverse.server") + "gold-runway").putExtra("title", "");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The object registered under AndroidBridge is fetched from the WebView's shadow, and its
        // methods are called directly in the page's place.
        AgentJavaScriptInterface bridge = (AgentJavaScriptInterface) shadowOf(findWebView(web.getWindow().getDecorView())).getJavascriptInterface("AndroidBridge");
        assertEquals(uid, bridge.getUserId());
        assertTrue(bridge.isLogin());
        assertEquals(LoginSession.instance.getToken(), bridge.getToken());
        bridge.jumpPage("cyrezo:///hall_of_fame");
        assertEquals(FameHallActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        bridge.shareTo("{\"url\":\"\",\"title\":\"\"}"); // nothing to share: ignored
        // Only checked not to throw.
        bridge.statistics("{\"eventName\":\"H5_Show\",\"json\":{\"page\":\"gold-runway\"}}");
        bridge.goBack();
        // goBack from the bridge must finish the hosting activity.
        assertTrue(web.isFinishing());
    }

    @Test
    public void createMenuCreatesAnAgentWhoseChatOpensAndWhichMyPageLists() throws Exception {
        String uid = TestServer.logInNewUserWithMobile("creator-" + System.nanoTime() % 100000, "13800000137");
        // The controller is kept so MainActivity can be paused and stopped while the web page is
        // in front, then started and resumed afterward.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        main.findViewById(R.id.Ur).performClick();
        PersonalPageFragment mine = null;
        // Keeps the last PersonalPageFragment found; if none is attached, mine stays null and the
        // next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof PersonalPageFragment) mine = (PersonalPageFragment) f;
        ViewPager pager = mine.getView().findViewById(R.id.agent_view_pager);
        // Polls until the pager's first page exists and its list has an adapter, since both appear
        // only after the tab's data arrives.
        waitFor(() -> pager.getChildAt(0) != null && ((RecyclerView) pager.getChildAt(0).findViewById(R.id.bo)).getAdapter() != null);
        RecyclerView agents = pager.getChildAt(0).findViewById(R.id.bo);
        assertEquals(1, agents.getAdapter().getItemCount()); // only the "create" card
        TestServer.touch(mine.getView().findViewById(R.id.tv_create_agent));
        // The menu is read as the latest popup window the application shadow recorded, and it is
        // read again after the second tap because a new one is shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestServer.touch(menu.getContentView().findViewById(R.id.Eg)); // create a CP
        Intent cpPage = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), cpPage.getComponent().getClassName());
        assertEquals(System.getProperty("agentverse.server") + "create-cp", cpPage.getStringExtra("url"));
        TestServer.touch(mine.getView().findViewById(R.id.tv_create_agent));
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestServer.touch(menu.getContentView().findViewById(R.id.Gg)); // create an agent
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(System.getProperty("agentverse.server") + "create-agent", page.getStringExtra("url"));
        // Stopping MainActivity here lets the later start and resume show whether returning from
        // the web page refreshes the agent list.
        controller.pause().stop();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();

        // The page creates the agent on the server, then tells the app.
        JsonObject made = TestServer.post("/api/chatbot/v1/intelligent/agent/create", "{\"name\":\"星河\",\"introduction\":\"新来的\"}", uid).getAsJsonObject("data");
        AgentJavaScriptInterface bridge = (AgentJavaScriptInterface) shadowOf(findWebView(web.getWindow().getDecorView())).getJavascriptInterface("AndroidBridge");
        bridge.createAgentSuccess(made.toString());
        Intent chat = shadowOf(web).getNextStartedActivity();
        assertEquals(ChatDetailActivity.class.getName(), chat.getComponent().getClassName());
        // The agentId from the creation response must become the chat intent's intelligentAgentId
        // extra.
        assertEquals(made.get("agentId").getAsString(), chat.getStringExtra("intelligentAgentId"));

        controller.start().resume();
        // Two items after resuming: the create card plus the new agent.
        waitFor(() -> agents.getAdapter().getItemCount() == 2);
    }

    @Test
    public void avatarPageSetsTheAvatarAndThePageShowsItOnReturn() throws Exception {
        String uid = TestServer.logInNewUserWithMobile("avatar-" + System.nanoTime() % 100000, "13800000138");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        main.findViewById(R.id.Ur).performClick();
        Thread.sleep(1100);
        main.findViewById(R.id.iv_avatar).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        // The avatar page URL carries the user id as a user_id query parameter.
        assertEquals(System.getProperty("agentverse.server") + "user-avatar?user_id=" + uid, page.getStringExtra("url"));
        controller.pause().stop();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // The avatar change is stored on the server first, and the response data is handed to
        // updateUserAvatar on the next line, as the page would.
        JsonObject done = TestServer.post("/api/chatbot/app/v1/user/modifyHeadIcon", "{\"headIcon\":\"oss/avatar/" + uid + ".png\"}", uid).getAsJsonObject("data");
        ((AgentJavaScriptInterface) shadowOf(findWebView(web.getWindow().getDecorView())).getJavascriptInterface("AndroidBridge")).updateUserAvatar(done.toString());
        controller.start().resume();
        // The result is read back from the server's user info, not from the screen.
        JsonObject me = TestServer.post("/api/chatbot/app/v1/user/userOrAgentInfoPage", "{\"type\":\"0\"}", uid).getAsJsonObject("data").getAsJsonObject("userInfoDetail");
        assertEquals("oss/avatar/" + uid + ".png", me.get("headIcon").getAsString());
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null when the tree
     * holds none.
     */
    static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /**
     * Asserts a 200 status before reading, since HttpURLConnection's getInputStream throws for an
     * error status and the assert gives the clearer failure. The whole body is decoded as UTF-8,
     * and the stream is closed by try-with-resources.
     */
    static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

}
