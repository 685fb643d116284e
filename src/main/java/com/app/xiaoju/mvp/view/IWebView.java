package com.app.xiaoju.mvp.view;

import com.app.xiaoju.mvp.view.baseview.BaseAppView;

/**
 * description：网页界面控制接口
 */
public interface IWebView extends BaseAppView {
}
