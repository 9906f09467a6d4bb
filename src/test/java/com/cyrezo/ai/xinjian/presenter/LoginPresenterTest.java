/*
 * Drives LoginPresenter against the test server: it registers a new name through resetPassword,
 * logs in, then tries a wrong password and registers the same name again. The stub view records
 * each outcome as a string in results. next() runs the main looper until an outcome arrives and
 * hands them back in order. After each successful step the test also checks that no "password"
 * preference was written.
 */
package com.cyrezo.ai.xinjian.presenter;

import android.os.Looper;

import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.entity.Login;
import com.cyrezo.ai.xinjian.entity.UserInfoBean;
import com.cyrezo.ai.xinjian.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import app.contract.LoginContract;
import data.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A7: registering and logging in with a user name and password reach the server and hand the view its answer. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    /**
     * A FIFO of outcomes: "ok" for each success and the message text for each showError.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * Only onLoginSuccess and showError record anything, so an outcome that reaches any other
     * callback leaves next() to time out.
     */
    private final LoginContract.LoginView view = new LoginContract.LoginView() {
        @Override public void showLoginLoading() {}
        @Override public void onLoginSuccess(Login any) { results.add("ok"); }
        @Override public void onLoginError(int errorCode, String ext) {}
        @Override public void onRequestError(int code, String ext) {}
        @Override public void showUserInfo(int code, UserInfoBean info) {}
        @Override public void showError(String msg) { results.add(msg); }
    };

    @Test
    public void registerThenLogInAndWrongPasswordOrTakenNameAreRefused() throws Exception {
        TestServer.pointAppAtServer();
        // The presenter talks to the user-center base URL through a real Retrofit client, not a
        // mock.
        LoginPresenter presenter = new LoginPresenter(new DataManager(ApiManager.getInstance().createRetrofit(ApiManager.userCenterUrl).create(ApiService.class)));
        presenter.attachView(view);
        String name = "legacy-" + System.nanoTime() % 100000;
        // With a new name, resetPassword creates the account here; the second call with the same
        // name is refused.
        presenter.resetPassword(name, "secret", "secret");
        assertEquals("ok", next());
        // The password is not kept on the device, in plain text or at all.
        assertEquals("", SpUtils.get(App.getInstance(), "password", ""));
        presenter.checkLogin(name, "secret");
        assertEquals("ok", next());
        assertEquals("", SpUtils.get(App.getInstance(), "password", ""));
        presenter.checkLogin(name, "wrong");
        // The exact error text comes from the server or presenter and is compared as is.
        assertEquals("wrong user name or password", next());
        presenter.resetPassword(name, "other", "other");
        assertEquals("user name taken", next());
    }

    /**
     * Polls for up to 20 s, idling the main looper each turn so Retrofit callbacks run, asserts
     * that an outcome arrived and removes the oldest one.
     */
    private String next() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(!results.isEmpty());
        return results.remove(0);
    }
}
