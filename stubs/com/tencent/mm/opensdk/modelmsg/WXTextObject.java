// Stand-in for the WeChat OpenSDK's WXTextObject share content (not the real SDK).
package com.tencent.mm.opensdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
