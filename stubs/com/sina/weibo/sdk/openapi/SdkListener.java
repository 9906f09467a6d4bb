// Stand-in for the Weibo SDK's init listener (not the real SDK).
package com.sina.weibo.sdk.openapi;

public interface SdkListener {
    void onInitSuccess();

    void onInitFailure(Exception e);
}
