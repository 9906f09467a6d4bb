/*
 * Shows whether teen mode is on for the signed-in user and opens ChildPasswordActivity to change
 * it. The status comes from the "newchild" preferences that the password screen writes. onResume
 * relabels for 1 (on) and 2 (off) and leaves the layout's own text for 0 or when no user is signed
 * in. Leaving by back or through toggleView returns RESULT_OK to the caller.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ChildSetActivity extends BaseActivity {
    View toggleView;
    TextView statusText;
    Button toggleButton;
    String userKey;

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColorInt(getResources().getColor(R.color.h3)).init();

        toggleView = findViewById(R.id.ib);
        statusText = (TextView) findViewById(R.id.pv);
        toggleButton = (Button) findViewById(R.id.X2);
        toggleButton.setOnClickListener(this::onSetPasswordClicked);
    }

    @SensorsDataInstrumented
    private void onSetPasswordClicked(View view) {
        // The same password screen handles both turning on and turning off; it chooses which from
        // the stored state.
        Intent intent = new Intent(context, ChildPasswordActivity.class);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onToggleClicked(View view) {
        setResult(RESULT_OK);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.k0;
    }

    @Override
    public void createPresenter() {

    }

    /**
     * Reading on every resume picks up a change that ChildPasswordActivity committed just before
     * it finished.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userKey = LoginSession.INSTANCE.getUserId();
        if (userKey != null) {
            int isNewChild = getSharedPreferences("newchild", MODE_PRIVATE)
                    .getInt(userKey, 0);
            if (isNewChild == 1) {
                statusText.setText("青少年模式已开启");
                toggleButton.setText("关闭青少年模式");
            } else if (isNewChild == 2) {
                statusText.setText("未开启青少年模式");
                toggleButton.setText("开启青少年模式");
            }
        }
        toggleView.setOnClickListener(this::onToggleClicked);
    }

}
