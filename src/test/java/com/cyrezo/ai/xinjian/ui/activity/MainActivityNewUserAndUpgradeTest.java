package com.cyrezo.ai.xinjian.ui.activity;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.dialog.AppUpgradeDialog;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A10 (first-run profile guide and new-user gold) and A17 (the upgrade prompt). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityNewUserAndUpgradeTest {

    @Test
    public void newUsersGuideStoresNameAndGenderAndGivesTheGold() throws Exception {
        TestServer.pointAppAtServer();
        App.getInstance().setPrivacyAgreed(true);
        App.getInstance().init();
        String uid = TestServer.logInNewUser("guide-" + System.nanoTime() % 100000);
        LoginSession.INSTANCE.setRefreshPending(true); // what a new user's login leaves
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> main.findViewById(R.id.O7) != null);
        ((EditText) main.findViewById(R.id.O7)).setText("小林");
        main.findViewById(R.id.lx).performClick();
        waitFor(() -> "小林".equals(me(uid).get("username").getAsString()));

        for (int i = 0; i < 24; i++) { // the answer reaches the popup, which turns to step 2
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        main.findViewById(R.id.I4).performClick(); // the male option
        main.findViewById(R.id.lx).performClick();
        waitFor(() -> me(uid).has("gender") && "1".equals(me(uid).get("gender").getAsString()));

        main.findViewById(R.id.Kc).performClick(); // closed before the labels
        waitFor(() -> me(uid).get("goldNumber").getAsLong() == 100);
        assertEquals(View.VISIBLE, main.findViewById(R.id.s5).getVisibility()); // "fill in your profile"
    }

    @Test
    public void newerVersionIsOfferedAndItsPackageIsServed() throws Exception {
        TestServer.pointAppAtServer();
        App.getInstance().setPrivacyAgreed(true);
        App.getInstance().init();
        TestServer.logInNewUser("upgrader-" + System.nanoTime() % 100000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> upgradeDialog(main) != null && upgradeDialog(main).getView() != null);
        // "Upgrade" first asks for the right to install packages, which a fresh app lacks.
        upgradeDialog(main).getView().findViewById(R.id.uy).performClick();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(main).getNextStartedActivity().getAction());
        String url = App.cloudStrategy.getLastVersionUrl();
        assertTrue(url, url.startsWith(System.getProperty("agentverse.server")));
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("1.9.3"));
        }
    }

    private static DialogFragment upgradeDialog(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof AppUpgradeDialog) return (DialogFragment) f;
        return null;
    }

    private static JsonObject me(String uid) {
        try {
            return TestServer.post("/api/chatbot/v1/user/userCenterPage", "{}", uid).getAsJsonObject("data");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
