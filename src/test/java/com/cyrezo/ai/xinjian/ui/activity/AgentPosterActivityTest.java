/*
 * Tests the agent poster and the chat poster opened from a chat screen, and the share sheet a web
 * page opens through its JavaScript bridge. With no share apps installed, the share rows are
 * hidden and only saving to the album is offered; saving has to write one share_*.png file into
 * the public Pictures folder. The chat-poster test selects the last message in select mode and
 * also opens the poster with null agent_info. Native graphics mode is set on the class so that
 * drawing real bitmaps works.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ChatDetailActivity;
import com.cyrezo.ai.xinjian.utils.AgentJavaScriptInterface;
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.cyrezo.ai.xinjian.ui.activity.chatdetail.ChatExtrasTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The agent and chat posters from the chat (C15) and sharing (N1): no share app installed, the image saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AgentPosterActivityTest {

    @Test
    public void thePosterShowsTheAgentAndItsQrCodeAndSavesTheImage() throws Exception {
        TestServer.startApp();
        TestServer.logInNewUserWithMobile("h3-poster", "+8613900000321");
        Intent open = new Intent(App.getInstance(), ChatDetailActivity.class).putExtra("intelligentAgentId", "10001");
        ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class, open).setup().visible().get();
        // The title R.id.Nt fills in once the agent's details have loaded; the poster button is
        // tapped only after that.
        waitFor(() -> ((TextView) chat.findViewById(R.id.Nt)).getText().length() > 0);
        TestServer.allowTap();
        TestServer.touch(chat.findViewById(R.id.MA));
        // The poster is created from the intent the chat started, so it receives exactly the
        // extras the chat passes.
        AgentPosterActivity poster = Robolectric.buildActivity(AgentPosterActivity.class, shadowOf(chat).getNextStartedActivity()).setup().visible().get();

        assertEquals("林小满", ((TextView) poster.findViewById(R.id.dz)).getText().toString());
        // A non-null drawable shows the QR image was made.
        assertNotNull(((ImageView) poster.findViewById(R.id.ke)).getDrawable());
        // WeChat, QQ and Weibo are not installed: their rows are hidden; saving is offered.
        assertFalse(poster.findViewById(R.id.tv_share_wechat).isShown());
        assertFalse(poster.findViewById(R.id.tv_share_qq).isShown());
        assertFalse(poster.findViewById(R.id.tv_share_weibo).isShown());
        assertTrue(poster.findViewById(R.id.tv_share_album).isShown());

        // The image-reading permission is granted before saving.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        poster.findViewById(R.id.tv_share_album).performClick();
        // Advancing the main looper by 1.5 s lets the delayed save finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Only files named share_*.png count, so other files already in Pictures do not affect the
        // count.
        File[] saved = pictures.listFiles((dir, name) -> name.startsWith("share_") && name.endsWith(".png"));
        assertNotNull(saved);
        // Exactly one file has to have been written, and it must not be empty.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    /** N1 from a web page: the page's AndroidBridge.shareTo opens the share sheet; WeChat is not installed. */
    @Test
    public void aPagesShareCallOpensTheShareSheetWhichReportsWeChatMissing() throws Exception {
        TestServer.startApp();
        TestServer.logInNewUser("h3-share-page");
        Intent open = new Intent(App.getInstance(), WebViewActivity.class).putExtra("url", PaperPlaneUrls.INSTANCE.getChatUrl()).putExtra("title", "");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().visible().get();
        // The bridge is fetched from the shadow WebView under the name the page calls,
        // "AndroidBridge".
        AgentJavaScriptInterface bridge = (AgentJavaScriptInterface) shadowOf((WebView) page.findViewById(R.id.sD)).getJavascriptInterface("AndroidBridge");
        // The share request is a JSON string with the url and title, as a page would send it.
        bridge.shareTo("{\"url\":\"" + PaperPlaneUrls.INSTANCE.getChatUrl() + "?agent_id=10001\",\"title\":\"林小满\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(page.findViewById(R.id.yD));
        page.findViewById(R.id.yD).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast uses a custom view, so its text is read from that view's R.id.Ns and compared
        // with string I0.
        assertEquals(page.getString(R.string.I0), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.Ns)).getText().toString());
    }

    /** C15, the chat poster: messages selected in the chat make a poster with the QR code to the chat. */
    @Test
    public void selectedMessagesMakeAChatPoster() throws Exception {
        TestServer.startApp();
        TestServer.logInNewUserWithMobile("h3-chat-poster", "+8613900000322");
        Intent open = new Intent(App.getInstance(), ChatDetailActivity.class).putExtra("intelligentAgentId", "10001");
        ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class, open).setup().visible().get();
        RecyclerView list = chat.findViewById(R.id.io);
        // Both the title and at least one message have to be present before select mode is
        // entered.
        waitFor(() -> ((TextView) chat.findViewById(R.id.Nt)).getText().length() > 0 && list.getAdapter().getItemCount() > 0);
        TestServer.allowTap();
        TestServer.touch(chat.findViewById(R.id.Bn)); // the select-mode button, beside the poster's 分享
        // A 20000-pixel-high layout makes the list create views for every message, so the last
        // child is the newest row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Only a shown checkbox counts, so the one taken from the row is the selection box that
        // select mode displays.
        CheckBox box = checkBox(list.getChildAt(list.getChildCount() - 1));
        box.performClick();
        // R.id.Ww makes the poster from the selected messages.
        chat.findViewById(R.id.Ww).performClick();

        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatPosterActivity.class.getName(), next.getComponent().getClassName());
        ChatPosterActivity poster = Robolectric.buildActivity(ChatPosterActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("林小满", ((TextView) poster.findViewById(R.id.dz)).getText().toString());
        // The poster lists only the one selected message.
        assertEquals(1, ((RecyclerView) poster.findViewById(R.id.go)).getAdapter().getItemCount());
        assertNotNull(((ImageView) poster.findViewById(R.id.ke)).getDrawable());
        assertTrue(poster.findViewById(R.id.tv_share_album).isShown());
        // Asked for before the agent's details arrived, the poster still opens with the record.
        ChatPosterActivity early = Robolectric.buildActivity(ChatPosterActivity.class,
                new Intent(next).putExtra("agent_info", (java.io.Serializable) null)).setup().visible().get();
        assertEquals(1, ((RecyclerView) early.findViewById(R.id.go)).getAdapter().getItemCount());
    }

    /**
     * Depth-first search: v is returned when it is itself a CheckBox, shown or not; inside groups
     * the first shown CheckBox found is returned, and null when there is none.
     */
    private static CheckBox checkBox(View v) {
        if (v instanceof CheckBox) return (CheckBox) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CheckBox c = checkBox(((ViewGroup) v).getChildAt(i));
                if (c != null && c.isShown()) return c;
            }
        }
        return null;
    }
}
