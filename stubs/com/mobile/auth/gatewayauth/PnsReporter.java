// Stand-in for the Aliyun one-tap login SDK's reporter (not the real SDK): logs nothing.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    public void setLoggerEnable(boolean enable) {
    }
}
