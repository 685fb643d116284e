/*
 * Sends a code to the getBindWeChart endpoint as a signed request and reports the result to a
 * BingWeChartView: the returned model on code 200, the server's msg on any other code, and a fixed
 * message when the request throws.
 */
package com.app.xiaoju.mvp.presenter;

import android.content.Context;

import com.app.xiaoju.constant.ApiService;
import com.app.xiaoju.model.BindWeChartModel;
import com.app.xiaoju.model.baseentity.BaseResult;
import com.app.xiaoju.mvp.presenter.basepresenter.BasePresenter;
import com.app.xiaoju.mvp.view.BingWeChartView;
import com.app.xiaoju.rxJava.AppClient;
import com.app.xiaoju.utils.MD5Util;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.functions.Consumer;

public class BingWeChartPresenter extends BasePresenter<BingWeChartView> {
    public BingWeChartPresenter(BingWeChartView mvpView, Context context) {
        super(mvpView, context);
    }

    public void bindWeChart(String code) {

        // Clearing the shared params first keeps leftovers from an earlier call out of this body
        // and out of the sign.
        params.clear();
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        params.put("code", code);
        String token = SPUtils.getInstance().getString("token");
        // The sign source is the MD5Util.getCompareTo string of timestamp, ver and code followed
        // by the token; "sign" is put afterwards so it is not hashed into itself.
        String signSource = MD5Util.getCompareTo(params) + token;
        params.put("sign", MD5Util.md5(signSource));
        Consumer<BaseResult<BindWeChartModel>> consumer = new Consumer<BaseResult<BindWeChartModel>>() {
            @Override
            public void accept(BaseResult<BindWeChartModel> result) throws Exception {
                if (result.getCode() == 200) {
                    mvpView.bindWeChartSuccess(result.getData());
                } else {
                    mvpView.bindWeChartFail(result.getMsg());
                }

            }
        };
        Consumer<Throwable> errorConsumer=new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.bindWeChartFail("微信绑定失败");
            }
        };
        toSubscribe(AppClient.retrofit().create(ApiService.class).getBindWeChart(returnParamsBody()), consumer,errorConsumer);


    }
}
