/*
 * Callbacks for the home screen: task, token, click and give-up requests each report a model on
 * success or a String on failure, one pair per request.
 */
package com.app.xiaoju.mvp.view;

import com.app.xiaoju.model.ClickModel;
import com.app.xiaoju.model.GiveUpModel;
import com.app.xiaoju.model.TaskModel;
import com.app.xiaoju.model.UserTokenModel;
import com.app.xiaoju.mvp.view.baseview.BaseAppView;

/**
 * description：首页界面控制接口
 */
public interface HomeView extends BaseAppView {
    void getTaskModelSuccess(TaskModel model);
    void getTaskModelFail(String s);
    void getTokenSuccess(UserTokenModel model);
    void getTokenFail(String s);
    void getClickSuccess(ClickModel model);
    void getClickFail(String s);
    void getGiveUpSuccess(GiveUpModel model);
    void getGiveUpFail(String s);
}
