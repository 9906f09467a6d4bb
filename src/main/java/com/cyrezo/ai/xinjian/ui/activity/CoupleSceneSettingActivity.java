/*
 * Collects a scene name, prologue and story for a pair of agents, then creates a new couple or
 * updates an existing one. Intent extras set the mode: a "couple_info" CoupleDetailBean turns on
 * edit mode and fills in the fields, otherwise "agent1_info" and "agent2_info" supply the two
 * agents. Saving takes two steps through AgentCouplePresenter. bindAgentCouple is sent the joined
 * text, and its answer arrives in showLoading, which only then calls createCouple or
 * queryCoupleList. On code 0, showCoupleStatus opens CPChatDetailActivity for the returned id and
 * showCoupleError returns the edited bean; both post AgentInfoEvent and finish.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.contract.AgentCoupleContract;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.dialog.SeletctPublicPopup;
import com.cyrezo.ai.xinjian.entity.AgentCoupleRandomBean;
import com.cyrezo.ai.xinjian.entity.AgentInfoByH5Bean;
import com.cyrezo.ai.xinjian.entity.CoupleDetailBean;
import com.cyrezo.ai.xinjian.presenter.AgentCouplePresenter;
import com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivity;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import event.AgentInfoEvent;

import org.greenrobot.eventbus.EventBus;

import data.DataManager;

public class CoupleSceneSettingActivity extends BaseActivity implements AgentCoupleContract.AgentCopuleView {
    private View closeButton;
    private View publicSelectView;
    private TextView publicStateText;

    private EditText sceneNameInput;
    private EditText prologueInput;
    private EditText storyInput;
    private View nameTipView;
    private View storyTipView;
    private TextView saveButton;
    /**
     * Visibility choice, sent as publicState 1 when true and 2 when false.
     */
    private boolean isPublic = true;
    /**
     * Non-null only in edit mode. Its fields are overwritten with the new text before the update
     * request, and it is returned to the caller after success.
     */
    private CoupleDetailBean coupleDetail;

    private AgentCouplePresenter presenter;
    private DataManager repository;

    private AgentInfoByH5Bean agent1Info;
    private AgentInfoByH5Bean agent2Info;
    /**
     * Set only by loadIntentData, when a couple_info extra is present.
     */
    private boolean isEditMode;


    /**
     * Must run after bindViews, because it writes into the inputs and the save button label.
     */
    private void loadIntentData() {
        agent1Info = (AgentInfoByH5Bean) getIntent().getSerializableExtra("agent1_info");
        agent2Info = (AgentInfoByH5Bean) getIntent().getSerializableExtra("agent2_info");
        coupleDetail = (CoupleDetailBean) getIntent().getSerializableExtra("couple_info");
        if (coupleDetail != null) {
            // Any publicState other than 1 shows as not public.
            isEditMode = true;
            sceneNameInput.setText(coupleDetail.sceneName);
            prologueInput.setText(coupleDetail.prologue);
            storyInput.setText(coupleDetail.story);
            isPublic = coupleDetail.publicState == 1;
            saveButton.setText(ResourceUtils.getString(R.string.Z1));
        }
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this::onCloseClick);
        nameTipView.setOnClickListener(CoupleSceneSettingActivity::onNameTipClick);
        storyTipView.setOnClickListener(CoupleSceneSettingActivity::onStoryTipClick);
        publicSelectView.setOnClickListener(this::onPublicSelectClick);
        saveButton.setOnClickListener(new SafeClickListener(2000L) {
            @Override
            protected void onSafeClick(View v) {
                // Name and prologue must contain text other than whitespace, while the story may
                // be empty. Each failure fills the same format string with that field's label.
                String sceneName = sceneNameInput.getText().toString();
                String prologue = prologueInput.getText().toString();
                String story = storyInput.getText().toString();
                if (TextUtils.isEmpty(sceneName.trim())) {
                    ToastUtils.showLongToast(String.format(ResourceUtils.getString(R.string.ja), ResourceUtils.getString(R.string.yb)));
                    return;
                }
                if (TextUtils.isEmpty(prologue.trim())) {
                    ToastUtils.showLongToast(String.format(ResourceUtils.getString(R.string.ja), ResourceUtils.getString(R.string.ya)));
                    return;
                }
                // The three texts are joined with no separators, story first, as one string for
                // the presenter. The actual save waits for showLoading.
                presenter.bindAgentCouple(story + sceneName + prologue, null);
            }
        });
    }

    private void bindViews() {
        closeButton = findViewById(R.id.ib);
        publicSelectView = findViewById(R.id.Qh);
        publicStateText = (TextView) findViewById(R.id.Pz);
        sceneNameInput = (EditText) findViewById(R.id.Y7);
        prologueInput = (EditText) findViewById(R.id.X7);
        storyInput = (EditText) findViewById(R.id.c8);
        nameTipView = findViewById(R.id.fe);
        storyTipView = findViewById(R.id.Pe);
        saveButton = (TextView) findViewById(R.id.xv);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onNameTipClick(View view) {
        ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.za));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onStoryTipClick(View view) {
        ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.Ie));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setPublicState(boolean isPublic) {
        this.isPublic = isPublic;
        updatePublicText(isPublic);
    }

    @SensorsDataInstrumented
    private void onPublicSelectClick(View view) {
        // The popup opens on the current choice and reports back through setPublicState, which
        // also updates the label. The three inputs lose focus once it is shown.
        SeletctPublicPopup seletctPublicPopup = new SeletctPublicPopup(context, isPublic);
        seletctPublicPopup.setOnSelectListener(this::setPublicState);
        XPopup.Builder builder = new XPopup.Builder(context).isDestroyOnDismiss(true);
        builder.asCustom(seletctPublicPopup).show();
        storyInput.clearFocus();
        sceneNameInput.clearFocus();
        prologueInput.clearFocus();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void updatePublicText(boolean isPublic) {
        if (isPublic) {
            publicStateText.setText(ResourceUtils.getString(R.string.E9));
        } else {
            publicStateText.setText(ResourceUtils.getString(R.string.ra));
        }
    }

    @Override
    public void showCoupleError(int code, String data) {
        // Code 0 means the edit was saved: listeners get AgentInfoEvent, and the caller gets the
        // updated bean under "couple_info" with RESULT_OK. Any other code shows data as the
        // message.
        if (code == 0) {
            EventBus.getDefault().post(new AgentInfoEvent());
            Intent intent = new Intent();
            intent.putExtra("couple_info", coupleDetail);
            setResult(RESULT_OK,intent);
            finish();
        } else {
            ToastUtils.showLongToast(data);
        }
    }

    @Override
    public void showCoupleStatus(int code, String data) {
        // Code 0 means the couple was created and data holds its id, passed on as "cpId".
        // RESULT_OK here lets CoupleCreateActivity close as well. Any other code shows data as a
        // message.
        if (code == 0) {
            setResult(RESULT_OK);
            Intent intent = new Intent(context, CPChatDetailActivity.class);
            intent.putExtra("cpId", data);
            startActivity(intent);
            EventBus.getDefault().post(new AgentInfoEvent());
            finish();
        } else {
            ToastUtils.showLongToast(data);
        }

    }

    @Override
    public void showLoading(boolean isPass) {
        // Text passed the check: create a new couple, or update the one being edited
        if (isPass) {
            String sceneName = sceneNameInput.getText().toString();
            String prologue = prologueInput.getText().toString();
            String story = storyInput.getText().toString();
            int publicState;
            if (isPublic) publicState = 1;
            else
                publicState = 2;
            if (!isEditMode) {
                // If either agent is missing, or in edit mode the bean is missing, a passed check
                // sends no request.
                if (agent1Info == null || agent2Info == null) return;
                String agentId1 = agent1Info.getCpAgentId();
                String agentId2 = agent2Info.getCpAgentId();
                presenter.createCouple(agentId1, agentId2, story, sceneName, prologue, publicState);
            } else {
                if (coupleDetail == null) return;
                // The bean is updated before the request so the result intent carries the new
                // values. A failed update leaves these values in memory.
                coupleDetail.prologue = prologue;
                coupleDetail.sceneName = sceneName;
                coupleDetail.story = story;
                coupleDetail.publicState = publicState;
                presenter.queryCoupleList(coupleDetail.cpId, story, sceneName, prologue, publicState);
            }
        }
    }

    @Override
    public void showRandomCouple(AgentCoupleRandomBean coupleRandomBean, String msg) {

    }

    @Override
    public void createPresenter() {
        repository = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));
        presenter = new AgentCouplePresenter(repository);
        presenter.attachView(this);
    }

    @Override
    public void init() {
        // Order matters: views are bound first, the intent data may then change isPublic, and
        // updatePublicText shows the final value.
        ImmersionBar.with(this).fullScreen(true).keyboardEnable(true).navigationBarColorInt(getResources().getColor(R.color.Ue)).init();

        bindViews();
        loadIntentData();
        bindListeners();
        updatePublicText(isPublic);
    }

    @Override
    public int getLayoutId() {
        return R.layout.n0;
    }
}
