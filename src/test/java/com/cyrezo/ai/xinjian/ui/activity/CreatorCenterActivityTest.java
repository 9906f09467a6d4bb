/*
 * Robolectric tests that drive the creator centre, an agent's detail screen and the withdrawal
 * screen against the test server, checking both what the screens show and what the server reports
 * afterwards. Each test first calls creatorWithIncome, which logs in a fresh creator, stores its
 * id in creatorId and gives one agent income paid by a second user. withdrawalConfig reads the
 * server's balance and account for that stored creator, so it only means something after that
 * call. The withdrawal tests call withdraw before fillAccount, because fillAccount waits for the
 * submit view that follows the withdraw tap.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.cyrezo.ai.xinjian.TestServer.post;
import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static com.cyrezo.ai.xinjian.ui.activity.PayCentActicityTest.logInWithCoins;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The creator centre (M5) and withdrawing its income (M4). */
@RunWith(RobolectricTestRunner.class)
public class CreatorCenterActivityTest {
    /**
     * Id of the creator logged in by the latest creatorWithIncome call. A second call overwrites
     * it, so a test that still needs the earlier creator must copy it first, as the rank test does
     * with rival.
     */
    private String creatorId;

    /**
     * A creator (logged in) whose new agent "name" got 10 messages and a 100-coin inspire answer from
     * another user: 100 yuanbao of income. Returns the agent's id.
     */
    private String creatorWithIncome(String name) throws Exception {
        // The fan is logged in with coins because it pays the 100-coin inspire answer below. The
        // last argument of each post names the user making the call.
        String fan = logInWithCoins(name + "-fan");
        creatorId = TestServer.logInNewUser(name);
        String agentId = post("/api/chatbot/v1/intelligent/agent/create", "{\"name\":\"" + name + "\"}", creatorId)
                .getAsJsonObject("data").get("agentId").getAsString();
        String convId = post("/api/chatbot/app/v1/chat/enterChatroom", "{\"targetId\":\"" + agentId + "\"}", fan)
                .getAsJsonObject("data").get("convId").getAsString();
        // Ten separate submissions, each with its own numbered greeting, give the agent its ten
        // messages.
        for (int i = 0; i < 10; i++) {
            post("/api/chatbot/app/v1/chat/submitMsg", "{\"convId\":\"" + convId + "\",\"intelligentAgentId\":\"" + agentId
                    + "\",\"chatMessage\":[{\"msgType\":\"conv\",\"content\":{\"pairs\":\"你好" + i + "\"}}]}", fan);
        }
        // Stops the test here if the payment is refused, since every later check on an income of
        // 100 rests on it.
        assertEquals(0, post("/api/chatbot/v1/gold/helpQuestionPay", "{\"convId\":\"" + convId + "\",\"count\":\"100\"}", fan).get("code").getAsInt());
        return agentId;
    }

    /**
     * Returns the data object of the withdrawal config for creatorId. The tests read yuanBaoCount
     * and, once it is set, alipayAccount from here to confirm what the screen did.
     */
    private JsonObject withdrawalConfig() throws Exception {
        return post("/api/chatbot/v1/gold/yBExchangeRmbConfig", "{}", creatorId).getAsJsonObject("data");
    }

