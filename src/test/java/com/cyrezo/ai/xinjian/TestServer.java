package com.cyrezo.ai.xinjian;

import android.os.Looper;

import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.room.AgentDatabase;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import app.model.LoginEvent;
import entities.User;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in once on a free port and points the app's base URLs at it. */
public final class TestServer {
    private TestServer() {}

    private static android.view.WindowManagerGlobal lastWindows;

    public static synchronized void pointAppAtServer() throws Exception {
        allowTap(); // an earlier test's tap doesn't hold this test's taps back
        // The last test's windows stop drawing: left on they go on in this test (the feed's blur views
        // redraw every frame), into canvases whose ids this test's canvases reuse.
        if (lastWindows != null && lastWindows != android.view.WindowManagerGlobal.getInstance()) {
            java.lang.reflect.Field added = android.view.ViewRootImpl.class.getDeclaredField("mAdded");
            added.setAccessible(true);
            for (String name : lastWindows.getViewRootNames()) added.setBoolean(lastWindows.getRootView(name).getViewRootImpl(), false);
        }
        lastWindows = android.view.WindowManagerGlobal.getInstance();
        if (System.getProperty("agentverse.server") == null) {
            int port = backend.Server.start(0);
            System.setProperty("agentverse.server", "http://127.0.0.1:" + port + "/");
        }
    }

    /** The SMS codes the backend "sent" and no test has taken yet, by mobile, read from its log. */
    private static final Map<String, String> SMS = new ConcurrentHashMap<>();

    /** The backend's logger, held: one that nothing holds may be collected, and the handler below with it. */
    private static final Logger BACKEND_LOG = Logger.getLogger("backend");

    static {
        BACKEND_LOG.addHandler(new Handler() {
            @Override
            public void publish(LogRecord r) {
                String[] w = r.getMessage().split(" ");
                if (r.getMessage().startsWith("SMS code for ")) SMS.put(w[3], w[w.length - 1]);
            }

            @Override
            public void flush() {}

            @Override
            public void close() {}
        });
    }

    /** On the SMS login (or bind) screen: types number (+86), agrees, takes the code the server sends and presses login. */
    public static void smsLogIn(android.app.Activity screen, String number) throws Exception {
        ((android.widget.EditText) screen.findViewById(R.id.W7)).setText(number);
        ((android.widget.CheckBox) screen.findViewById(R.id.w3)).setChecked(true);
        screen.findViewById(R.id.Ay).performClick();
        long firstClick = System.currentTimeMillis();
        ((android.widget.EditText) screen.findViewById(R.id.b8)).setText(smsCode("+86" + number));
        Thread.sleep(Math.max(0, firstClick + 2100 - System.currentTimeMillis())); // the button takes one press in 2 s (wall clock)
        screen.findViewById(R.id.Ay).performClick();
    }

    /** Takes the SMS code the backend sent to mobile, waiting until it is sent. */
    public static String smsCode(String mobile) throws InterruptedException {
        waitFor(() -> SMS.containsKey(mobile));
        return SMS.remove(mobile);
    }

    /** Whether the backend sent mobile an SMS code that no test has taken. */
    public static boolean smsSent(String mobile) {
        return SMS.containsKey(mobile);
    }

    /** Starts the app against the server, its privacy terms agreed, with nobody logged in (as a fresh install). */
    public static void startApp() throws Exception {
        pointAppAtServer();
        LoginSession.instance.setLoginState(LoginEvent.LOGIN_OUT); // the session and database outlive a test in this JVM
        App.getInstance().setPrivacyAgreed(true);
        App.getInstance().init();
    }

    /** Waits up to 20 s for done, letting the main thread run in between. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Touches view as a finger would: down and up at its centre through its window; fails when the touch reaches another view. */
    public static void touch(android.view.View view) throws Exception {
        touch(view, 0);
    }

