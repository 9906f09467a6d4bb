// Stand-in for the WeChat OpenSDK's WXWebpageObject share content (not the real SDK).
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
