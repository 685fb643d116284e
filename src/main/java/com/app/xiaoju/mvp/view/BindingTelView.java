/*
 * Callbacks for phone binding: one pair for sending the code and one for the bind result, with
 * failures carrying a message.
 */
package com.app.xiaoju.mvp.view;

import com.app.xiaoju.model.BindTelModel;
import com.app.xiaoju.mvp.view.baseview.BaseAppView;

/**
 * description：绑定手机界面控制接口
 */
public interface BindingTelView extends BaseAppView {
    void getPhoneCodeSuccess();
    void getPhoneCodeFail(String s);
    void getBindingTelSuccess(BindTelModel model);
    void getBindingTelFail(String s);
}
