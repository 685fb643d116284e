/*
 * Callbacks that PhoneLoginPresenter uses: a successful code send carries no data, while a
 * successful login carries a UserTokenModel.
 */
package com.app.xiaoju.mvp.view;

import com.app.xiaoju.model.UserTokenModel;
import com.app.xiaoju.mvp.view.baseview.BaseAppView;

/**
 * description：手机登录界面控制接口
 */
public interface PhoneLoginView extends BaseAppView {
    void getPhoneCodeSuccess();
    void getPhoneCodeFail(String s);
    void getTokenSuccess(UserTokenModel model);
    void getTokenFail(String s);
}
