/*
 * Checks the friend and QR paths of PersonalPageFragment with Robolectric against the test server.
 * One test opens another user's page in PersonalPageActivity, presses the friend button and polls
 * the other user's request list on the server until the request appears. The other test opens the
 * user's own page from MainActivity, follows the account id to the QR card and the scan icon to
 * the scanner. It then feeds scan results straight into the fragment's onActivityResult and checks
 * which activity each one starts.
 */
package com.cyrezo.ai.xinjian.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.databinding.ActivityFriendAddBinding;
import com.cyrezo.ai.xinjian.databinding.FragmentPersonalPageBinding;
import com.cyrezo.ai.xinjian.ui.activity.FriendAddActivity;
import com.cyrezo.ai.xinjian.ui.activity.MainActivity;
import com.cyrezo.ai.xinjian.ui.activity.PersonalPageActivity;
import com.cyrezo.ai.xinjian.ui.activity.QRScanActivity;
import com.cyrezo.ai.xinjian.ui.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cyrezo.ai.xinjian.TestServer.post;
import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalPageFriendTest {

    /**
     * Only starts the app; each test logs in its own user.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.startApp();
    }

    /**
     * Does the same search as PersonalPageFragmentTest.mine, but over any FragmentActivity, so it
     * serves both PersonalPageActivity and MainActivity.
     */
    private static PersonalPageFragment page(androidx.fragment.app.FragmentActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalPageFragment) return (PersonalPageFragment) f;
        }
        throw new AssertionError("no personal page");
    }

    /** The friend button on another user's page sends a request, which the other user then finds. */
    @Test
    public void friendButtonSendsARequest() throws Exception {
        // The logged-in user is the sender; other is the id of a second user whose page is opened
        // below.
        String me = TestServer.logInNewUserWithMobile("j5-me", "13800000065");
        String other = TestServer.newServerUser("j5-other");

        // The page is opened directly with the other user's id as the "id" extra, so it shows that
        // user rather than the logged-in one, as the name check below confirms.
        PersonalPageActivity activity = Robolectric.buildActivity(PersonalPageActivity.class,
                new Intent(App.getInstance(), PersonalPageActivity.class).putExtra("type", "1").putExtra("id", other)).setup().visible().get();
        // The binding is made over the fragment's existing view, so its fields point at the views
        // on screen.
        FragmentPersonalPageBinding binding = FragmentPersonalPageBinding.bind(page(activity).getView());
        waitFor(() -> "j5-other".equals(binding.tvUserName.getText().toString()));
        TestServer.allowTap();
        binding.friendActionLayout.performClick();
        // The request reaches the server after the click, so each round of the wait asks for the
        // other user's request list until it holds one entry. The checked exception from post is
        // rethrown unchecked inside the lambda.
        waitFor(() -> {
            try {
                return post("/api/chatbot/app/v1/user/queryFriendAndAgentRequest", "{}", other).getAsJsonObject("data").getAsJsonArray("data").size() == 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The single request must come from this test's user.
        assertEquals(me, post("/api/chatbot/app/v1/user/queryFriendAndAgentRequest", "{}", other).getAsJsonObject("data").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("userId").getAsString());
    }

    /** The own page's id row shows the QR card; the scan icon opens the scanner, and a scanned card or link opens its page. */
    @Test
    public void qrCardAndScan() throws Exception {
        String me = TestServer.logInNewUser("j6-me");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The own page is reached through the tab bar's tabMine, taken from ChatListFragmentTest's
        // bar helper.
        ChatListFragmentTest.bar(main).mainTabBottom.tabMine.performClick();
        PersonalPageFragment mine = page(main);
        FragmentPersonalPageBinding binding = FragmentPersonalPageBinding.bind(mine.getView());
        waitFor(() -> "j6-me".equals(binding.tvUserName.getText().toString()));

        TestServer.allowTap();
        // Tapping the account id only records a start of FriendAddActivity; the test builds that
        // activity itself from the recorded intent.
        binding.tvAccountId.performClick();
        Intent card = shadowOf(main).getNextStartedActivity();
        assertEquals(FriendAddActivity.class.getName(), card.getComponent().getClassName());
        FriendAddActivity cardActivity = Robolectric.buildActivity(FriendAddActivity.class, card).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity's layout is the first child of its content view, so the binding is made
        // over that child.
        ImageView qr = ActivityFriendAddBinding.bind(((ViewGroup) cardActivity.findViewById(android.R.id.content)).getChildAt(0)).qrCode;
        // A drawable on qrCode shows that an image was set for the card.
        assertNotNull(qr.getDrawable());

        // The camera permission is granted first, so the scan click does not depend on a
        // permission request.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        TestServer.allowTap();
        binding.ivScan.performClick();
        // The scanner is only recorded as started; the next line runs its lifecycle without ever
        // showing it.
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(QRScanActivity.class.getName(), scan.getComponent().getClassName());
        // Started but never shown, so the scan line does not start its endless animation; the scanner stand-in reports the camera error.
        Robolectric.buildActivity(QRScanActivity.class, scan).create().start().stop().destroy();

        String other = TestServer.newServerUser("j6-other");
        // Hands the fragment a scan result directly, with request code 0x1000 and the scanned text
        // under "result". An app link that names a user opens PersonalPageActivity with that
        // user's id.
        mine.onActivityResult(0x1000, Activity.RESULT_OK, new Intent().putExtra("result", "exampleapp://agent/addFriend?userId=" + other));
        Intent opened = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(PersonalPageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(other, opened.getStringExtra("id"));
        // A plain web address goes to WebViewActivity instead.
        mine.onActivityResult(0x1000, Activity.RESULT_OK, new Intent().putExtra("result", "https://example.com/page"));
        assertEquals(WebViewActivity.class.getName(), shadowOf(App.getInstance()).getNextStartedActivity().getComponent().getClassName());
    }
}
