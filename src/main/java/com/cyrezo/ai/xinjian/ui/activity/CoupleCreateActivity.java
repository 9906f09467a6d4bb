/*
 * Lets the user fill two slots, left and right, each a CreateCoupleView, with agents, then go on
 * to scene setup for the pair. Tapping the background image asks AgentCouplePresenter for a random
 * pair. The reply comes to showRandomCouple, goes through the handler, and showRandomAgents turns
 * each returned item into an AgentInfoByH5Bean for a slot. selectedIndex, set through
 * setSelectedIndex, marks the slot being picked for; the shared AgentInfoHolder entry is cleared
 * when that slot is overwritten and on destroy. The next button passes both agents to
 * CoupleSceneSettingActivity, and this screen closes when that one returns RESULT_OK.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.contract.AgentCoupleContract;
import app.contract.AgentCoupleViewHelper;

import com.gyf.immersionbar.ImmersionBar;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.entity.AgentCoupleRandomBean;
import com.cyrezo.ai.xinjian.entity.AgentInfoByH5Bean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendItem;
import com.cyrezo.ai.xinjian.presenter.AgentCouplePresenter;
import com.cyrezo.ai.xinjian.utils.AgentInfoHolder;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.widget.CreateCoupleView;
import com.cyrezo.ai.xinjian.widget.MovieDrawable;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import data.DataManager;

public class CoupleCreateActivity extends BaseActivity implements AgentCoupleContract.AgentCopuleView {
    /**
     * Slot numbers, stored as view tags and compared with selectedIndex. The default of 0 means no
     * slot is selected.
     */
    private final int leftIndex = 1;
    private final int rightIndex = 2;
    /**
     * Request code for the scene screen. Only a RESULT_OK reply with this code closes this screen.
     */
    private final int requestCodeScene = 1000;
    /**
     * Message.what for a delivered random pair; handleMessage ignores any other code.
     */
    private final int msgWhatResult = 2000;
    private MovieDrawable loadingDialog;
    /**
     * Time the current random request started, used to measure how long the reply took.
     */
    private long requestStartTime;
    /**
     * Set by the refresh button so a reply arriving afterwards is dropped. It is cleared when a
     * new request starts.
     */
    private boolean cancelled;
    private int selectedIndex;
    /**
     * Minimum time between request and display. At 0, no reply is held back.
     */
    private int minDelayMillis = 0;
    private ConstraintLayout rootLayout;
    private ImageView closeButton;
    private CreateCoupleView leftCoupleView;
    private CreateCoupleView rightCoupleView;
    private TextView nextButton;
    private ImageView backgroundImage;
    private View loadingView;
    private ImageView avatarImage;
    private ImageView refreshButton;
    private AgentCouplePresenter presenter;
    private DataManager repository;
    /**
     * Created on the thread that builds the activity, so showRandomAgents runs there and can touch
     * views. onDestroy removes any pending messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == msgWhatResult) {
                AgentCoupleRandomBean coupleRandomBean = (AgentCoupleRandomBean) msg.obj;
                showRandomAgents(coupleRandomBean);
            }
        }
    };

    /**
     * Builds the slot model from a recommended item: avatar, tag texts in their order, gender,
     * name, and the item id as the couple agent id. A null item gives null, and with no tags the
     * traits list is left unset.
     */
    private AgentInfoByH5Bean toAgentInfo(AgentRecommendItem agentRecommendItem) {
        if (agentRecommendItem == null) return null;
        AgentInfoByH5Bean agentInfoByH5Bean = new AgentInfoByH5Bean();
        agentInfoByH5Bean.setTempAvatarUrl(agentRecommendItem.getAvatar());
        List<AgentRecommendItem.TAG> tags = agentRecommendItem.getTags();
        if (tags != null) {
            String[] list = new String[tags.size()];
            for (int i = 0; i < tags.size(); i++) {
                list[i] = tags.get(i).content;
            }
            agentInfoByH5Bean.setTempTraitsList(list);
        }
        AgentInfoByH5Bean.Agent info = new AgentInfoByH5Bean.Agent();
        info.setGender(agentRecommendItem.getGender());
        info.setName(agentRecommendItem.getName());
        agentInfoByH5Bean.setCreateInfo(info);
        agentInfoByH5Bean.setCpAgentId(agentRecommendItem.getId());
        return agentInfoByH5Bean;
    }

    /**
     * Can be called repeatedly: the drawable is stopped once and then dropped.
     */
    public void hideLoading() {
        loadingView.setVisibility(View.INVISIBLE);
        if (loadingDialog != null) {
            loadingDialog.stop();
            loadingDialog = null;
        }
    }

    private void bindClicks() {
        closeButton.setOnClickListener(this::onCloseClick);
        // A new request clears cancelled and records its start time before calling the presenter,
        // so the reply can be timed and is not taken for a cancelled one.
        backgroundImage.setOnClickListener(new SafeClickListener(1000L) {
            @Override
            protected void onSafeClick(View v) {
                cancelled = false;
                requestStartTime = System.currentTimeMillis();
                placeholder();
                presenter.loadRandomCouple();
            }
        });
        refreshButton.setOnClickListener(this::onRefreshClick);
        nextButton.setOnClickListener(this::onNextClick);
    }

    private void bindViews() {
        rootLayout = (ConstraintLayout) findViewById(R.id.Tn);
        closeButton = (ImageView) findViewById(R.id.ib);
        
        leftCoupleView = (CreateCoupleView) findViewById(R.id.l6);
        leftCoupleView.setTag(leftIndex);
        leftCoupleView.setHostActivity(this);

        rightCoupleView = (CreateCoupleView) findViewById(R.id.m6);
        rightCoupleView.setTag(rightIndex);
        rightCoupleView.setHostActivity(this);

        nextButton = (TextView) findViewById(R.id.zv);
        backgroundImage = (ImageView) findViewById(R.id.ic);
        loadingView = findViewById(R.id.l4);
        avatarImage = (ImageView) findViewById(R.id.bb);
        refreshButton = (ImageView) findViewById(R.id.Gb);

        GlideUtils.INSTANCE.loadImageDefault(context, R.drawable.r5, backgroundImage);

        // Below API 23 the background image is hidden, which also removes the tap that asks for a
        // random pair.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            backgroundImage.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRefreshClick(View view) {
        // Marks the pending request as abandoned. The presenter is not stopped, but
        // showRandomCouple drops its reply.
        cancelled = true;
        hideLoading();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onNextClick(View view) {
        // Both slots must hold an agent; otherwise a toast is shown and nothing opens.
        AgentInfoByH5Bean agent1Info = leftCoupleView.getAgentInfo();
        AgentInfoByH5Bean agent2Info = rightCoupleView.getAgentInfo();
        if (agent1Info == null || agent2Info == null) {
            ToastUtils.showLongToastRes(R.string.ia);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        Intent intent = new Intent(context, CoupleSceneSettingActivity.class);
        intent.putExtra("agent1_info", agent1Info);
        intent.putExtra("agent2_info", agent2Info);
        // Started for a result so that a successful save on the scene screen also closes this one;
        // see onActivityResult.
        startActivityForResult(intent, requestCodeScene);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showRandomAgents(AgentCoupleRandomBean coupleRandomBean) {
        // A missing list shows the reply's message and hides the loading view. The first two items
        // fill the left slot and then the right one. Extra items are ignored, and a single item
        // leaves the right slot as it was.
        try {
            if (coupleRandomBean == null || coupleRandomBean.getAgentList() == null) {
                ToastUtils.showLongToast(coupleRandomBean.getMessage());
                hideLoading();
                return;
            }
            ArrayList<AgentRecommendItem> resultList = coupleRandomBean.getAgentList();
            if (resultList == null) return;
            int size = resultList.size();
            if (size >= 1) {
                // When the slot being overwritten is the selected one, the shared cached agent is
                // cleared first so onResume will not restore the old pick over the new one.
                if (selectedIndex == leftIndex) AgentInfoHolder.setAgentInfo(null);
                leftCoupleView.setAgentInfo(toAgentInfo(resultList.get(0)), true);
            }
            if (size >= 2) {
                if (selectedIndex == rightIndex) AgentInfoHolder.setAgentInfo(null);
                rightCoupleView.setAgentInfo(toAgentInfo(resultList.get(1)), true);
            }
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRandomCouple(AgentCoupleRandomBean coupleRandomBean, String message) {
        // Replies are dropped after a refresh. A null bean is replaced by an empty one so the
        // message still reaches showRandomAgents.
        if (cancelled) return;
        long elapsed = System.currentTimeMillis() - requestStartTime;
        Message handlerMsg = Message.obtain();
        handlerMsg.what = msgWhatResult;
        if (coupleRandomBean == null) {
            coupleRandomBean = new AgentCoupleRandomBean();
        }
        coupleRandomBean.setMessage(message);
        handlerMsg.obj = coupleRandomBean;
        // Hold the result back until at least minDelayMillis have passed since the request
        if (elapsed < minDelayMillis) {
            // For example, with minDelayMillis at 1500 and a reply after 400 ms, the message is
            // sent with a 1100 ms delay; a reply after 2000 ms is sent at once.
            handler.sendMessageDelayed(handlerMsg, minDelayMillis - elapsed);
        } else {
            handler.sendMessage(handlerMsg);
        }
    }

    @Override
    public void createPresenter() {
        repository = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));
        presenter = new AgentCouplePresenter(repository);
        presenter.attachView(this);
    }

    @Override
    public void init() {
        ImmersionBar.with(this).fullScreen(true).keyboardEnable(true).navigationBarColorInt(getResources().getColor(R.color.Ue)).init();
        bindViews();
        bindClicks();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCodeScene && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the cached agent and pending results keeps anything from this screen from being
        // shown or restored after it is gone.
        AgentInfoHolder.setAgentInfo(null);
        handler.removeCallbacksAndMessages(null);
        hideLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the user comes back from another screen, only the selected slot reloads its cached
        // agent. With no selection nothing changes.
        if (selectedIndex == leftIndex) {
            leftCoupleView.restoreCachedAgent();
        } else if (selectedIndex == rightIndex) {
            rightCoupleView.restoreCachedAgent();
        }
    }

    private void placeholder() {

    }

    @Override
    public void showCoupleError(int code, String data) {
        // Both of these presenter callbacks are handed on to AgentCoupleViewHelper, together with
        // this activity.
        AgentCoupleViewHelper.onCoupleResult(this, code, data);
    }

    @Override
    public void showCoupleStatus(int code, String msg) {

    }

    @Override
    public void showLoading(boolean isPass) {
        AgentCoupleViewHelper.onCoupleChecked(this, isPass);
    }

    @Override
    public int getLayoutId() {
        return R.layout.p0;
    }
}
