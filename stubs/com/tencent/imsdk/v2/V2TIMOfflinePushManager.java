// Stand-in for the Tencent IM SDK's offline push manager (not the real SDK): no push service; reports success.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    public void doForeground(V2TIMCallback callback) {
        if (callback != null) callback.onSuccess();
    }
}
