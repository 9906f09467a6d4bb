/*
 * Screen for rewording either a chat reply or a comment. It shows the current text and a list of
 * suggested alternatives fetched through ChatDetailPresenter2. The user can also type a
 * replacement in a popup. The isModifyComment flag decides the path: comment options and feedback
 * submission, or recommendations and message replacement. Presenter results come back through the
 * View2 callbacks. On success, those callbacks hand the new text back to the calling activity with
 * setResult and close the screen.
 */
package com.cyrezo.ai.xinjian.ui.activity.chatdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.QuickAdapterHelper;
import com.chad.library.adapter.base.loadState.leading.LeadingLoadStateAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.adapter.chatdetail.ModifyMessageAdapter;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.dialog.modifyPopup;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.presenter.chatdetail.ChatDetailPresenter2;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import chatdetail.SettingsContract;

import data.DataManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyMessageActivity extends BaseActivity implements SettingsContract.View2 {

    private RelativeLayout backLayout;
    public String currentMessage = "";
    private ChatDetailPresenter2 chatPresenter;
    private List<ChatDetailMessage> chatInfoList = new ArrayList<>();
    public TextView contentText;
    private ImageView loadingImage;
    private TextView loadingText;
    private RecyclerView recyclerView;
    private ModifyMessageAdapter adapter;
    private QuickAdapterHelper quickAdapterHelper;
    private Button editButton;
    private Button regenerateButton;
    /**
     * Package-private so EditConfirmListener can read agentId and write newMessage.
     */
    String agentId = "";
    /**
     * Starts empty; onRegenerateClick refuses to submit while it stays empty. It is filled by
     * setNewMessage or by the edit popup.
     */
    String newMessage = "";
    private String convId = "";
    private String msgId = "";
    private String parentMsgId = "";
    private DataManager presenter;
    private String cpId = "";
    /**
     * False unless the intent sets it. launch never sets it, so screens opened through launch take
     * the message-replace path.
     */
    private boolean isModifyComment;
    private String commentId;
    private String friendCircleId;

    @Override
    public int getLayoutId() {
        return R.layout.L0;
    }

    @Override
    public void init() {
        backLayout = findViewById(R.id.xf);
        contentText = findViewById(R.id.Tv);
        loadingImage = findViewById(R.id.zi);
        Glide.with(this)
                .load(R.drawable.ka)
                .into(loadingImage);
        loadingText = findViewById(R.id.yy);

        // Lets a long current message scroll inside its TextView, with the scrollbar kept visible.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentText.setScrollbarFadingEnabled(false);
        recyclerView = findViewById(R.id.Ql);

        // 初始显示加载动画,隐藏 RecyclerView
        loadingImage.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ModifyMessageAdapter();
        adapter.setActivity(this);
        adapter.setIntelligentId(agentId);
        editButton = findViewById(R.id.l9);
        regenerateButton = findViewById(R.id.a4);

        // The leading load-state adapter calls onLoad when the list reaches its top edge. Because
        // isAllowLoading always returns true, each such pull requests another batch.
        quickAdapterHelper = new QuickAdapterHelper.Builder(adapter)
                .setLeadingLoadStateAdapter(new LeadingLoadStateAdapter.OnLeadingListener() {
                    @Override
                    public boolean isAllowLoading() {
                        return true; //返回 true 表示一直允许加载更多；返回 false 表示终止加载更多
                    }

                    @Override
                    public void onLoad() {
                        loadHistory();
                    }
                }).build();

        // The first request is sent before the adapter is attached; its results arrive in
        // onRecommendations, which reveals the list.
        loadHistory();

        recyclerView.setAdapter(quickAdapterHelper.getAdapter());

        bindClickListeners();
    }

    /**
     * Shared by the first load and by each leading-edge load.
     */
    private void loadHistory() {
        if(isModifyComment){
            chatPresenter.loadCommentOptions(commentId);
        }else {
            // The request asks for 10 suggestions. cpId may be null, because launch only puts it
            // when it is non-empty.
            chatPresenter.loadRecommendations(agentId, 10, "NORMAL", cpId);
        }
    }

    private void bindClickListeners() {
        backLayout.setOnClickListener(this::onBackClick);
        regenerateButton.setOnClickListener(this::onRegenerateClick);
        editButton.setOnClickListener(this::onEditClick);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        overridePendingTransition(0, R.anim.m);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRegenerateClick(View view) {
        Log.d("aaa", newMessage);
        // With no chosen or typed text, the tap is only reported to analytics and nothing is
        // submitted.
        if (!newMessage.isEmpty()) {
            if (agentId != null) {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("agent_id", agentId);

                    EventTracker.fillProperties(properties, "1", "Chat_Regenerate_answer_click", "Click",
                            "", "", "", "",  "Agent",agentId,"", "", "", "");
                    EventTracker.trackEventJson( "Chat_Regenerate_answer_click", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            submitRegenerate();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onEditClick(View view) {
        // A new popup is built on every tap, because isDestroyOnDismiss discards the previous one
        // once it closes.
        modifyPopup popup = new modifyPopup(context, 0, "");
        new XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .isDestroyOnDismiss(true)
                .setPopupCallback(new EditConfirmListener(this, popup))
                .asCustom(popup)
                .show();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate so that fields such as chatInfoList and convId
        // already hold their values when the base class runs.
        Intent intent = getIntent();
        currentMessage = intent.getStringExtra("currentMessage");
        agentId = intent.getStringExtra("intelligentagentid");
        convId = intent.getStringExtra("convId");
        msgId = intent.getStringExtra("msgId");
        cpId = intent.getStringExtra("cpId");
        parentMsgId = intent.getStringExtra("parentMsgId");
        chatInfoList = (ArrayList<ChatDetailMessage>) intent.getSerializableExtra("chatInfoList");
        isModifyComment = intent.getBooleanExtra("isModifyComment",false);
        commentId = intent.getStringExtra("commentId");
        friendCircleId = intent.getStringExtra("friendCircleId");
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColorInt(getResources().getColor(R.color.h3)).init();
        // contentText is only assigned in init, so this line relies on init having run during
        // super.onCreate.
        contentText.setText(currentMessage);
    }

    @Override
    public void createPresenter() {
        presenter = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));
        chatPresenter = new ChatDetailPresenter2(presenter);
        // The presenter receives the message list and conversation id from the intent. It stays
        // attached to this view until onDestroy detaches it.
        chatPresenter.setMessages(chatInfoList);
        chatPresenter.setConvId(convId);
        chatPresenter.attachView(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        chatPresenter.detachView();
    }

    public void setNewMessage(String string) {
        newMessage = string;
    }

    @Override
    public void onReload() {
        Log.d("test", "handleModifyMessage: ");
    }

    @Override
    public void onFeedbackUpdated(boolean isloadSuccess, String commentId, String newText) {
        if(isloadSuccess){
            Intent intent = new Intent();
            intent.putExtra("commentId", commentId);
            intent.putExtra("friendCircleId", this.friendCircleId);
            intent.putExtra("content", newText);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen records the page-show event again.
        trackRegenerateShow();
    }

    private void trackRegenerateShow() {
        if (agentId != null) {
            try{
                JSONObject properties = new JSONObject();
                properties.put("帮TA重说页曝光", "1");
                properties.put("agent_id", agentId);

                EventTracker.fillProperties(properties, "2", "Regenerate_Show", "PageShow",
                        "", "", "", "", "Agent",agentId,"", "", "", "");
                EventTracker.trackEventJson("Regenerate_Show", properties);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReplaceResult(boolean isloadSuccess, String string) {
        // A failed replacement only shows an error toast and keeps the screen open, so the user
        // can pick or type another text.
        if (!isloadSuccess) {
            ToastUtils.showError("换个说法试试吧");
        } else {
            ToastUtils.showShortToast("重说成功！");

            Intent intent = new Intent();
            // The parent id is returned under the key parentmsgId, unlike the incoming extra
            // parentMsgId, so callers must read that exact name.
            intent.putExtra("newMsg", newMessage);
            intent.putExtra("msgId", msgId);
            intent.putExtra("parentmsgId", parentMsgId);
            setResult(RESULT_OK, intent);

            finish();
        }
    }

    @Override
    public void onFeedbackSubmitted(boolean isloadSuccess, String text, String string) {
        // A successful submission is followed by updateFeedback, whose result arrives in
        // onFeedbackUpdated.
        if (isloadSuccess) {
            chatPresenter.updateFeedback(text, string);
        }
    }

    /**
     * Package-private so EditConfirmListener can start the same submission after a confirmed edit.
     * It sends newMessage on whichever path isModifyComment selects.
     */
    final void submitRegenerate() {
        if(isModifyComment){
            chatPresenter.submitFeedback(commentId, newMessage, "APP_TYPE_FRIEND");
        }else {
            chatPresenter.replaceMessage(msgId, agentId, newMessage, parentMsgId, convId);
        }
    }

    public static void launch(Activity context, int code, String currentMessage,
                              ArrayList<ChatDetailMessage> chatInfoList, String intelligentagentid,
                              String cpId, String convId, String msgId, String parentMsgId) {
        // The result arrives in the caller's onActivityResult under the given request code.
        // isModifyComment, commentId and friendCircleId are not set here.
        Intent intent = new Intent(context, ModifyMessageActivity.class);
        intent.putExtra("currentMessage", currentMessage);
        intent.putExtra("chatInfoList", chatInfoList);
        intent.putExtra("intelligentagentid", intelligentagentid);
        if (!TextUtils.isEmpty(cpId)) {
            intent.putExtra("cpId", cpId);
        }
        intent.putExtra("convId", convId);
        intent.putExtra("msgId", msgId);
        intent.putExtra("parentMsgId", parentMsgId);
        context.startActivityForResult(intent, code);
        context.overridePendingTransition(R.anim.n, 0);
    }

    @Override
    public void onRecommendations(ArrayList<String> recommendations, boolean isloadSuccess, String string) {
        // The loading views are hidden and the list shown whether or not the request succeeded.
        loadingImage.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        Log.d("test", "handleModifyMessage: ");
        if (isloadSuccess) {
            ArrayList<String> list = new ArrayList<>();
            // Inserting each item at index 0 reverses the batch. For example, [a, b, c] becomes
            // [c, b, a] before it is placed at the top of the adapter.
            for (String item : recommendations) {
                list.add(0, item);
            }

            // When the adapter already holds items, the current first row is refreshed before the
            // new batch is inserted above it.
            if (adapter.getItems() != null && adapter.getItems().size() >0 ) {
                adapter.notifyItemChanged(0);
            }
            adapter.addAll(0, list);

        } else {
            ToastUtils.showError("重说失败");
        }
    }
}
