/*
 * Callbacks for the main screen: table and user-info requests each report a model on success or a
 * String on failure.
 */
package com.app.xiaoju.mvp.view;

import com.app.xiaoju.model.TableModel;
import com.app.xiaoju.model.UserInfoModel;
import com.app.xiaoju.mvp.view.baseview.BaseAppView;

/**
 * description：首页界面控制接口
 */
public interface MainView extends BaseAppView {
    void getTableSuccess(TableModel model);
    void getTableFail(String s);
    void getUserInfoSuccess(UserInfoModel model);
    void getUserInfoFail(String s);

}
