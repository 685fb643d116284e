/*
 * Loads pages of withdrawal records and hands them to WithdrawView. getWithdraw rebuilds the
 * shared params with timestamp, version, page and a fixed limit. It signs them with the stored
 * token and routes the reply through a code-200 check.
 */
package com.app.xiaoju.mvp.presenter;

import android.content.Context;

import com.app.xiaoju.constant.ApiService;
import com.app.xiaoju.model.WithdrawModel;
import com.app.xiaoju.model.baseentity.BaseResult;
import com.app.xiaoju.mvp.presenter.basepresenter.BasePresenter;
import com.app.xiaoju.mvp.view.WithdrawView;
import com.app.xiaoju.rxJava.AppClient;
import com.app.xiaoju.utils.MD5Util;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.functions.Consumer;

public class WithdrawPresenter extends BasePresenter<WithdrawView> {

    private ApiService apiService = AppClient.retrofit().create(ApiService.class);

    public WithdrawPresenter(WithdrawView mvpView, Context mContext) {
        super(mvpView, mContext);
    }

    /**
     * The page goes in unchecked, while the limit is always 20, so callers cannot change the page
     * size.
     */
    public void getWithdraw(int page) {
        params.clear();
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        params.put("page", page);
        params.put("limit", 20);
        String token = SPUtils.getInstance().getString("token");
        String signSource = MD5Util.getCompareTo(params) + token;
        // Sign is put after page and limit so both are covered by it.
        params.put("sign", MD5Util.md5(signSource));
        toSubscribe(AppClient.retrofit().create(ApiService.class).getWithdraw(returnParamsBody()), new Consumer<BaseResult<WithdrawModel>>() {
            @Override
            public void accept(BaseResult<WithdrawModel> withdrawModelBaseResult) throws Exception {
                if (withdrawModelBaseResult.getCode() == 200) {
                    mvpView.getWithdrawSuccess(withdrawModelBaseResult.getData());
                } else {
                    mvpView.getWithdrawFail(withdrawModelBaseResult.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failures thrown during the request show this fixed message.
                mvpView.getWithdrawFail("提现记录加载失败");
            }
        });
    }

}
