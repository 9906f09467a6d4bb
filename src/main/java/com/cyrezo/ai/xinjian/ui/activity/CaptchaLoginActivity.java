/*
 * Runs a two-step phone login screen: the first press of the login button checks the number and
 * switches to a code step, and the second press submits the number and code through
 * loginPresenter. Intent extras decide whether the screen binds a mobile number to an existing
 * account (using openId and idType) or performs a plain login, and may prefill the phone field.
 * WeChat and QQ entries share the agreement check with phone login, and loginType records which
 * path to resume once the user agrees. A shared CountdownTimer singleton drives the resend button
 * and can outlive this activity, so it is cancelled or re-attached at several points. A request
 * result of code 0 triggers smsPresenter.refreshAgents, and showAgentUser then posts a reload
 * event, opens any "target_intent" and closes the screen.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.contract.AgentFollowViewHelper;
import app.contract.AgentRecommendContract;
import app.contract.LoginContract;

import com.gyf.immersionbar.ImmersionBar;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog;
import com.cyrezo.ai.xinjian.entity.FunctionSwitchBean;
import com.cyrezo.ai.xinjian.entity.Login;
import com.cyrezo.ai.xinjian.entity.UserInfoBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendItem;
import com.cyrezo.ai.xinjian.presenter.LoginPresenter;
import com.cyrezo.ai.xinjian.presenter.MinePresenter2;
import com.cyrezo.ai.xinjian.room.AgentDatabase;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.ui.activity.areacode.AreaCodeSelectActivity;
import com.cyrezo.ai.xinjian.utils.AppInstallChecker;
import com.cyrezo.ai.xinjian.utils.CloudStrategyHelper;
import com.cyrezo.ai.xinjian.utils.CountdownTimer;
import com.cyrezo.ai.xinjian.utils.DebugLog;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.MaxLengthInputFilter;
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls;
import com.cyrezo.ai.xinjian.utils.PhoneNumberParser;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.utils.TouchAreaHelper;
import com.cyrezo.imagepicker.utils.ViewUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import data.DataManager;

import event.AgentReloadEvent;

import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import entities.User;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for both presenters, so callbacks from the login request and from the user-info
 * request arrive on this one activity.
 */
public class CaptchaLoginActivity extends BaseActivity implements LoginContract.LoginView, AgentRecommendContract.AgentRecommendView {
    private final String TAG = "CaptchaLoginActivity";

    private View closeButton;
    private ImageView backButton;
    private EditText phoneInput;
    private ImageView clearButton;
    private TextView phoneError;
    private EditText codeInput;
    private TextView sendCodeButton;
    private TextView codeError;
    private TextView agreementText;
    private CheckBox agreeCheckBox;
    private TextView loginButton;
    private View phoneGroup;
    private TextView areaCodeText;
    private View areaCodeLayout;
    private View codeLayout;
    private View codeGroup;
    private View phoneErrorGroup;
    private View codeErrorGroup;
    private TextView editPhoneButton;
    private View wechatLoginEntry;
    private View qqLoginEntry;
    private View otherLoginView;
    private ImageView wechatIcon;
    private ImageView qqIcon;

    // 当前步骤：1-输入手机号，2-输入验证码
    private int step = 1;

    // 选择区号的请求码
    public final int AREA_CODE_REQUEST = 100;

    // 倒计时秒数
    private final int COUNTDOWN_SECONDS = 60;

    /**
     * Two separate clients: loginApi is built on ApiManager.userCenterUrl, while smsApi uses the
     * default Retrofit instance.
     */
    private DataManager loginApi, smsApi;

    /**
     * Defaults to "+86", the only code for which the number is format-checked and capped at 11
     * digits; a prefilled number or a picked area can replace it.
     */
    private String areaCode = "+86";

    private LoginPresenter loginPresenter;
    private MinePresenter2 smsPresenter;
    /**
     * bindMobile, openId and idType are read from the intent in handleIntent and are only used
     * when the code step calls registerAccount.
     */
    private boolean bindMobile;
    private String openId;
    private int idType;
    /**
     * Holds the number entered at step 1; onEditPhoneClick puts it back into the field when the
     * user returns to edit it.
     */
    private String lastPhone;

