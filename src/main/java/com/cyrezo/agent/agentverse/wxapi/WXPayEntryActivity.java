/*
 * Handles WeChat Pay callbacks carried by the launching intent. init builds an API object with
 * WeChatPayHelper.appId and hands it the intent, with this activity as the handler. Payment
 * responses are posted through EventBus as a PayResultEvent carrying the errCode, and the activity
 * then closes.
 */
package com.cyrezo.agent.agentverse.wxapi;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.cyrezo.agent.agentverse.R;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.pay.WeChatPayHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import event.PayResultEvent;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    public void init() {
        ImmersionBar.with(this).fullScreen(true).init();
        IWXAPI api = WXAPIFactory.createWXAPI(this, WeChatPayHelper.appId);
        api.handleIntent(getIntent(), this);
        Log.v("---", "微信支付>>> 回调注册成功");
    }

    @Override
    public void createPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat_pay;
    }

    /**
     * Requests are ignored and do not close the activity.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Non-payment responses and null are dropped, and the activity stays open in that case.
        if (resp != null && resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new PayResultEvent(resp.errCode));
            finish();
        }
    }
}
