package com.cyrezo.ai.xinjian.adapter.agent;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.room.AgentDatabase;
import com.cyrezo.ai.xinjian.ui.activity.MainActivity;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.model.LoginEvent;
import entities.User;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgentRecommendListAdapterTest {

    @Test
    public void notInterestedDropsTheCardAndARefreshKeepsItOut() throws Exception {
        TestServer.pointAppAtServer();
        App.getInstance().setPrivacyAgreed(true);
        App.getInstance().init();
        // A logged-in user (long press needs one); a legacy account needs no SMS code.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("agentverse.server") + "user/register").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write("{\"username\":\"t4-feed\",\"password\":\"p\",\"repassword\":\"p\"}".getBytes(StandardCharsets.UTF_8));
        JsonObject data = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        User user = new User();
        user.userId = data.get("id").getAsString();
        user.token = data.get("token").getAsString();
        user.loginState = LoginEvent.LOGIN.name();
        AgentDatabase.getInstance(App.getInstance()).userDao().insert(user);
        LoginSession.instance.resetSession();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = home.findViewById(R.id.co);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 13);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        String name = ((TextView) card.findViewById(R.id.rq)).getText().toString();

        assertTrue(card.performLongClick());
        card.findViewById(R.id.i5).performClick();
        assertEquals(12, list.getAdapter().getItemCount());

        AgentRecommendListAdapter adapter = (AgentRecommendListAdapter) list.getAdapter();
        Object before = adapter.getItems();
        RefreshLayout rl = home.findViewById(R.id.cn);
        System.out.println("T4DBG before " + rl.getState());
        System.out.println("T4DBG auto " + rl.autoRefresh());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        for (int k = 0; k < 6; k++) { Thread.sleep(300); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        System.out.println("T4DBG after " + rl.getState() + " " + adapter.getItemCount() + " " + System.identityHashCode(adapter.getItems()) + " " + System.identityHashCode(before) + " " + (((View) list.getParent().getParent())));}
        waitFor(() -> adapter.getItems() != before);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        assertEquals(12, list.getAdapter().getItemCount());
        for (int i = 0; i < 12; i++) {
            assertNotEquals(name, ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rq)).getText().toString());
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }
}
