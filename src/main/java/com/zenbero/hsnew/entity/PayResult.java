package com.zenbero.hsnew.entity;

import java.util.Map;

/**
 * The result map of an Alipay payment (PayTask.payV2): resultStatus ("9000" is success),
 * result (the signed reply to verify) and memo (a message for the user).
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
