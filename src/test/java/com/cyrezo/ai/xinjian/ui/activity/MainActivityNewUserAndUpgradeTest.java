package com.cyrezo.ai.xinjian.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.dialog.AppUpgradeDialog;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.update.AppUpdater;
import com.cyrezo.ai.xinjian.utils.CountdownTimer;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.google.gson.JsonObject;

import app.model.LoginEvent;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A10 (first-run profile guide and new-user gold) and A17 (the upgrade prompt). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityNewUserAndUpgradeTest {
    /** The SMS countdown ticks on its own thread; stopped here, no tick reaches the next test's start. */
    @After
    public void stopCountdown() {
        CountdownTimer.instance.cancel();
    }

    @Test
    public void newUsersGuideStoresNameAndGenderAndGivesTheGold() throws Exception {
        TestServer.startApp();
        LoginSession.instance.setLoginState(LoginEvent.LOGIN_OUT);
        String number = String.format("139%08d", System.nanoTime() % 100000000); // a new number logs a new user in, on this new device
        CaptchaLoginActivity login = Robolectric.buildActivity(CaptchaLoginActivity.class).setup().get();
        TestServer.smsLogIn(login, number);
        waitFor(login::isFinishing);
        String uid = LoginSession.instance.getUserId();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> main.findViewById(R.id.O7) != null);
        untilShown(main.findViewById(R.id.lx)); // the title is typed first
        assertFalse(main.findViewById(R.id.I4).isShown()); // each page shows its own views
        ((EditText) main.findViewById(R.id.O7)).setText("小林");
        TestServer.touch(main.findViewById(R.id.lx));
        waitFor(() -> "小林".equals(me(uid).get("username").getAsString()));

        for (int i = 0; i < 24; i++) { // the answer reaches the popup, which turns to step 2
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the app's clock goes on with the test's (FileDownloader's callbacks come delayed)
        }
        TextView male = main.findViewById(R.id.I4);
        assertEquals("男", male.getText().toString()); // the options show their words
        assertFalse(main.findViewById(R.id.O7).isShown());
        untilShown(main.findViewById(R.id.lx));
        TestServer.touch(male);
        TestServer.touch(main.findViewById(R.id.lx));
        waitFor(() -> me(uid).has("gender") && "1".equals(me(uid).get("gender").getAsString()));

        TestServer.touch(main.findViewById(R.id.Kc)); // closed before the labels
        waitFor(() -> me(uid).get("goldNumber").getAsLong() == 100);
        assertTrue(main.findViewById(R.id.s5).isShown());
        assertTrue(main.findViewById(R.id.Y5).getBottom() <= main.findViewById(R.id.s5).getTop()); // the tabs end above the prompt
        assertEquals("完善资料领金币", ((TextView) main.findViewById(R.id.nA)).getText().toString());
    }

    @Test
    public void newerVersionIsOfferedAndItsPackageDownloaded() throws Exception {
        TestServer.startApp();
        TestServer.logInNewUser("upgrader-" + System.nanoTime() % 100000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> upgradeDialog(main) != null && upgradeDialog(main).getView() != null);
        // "Upgrade" first asks for the right to install packages, which a fresh app lacks.
        upgradeDialog(main).getView().findViewById(R.id.uy).performClick();
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        // Allowed there, back in the app the package is downloaded through FileDownloader (its service bound in this process as Android would).
        FileDownloadService.SeparateProcessService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(App.getInstance()).setComponentNameAndServiceForBindService(
                new ComponentName(App.getInstance(), FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        File apk = new File(AppUpdater.APK_PATH);
        waitFor(() -> apk.exists() && upgradeDialog(main) != null && upgradeDialog(main).getView() != null
                && "去安装".contentEquals(((TextView) upgradeDialog(main).getView().findViewById(R.id.uy)).getText()));
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).contains("1.9.3"));
        assertTrue(App.cloudStrategy.getLastVersionUrl().startsWith(System.getProperty("agentverse.server")));
    }

    /** Waits for view to show: the guide types its words with a wall-clock timer, and its views show after. */
    private static void untilShown(View view) throws InterruptedException {
        for (int i = 0; i < 200 && !view.isShown(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the app's clock goes on with the test's (FileDownloader's callbacks come delayed)
        }
        assertTrue(done.getAsBoolean());
    }
}
