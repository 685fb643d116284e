/*
 * getSign fetches a SignModel and getSignIn posts to the getSignIn endpoint, both for a
 * FoundSignView. Both send the same parameters: timestamp, ver and an MD5 sign of
 * MD5Util.getCompareTo over them plus the stored token. They differ only in endpoint and in the
 * model and callbacks used for the reply.
 */
package com.app.xiaoju.mvp.presenter;

import android.content.Context;

import com.app.xiaoju.constant.ApiService;
import com.app.xiaoju.model.SignInModel;
import com.app.xiaoju.model.SignModel;
import com.app.xiaoju.model.baseentity.BaseResult;
import com.app.xiaoju.mvp.presenter.basepresenter.BasePresenter;
import com.app.xiaoju.mvp.view.FoundSignView;
import com.app.xiaoju.rxJava.AppClient;
import com.app.xiaoju.utils.MD5Util;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.functions.Consumer;

public class FoundSignPresenter extends BasePresenter<FoundSignView> {
    public FoundSignPresenter(FoundSignView mvpView, Context context) {
        super(mvpView, context);
    }


    /**
     * Clears and refills the shared params, then passes the SignModel to getSignSuccess on code
     * 200, or the server's msg to getSignFail otherwise.
     */
    public void getSign() {
        params.clear();
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        String token = SPUtils.getInstance().getString("token");
        String signSource = MD5Util.getCompareTo(params) + token;
        params.put("sign", MD5Util.md5(signSource));
        Consumer<BaseResult<SignModel>> consumer = new Consumer<BaseResult<SignModel>>() {
            @Override
            public void accept(BaseResult<SignModel> result) throws Exception {
                if (result.getCode() == 200) {
                    mvpView.getSignSuccess(result.getData());
                } else {
                    mvpView.getSignFail(result.getMsg());
                }

            }
        };
        Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.getSignFail("获取签到信息失败");
            }
        };
        toSubscribe(AppClient.retrofit().create(ApiService.class).getSign(returnParamsBody()), consumer, errorConsumer);

    }

    /**
     * sort is never sent: it stays local and is handed back with the data in getSignInSuccess, so
     * the view gets back the value it passed in; it is final so the anonymous consumer can capture
     * it.
     */
    public void getSignIn(final int sort) {
        params.clear();
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        String token = SPUtils.getInstance().getString("token");
        // Two calls made in the same second produce the same params and sign here as in getSign,
        // since only the timestamp varies between them.
        String signSource = MD5Util.getCompareTo(params) + token;
        params.put("sign", MD5Util.md5(signSource));

        Consumer<BaseResult<SignInModel>> consumer = new Consumer<BaseResult<SignInModel>>() {
            @Override
            public void accept(BaseResult<SignInModel> result) throws Exception {
                if (result.getCode() == 200) {
                    mvpView.getSignInSuccess(result.getData(), sort);
                } else {
                    mvpView.getSignInFail(result.getMsg());
                }
            }
        };
        Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failure reports a fixed message and does not pass sort back, so the view only
                // gets sort on success.
                mvpView.getSignInFail("签到失败");
            }
        };
        toSubscribe(AppClient.retrofit().create(ApiService.class).getSignIn(returnParamsBody()), consumer, errorConsumer);

    }
}
