/*
 * Stand-in for Alipay's pay SDK (billing is not rebuilt). It takes no money and answers unpaid
 * (resultStatus 6001, the user left the payment); only a test's own call to answerPaidForTest
 * makes it answer paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean sAnswerPaid;

    public PayTask(Activity activity) {
    }

    public static void answerPaidForTest(boolean paid) {
        sAnswerPaid = paid;
    }

    /**
     * Ignores showLoading; the real payV2 opens Alipay's checkout.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sAnswerPaid ? "9000" : "6001");
        result.put("result", sAnswerPaid ? orderInfo : "");
        result.put("memo", sAnswerPaid ? "" : "用户中途取消");
        return result;
    }
}
