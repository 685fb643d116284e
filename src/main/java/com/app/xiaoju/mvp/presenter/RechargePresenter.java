/*
 * Fetches the VIP settings and, for a given price, the payment information, and passes each result
 * to RechargeView. Both methods rebuild the shared params from empty, sign them with the stored
 * token and send them through toSubscribe. A code-200 check then picks the success or the fail
 * callback.
 */
package com.app.xiaoju.mvp.presenter;

import android.content.Context;

import com.app.xiaoju.constant.ApiService;
import com.app.xiaoju.model.PlaceModel;
import com.app.xiaoju.model.RechargeModel;
import com.app.xiaoju.model.baseentity.BaseResult;
import com.app.xiaoju.mvp.presenter.basepresenter.BasePresenter;
import com.app.xiaoju.mvp.view.RechargeView;
import com.app.xiaoju.rxJava.AppClient;
import com.app.xiaoju.utils.MD5Util;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.functions.Consumer;

public class RechargePresenter extends BasePresenter<RechargeView> {

    public RechargePresenter(RechargeView mvpView, Context mContext) {
        super(mvpView, mContext);
    }

    /**
     * Calls the getVipSet endpoint, with results going to the getRecharge callbacks; only
     * timestamp and version are signed.
     */
    public void getRecharge() {
        params.clear();
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        String token = SPUtils.getInstance().getString("token");
        String signSource = MD5Util.getCompareTo(params) + token;
        params.put("sign", MD5Util.md5(signSource));
        toSubscribe(AppClient.retrofit().create(ApiService.class).getVipSet(returnParamsBody()), new Consumer<BaseResult<RechargeModel>>() {
            @Override
            public void accept(BaseResult<RechargeModel> rechargeModelBaseResult) throws Exception {
                if (rechargeModelBaseResult.getCode() == 200) {
                    mvpView.getRechargeSuccess(rechargeModelBaseResult.getData());
                } else {
                    mvpView.getRechargeFail(rechargeModelBaseResult.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.getRechargeFail("vip请求失败");
            }
        });
    }

    /**
     * Price is an int put before sign, so it changes the signature; getPlace(30) sends price 30
     * with the timestamp and version.
     */
    public void getPlace(int price) {
        params.clear();
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        params.put("price", price);
        String token = SPUtils.getInstance().getString("token");
        String signSource = MD5Util.getCompareTo(params) + token;
        params.put("sign", MD5Util.md5(signSource));
        toSubscribe(AppClient.retrofit().create(ApiService.class).getPlace(returnParamsBody()), new Consumer<BaseResult<PlaceModel>>() {
            @Override
            public void accept(BaseResult<PlaceModel> placeModelBaseResult) throws Exception {
                if (placeModelBaseResult.getCode() == 200) {
                    // The getPlace reply goes to getPriceSuccess and getPriceFail.
                    mvpView.getPriceSuccess(placeModelBaseResult.getData());
                } else {
                    mvpView.getPriceFail(placeModelBaseResult.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any thrown error shows this fixed message instead of the exception text.
                mvpView.getPriceFail("支付信息获取失败");
            }
        });
    }
}
