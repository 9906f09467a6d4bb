package com.cyrezo.ai.xinjian.ui.activity.chatdetail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.adapter.agent.AgentRecommendListAdapter;
import com.cyrezo.ai.xinjian.adapter.chatdetail.ChatDetailListAdapter;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.ui.activity.MainActivity;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.widget.ScoreView;
import com.cyrezo.ai.xinjian.widget.StickerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import picker.ImagePickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatDetailActivityTest {

    /** C1: a Home card opens the chat; two messages get the agent's replies; reopened, the chat shows both exchanges. */
    @Test
    public void homeCardOpensTheChatWhereRepliesStayInTheHistory() throws Exception {
        start("c1-chat", "+8613900000101");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView[] feed = new RecyclerView[1];
        waitFor(() -> (feed[0] = main.findViewById(R.id.co)) != null
                && feed[0].getAdapter() != null && feed[0].getAdapter().getItemCount() > 0);
        AgentRecommendListAdapter cards = (AgentRecommendListAdapter) feed[0].getAdapter();
        int card = 0;
        while (!"CONV".equals(((Map) cards.getItem(card)).get("type"))) card++;
        Map data = (Map) ((Map) cards.getItem(card)).get("data");
        feed[0].measure(0, 0);
        feed[0].layout(0, 0, 1080, 6000);
        feed[0].findViewHolderForAdapterPosition(card).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatDetailActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<ChatDetailActivity> first = Robolectric.buildActivity(ChatDetailActivity.class, open).setup().visible();
        ChatDetailActivity chat = first.get();
        waitFor(() -> data.get("name").equals(((TextView) chat.findViewById(R.id.Nt)).getText().toString())
                && rows(chat).size() == 1);
        send(chat, "你好");
        waitFor(() -> rows(chat).size() == 3 && rows(chat).get(2).contains("你好"));
        send(chat, "今天下雨了");
        waitFor(() -> rows(chat).size() == 5 && rows(chat).get(4).contains("今天下雨了"));
        first.pause().stop().destroy();

        ChatDetailActivity again = Robolectric.buildActivity(ChatDetailActivity.class, open).setup().visible().get();
        waitFor(() -> rows(again).size() == 5);
        List<String> rows = rows(again);
        assertEquals(Arrays.asList("你好", "今天下雨了"), Arrays.asList(rows.get(1), rows.get(3)));
        assertTrue(rows.get(4).startsWith(data.get("name") + "：你说「今天下雨了」"));
    }

    /** C2: an agent's reply is spoken, by the NUI engine (its voice) or by the server's audio for the message. */
    @Test
    public void repliesAreSpokenByTheEngineOrFromTheServersAudio() throws Exception {
        start("c2-voice", "+8613900000102");
        ChatDetailActivity chat = open("10002"); // a voice agent without an engine voice: audio per message
        waitFor(() -> items(chat).size() == 1);
        ChatDetailMessage prologue = items(chat).get(0);
        String url = System.getProperty("agentverse.server") + "oss/voice/" + prologue.getMsgId() + ".mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        row(chat, 0).findViewById(R.id.Ac).performClick();
        waitFor(() -> prologue.audio_status == ChatDetailMessage.audiostatus.audio_playing);
        assertTrue(get(url).length > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> prologue.audio_status == ChatDetailMessage.audiostatus.audio_ready);

        ChatDetailActivity spoken = open("10001"); // the engine's voice xiaoyun
        waitFor(() -> items(spoken).size() == 1);
        row(spoken, 0).findViewById(R.id.Ac).performClick();
        ChatDetailListAdapter adapter = adapter(spoken);
        waitFor(() -> "".equals(adapter.playingMsgId)
                && items(spoken).get(0).audio_status == ChatDetailMessage.audiostatus.audio_ready);
    }

    /** C3: held down, the voice button records; the recognized text is sent as a voice message and answered. */
    @Test
    public void aRecordedVoiceIsRecognizedSentAndAnswered() throws Exception {
        start("c3-talk", "+8613900000103");
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(App.getInstance().getFilesDir().getAbsolutePath()
                + "/audiovoice/record_temp.mp3"), new ShadowMediaPlayer.MediaInfo(1500, 0));
        ChatDetailActivity chat = open("10003");
        waitFor(() -> items(chat).size() == 1);
        View button = chat.findViewById(R.id.l3);
        assertEquals(View.GONE, button.getVisibility()); // only the voice toggle shows it
        chat.findViewById(R.id.f3).performClick();
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("按住说话", ((TextView) button).getText().toString());
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(1600);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        waitFor(() -> items(chat).size() == 3 && "AI".equals(items(chat).get(2).getRole())
                && items(chat).get(2).getContent() != null); // the reply, not its empty place
        ChatDetailMessage voice = items(chat).get(1);
        assertEquals("conv_voice", voice.msgType);
        assertTrue(voice.getContent().matches("\\[语音 \\d+ 秒\\]"));
        assertTrue(get(voice.voiceUrl).length > 0);
        assertTrue(items(chat).get(2).getContent().contains("「" + voice.getContent() + "」"));

        // A voice message from the agent gets the agent's voice row.
        ChatDetailMessage agentVoice = new ChatDetailMessage();
        agentVoice.msgType = "conv_voice";
        agentVoice.setRole("AI");
        agentVoice.setContent(voice.getContent());
        adapter(chat).add(agentVoice);
        assertEquals(voice.voiceTimeLength + "''", ((TextView) row(chat, 3).findViewById(R.id.TB)).getText().toString());
    }

    /** C4: a picture picked in the chat goes into the object storage, passes the audit and is sent. */
    @Test
    public void aPickedPictureIsUploadedAuditedAndSent() throws Exception {
        start("c4-picture", "+8613900000104");
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ChatDetailActivity chat = open("10003");
        waitFor(() -> items(chat).size() == 1);
        clickWhole(chat.findViewById(R.id.fj));
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        File png = new File(App.getInstance().getCacheDir(), "c4.png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> items(chat).size() == 3 && "AI".equals(items(chat).get(2).getRole())
                && items(chat).get(2).getContent() != null); // the reply, not its empty place
        ChatDetailMessage picture = items(chat).get(1);
        assertEquals("user_picture", picture.msgType);
        assertEquals("success", picture.getSendState());
        assertEquals(7, get(picture.getSpecialContent()).length);
        assertTrue(items(chat).get(2).getContent().contains("「[图片]」"));
    }

    /** C5: a sticker from the panel is sent; deleted from the collection, it comes back by collecting it from the chat. */
    @Test
    public void stickersAreSentDeletedAndCollectedAgain() throws Exception {
        String uid = start("c5-sticker", "+8613900000105");
        ChatDetailActivity chat = open("10003");
        RecyclerView panel = stickerPanel(chat);
        waitFor(() -> items(chat).size() == 1 && panel.getAdapter() != null && panel.getAdapter().getItemCount() == 3);
        touch(chat.findViewById(R.id.F2), 0); // the panel
        touch(chat.findViewById(R.id.Ne), 0); // its stickers: the pager turns as the window draws
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View window = chat.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        TestServer.allowTap();
        touch(panel.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.Oe), 0);
        waitFor(() -> items(chat).size() == 3 && "AI".equals(items(chat).get(2).getRole()));
        ChatDetailMessage sent = items(chat).get(1);
        assertEquals("agent_sticker", sent.msgType);
        assertTrue(sent.getContent().endsWith("/oss/sticker/s1.png"));
        ImageView cell = panel.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.Oe);
        waitFor(() -> cell.getDrawable() instanceof BitmapDrawable); // the picture is in, padded to fit its cell
        assertTrue(cell.getWidth() - cell.getPaddingLeft() - cell.getPaddingRight() > 0); // with room left to show them

        touch(panel.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.Oe), 600);
        TextView delete = menu(R.id.sz);
        assertEquals("删除表情", delete.getText().toString());
        TestServer.touch(delete); // the first tap asks to confirm
        Thread.sleep(250);
        TestServer.touch(delete);
        waitFor(() -> panel.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("s2"), stickerIds(uid));

        View sticker = row(chat, 1).findViewById(R.id.bd);
        sticker.performLongClick();
        menu(R.id.bi).performClick();
        waitFor(() -> panel.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("s1", "s2"), stickerIds(uid));
    }

    /** C8: the regenerate icon opens other wordings; the one chosen replaces the agent's message, also in the history. */
    @Test
    public void aChosenWordingReplacesTheAgentsMessage() throws Exception {
        start("c8-rewrite", "+8613900000108");
        ChatDetailActivity chat = open("10003");
        waitFor(() -> rows(chat).size() == 1);
        // A long message: its wordings hold it, and more of them than the window holds.
        String said = "晚安" + "\n今天下了很久的雨".repeat(6);
        send(chat, said);
        waitFor(() -> rows(chat).size() == 3 && rows(chat).get(2).contains(said));
        View regenerate = row(chat, 2).findViewById(R.id.Qu);
        assertEquals(View.VISIBLE, regenerate.getVisibility());
        regenerate.performClick();
        Intent edit = shadowOf(chat).getNextStartedActivityForResult().intent;
        ModifyMessageActivity modify = Robolectric.buildActivity(ModifyMessageActivity.class, edit).setup().visible().get();
        RecyclerView wordings = modify.findViewById(R.id.Ql);
        waitFor(() -> wordings.getAdapter() != null && wordings.getAdapter().getItemCount() == 3);
        TestServer.dragToEnd(wordings);
        TextView choice = wordings.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.Qy);
        TestServer.touch(choice);
        modify.findViewById(R.id.a4).performClick();
        waitFor(modify::isFinishing);
        shadowOf(chat).receiveResult(edit, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        String chosen = choice.getText().toString();
        waitFor(() -> rows(chat).get(2).equals(chosen));
        chat.finish();
        ChatDetailActivity again = open("10003");
        waitFor(() -> rows(again).size() == 3);
        assertEquals(chosen, rows(again).get(2));
    }

    /** C9: a hidden message leaves the history, a rollback drops what came after, a reset marks where the agent starts afresh. */
    @Test
    public void deleteRollBackAndResetChangeTheHistory() throws Exception {
        start("c9-delete", "+8613900000109");
        ChatDetailActivity chat = open("10003");
        waitFor(() -> rows(chat).size() == 1);
        send(chat, "一");
        waitFor(() -> rows(chat).size() == 3);
        send(chat, "二");
        waitFor(() -> rows(chat).size() == 5);

        row(chat, 1).findViewById(R.id.Uu).performLongClick(); // "一": delete
        menu(R.id.Hg).performClick();
        waitFor(() -> rows(chat).size() == 4);
        assertEquals("二", rows(chat).get(2));

        row(chat, 1).findViewById(R.id.Pu).performLongClick(); // the reply to "一": roll back to it
        menu(R.id.hg).performClick();
        confirm(chat);
        waitFor(() -> rows(chat).size() == 2);

        chat.findViewById(R.id.K2).performClick(); // reset
        confirm(chat);
        String uid = LoginSession.instance.getUserId();
        waitFor(() -> history(uid, chat.convId).contains("1"));
        send(chat, "三");
        waitFor(() -> rows(chat).size() == 4);

        chat.finish();
        ChatDetailActivity again = open("10003");
        waitFor(() -> rows(again).size() == 4);
        assertTrue(rows(again).get(1).contains("「一」"));
        assertEquals("三", rows(again).get(2));
        assertEquals(View.VISIBLE, row(again, 2).findViewById(R.id.cv).getVisibility());
    }

    /** C10: the stars given to a reply are kept and shown again later. */
    @Test
    public void aReplysStarsAreKept() throws Exception {
        String uid = start("c10-stars", "+8613900000110");
        ChatDetailActivity chat = open("10003");
        waitFor(() -> rows(chat).size() == 1);
        send(chat, "你好");
        waitFor(() -> rows(chat).size() == 3);
        View reply = row(chat, 2);
        touch(reply.findViewById(R.id.Pu), 0);
        touch(reply.findViewById(R.id.n2), 0); // the third star
        waitFor(() -> "3".equals(stars(uid, chat.convId)) && "反馈成功，智能体会继续努力～".equals(ShadowToast.getTextOfLatestToast()));
        touch(reply.findViewById(R.id.p2), 0); // the fifth
        waitFor(() -> "5".equals(stars(uid, chat.convId)));
        chat.finish();

        ChatDetailActivity again = open("10003");
        waitFor(() -> rows(again).size() == 3);
        View kept = row(again, 2);
        touch(kept.findViewById(R.id.Pu), 0);
        assertEquals(5, ((ScoreView) kept.findViewById(R.id.ap)).getStarNum());
    }

    /** C1 from search: an agent's answer taken into the chat begins the conversation with the question and the answer. */
    @Test
    public void aSearchAnswerTakenIntoTheChatBeginsIt() throws Exception {
        String uid = start("c1-search", "+8613900000113");
        JsonObject answer = TestServer.post("/api/chatbot/app/v1/search/general", "{\"content\":\"橘猫\"}", uid)
                .getAsJsonObject("data").getAsJsonArray("intelligentChats").get(0).getAsJsonObject();
        Intent intent = new Intent(App.getInstance(), ChatDetailActivity.class) // as SearchCompositeView opens it
                .putExtra("intelligentAgentId", answer.get("agentId").getAsString())
                .putExtra("qMsgId", answer.get("qMsgId").getAsString())
                .putExtra("aMsgId", answer.get("aMsgId").getAsString())
                .putExtra("source", "search");
        ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class, intent).setup().visible().get();
        waitFor(() -> rows(chat).size() == 2);
        assertEquals("橘猫", rows(chat).get(0));
        assertTrue(rows(chat).get(1).contains("「橘猫」"));
        send(chat, "再说说");
        waitFor(() -> rows(chat).size() == 4);
    }

    /** An empty message is not sent; a message that fails the audit is refused, cleared and not kept. */
    @Test
    public void emptyOrRefusedMessagesAreNotSent() throws Exception {
        start("c1-refused", "+8613900000111");
        ChatDetailActivity chat = open("10003");
        waitFor(() -> rows(chat).size() == 1);
        send(chat, "   ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        send(chat, "这里有违禁词");
        waitFor(() -> "内容包含违规信息，请修改后再发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) chat.findViewById(R.id.u7)).getText().toString());
        assertEquals(1, rows(chat).size());
        chat.finish();
        ChatDetailActivity again = open("10003");
        waitFor(() -> rows(again).size() == 1);
        send(again, "好的");
        waitFor(() -> rows(again).size() == 3);
    }

    /** A wording the user writes for the agent's message that fails the audit is refused; the message stays. */
    @Test
    public void aRefusedWordingLeavesTheAgentsMessage() throws Exception {
        start("c8-refused", "+8613900000114");
        ChatDetailActivity chat = open("10003");
        waitFor(() -> rows(chat).size() == 1);
        send(chat, "早");
        waitFor(() -> rows(chat).size() == 3);
        String reply = rows(chat).get(2);
        row(chat, 2).findViewById(R.id.Qu).performClick();
        ModifyMessageActivity modify = Robolectric.buildActivity(ModifyMessageActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent).setup().visible().get();
        modify.findViewById(R.id.l9).performClick(); // write one's own
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) modify.findViewById(R.id.J7)).setText("这句有违禁词");
        View popup = modify.findViewById(R.id.J7);
        while (!(popup instanceof com.lxj.xpopup.core.BasePopupView)) popup = (View) popup.getParent();
        popup.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("换个说法试试吧", ShadowToast.getTextOfLatestToast()); // backing out sends nothing
        TestServer.allowTap();
        modify.findViewById(R.id.l9).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) modify.findViewById(R.id.J7)).setText("这句有违禁词");
        assertEquals("确定", ((TextView) modify.findViewById(R.id.r2)).getText().toString());
        modify.findViewById(R.id.r2).performClick();
        waitFor(() -> "换个说法试试吧".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!modify.isFinishing());
        chat.finish();
        ChatDetailActivity again = open("10003");
        waitFor(() -> rows(again).size() == 3);
        assertEquals(reply, rows(again).get(2));
    }

    /** A chat with an agent the server doesn't know can't be entered: no conversation, no input. */
    @Test
    public void anUnknownAgentsChatCannotBeEntered() throws Exception {
        start("c1-unknown", "+8613900000112");
        ChatDetailActivity chat = open("99999");
        waitFor(() -> "获取会话ID失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!chat.findViewById(R.id.u7).isFocusable());
        assertEquals(null, chat.convId);
        chat.findViewById(R.id.ij).performClick(); // the inspiration entry, with no agent's details, doesn't crash
    }

    static String start(String name, String mobile) throws Exception {
        TestServer.startApp();
        return TestServer.logInNewUserWithMobile(name, mobile);
    }

    /** Opens the chat with an agent as a Home card does. */
    public static ChatDetailActivity open(String agentId) {
        Intent intent = new Intent(App.getInstance(), ChatDetailActivity.class).putExtra("intelligentAgentId", agentId);
        return Robolectric.buildActivity(ChatDetailActivity.class, intent).setup().visible().get();
    }

    static ChatDetailListAdapter adapter(ChatDetailActivity chat) {
        RecyclerView list = chat.findViewById(R.id.io);
        for (RecyclerView.Adapter<?> a : ((ConcatAdapter) list.getAdapter()).getAdapters()) {
            if (a instanceof ChatDetailListAdapter) return (ChatDetailListAdapter) a;
        }
        throw new AssertionError("no message adapter");
    }

    /** The messages the chat lists, oldest first. */
    static List<ChatDetailMessage> items(ChatDetailActivity chat) {
        return new ArrayList<>(adapter(chat).getItems());
    }

    /** The row of the message at position (after the list is laid out). */
    static View row(ChatDetailActivity chat, int position) {
        RecyclerView list = chat.findViewById(R.id.io);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        int offset = ((ConcatAdapter) list.getAdapter()).getItemCount() - adapter(chat).getItemCount();
        return list.findViewHolderForAdapterPosition(offset + position).itemView;
    }

    /** Taps a view whose listener lets one tap through per second in the whole app. */
    static void clickWhole(View view) throws Exception {
        java.lang.reflect.Field last = SafeClickListener.class.getDeclaredField("lastWholeClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        view.performClick();
    }

    /** A row of the message menu the chat shows after a long press. */
    static <T extends View> T menu(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Confirms the chat's latest question dialog. */
    static void confirm(ChatDetailActivity chat) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = chat.getSupportFragmentManager().getFragments();
        AgentCommonDialog dialog = (AgentCommonDialog) fragments.get(fragments.size() - 1);
        dialog.getView().findViewById(R.id.uy).performClick();
    }

    /** Touches a view once the window is laid out again (rows() lays the list out by hand). */
    static void touch(View view, long holdMillis) throws Exception {
        view.getRootView().requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TestServer.touch(view, holdMillis);
    }

    /** The stars the server keeps for the conversation's rated message ("" while none is). */
    static String stars(String uid, String convId) {
        String stars = "";
        try {
            for (JsonElement e : TestServer.post("/api/chatbot/app/v1/chat/getMsgsByConvID", "{\"convId\":\"" + convId + "\"}", uid)
                    .getAsJsonObject("data").getAsJsonArray("data")) {
                stars += e.getAsJsonObject().get("starNum").getAsString();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return stars;
    }

    /** The sticker list of the sticker panel. */
    static RecyclerView stickerPanel(ChatDetailActivity chat) {
        List<View> views = new ArrayList<>(Arrays.asList(chat.findViewById(R.id.nr)));
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof StickerView) return views.get(i).findViewById(R.id.no);
            if (views.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) views.get(i);
                for (int j = 0; j < group.getChildCount(); j++) views.add(group.getChildAt(j));
            }
        }
        throw new AssertionError("no sticker panel");
    }

    /** The sticker ids of the user's collection, as the server keeps it. */
    static List<String> stickerIds(String uid) throws Exception {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : TestServer.post("/api/chatbot/app/v1/sticker/list", "{}", uid).getAsJsonObject("data").getAsJsonArray("data")) {
            ids.add(e.getAsJsonObject().get("stickerId").getAsString());
        }
        return ids;
    }

    /** The special points of the conversation's messages as the server's history gives them, newest first. */
    static List<String> history(String uid, String convId) {
        List<String> points = new ArrayList<>();
        try {
            for (JsonElement e : TestServer.post("/api/chatbot/app/v1/chat/getMsgsByConvID", "{\"convId\":\"" + convId + "\"}", uid)
                    .getAsJsonObject("data").getAsJsonArray("data")) {
                points.add(e.getAsJsonObject().get("specialPoint").getAsString());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return points;
    }

    /** The bytes the server answers for an address. */
    static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Types the text into the input box and taps send. */
    static void send(ChatDetailActivity chat, String text) {
        ((TextView) chat.findViewById(R.id.u7)).setText(text);
        chat.findViewById(R.id.y2).performClick();
    }

    /** The texts of the chat's message rows as the user sees them, oldest first (waiting rows left out). */
    static List<String> rows(ChatDetailActivity chat) {
        RecyclerView list = chat.findViewById(R.id.io);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            for (int id : new int[]{R.id.Gn, R.id.Mn}) {
                View part = row.findViewById(id);
                if (part != null && part.getVisibility() == View.VISIBLE) {
                    rows.add(((TextView) row.findViewById(id == R.id.Gn ? R.id.Pu : R.id.Uu)).getText().toString());
                }
            }
        }
        return rows;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }
}
