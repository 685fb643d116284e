/*
 * Callbacks for the withdrawal records request: a WithdrawModel on success and a message on
 * failure.
 */
package com.app.xiaoju.mvp.view;

import com.app.xiaoju.model.WithdrawModel;
import com.app.xiaoju.mvp.view.baseview.BaseAppView;

/**
 * description：提现记录界面控制接口
 */
public interface WithdrawView extends BaseAppView {
    void getWithdrawSuccess(WithdrawModel model);
    void getWithdrawFail(String s);
}
