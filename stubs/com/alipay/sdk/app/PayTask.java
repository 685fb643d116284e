// Stands in for Alipay's com.alipay.sdk.app.PayTask. No payment service is reachable here, so
// payV2 answers resultStatus "6001" (not paid). setResultStatus is for tests only: a test may
// call it to choose another resultStatus; app code never does.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("memo", "6001".equals(resultStatus) ? "未支付：本机无法连接支付宝" : "");
        result.put("result", "");
        return result;
    }

    /** Tests only. */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }
}
