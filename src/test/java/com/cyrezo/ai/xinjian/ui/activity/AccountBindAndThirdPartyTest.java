package com.cyrezo.ai.xinjian.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.ui.fragment.AgentRecommendFragment;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.google.gson.JsonObject;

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
    @Before
    public void start() throws Exception {
        TestServer.startApp();
    }

    @Test
    public void searchWithoutAMobileBindsOneThenSearches() throws Exception {
        String uid = TestServer.logInNewUser("binder-" + System.nanoTime() % 100000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        AgentRecommendFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof AgentRecommendFragment) home = (AgentRecommendFragment) f;
        ((EditText) home.getView().findViewById(R.id.Z7)).setText("猫");
        home.getView().findViewById(R.id.xA).performClick();
        Intent bind = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptchaLoginActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(bind.getBooleanExtra("isBindMobile", false));

        CaptchaLoginActivity screen = Robolectric.buildActivity(CaptchaLoginActivity.class, bind).setup().get();
        ((EditText) screen.findViewById(R.id.W7)).setText("13800000135");
        ((CheckBox) screen.findViewById(R.id.w3)).setChecked(true);
        screen.findViewById(R.id.Ay).performClick();
        long firstClick = System.currentTimeMillis();
        ((EditText) screen.findViewById(R.id.b8)).setText(TestServer.smsCode("+8613800000135"));
        Thread.sleep(Math.max(0, firstClick + 2100 - System.currentTimeMillis()));
        screen.findViewById(R.id.Ay).performClick();
        waitFor(screen::isFinishing);
        assertEquals("+8613800000135", LoginSession.instance.getMobile());
        assertEquals(uid, LoginSession.instance.getUserId());
        JsonObject me = TestServer.post("/api/chatbot/v1/user/userCenterPage", "{}", uid).getAsJsonObject("data");
        assertEquals("+8613800000135", me.get("mobile").getAsString());

        Thread.sleep(1100);
        home.getView().findViewById(R.id.xA).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
    }

    @Test
    public void withoutWechatOrQqInstalledNobodySignsIn() throws Exception {
        CaptchaLoginActivity screen = Robolectric.buildActivity(CaptchaLoginActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.oi).getVisibility()); // WeChat entry
        assertEquals(View.GONE, screen.findViewById(R.id.Fh).getVisibility()); // QQ entry

        Intent wechat = new Intent(App.getInstance(), WechatLoginActivity.class).putExtra("mode", "startWechat");
        WechatLoginActivity wx = Robolectric.buildActivity(WechatLoginActivity.class, wechat).setup().get();
        assertTrue(wx.isFinishing());

        QQLoginActivity.start(screen, null);
        Intent qq = shadowOf(screen).getNextStartedActivity();
        QQLoginActivity qqScreen = Robolectric.buildActivity(QQLoginActivity.class, qq).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(qqScreen.isFinishing());
        assertEquals(App.getInstance().getString(R.string.qq_login_failed), ShadowToast.getTextOfLatestToast());
    }

}
