package wechat;

import com.cyrezo.ai.xinjian.app.App;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The one WeChat API handle of the app, registered with the app's WeChat id on first use.
 */
public class WxApiHolder {

    public static String appId = "WECHAT_APP_ID_PLACEHOLDER";
    public static String appSecret = "WECHAT_APP_SECRET_PLACEHOLDER";

    private static IWXAPI api;

    public static synchronized IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(App.getInstance(), appId, true);
            api.registerApp(appId);
        }
        return api;
    }
}
