package com.cyrezo.ai.xinjian.entity.pay;

import java.util.Map;

/**
 * The result map the Alipay SDK hands back: resultStatus ("9000" paid, "8000" processing, "4000"
 * failed, "6001" cancelled, ...) and result.
 */
public class AliPayResult {

    private String resultStatus;

    private String result;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
