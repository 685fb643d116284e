/*
 * Loads income records of one type for MyIncomeView. The type joins timestamp and ver in the
 * inherited params map before signing, so the server receives a signed type. The view gets the
 * IncomeRecodeModel on code 200 and a message otherwise.
 */
package com.app.xiaoju.mvp.presenter;

import android.content.Context;

import com.app.xiaoju.constant.ApiService;
import com.app.xiaoju.model.IncomeRecodeModel;
import com.app.xiaoju.model.baseentity.BaseResult;
import com.app.xiaoju.mvp.presenter.basepresenter.BasePresenter;
import com.app.xiaoju.mvp.view.MyIncomeView;
import com.app.xiaoju.rxJava.AppClient;
import com.app.xiaoju.utils.MD5Util;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.functions.Consumer;

/**
 * Income records of one kind.
 */
public class MyIncomePresenter extends BasePresenter<MyIncomeView> {
    public MyIncomePresenter(MyIncomeView mvpView, Context context) {
        super(mvpView, context);
    }

    public void getIncomeRecode(int type) {
        params.clear();
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        // type is put before the sign source is built so the sign covers it; moving this line
        // below the signing would send the type unsigned.
        params.put("type", type);
        String token = SPUtils.getInstance().getString("token");
        String signSource = MD5Util.getCompareTo(params) + token;
        params.put("sign", MD5Util.md5(signSource));
        toSubscribe(AppClient.retrofit().create(ApiService.class).getIncomeRecode(returnParamsBody()), new Consumer<BaseResult<IncomeRecodeModel>>() {
            @Override
            public void accept(BaseResult<IncomeRecodeModel> result) throws Exception {
                if (result.getCode() == 200) {
                    mvpView.getIncomeRecodeSuccess(result.getData());
                } else {
                    mvpView.getIncomeRecodeFail(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A thrown error has no server message, so the view gets a fixed text.
                mvpView.getIncomeRecodeFail("收益记录加载失败");
            }
        });
    }
}
