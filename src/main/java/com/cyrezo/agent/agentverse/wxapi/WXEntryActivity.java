/*
 * Handles WeChat SDK callbacks carried by the intent that launched this activity. init passes that
 * intent to the shared API from WxApiHolder, with this activity as the handler. A successful auth
 * response whose state is "wechat_login_state" opens WechatLoginActivity with the returned code.
 * Denied, cancelled, mismatched or non-auth successful responses close the activity. onDestroy
 * posts WechatAuthEvent(true) on every teardown, whatever the outcome.
 */
package com.cyrezo.agent.agentverse.wxapi;

import android.content.Intent;

import com.gyf.immersionbar.ImmersionBar;
import com.cyrezo.agent.agentverse.R;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.ui.activity.WechatLoginActivity;
import com.cyrezo.ai.xinjian.utils.DebugLog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import event.WechatAuthEvent;

import org.greenrobot.eventbus.EventBus;

import wechat.WxApiHolder;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private String tag = "WXEntryActivity";

    @Override
    public void init() {
        ImmersionBar.with(this).fullScreen(true).init();
        IWXAPI api = WxApiHolder.getApi();
        // handleIntent calls back into onReq or onResp on this activity, so nothing arrives if the
        // shared API is not ready.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void createPresenter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat_login;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is posted even after a cancel or denial, so listeners learn the flow ended but not
        // whether it succeeded.
        EventBus.getDefault().post(new WechatAuthEvent(true));
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
        DebugLog.info(tag, "onReq: " + baseReq.toString());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                try {
                    // A successful response that is not an auth response fails this cast; the
                    // catch below just closes the activity.
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    // Only this exact state string counts as a login result; any other state
                    // closes the activity without starting login.
                    if ("wechat_login_state".equals(resp.state)) {
                        Intent intent = new Intent(context, WechatLoginActivity.class);
                        intent.putExtra("mode", "getDataByWechatCode");
                        intent.putExtra("code", resp.code);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    finish();
                }
                break;
            // Other error codes are only logged and leave the activity open.
            default:
                break;
        }
        DebugLog.info(tag, "onResp: " + baseResp.toString());
    }
}
