/*
 * Callbacks for the withdrawal screen: WidthDraw and WidthDrawSet requests each report a model on
 * success or a String on failure.
 */
package com.app.xiaoju.mvp.view;

import com.app.xiaoju.model.WidthDrawSetModel;
import com.app.xiaoju.model.WidthDrawtModel;
import com.app.xiaoju.mvp.view.baseview.BaseAppView;

/**
 * description：我的提现界面控制接口
 */
public interface MyEmbodyView extends BaseAppView {
    void getWidthDrawSuccess(WidthDrawtModel model);
    void getWidthDrawFail(String s);
    void getWidthDrawSetSuccess(WidthDrawSetModel model);
    void getWidthDrawSetFail(String s);
}
