/*
 * Fetches ranking data from the getRanking endpoint with a signed request that carries only
 * timestamp and ver, and feeds the one reply to two FoundView callbacks.
 */
package com.app.xiaoju.mvp.presenter;

import android.content.Context;

import com.app.xiaoju.constant.ApiService;
import com.app.xiaoju.model.RankingModel;
import com.app.xiaoju.model.baseentity.BaseResult;
import com.app.xiaoju.mvp.presenter.basepresenter.BasePresenter;
import com.app.xiaoju.mvp.view.FoundView;
import com.app.xiaoju.rxJava.AppClient;
import com.app.xiaoju.utils.MD5Util;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.functions.Consumer;

public class FoundPresenter extends BasePresenter<FoundView> {
    private ApiService apiService;

    public FoundPresenter(FoundView mvpView, Context context) {
        super(mvpView, context);
        apiService = AppClient.retrofit().create(ApiService.class);
    }


    /**
     * Despite its name, this calls getRanking; one request serves both the accept and ranking
     * parts of the view.
     */
    public void getIncomeAccept() {
        params.clear();

        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));

        params.put("ver", "1.0.0");
        String token = SPUtils.getInstance().getString("token");
        // With no business fields, the sign source is just the getCompareTo string of timestamp
        // and ver plus the token.
        String signSource = MD5Util.getCompareTo(params) + token;
        params.put("sign", MD5Util.md5(signSource));

        Consumer<BaseResult<RankingModel>> consumer = new Consumer<BaseResult<RankingModel>>() {
            @Override
            public void accept(BaseResult<RankingModel> result) throws Exception {
                // On code 200 the same RankingModel goes to getIncomeAcceptSuccess and then
                // getIncomeRankingSuccess. On any other code, and on a thrown error, both fail
                // callbacks run with the same message, so the two parts always succeed or fail
                // together.
                if (result.getCode() == 200) {
                    mvpView.getIncomeAcceptSuccess(result.getData());
                    mvpView.getIncomeRankingSuccess(result.getData());
                } else {
                    mvpView.getIncomeAcceptFail(result.getMsg());
                    mvpView.getIncomeRankingFail(result.getMsg());
                }
            }
        };
        Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.getIncomeAcceptFail("获取失败");
                mvpView.getIncomeRankingFail("获取失败");
            }
        };
        toSubscribe(AppClient.retrofit().create(ApiService.class).getRanking(returnParamsBody()), consumer, errorConsumer);

    }

}