    @Test
    public void theCreatorCentreListsTheAgentsIncomeAndLeadsToWithdrawal() throws Exception {
        String agentId = creatorWithIncome("h3-creator");
        CreatorCenterActivity centre = Robolectric.buildActivity(CreatorCenterActivity.class).setup().visible().get();
        RecyclerView agents = centre.findViewById(R.id.bo);
        String rank = post("/api/chatbot/app/v1/creator/rankInfo", "{}", creatorId).getAsJsonObject("data").get("rank").getAsString();
        // Waits until the list holds the one agent row and the rank text equals the rank the
        // server just returned. Reading the rank from the server keeps the check valid whatever
        // place this creator holds.
        waitFor(() -> agents.getChildCount() == 1 && rank.contentEquals(((TextView) centre.findViewById(R.id.Wz)).getText()));
        assertEquals("h3-creator", ((TextView) agents.getChildAt(0).findViewById(R.id.Nt)).getText().toString());
        assertEquals("100", ((TextView) agents.getChildAt(0).findViewById(R.id.Mx)).getText().toString());
        assertEquals("收益 消息数 查看详情", words(agents.getChildAt(0), R.id.Kx, R.id.Jy, R.id.zA));

        // Touching the row must start the detail screen with the agent's id as the extra "id".
        // Robolectric only records that intent, so it is fed to a new detail activity by hand.
        TestServer.touch(agents.getChildAt(0));
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals(agentId, open.getStringExtra("id"));
        CreatorAgentDetailActivity detail = Robolectric.buildActivity(CreatorAgentDetailActivity.class, open).setup().visible().get();
        TextView yuanbao = detail.findViewById(R.id.yuan_bao_count_text);
        waitFor(() -> "100".contentEquals(yuanbao.getText()));
        assertEquals("去设置", ((TextView) detail.findViewById(R.id.make_money_button)).getText().toString());
        Group withdrawal = detail.findViewById(R.id.withdrawal_group);
        // The entry touched is the first view the withdrawal group references.
        View entry = detail.findViewById(withdrawal.getReferencedIds()[0]);
        entry.requestRectangleOnScreen(new Rect(0, 0, entry.getWidth(), entry.getHeight()), true); // scrolled to, as a user does
        // Runs the queued main-looper work so the scroll is done before the touch lands.
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.touch(entry);
        assertEquals(WithdrawalActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** A creator whose agent passes another creator's sees on the next look the places risen (M5). */
    @Test
    public void theCreatorCentreShowsTheRankRisenSinceTheLastLook() throws Exception {
        // The rival's agent gets 10 messages from its fan, and the second creator's agent likewise
        // gets 10 from its own fan.
        creatorWithIncome("m5-rival");
        String rival = creatorId;
        String agentId = creatorWithIncome("m5-rise"); // as many messages as the rival, listed after it
        ActivityController<CreatorCenterActivity> look = Robolectric.buildActivity(CreatorCenterActivity.class).setup().visible();
        TextView rank = look.get().findViewById(R.id.Wz), rise = look.get().findViewById(R.id.JB);
        waitFor(() -> rank.getText().toString().matches("\\d+") && "0".contentEquals(rise.getText()));
        int before = Integer.parseInt(rank.getText().toString());

        String convId = post("/api/chatbot/app/v1/chat/enterChatroom", "{\"targetId\":\"" + agentId + "\"}", rival)
                .getAsJsonObject("data").get("convId").getAsString();
        // Twenty more messages, sent by the rival, raise the second agent to 30 against the
        // rival's 10, so it must move ahead of the rival.
        for (int i = 0; i < 20; i++) {
            post("/api/chatbot/app/v1/chat/submitMsg", "{\"convId\":\"" + convId + "\",\"intelligentAgentId\":\"" + agentId
                    + "\",\"chatMessage\":[{\"msgType\":\"conv\",\"content\":{\"pairs\":\"再见" + i + "\"}}]}", rival);
        }
        look.pause().resume(); // the centre reloads the rank on each return
        waitFor(() -> !String.valueOf(before).contentEquals(rank.getText()));
        int after = Integer.parseInt(rank.getText().toString());
        // Rise is the drop in rank number. For example, a rank of 5 before and 3 after must show a
        // rise of 2.
        assertTrue(before + " -> " + after, after < before);
        assertEquals(String.valueOf(before - after), rise.getText().toString());
        assertTrue(rank.getGlobalVisibleRect(new Rect()) && rise.getGlobalVisibleRect(new Rect())); // on screen, above the agent list
    }

    /** Picks the amount at position and taps "withdraw". */
    private static void withdraw(WithdrawalActivity screen, int position) throws Exception {
        // Waits for the three amount choices. Position 0 is covered by the 100 held, since the
        // full-withdrawal test ends at 0, while position 1 asks for 1000 and is refused.
        RecyclerView amounts = screen.findViewById(R.id.uo);
        waitFor(() -> amounts.getChildCount() == 3);
        TestServer.touch(amounts.getChildAt(position));
        assertEquals("立即提现", ((TextView) screen.findViewById(R.id.cC)).getText().toString());
        TestServer.touch(screen.findViewById(R.id.cC));
    }

    /**
     * Fills and submits the account form. setText replaces any earlier input, so the same screen
     * can be filled again with another id number, as the rules test does.
     */
    private static void fillAccount(WithdrawalActivity screen, String idNumber) throws Exception {
        waitFor(() -> screen.findViewById(R.id.vv) != null);
        // Checks the four hints and the submit label together as one space-joined string; the
        // label is searched from vv's root view.
        assertEquals("请输入真实姓名 请输入18位身份证号 请输入手机号 手机号或邮箱 提交",
                hints(screen, R.id.U7, R.id.Q7, R.id.e8, R.id.H7) + " " + words(screen.findViewById(R.id.vv).getRootView(), R.id.vv));
        ((EditText) screen.findViewById(R.id.U7)).setText("张三");
        ((EditText) screen.findViewById(R.id.Q7)).setText(idNumber);
        ((EditText) screen.findViewById(R.id.e8)).setText("13800000000");
        ((EditText) screen.findViewById(R.id.H7)).setText("zhang@example.com");
        TestServer.touch(screen.findViewById(R.id.vv));
    }

    /** The words the views read, one space between. */
    private static String words(View root, int... ids) {
        StringBuilder b = new StringBuilder();
        // A space is added only once the builder holds text. An empty first view therefore adds no
        // leading space, and the next word then follows without one.
        for (int id : ids) b.append(b.length() > 0 ? " " : "").append(((TextView) root.findViewById(id)).getText());
        return b.toString();
    }

    /**
     * Works like words but reads each field's hint; every id must be an EditText or the cast
     * fails.
     */
    private static String hints(WithdrawalActivity screen, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(b.length() > 0 ? " " : "").append(((EditText) screen.findViewById(id)).getHint());
        return b.toString();
    }

    @Test
    public void withdrawingSetsTheAlipayAccountAndTakesTheYuanbao() throws Exception {
        creatorWithIncome("h3-withdraw");
        WithdrawalActivity screen = Robolectric.buildActivity(WithdrawalActivity.class).setup().visible().get();
        TextView total = screen.findViewById(R.id.kC);
        // Waits for the 100 earned to show as the total before withdrawing.
        waitFor(() -> "100".contentEquals(total.getText()));
        withdraw(screen, 0);
        waitFor(() -> screen.findViewById(R.id.vv) != null);
        // Before the form is submitted, none of the four error views is visible.
        for (int error : new int[]{R.id.ez, R.id.Gx, R.id.gB, R.id.Tt}) assertEquals(View.GONE, screen.findViewById(error).getVisibility());
        fillAccount(screen, "111111111111111110");

        // After a successful submit the screen's total drops to 0. The server then confirms the
        // zero balance and the stored account.
        waitFor(() -> "0".contentEquals(total.getText()));
        JsonObject config = withdrawalConfig();
        assertEquals(0, config.get("yuanBaoCount").getAsInt());
        assertEquals("zhang@example.com", config.get("alipayAccount").getAsString());
    }

    @Test
    public void aWrongIdNumberIsNotSentAndTooLittleYuanbaoLeadsToTheCreatorCentre() throws Exception {
        creatorWithIncome("h3-withdraw-rules");
        WithdrawalActivity screen = Robolectric.buildActivity(WithdrawalActivity.class).setup().visible().get();
        // Position 1 asks for 1000 yuanbao, more than the 100 held.
        withdraw(screen, 1);
        fillAccount(screen, "111111111111111111");
        // The id number ending in 1 is refused on the screen, and only the id error shows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.Gx).getVisibility());
        assertEquals("身份证号不正确", ((TextView) screen.findViewById(R.id.Gx)).getText().toString());
        for (int otherError : new int[]{R.id.ez, R.id.gB, R.id.Tt}) assertEquals(View.GONE, screen.findViewById(otherError).getVisibility());
        fillAccount(screen, "000000-00000000000"); // a hyphen among the first 17 is refused, not a crash
        assertEquals(View.VISIBLE, screen.findViewById(R.id.Gx).getVisibility());
        // A short pause, so that a request, had one gone out, would reach the server before the
        // check that no account was stored.
        Thread.sleep(300);
        assertEquals(false, withdrawalConfig().has("alipayAccount"));

        // The id number ending in 0 passes the screen's check, so this request goes out and meets
        // the server's balance rule.
        fillAccount(screen, "111111111111111110");
        // 1000 yuanbao asked, 100 held: the server refuses (5002) and the screen offers the creator centre.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.uy) != null);
        // The refused withdrawal leaves the balance at 100.
        assertEquals(100, withdrawalConfig().get("yuanBaoCount").getAsInt());
        ShadowDialog.getLatestDialog().findViewById(R.id.uy).performClick();
        assertEquals(CreatorCenterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
