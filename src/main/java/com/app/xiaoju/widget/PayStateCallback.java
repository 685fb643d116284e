package com.app.xiaoju.widget;

/**
 * Result of an Alipay payment; called off the main thread.
 */
public interface PayStateCallback {
    void onPaySuccess(String result);

    void onPayFailed(String errorInfo);

    void onPayWatting(String result);
}
