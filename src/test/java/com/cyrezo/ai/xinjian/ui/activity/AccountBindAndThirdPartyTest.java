/*
 * Covers phone binding and the third-party sign-ins. A search by a user without a number sends
 * them to the captcha screen in bind mode, and binding there keeps the same account, while a
 * number another account holds is refused. With WeChat and QQ absent, their entries are hidden and
 * their login screens finish at once. Each test starts the app in start(); stopCountdown cancels
 * the shared SMS countdown after each one.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.ui.fragment.AgentRecommendFragment;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.CountdownTimer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A4 (bind a phone number from a gated action), A5 and A6 (WeChat and QQ are not installed). */
@RunWith(RobolectricTestRunner.class)
public class AccountBindAndThirdPartyTest {
    /** The SMS countdown ticks on its own thread; stopped here, no tick reaches the next test's start. */
    @After
    public void stopCountdown() {
        CountdownTimer.instance.cancel();
    }

    @Before
    public void start() throws Exception {
        TestServer.startApp();
    }

    @Test
    public void searchWithoutAMobileBindsOneThenSearches() throws Exception {
        // The new user has no phone number, which is what sends the search to the bind screen.
        String uid = TestServer.logInNewUser("binder-" + System.nanoTime() % 100000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        AgentRecommendFragment home = null;
        // The loop keeps the last AgentRecommendFragment it finds; the test expects one.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof AgentRecommendFragment) home = (AgentRecommendFragment) f;
        ((EditText) home.getView().findViewById(R.id.Z7)).setText("猫");
        // Without a phone number, this search click opens the bind screen instead of the results.
        home.getView().findViewById(R.id.xA).performClick();
        Intent bind = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptchaLoginActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(bind.getBooleanExtra("isBindMobile", false));

        CaptchaLoginActivity screen = bindOnScreen(bind, "13800000135");
        waitFor(screen::isFinishing);
        // The bound number is stored with the +86 prefix, and the user id stays the same, so
        // binding did not switch accounts.
        assertEquals("+8613800000135", LoginSession.instance.getMobile());
        assertEquals(uid, LoginSession.instance.getUserId());
        // The server's own user page confirms the binding, not just the local session.
        JsonObject me = TestServer.post("/api/chatbot/v1/user/userCenterPage", "{}", uid).getAsJsonObject("data");
        assertEquals("+8613800000135", me.get("mobile").getAsString());

        // More than a second of real time passes before the second search click.
        Thread.sleep(1100);
        home.getView().findViewById(R.id.xA).performClick();
        // With a number bound, the same click now opens the search results.
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
    }

    /** A4: a number another account holds is refused, and the user keeps their own account, without a number. */
    @Test
    public void aNumberAnotherAccountHoldsIsNotBound() throws Exception {
        // This account exists only on the server and is never logged in to the app.
        String holder = TestServer.newServerUser("holder-" + System.nanoTime() % 100000);
        TestServer.post("/api/user/v1/sendSmsCode", "{\"mobile\":\"+8613800000136\"}", holder);
        // The holder binds the number through the API with the code the test server issued for it.
        TestServer.post("/api/user/v1/bindMobile", "{\"mobile\":\"+8613800000136\",\"smsCode\":\"" + TestServer.smsCode("+8613800000136") + "\"}", holder);
        String uid = TestServer.logInNewUser("binder2-" + System.nanoTime() % 100000);

        CaptchaLoginActivity screen = bindOnScreen(new Intent(App.getInstance(), CaptchaLoginActivity.class).putExtra("isBindMobile", true), "13800000136");
        // Waits for the toast that says the number is already bound to another account.
        waitFor(() -> "该手机号已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(uid, LoginSession.instance.getUserId());
        JsonObject me = TestServer.post("/api/chatbot/v1/user/userCenterPage", "{}", uid).getAsJsonObject("data");
        // The user page either has no mobile field or has an empty one.
        assertTrue(!me.has("mobile") || me.get("mobile").getAsString().isEmpty());
    }

    /** Opens the bind screen and binds number with the code the server sends. */
    private static CaptchaLoginActivity bindOnScreen(Intent bind, String number) throws Exception {
        CaptchaLoginActivity screen = Robolectric.buildActivity(CaptchaLoginActivity.class, bind).setup().get();
        // smsLogIn fills in the number and the server's code on the given screen; the caller waits
        // on the result.
        TestServer.smsLogIn(screen, number);
        return screen;
    }

    @Test
    public void withoutWechatOrQqInstalledNobodySignsIn() throws Exception {
        // Started without extras, the captcha screen is in plain login mode.
        CaptchaLoginActivity screen = Robolectric.buildActivity(CaptchaLoginActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.oi).getVisibility()); // WeChat entry
        assertEquals(View.GONE, screen.findViewById(R.id.Fh).getVisibility()); // QQ entry

        Intent wechat = new Intent(App.getInstance(), WechatLoginActivity.class).putExtra("mode", "startWechat");
        WechatLoginActivity wx = Robolectric.buildActivity(WechatLoginActivity.class, wechat).setup().get();
        // In "startWechat" mode the WeChat screen finishes during setup.
        assertTrue(wx.isFinishing());

        // start() is used to get the intent the app builds; the screen is then created from that
        // intent.
        QQLoginActivity.start(screen, null);
        Intent qq = shadowOf(screen).getNextStartedActivity();
        QQLoginActivity qqScreen = Robolectric.buildActivity(QQLoginActivity.class, qq).setup().get();
        // The QQ failure is handled on a later main-thread turn, so the looper is idled before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(qqScreen.isFinishing());
        // The toast text has to equal the qq_login_failed string.
        assertEquals(App.getInstance().getString(R.string.qq_login_failed), ShadowToast.getTextOfLatestToast());
    }

}
