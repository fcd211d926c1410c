// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served by the registries here).
// No payment can be made through it: every payment answers as cancelled by the user
// (resultStatus "6001"), so nothing is ever paid. Only a test may choose another answer, through
// setResultStatusForTest, which the app never calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** resultStatus of a payment the user cancelled. */
    private static final String USER_CANCELLED = "6001";

    private static volatile String resultStatusForTest;

    public PayTask(Activity activity) {
    }

    /**
     * Pays the signed order; returns resultStatus, result and memo. Here: cancelled, unpaid.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = resultStatusForTest != null ? resultStatusForTest : USER_CANCELLED;
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", status);
        answer.put("result", "");
        answer.put("memo", USER_CANCELLED.equals(status) ? "用户中途取消" : "");
        return answer;
    }

    /** For tests only: the resultStatus the next payments answer with (null: cancelled again). */
    public static void setResultStatusForTest(String resultStatus) {
        resultStatusForTest = resultStatus;
    }
}
