// Stand-in for the WeChat OpenSDK's WXImageObject share content (not the real SDK).
package com.tencent.mm.opensdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;
}
