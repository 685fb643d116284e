/*
 * Root of the view interfaces; each one inherits showToast for showing a message.
 */
package com.app.xiaoju.mvp.view.baseview;

/**
 * description：所有界面控制接口的基类
 */
public interface BaseAppView {
    void showToast(String msg);
}
