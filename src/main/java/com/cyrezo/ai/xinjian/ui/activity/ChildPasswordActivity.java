/*
 * Lets the signed-in user enter a four-digit password, either to turn teen mode on or, when it is
 * already on, to turn it off, with a tappable link to a password-recovery screen. Per-user state
 * lives in the private "newchild" preferences, keyed by user id: 1 means on, 2 means turned off,
 * and a missing value reads as 0. onResume reads that value into mode and relabels the screen. The
 * confirm button hands the input to ChildPasswordPresenter, whose callbacks onVerifyError and
 * onVerifyResult store the new state on success and close the screen.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.contract.VerifyContract;

import com.gyf.immersionbar.ImmersionBar;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.presenter.ChildPasswordPresenter;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import data.DataManager;

public class ChildPasswordActivity extends BaseActivity implements VerifyContract.VerifyView {
    TextView titleText;
    Button actionButton;
    EditText passwordInput;
    TextView forgotPasswordText;
    /**
     * Teen-mode state read in onResume. A value of 1 makes confirm check the password; any other
     * value makes confirm set a new one.
     */
    int mode = 0;
    /**
     * Preferences key for the signed-in user. It stays null when nobody is signed in, and then
     * mode keeps its previous value.
     */
    String userKey = null;
    private ChildPasswordPresenter presenter;
    private DataManager repository;

    /**
     * A successful load stores 1 for this user, which both screens read as teen mode on, then
     * closes the screen. Only a failed load shows errorMsg.
     */
    @Override
    public void onVerifyError(final boolean isLoadSuccess, final String errorMsg) {
        if (isLoadSuccess) {
            ToastUtils.showCustomShortToast("青少年模式已开启");
            SharedPreferences.Editor edit = getSharedPreferences("newchild", MODE_PRIVATE).edit();
            edit.putInt(userKey, 1);
            // commit writes synchronously, so the screen that resumes after finish already reads
            // the new value.
            edit.commit();
            finish();
        } else {
            ToastUtils.showCustomLongToast(errorMsg);
        }
    }

    /**
     * Re-reading the state on every resume keeps the title, button label and recovery link in step
     * with the stored state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userKey = LoginSession.INSTANCE.getUserId();
        if (userKey != null) {
            // 1 = teen mode on, so the password is asked to turn it off
            mode = getSharedPreferences("newchild", MODE_PRIVATE).getInt(userKey, 0);
            if (mode == 1) {
                titleText.setText("关闭青少年模式");
                actionButton.setText("确定");
                forgotPasswordText.setVisibility(View.VISIBLE);
            } else {
                titleText.setText("设置密码");
                actionButton.setText("下一步");
                forgotPasswordText.setVisibility(View.GONE);
            }


        }


        actionButton.setOnClickListener(this::onConfirmClicked);
    }


    @Override
    public void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColorInt(getResources().getColor(R.color.h3)).init();

        findViewById(R.id.ib).setOnClickListener(this::onBackClicked);

        titleText = (TextView) findViewById(R.id.qv);
        actionButton = (Button) findViewById(R.id.H2);
        passwordInput = (EditText) findViewById(R.id.I7);
        forgotPasswordText = (TextView) findViewById(R.id.Hw);
        forgotPasswordText.setVisibility(View.GONE);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        String forceContent = "忘记密码了？点击找回";
        spannableStringBuilder.append(forceContent);
        // Indices 8 to 10, end exclusive, cover the last two of the prompt's 10 characters, so
        // only those get the color and the click handler.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5872FF")), 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view) {
                Intent fintent = new Intent(context, FindPasswordActivity.class);
                startActivity(fintent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Removes the default link underline, so only the color marks the tappable part.
                ds.setUnderlineText(false);
            }

        }, 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan would get no taps. The transparent
        // highlight hides the press flash.
        forgotPasswordText.setMovementMethod(LinkMovementMethod.getInstance());
        forgotPasswordText.setText(spannableStringBuilder);
        forgotPasswordText.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(View view) {
        // In mode 1 any input is sent to be checked. Otherwise the input must be exactly four
        // characters long before it is sent as the new password; only the length is tested here.
        if (mode == 1) {
            presenter.checkVerifyCode(String.valueOf(passwordInput.getText()));
        } else {
            if (passwordInput.getText().length() == 4) {
                presenter.sendVerifyCode(String.valueOf(passwordInput.getText()));
            } else {
                ToastUtils.showCustomLongToast("密码必须是4位数字");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A correct password stores 2, which ChildSetActivity shows as not enabled and which makes
     * this screen offer to set a password again. A wrong password or a failed load leaves the
     * stored state unchanged.
     */
    @Override
    public void onVerifyResult(final boolean isCorrect, final boolean isLoadSuccess, final String errorMsg) {
        if (isLoadSuccess) {
            if (isCorrect) {
                ToastUtils.showCustomShortToast("青少年模式已关闭");
                SharedPreferences.Editor edit = getSharedPreferences("newchild", MODE_PRIVATE).edit();
                edit.putInt(userKey, 2);
                edit.commit();
                finish();
            } else {
                ToastUtils.showCustomLongToast("密码错误");
            }
        } else {
            ToastUtils.showCustomLongToast(errorMsg);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.j0;
    }


    /**
     * onConfirmClicked uses presenter with no null check, so this must run before the user can tap
     * confirm.
     */
    @Override
    public void createPresenter() {
        repository = new DataManager(
                ApiManager.getInstance()
                        .getRetrofit().create(ApiService.class));

        presenter = new ChildPasswordPresenter(repository);

        presenter.attachView(this);

    }


}
