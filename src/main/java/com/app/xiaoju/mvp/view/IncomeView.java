package com.app.xiaoju.mvp.view;

import com.app.xiaoju.mvp.view.baseview.BaseAppView;

/**
 * description：收入界面控制接口
 */
public interface IncomeView extends BaseAppView {
}
