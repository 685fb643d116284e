package com.app.xiaoju.mvp.view;

import com.app.xiaoju.model.SignInModel;
import com.app.xiaoju.model.SignModel;
import com.app.xiaoju.mvp.view.baseview.BaseAppView;

/**
 * description：发现签到界面控制接口
 */
public interface FoundSignView extends BaseAppView {
    /**
     * Sign-in success also passes the signed day's sort value beside the model.
     */
    void getSignInSuccess(SignInModel model,int sort);
    void getSignInFail(String s);
    void getSignSuccess(SignModel model);
    void getSignFail(String s);
}
