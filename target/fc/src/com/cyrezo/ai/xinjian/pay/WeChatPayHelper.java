package com.cyrezo.ai.xinjian.pay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatPayHelper {

    /**
     * Static, so other classes can read the app id of the most recent pay call. It is set before
     * the request is sent.
     */
    public static String appId;
    private IWXAPI wxApi;

    public void pay(final Context context,final String appId,final String partnerId,
                    final String prepayId,final String packageValue,final String nonceStr,
                    final String timeStamp,final String sign) {
        // A new IWXAPI is created and registered with appId on every call. The request is then
        // sent from a fresh thread, and nothing about the outcome is returned here.
        wxApi = WXAPIFactory.createWXAPI(context,null);
        wxApi.registerApp(appId);
        WeChatPayHelper.appId = appId;
        Runnable payRunnable = new Runnable() {
            @Override public void run() {
                PayReq req = new PayReq();
                req.appId = appId;
                req.partnerId = partnerId;
                req.prepayId = prepayId;
                req.packageValue = packageValue;
                req.nonceStr = nonceStr;
                req.timeStamp = timeStamp;
                req.sign = sign;
                wxApi.sendReq(req);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
