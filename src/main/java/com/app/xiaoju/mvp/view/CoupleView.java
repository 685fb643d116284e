package com.app.xiaoju.mvp.view;

import com.app.xiaoju.mvp.view.baseview.BaseAppView;

/**
 * description：用户页面界面控制接口
 */
public interface CoupleView extends BaseAppView {

}
