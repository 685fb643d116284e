/*
 * Callbacks that MyIncomePresenter.getIncomeRecode uses: the IncomeRecodeModel on code 200 and a
 * message otherwise.
 */
package com.app.xiaoju.mvp.view;

import com.app.xiaoju.model.IncomeRecodeModel;
import com.app.xiaoju.mvp.view.baseview.BaseAppView;

/**
 * description：收益记录界面控制接口
 */
public interface MyIncomeView extends BaseAppView {
    void getIncomeRecodeSuccess(IncomeRecodeModel model);
    void getIncomeRecodeFail(String s);
}
