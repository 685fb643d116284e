/*
 * Callbacks for the recharge screen: price and recharge requests each report a model on success or
 * a String on failure.
 */
package com.app.xiaoju.mvp.view;

import com.app.xiaoju.model.PlaceModel;
import com.app.xiaoju.model.RechargeModel;
import com.app.xiaoju.mvp.view.baseview.BaseAppView;

/**
 * description：充值界面控制接口
 */
public interface RechargeView extends BaseAppView {
    void getPriceSuccess(PlaceModel model);
    void getPriceFail(String s);
    void getRechargeSuccess(RechargeModel model);
    void getRechargeFail(String s);

}
