/*
 * Starts an Alipay payment for a signed order string on a new worker thread and sorts the SDK's
 * reply by its resultStatus into one of three PayStateCallback methods. Because the callback runs
 * on that worker thread, any UI work inside it has to be posted to the main thread.
 */
package com.app.xiaoju.utils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.app.xiaoju.widget.PayStateCallback;

import java.util.Map;

/**
 * Runs an Alipay payment on a background thread and reports it to the callback on that thread.
 */
public class AliPayUtil {
    private final Activity activity;
    private final PayStateCallback callback;

    private AliPayUtil(Activity activity, PayStateCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Each call builds a new instance holding this activity and callback, so separate payments
     * share no state.
     */
    public static AliPayUtil getInstance(Activity activity, PayStateCallback callback) {
        return new AliPayUtil(activity, callback);
    }

    public void startPay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment ends, which is why it runs off the main thread;
                // true asks the SDK to show its own loading view.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                String resultStatus = result.get("resultStatus");
                // A status of 9000 passes the result field to onPaySuccess and 8000 passes memo to
                // onPayWatting; any other status, null included, passes memo to onPayFailed.
                if ("9000".equals(resultStatus)) {
                    callback.onPaySuccess(result.get("result"));
                } else if ("8000".equals(resultStatus)) {
                    callback.onPayWatting(result.get("memo"));
                } else {
                    callback.onPayFailed(result.get("memo"));
                }
            }
        }).start();
    }
}
