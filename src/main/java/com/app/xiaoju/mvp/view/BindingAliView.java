/*
 * Callbacks for the Alipay binding request: a BindAliModel on success and a message on failure.
 */
package com.app.xiaoju.mvp.view;

import com.app.xiaoju.model.BindAliModel;
import com.app.xiaoju.mvp.view.baseview.BaseAppView;

/**
 * description：绑定支付宝界面控制接口
 */
public interface BindingAliView extends BaseAppView {
    void getBindAliSuccess(BindAliModel model);
    void getBindAliFail(String s);
}
