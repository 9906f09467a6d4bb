package com.cyrezo.ai.xinjian.entity.tim;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class IMMessageBean implements Serializable {

    public boolean isChecked;
    public V2TIMMessage v2TIMMessage;

    public String msgId; //问答消息id
    public String convId;//问答消息所在会话id
    public String parentMsgId;//问答消息的父消息id，如果是提问则parentMsgId=本消息的msgId，如果是回复AI，则parentMsgId=提问的msgId
    public String stopEnum;//为了删除方便，不传该字段是回复消息，传stopEnum是终止语，stopEnum等于0的时候只是打断，等于1的时候是没有回复消息，只是提问消息。

    public IMMessageBean(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
        handlerCustomerData();
    }

    /**
     * Fills the four fields from the message's cloud custom JSON. A null message, empty data or
     * JSON that fails to parse leaves all four null.
     */
    private void handlerCustomerData() {
        if (v2TIMMessage == null) {
            return;
        }
        String customerStr = v2TIMMessage.getCloudCustomData();
        if (TextUtils.isEmpty(customerStr)) {
            return;
        }
        try {
            JSONObject customerJson = new JSONObject(customerStr);
            // optString returns an empty string, not null, for a missing key, so an absent key
            // sets its field to "".
            if (customerJson.optString("msgId") != null) {
                msgId = customerJson.optString("msgId");
            }

            if (customerJson.optString("convId") != null) {
                convId = customerJson.optString("convId");
            }

            if (customerJson.optString("parentMsgId") != null) {
                parentMsgId = customerJson.optString("parentMsgId");
            }

            if (customerJson.optString("stopEnum") != null) {
                stopEnum = customerJson.optString("stopEnum");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
