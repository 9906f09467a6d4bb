// Stand-in for the Tencent IM SDK's message (not the real SDK): a text element plus custom data.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    private final V2TIMTextElem textElem;
    private String cloudCustomData;

    V2TIMMessage(V2TIMTextElem textElem) {
        this.textElem = textElem;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String data) {
        cloudCustomData = data;
    }
}
