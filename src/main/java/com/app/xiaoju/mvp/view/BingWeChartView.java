/*
 * Callbacks for the WeChat binding request: a BindWeChartModel on success and a message on
 * failure.
 */
package com.app.xiaoju.mvp.view;

import com.app.xiaoju.model.BindWeChartModel;
import com.app.xiaoju.mvp.view.baseview.BaseAppView;

/**
 * description：绑定微信界面控制接口
 */
public interface BingWeChartView extends BaseAppView {
    void bindWeChartSuccess(BindWeChartModel model);
    void bindWeChartFail(String s);
}
