package com.yc.picturematerial.pay;

import java.util.Map;

/**
 * The answer of the Alipay SDK's payV2: resultStatus "9000" is paid.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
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
