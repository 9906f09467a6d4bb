package com.cyrezo.ai.xinjian.entity.phone;

import java.util.List;

/**
 * Call start data; convId, sdkAppId and userSig come together, the three text fields are lists.
 */
public class BeginCallBean {

    /**
     * convId : string
     * beginText : string
     * accountId : null
     * sdkAppId : string
     * userSig : string
     */
    private String accountId;
    /**
     * A list of strings although the sample above shows a single string.
     */
    private List<String> beginText;

    private String convId;
    private List<String> endText;
    private List<String> midText;
    private String sdkAppId;
    private String userSig;

    public String getAccountId() {
        return accountId;
    }

    /**
     * The getters return the stored lists themselves, so a caller's changes show up in this bean.
     */
    public List<String> getBeginText() {
        return beginText;
    }

    public String getConvId() {
        return convId;
    }

    public List<String> getEndText() {
        return endText;

    }

    public List<String> getMidText() {
        return midText;
    }

    public String getSdkAppId() {
        return sdkAppId;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setBeginText(List<String> beginText) {
        this.beginText = beginText;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public void setEndText(List<String> endText) {
        this.endText = endText;
    }

    public void setMidText(List<String> midText) {
        this.midText = midText;
    }

    public void setSdkAppId(String sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
