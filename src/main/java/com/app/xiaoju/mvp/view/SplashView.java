package com.app.xiaoju.mvp.view;

import com.app.xiaoju.mvp.view.baseview.BaseAppView;

/**
 * description：启动页界面控制接口
 */
public interface SplashView extends BaseAppView {

}