    // 登录类型
    private final int TYPE_PHONE = 1;
    private final int TYPE_WECHAT = 2;
    private final int TYPE_QQ = 3;
    /**
     * Set by whichever entry the user tapped last, so onAgreeConfirmed can repeat that same action
     * after consent; it starts as 0, which resumes the phone button.
     */
    private int loginType;
    /**
     * Refreshed from AppInstallChecker in loginWithWechat and updateLoginOptions instead of being
     * cached once.
     */
    private boolean wechatInstalled = false;
    private boolean qqInstalled = false;

    @Override
    public int getLayoutId() {
        return R.layout.J0;
    }

    @Override
    public void createPresenter() {
        // loginPresenter handles sending the code, login and registration, while smsPresenter is
        // only used after a successful request to load the user's data.
        loginApi = new DataManager(ApiManager.getInstance().createRetrofit(ApiManager.userCenterUrl).create(ApiService.class));
        loginPresenter = new LoginPresenter(loginApi);
        loginPresenter.attachView(this);
        smsApi = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));
        smsPresenter = new MinePresenter2(smsApi);
        smsPresenter.attachView(this);
    }

    @Override
    public void init() {
        // The same animation pair is used again in finish and onBackPressed, so opening and
        // closing look symmetric.
        overridePendingTransition(R.anim.o, R.anim.p);

        // 设置状态栏样式（沉浸式）
        ImmersionBar.with(this).statusBarAlpha(0.0F).navigationBarColor(R.color.ef).keyboardEnable(true).init();

        // Views must be bound before handleIntent writes into them, and handleIntent runs before
        // bindListeners so the phone filter set at the end of bindListeners uses any area code
        // taken from a prefilled number.
        bindViews();
        handleIntent(getIntent());
        bindListeners();
    }

    private void bindViews() {
        closeButton = findViewById(R.id.Tn);
        backButton = findViewById(R.id.Fb);
        phoneInput = findViewById(R.id.W7);
        clearButton = findViewById(R.id.gc);
        phoneError = findViewById(R.id.Gz);
        codeInput = findViewById(R.id.b8);
        sendCodeButton = findViewById(R.id.VA);
        codeError = findViewById(R.id.WA);
        agreementText = findViewById(R.id.KB);
        agreeCheckBox = findViewById(R.id.w3);
        TouchAreaHelper.setTouchDelegates(agreeCheckBox, 5f, 5f, 5f, 5f);
        loginButton = findViewById(R.id.Ay);
        phoneGroup = findViewById(R.id.ag);
        areaCodeText = findViewById(R.id.du);
        areaCodeLayout = findViewById(R.id.DC);
        codeLayout = findViewById(R.id.yh);
        codeGroup = findViewById(R.id.Zh);
        phoneErrorGroup = findViewById(R.id.mm);
        codeErrorGroup = findViewById(R.id.zq);
        editPhoneButton = findViewById(R.id.su);
        wechatLoginEntry = findViewById(R.id.oi);
        qqLoginEntry = findViewById(R.id.Fh);
        otherLoginView = findViewById(R.id.pi);
        wechatIcon = findViewById(R.id.RC);
        qqIcon = findViewById(R.id.NC);

        setupAgreementText();
    }

    /**
     * Wires every click handler, and finally applies the phone length filter that matches the
     * current areaCode.
     */
    private void bindListeners() {
        // 关闭按钮
        closeButton.setOnClickListener(this::onBackClick);

        // 返回按钮
        backButton.setOnClickListener(this::onCloseClick);

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 区号选择
        areaCodeLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                AreaCodeSelectActivity.start(context, AREA_CODE_REQUEST);
            }
        });
        ViewUtils.applyPressEffect(areaCodeLayout);

        // 修改手机号按钮
        editPhoneButton.setOnClickListener(this::onEditPhoneClick);

        // 清空手机号
        clearButton.setOnClickListener(this::onClearPhoneClick);

        // 发送验证码
        sendCodeButton.setOnClickListener(this::onSendCodeClick);

        // 登录按钮
        loginButton.setOnClickListener(new SafeClickListener(2000L) {
            @Override
            protected void onSafeClick(View v) {

                // 埋点
                loginType = TYPE_PHONE;
                // Analytics only; a JSONException is printed and the login flow carries on.
                try {
                    JSONObject params = new JSONObject();
                    params.put("", "");
                    EventTracker.fillProperties(params, "1", "Phone_Login_Click", "Click", "", "", "", "", "", "", "", "", "", phoneInput.getText().toString().trim());
                    EventTracker.trackEventJson("Phone_Login_Click", params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String phoneText = phoneInput.getText().toString();
                phoneText = phoneText.trim();
                String codeText = codeInput.getText().toString();
                codeText = codeText.trim();

                // 记录上次登录的手机号
                if (step == 1) {
                    // Remembers the number from the first step so the user can come back and edit
                    // it after reaching the code step.
                    lastPhone = phoneText;
                }

                // 校验手机号，当区号为国内时需要格式校验
                if (TextUtils.equals("+86", areaCode)) {
                    // For "+86" a number such as "13812345678" passes; a failing number shows the
                    // inline phone error and stays on step 1.
                    if (!isValidPhone(phoneText) && !isValidPhone(lastPhone = phoneText)) {
                        phoneErrorGroup.setVisibility(View.VISIBLE);
                        phoneError.setVisibility(View.VISIBLE);
                        return;
                    }
                }

                phoneError.setVisibility(View.INVISIBLE);

                // 未同意用户协议
                if (!agreeCheckBox.isChecked()) {
                    // Without consent the dialog opens, and its confirm button calls this handler
                    // again through onAgreeConfirmed.
                    showAgreementDialog();
                    return;
                }

                // 进入验证码步骤
                phoneGroup.setVisibility(View.INVISIBLE);
                // These view changes run on both steps, so a second press also keeps the code
                // field visible and focused.
                phoneInput.setVisibility(View.VISIBLE);
                phoneError.setVisibility(View.INVISIBLE);
                codeGroup.setVisibility(View.VISIBLE);
                codeInput.setVisibility(View.VISIBLE);
                codeErrorGroup.setVisibility(View.VISIBLE);
                codeInput.requestFocus();
                codeInput.setSelection(codeText.length());
                showKeyboard(codeInput);

                // The first successful press only moves to the code step and returns; the code
                // itself is checked and submitted on the next press.
                if (step == 1) {

                    // 登录的手机号与上次不同需要重新计时
                    if (lastPhone != null && !phoneText.equals(lastPhone)) {
                        CountdownTimer.instance.cancel();
                    }

                    // 进入验证码登录
                    editPhoneButton.setVisibility(View.VISIBLE);
                    phoneInput.setEnabled(false);
                    // Reuses the send-code handler, so entering step 2 starts the countdown and
                    // the code request unless the shared timer is already running.
                    sendCodeButton.performClick();
                    wechatLoginEntry.setVisibility(View.GONE);

                    // Marks the screen as being on the code step; onEditPhoneClick sets it back to
                    // 1.
                    step = 2;

                    return;
                }

                // 验证码登录
                if (TextUtils.isEmpty(codeText)) {
                    // An empty code never reaches the presenter; only the inline code error is
                    // shown.
                    codeErrorGroup.setVisibility(View.VISIBLE);
                    codeError.setVisibility(View.VISIBLE);
                    return;
                }

                // The full number is the area code followed by the digits, e.g. "+86" and
                // "13812345678" give "+8613812345678"; the area code is also passed on its own.
                if (bindMobile) {
                    loginPresenter.registerAccount(areaCode + phoneText, areaCode, codeText, openId, idType);
                } else {
                    loginPresenter.loginByPassword(areaCode + phoneText, areaCode, codeText);
                }
            }
        });

        // 微信登录入口点击
        wechatLoginEntry.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                loginWithWechat();
            }
        });
        wechatIcon.setOnClickListener(this::onWechatClick);

        // qq登录入口点击
        qqLoginEntry.setOnClickListener(this::onQqClick);
        qqIcon.setOnClickListener(this::onQqIconClick);

        // 设置手机号输入过滤器
        updatePhoneFilter();
    }

    @SensorsDataInstrumented
    private void onQqIconClick(View v) {
        loginWithQq();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onQqClick(View v) {
        loginWithQq();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Records the QQ path before the consent check, so agreeing in the dialog resumes QQ login
     * instead of phone login.
     */
    private void loginWithQq() {
        loginType = TYPE_QQ;
        if (!agreeCheckBox.isChecked()) {
            showAgreementDialog();
            return;
        }

        // Forwards the optional "target_intent" extra unchanged, so the QQ screen receives null
        // when the extra is absent.
        Intent intent = getIntent().getParcelableExtra("target_intent");
        QQLoginActivity.start(context, intent);
    }

    /**
     * Fails fast with a toast when the WeChat API is not installed, and does so only after consent
     * has been given.
     */
    private void loginWithWechat() {
        loginType = TYPE_WECHAT;
        if (!agreeCheckBox.isChecked()) {
            showAgreementDialog();
            return;
        }

        boolean wxApiInstalled = AppInstallChecker.isWxApiInstalled();

        wechatInstalled = wxApiInstalled;
        if (!wechatInstalled) {
            ToastUtils.showLongToastRes(R.string.I0);
            return;
        }

        // 调起微信登录页
        Intent loginIntent = new Intent(context, WechatLoginActivity.class);
        loginIntent.putExtra("mode", "startWechat");
        // The extra is copied only when it is present, and the same key is read by showAgentUser
        // after a phone login.
        Intent targetIntent = getIntent().getParcelableExtra("target_intent");
        if (targetIntent != null) {
            loginIntent.putExtra("target_intent", targetIntent);
        }
        context.startActivity(loginIntent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Any countdown left running from an earlier number is stopped, which lets the next
        // send-code click start a new request.
        CountdownTimer.instance.cancel();

        // With no extras the screen does a plain login, and idType falls back to 2.
        bindMobile = intent.getBooleanExtra("isBindMobile", false);
        openId = intent.getStringExtra("openId");
        idType = intent.getIntExtra("idType", 2);
        // The phone field is prefilled from the "mobile" extra (the account picked in settings), or
        // else from the first stored user, if that user has a mobile number.
        List<User> userList = AgentDatabase.getInstance(context).userDao().getAll();
        // The "mobile" extra is only looked at when the local user table has at least one row;
        // with an empty table the field is left unchanged.
        if(userList != null && userList.size() > 0){
            User user = userList.get(0);
            // hasExtra is tested on purpose, so a "mobile" extra that is present but empty
            // overrides the stored user's number and leaves the field unfilled.
            String mobile = intent.hasExtra("mobile") ? intent.getStringExtra("mobile") : user.mobile;
            if(!TextUtils.isEmpty(mobile)){
                // When parsing succeeds the national number fills the field and the country code
                // becomes areaCode, e.g. country code 86 gives "+86"; otherwise the raw string is
                // used.
                Phonenumber.PhoneNumber parsedPhone = PhoneNumberParser.parseMobileNumber(mobile);
                if(parsedPhone != null){
                    phoneInput.setText(""+parsedPhone.getNationalNumber());
                    areaCodeText.setText(areaCode = "+"+parsedPhone.getCountryCode());
                }else {
                    phoneInput.setText(mobile);
                }
            }
        }
        // Binding treats consent as already given and hides the phone group, showing a toast in
        // its place.
        if(bindMobile){
            agreeCheckBox.setChecked(true);
            phoneGroup.setVisibility(View.INVISIBLE);
            ToastUtils.showLongToastRes(R.string.j2);
        }
        // Recomputes the third-party entries, which hides all of them when bindMobile is true.
        updateLoginOptions();
    }

    /**
     * Makes two parts of the agreement sentence clickable links that open the user agreement and
     * the privacy policy.
     */
    private void setupAgreementText() {
        agreementText.setHighlightColor(0);
        String text = ResourceUtils.getString(R.string.Oa);
        SpannableString spannableString = new SpannableString(text);

        PaperPlaneUrls urls = PaperPlaneUrls.instance;
        LinkSpan agreementSpan = new LinkSpan(ResourceUtils.getString(R.string.Zg), urls.getUserAgreementUrl());
        LinkSpan privacySpan = new LinkSpan(ResourceUtils.getString(R.string.ta), urls.getPrivacyPolicyUrl());

        // The offsets cover characters 7 to 12 and 14 to 19 of the string resource, so they must
        // be changed whenever that text changes; a string shorter than 20 characters makes setSpan
        // throw.
        spannableString.setSpan(agreementSpan, 7, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, 14, 20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        agreementText.setText(spannableString);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Any failure while building or showing the dialog is printed and swallowed, so the click that
     * triggered it simply does nothing more.
     */
    private void showAgreementDialog() {
        try {
            String content = ResourceUtils.getString(R.string.E6);
            AgentCommonDialog dialog = new AgentCommonDialog.Builder()
                    .setContent(content)
                    .setNegativeButton(ResourceUtils.getString(R.string.d3), null)
                    .setPositiveButton(ResourceUtils.getString(R.string.l0), this::onAgreeConfirmed)
                    .build();
            // The links are added 200 ms later on a Handler, after the dialog's message view
            // exists.
            dialog.show(getSupportFragmentManager(), "");

            // 等弹窗内容视图创建后再设置协议链接
            new Handler().postDelayed(() -> applyDialogLinks(dialog, content), 200L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the box first so the replayed click passes the consent check and does not open the
     * dialog again.
     */
    private void onAgreeConfirmed(View view) {
        agreeCheckBox.setChecked(true);

        // 同意后继续之前的登录方式
        if (loginType == TYPE_WECHAT) {
            wechatLoginEntry.performClick();
        } else if (loginType == TYPE_QQ) {
            qqLoginEntry.performClick();
        } else {
            loginButton.performClick();
        }
    }

    /**
     * Rebuilds the dialog message as spans, with the same two link targets as the agreement line
     * on the main screen.
     */
    private void applyDialogLinks(AgentCommonDialog dialog, String content) {
        TextView contentView = dialog.getMessageView();
        contentView.setHighlightColor(0);
        SpannableString spannable = new SpannableString(content);

        PaperPlaneUrls urls = PaperPlaneUrls.instance;
        LinkSpan agreementSpan = new LinkSpan(ResourceUtils.getString(R.string.Zg), urls.getUserAgreementUrl());
        LinkSpan privacySpan = new LinkSpan(ResourceUtils.getString(R.string.ta), urls.getPrivacyPolicyUrl());

        // These offsets (19 to 24 and 26 to 31) are tied to the dialog text resource in the same
        // way as the agreement line offsets are tied to theirs.
        spannable.setSpan(agreementSpan, 19, 25, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(privacySpan, 26, 32, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        contentView.setText(spannable);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The regex needs 11 characters in total and matches() must cover the whole string, e.g.
     * "13812345678" passes while "12812345678" and the 12-digit "138123456789" fail.
     */
    private boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // 中国大陆手机号正则表达式
        return Pattern.compile("^1[3|4|5|6|7|8|9][0-9]{9}").matcher(phone).matches();
    }

    /**
     * Bound to closeButton in bindListeners; it just finishes the screen, and onCloseClick does
     * the same for backButton.
     */
    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns from the code step to the phone step, restoring the number, focus and keyboard.
     */
    @SensorsDataInstrumented
    private void onEditPhoneClick(View view) {
        step = 1;
        resetPhoneStep();
        // Restores the number saved at step 1 rather than keeping whatever is shown in the
        // disabled field.
        phoneInput.setText(lastPhone);
        phoneInput.requestFocus();
        phoneInput.setSelection(phoneInput.getText().length());
        showKeyboard(phoneInput);
        // Third-party entries stay hidden in bind mode; otherwise they are shown again after being
        // hidden on the code step.
        if(!bindMobile){
            updateLoginOptions();
        }
        // Stopping the shared timer lets the next send-code click issue a new request, even for
        // the same number.
        CountdownTimer.instance.cancel();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onClearPhoneClick(View view) {
        phoneInput.setText(null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Called once per tick: a positive value such as 42 shows "42s", and zero or below restores
     * the label and colour and enables the button again.
     */
    private void updateCountdown(long time) {
        if (time <= 0) {
            sendCodeButton.setTextColor(ResourceUtils.getColor(R.color.q2));
            sendCodeButton.setText(ResourceUtils.getString(R.string.lb));
            sendCodeButton.setEnabled(true);
            return;
        }

        sendCodeButton.setText(time + "s");
        sendCodeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Passed to the timer as its listener; runOnUiThread keeps the button updates on the main
     * thread whatever thread the timer calls back on.
     */
    private void postCountdown(long time) {
        runOnUiThread(() -> updateCountdown(time));
    }

    /**
     * Validates the number, locks the button and attaches the countdown; a new request is only
     * sent when no countdown is already running.
     */
    @SensorsDataInstrumented
    private void onSendCodeClick(View view) {
        String phoneText = phoneInput.getText().toString();

        //区号为国内，手机号格式错误
        if (TextUtils.equals("+86", areaCode) && !isValidPhone(phoneText)) {
            // Only the "+86" code is format-checked here; numbers for any other area code go
            // through unchecked.
            phoneError.setVisibility(View.VISIBLE);

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        phoneError.setVisibility(View.INVISIBLE);

        // The button stays disabled until updateCountdown receives a value of zero or below.
        sendCodeButton.setEnabled(false);
        sendCodeButton.setTextColor(ResourceUtils.getColor(R.color.i1));

        CountdownTimer instance = CountdownTimer.instance;
        // While a countdown from an earlier send is still running, re-entering the code step
        // reuses it without sending another request.
        if (!instance.isRunning()) {
            instance.startCountdown(COUNTDOWN_SECONDS);
            loginPresenter.loginByCode(areaCode + phoneText, areaCode, "2");
        }

        sendCodeButton.setText("");
        // Re-attaching the listener on every click lets this instance take over the ticks, even
        // when the countdown was started by an earlier instance.
        instance.setListener(this::postCountdown);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onWechatClick(View view) {
        loginWithWechat();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A missing or empty "areaCode" result falls back to "+86"; the label and the length filter
     * are then updated to match.
     */
    private void onAreaSelected(Intent data) {
        if (TextUtils.isEmpty(areaCode = data.getStringExtra("areaCode"))) {
            areaCode = "+86";
        }
        DebugLog.debug(TAG, "onAreaSelectedResult name=" + data.getStringExtra("name") + " areaCode=" + areaCode);
        areaCodeText.setText(areaCode);
        updatePhoneFilter();
    }

    /**
     * Puts the phone step views back and hides every part of the code step, including both error
     * labels.
     */
    private void resetPhoneStep() {
        editPhoneButton.setVisibility(View.GONE);
        phoneInput.setEnabled(true);
        phoneError.setVisibility(View.INVISIBLE);
        codeGroup.setVisibility(View.INVISIBLE);
        codeErrorGroup.setVisibility(View.INVISIBLE);
        codeError.setVisibility(View.INVISIBLE);
        phoneGroup.setVisibility(View.VISIBLE);
    }

    /**
     * SHOW_IMPLICIT asks the input method to show the keyboard for the view that has just been
     * given focus.
     */
    private void showKeyboard(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Keeps the field length in line with areaCode: "+86" allows at most 11 characters, and any
     * other code has no limit.
     */
    private void updatePhoneFilter() {
        // 国内手机号最多11位
        if (TextUtils.equals("+86", areaCode)) {
            phoneInput.setFilters(new InputFilter[]{new MaxLengthInputFilter(11)});
        } else {
            // An empty filter array replaces the 11-character filter, which removes the limit
            // entirely.
            phoneInput.setFilters(new InputFilter[0]);
        }
    }

    /**
     * Decides which third-party entries appear, based on the remote switch, cloud strategy flags,
     * installed apps and bind mode.
     */
    private void updateLoginOptions() {
        wechatInstalled = AppInstallChecker.isWxApiInstalled();
        boolean wechatEnabled = CloudStrategyHelper.isWechatSsoEnabled() && wechatInstalled;
        qqInstalled = AppInstallChecker.isQqInstalled(context);
        FunctionSwitchBean.Config config = App.switchConfig;
        // Unless App.switchConfig exists with noMobile_open equal to 1, all third-party entries
        // and icons are hidden.
        if (!(config != null && 1 == config.noMobile_open)) {
            wechatLoginEntry.setVisibility(View.GONE);
            qqLoginEntry.setVisibility(View.GONE);
            otherLoginView.setVisibility(View.GONE);
            wechatIcon.setVisibility(View.GONE);
            qqIcon.setVisibility(View.GONE);
        } else {
            boolean qqEnabled = CloudStrategyHelper.isQqSsoEnabled() && qqInstalled;
            // A single enabled provider gets its own entry, e.g. WeChat enabled with QQ disabled
            // shows only the WeChat entry, and bind mode hides both entries.
            wechatLoginEntry.setVisibility(!bindMobile && wechatEnabled && !qqEnabled ? View.VISIBLE : View.GONE);
            qqLoginEntry.setVisibility(!bindMobile && qqEnabled && !wechatEnabled ? View.VISIBLE : View.GONE);

            // 两种方式都可用时显示图标入口
            boolean hideIcons = !(!bindMobile && wechatEnabled && qqEnabled);
            // Only when both providers are enabled (and the screen is not binding) do the two
            // icons and their container show, in place of the single entries.
            otherLoginView.setVisibility(hideIcons ? View.GONE : View.VISIBLE);
            wechatIcon.setVisibility(hideIcons ? View.GONE : View.VISIBLE);
            qqIcon.setVisibility(hideIcons ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A state of 0 shows nothing; any other state shows the message ext as a toast.
     */
    @Override
    public void onLoginError(int state, String ext) {
        if (state != 0) {
            ToastUtils.showLongToast(ext);
        }
    }

    /**
     * Called from onResume, so each time the screen returns to the foreground another page-show
     * event is sent.
     */
    public void trackPageShow() {
        try {
            JSONObject params = new JSONObject();
            params.put("\u767b\u5f55\u9875\u66dd\u5149", "1");
            EventTracker.fillProperties(params, "2", "Login_Show", "PageShow", "", "", "", "", "", "", "", "", "", "");
            EventTracker.trackEventJson("Login_Show", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The same transition as on opening is applied on every finish, including finishes triggered
     * by a reload event or a successful login.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.o, R.anim.p);
    }

    /**
     * A code of 1016 shows the inline code error instead of a toast, and any other non-zero code
     * shows ext as a toast.
     */
    @Override
    public void onRequestError(int code, String ext) {
        if (code != 0) {
            // 1016：验证码错误
            if (code != 1016) {
                ToastUtils.showLongToast(ext);
            } else {
                codeError.setVisibility(View.VISIBLE);
            }
        } else {
            // A successful login does not close the screen. It first loads the user info, and
            // showAgentUser completes the flow.
            smsPresenter.refreshAgents();
        }
    }

    /**
     * Only a RESULT_OK reply to AREA_CODE_REQUEST (100) with data changes the area code; cancelled
     * picks are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == AREA_CODE_REQUEST && data != null) {
            onAreaSelected(data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.o, R.anim.p);
    }

    /**
     * Only the listener is cleared, so the shared timer keeps counting and a later instance can
     * pick it up in onSendCodeClick.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CountdownTimer.instance.setListener(null);
    }

    /**
     * A reload event with reload set to true closes this screen; showAgentUser posts exactly such
     * an event after a successful login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AgentReloadEvent event) {
        if (event.reload) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        trackPageShow();
    }

    /**
     * Completes a successful login: it resets the session, tells the user, broadcasts a reload,
     * opens any target intent and closes the screen; a non-zero code only shows a toast.
     */
    @Override
    public void showAgentUser(int code, UserInfoBean user) {
        if (code == 0) {
            LoginSession.instance.resetSession();
            ToastUtils.showLongToast(ResourceUtils.getString(R.string.P6));
            EventBus.getDefault().post(new AgentReloadEvent(true));
            // A failure to start the target intent is printed and swallowed, so finish below still
            // runs.
            try {
                Intent targetIntent = getIntent().getParcelableExtra("target_intent");
                if (targetIntent != null) {
                    startActivity(targetIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        } else {
            ToastUtils.showLongToast(ResourceUtils.getString(R.string.O6));
        }
    }

    @Override
    public void showLoginLoading() {}

    @Override
    public void onLoginSuccess(Login login) {}

    @Override
    public void onFollowChanged(String userId, String targetId, boolean isSuccess) {
        AgentFollowViewHelper.onFollowChanged(this, userId, targetId, isSuccess);
    }

    @Override
    public void showAgentList(List<AgentRecommendItem> list) {}

    @Override
    public void showAgentTips(Objects ob, boolean isSuccess, String description) {}

    @Override
    public void showUserInfo(int code, UserInfoBean user) {}

    /**
     * Returning true makes this screen an event subscriber, which onMessageEvent relies on.
     */
    @Override
    public boolean registerEventBus() {
        return true;
    }

    /**
     * Delegates the loading state to AgentFollowViewHelper instead of showing its own progress UI.
     */
    @Override
    public void showLoadingState(boolean state) {
        AgentFollowViewHelper.onHaveAgentChecked(this, state);
    }

    // 协议链接，点击后在网页中打开
    private class LinkSpan extends ClickableSpan {
        /**
         * title and url are passed on as given to WebViewActivity when the span is tapped.
         */
        private String title;
        private String url;

        public LinkSpan(String title, String url) {
            this.title = title;
            this.url = url;
        }

        /**
         * Opens the span's url in WebViewActivity with its title, then reports the click to
         * analytics.
         */
        @Override
        @SensorsDataInstrumented
        public void onClick(@NonNull View widget) {
            WebViewActivity.start(context, url, title);
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        /**
         * Sets only the colour and does not call super, so the ClickableSpan default of an
         * underline is not applied.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ResourceUtils.getColor(R.color.q2));
        }
    }
}
