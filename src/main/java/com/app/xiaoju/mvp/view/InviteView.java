/*
 * Callbacks that InvitePresenter.getApprentice uses: the ApprenticeModel on code 200 and a message
 * otherwise.
 */
package com.app.xiaoju.mvp.view;

import com.app.xiaoju.model.ApprenticeModel;
import com.app.xiaoju.mvp.view.baseview.BaseAppView;

/**
 * description：邀请好友界面控制接口
 */
public interface InviteView extends BaseAppView {
    void getApprenticeSuccess(ApprenticeModel model);
    void getApprenticeFail(String s);
}
