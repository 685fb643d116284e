package com.app.xiaoju.mvp.view;

import com.app.xiaoju.mvp.view.baseview.BaseAppView;

/**
 * description：关于我们界面控制接口
 */
public interface AboutUsView extends BaseAppView {
}
