/*
 * Reads the keys resultStatus, result and memo from the pay SDK's raw result map. A key that is
 * absent leaves its field null.
 */
package com.velmetia.kyscreen.Bean.XyProBean;

import java.util.Map;

/**
 * The pay SDK's answer: resultStatus 9000 is paid.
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