    /** As touch(view), holding the finger down for holdMillis (a long press holds past 400 ms). */
    public static void touch(android.view.View view, long holdMillis) throws Exception {
        assertTrue(view + " is not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        android.view.View root = view.getRootView();
        int[] at = new int[2], rootAt = new int[2];
        view.getLocationInWindow(at);
        root.getLocationInWindow(rootAt);
        float x = at[0] - rootAt[0] + view.getWidth() / 2f, y = at[1] - rootAt[1] + view.getHeight() / 2f;
        java.lang.reflect.Field infoField = android.view.View.class.getDeclaredField("mListenerInfo");
        infoField.setAccessible(true);
        Object info = infoField.get(view);
        android.view.View.OnTouchListener own = null;
        if (info != null) {
            java.lang.reflect.Field listener = info.getClass().getDeclaredField("mOnTouchListener");
            listener.setAccessible(true);
            own = (android.view.View.OnTouchListener) listener.get(info);
        }
        android.view.View.OnTouchListener given = own;
        boolean[] reached = {false};
        view.setOnTouchListener((v, e) -> { reached[0] = true; return given != null && given.onTouch(v, e); });
        long downTime = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(downTime, downTime, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(holdMillis));
        long upTime = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(downTime, upTime, android.view.MotionEvent.ACTION_UP, x, y, 0));
        view.setOnTouchListener(own);
        assertTrue("the touch at the centre of " + view + " reached another view", reached[0]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a finger up over list, through its window, until the list scrolls no further (at most 30 drags). */
    public static void dragToEnd(android.view.View list) {
        android.view.View root = list.getRootView();
        int[] at = new int[2], rootAt = new int[2];
        for (int drag = 0; drag < 30 && list.canScrollVertically(1); drag++) {
            list.getLocationInWindow(at);
            root.getLocationInWindow(rootAt);
            float x = at[0] - rootAt[0] + list.getWidth() / 2f, y = at[1] - rootAt[1] + list.getHeight() * 0.9f;
            long t = android.os.SystemClock.uptimeMillis();
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 10; i++) {
                root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 50, android.view.MotionEvent.ACTION_MOVE, x, y - i * list.getHeight() * 0.08f, 0));
            }
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1100, android.view.MotionEvent.ACTION_UP, x, y - list.getHeight() * 0.8f, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(list + " scrolls no further", !list.canScrollVertically(1));
    }

    /** Waits until the app's user is logged in to IM (the chat screens log in as they open), so the server's pushes reach the app. */
    public static void waitForIm() throws InterruptedException {
        waitFor(() -> java.util.Objects.equals(LoginSession.instance.getUserId(), com.tencent.imsdk.v2.V2TIMManager.getInstance().getLoginUser()));
    }

    /** Ends the IM session, so no push reaches the app after the test (each class's tests call it when done). */
    public static void logOutOfIm() {
        com.tencent.imsdk.v2.V2TIMManager.getInstance().logout(null);
    }

    /** Posts a JSON body to the server as user uid and returns its answer. */
    public static JsonObject post(String path, String body, String uid) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("agentverse.server") + path.substring(1)).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("X-Model-Best-Open-Uid", uid);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Registers a user (a legacy account needs no SMS code), stores it as the app's login and returns its id. */
    public static String logInNewUser(String name) throws Exception {
        return logIn(post("/user/register", "{\"username\":\"" + name + "\",\"password\":\"p\",\"repassword\":\"p\"}", "").getAsJsonObject("data"));
    }

    /** Stores a server login (the id and token that register or login answer) as the app's login; returns the id. */
    public static String logIn(JsonObject data) {
        LoginSession.instance.setLoginState(LoginEvent.LOGIN_OUT);
        User user = new User();
        user.userId = data.get("id").getAsString();
        user.token = data.get("token").getAsString();
        user.loginState = LoginEvent.LOGIN.name();
        AgentDatabase.getInstance(App.getInstance()).userDao().insert(user);
        LoginSession.instance.resetSession();
        return user.userId;
    }

    /** Registers a user that only the server logs in (the other side of a friendship or chat); returns its id. */
    public static String newServerUser(String name) throws Exception {
        return post("/user/register", "{\"username\":\"" + name + "\",\"password\":\"p\",\"repassword\":\"p\"}", "")
                .getAsJsonObject("data").get("id").getAsString();
    }

    /** Forgets the last tap that SafeClickListener's app-wide pause counts from, so the next tap is taken at once. */
    public static void allowTap() throws Exception {
        java.lang.reflect.Field last = com.cyrezo.ai.xinjian.utils.SafeClickListener.class.getDeclaredField("lastWholeClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** Users a and b become friends: a asks, b accepts. */
    public static void befriend(String a, String b) throws Exception {
        post("/api/chatbot/v1/user/addFriendRequest", "{\"userId\":\"" + b + "\"}", a);
        post("/api/chatbot/v1/user/operationFriendRequest", "{\"userId\":\"" + a + "\",\"actionType\":\"1\"}", b);
    }

    /** As logInNewUser, then binds the mobile by SMS code (read from the server's log), as chats with agents ask. */
    public static String logInNewUserWithMobile(String name, String mobile) throws Exception {
        String uid = logInNewUser(name);
        post("/api/user/v1/sendSmsCode", "{\"mobile\":\"" + mobile + "\"}", uid);
        JsonObject bound = post("/api/user/v1/bindMobile", "{\"mobile\":\"" + mobile + "\",\"smsCode\":\"" + smsCode(mobile) + "\"}", uid)
                .getAsJsonObject("data");
        User user = AgentDatabase.getInstance(App.getInstance()).userDao().findByUserId(uid);
        user.mobile = mobile;
        user.token = bound.get("token").getAsString();
        AgentDatabase.getInstance(App.getInstance()).userDao().update(user);
        LoginSession.instance.resetSession();
        return uid;
    }
}
