/*
 * Binds a name and account through the getBindAli endpoint and reports the outcome to a
 * BindingAliView. Parameters go into the inherited params map, get an MD5 sign, and are sent via
 * toSubscribe with one consumer for a server reply and one for a transport error.
 */
package com.app.xiaoju.mvp.presenter;

import android.content.Context;

import com.app.xiaoju.constant.ApiService;
import com.app.xiaoju.model.BindAliModel;
import com.app.xiaoju.model.baseentity.BaseResult;
import com.app.xiaoju.mvp.presenter.basepresenter.BasePresenter;
import com.app.xiaoju.mvp.view.BindingAliView;
import com.app.xiaoju.rxJava.AppClient;
import com.app.xiaoju.utils.MD5Util;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.functions.Consumer;

public class BindingAliPresenter extends BasePresenter<BindingAliView> {
    public BindingAliPresenter(BindingAliView mvpView, Context context) {
        super(mvpView, context);
    }

    public void getBindingAli(String name, String account) {

        // params is reused across calls, so clearing it keeps keys from an earlier request out of
        // this body and its signature.
        params.clear();
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        params.put("name", name);
        params.put("account", account);
        String token=SPUtils.getInstance().getString("token");
        // The sign covers only what is in params at this point plus the token, so every business
        // field must be put before it; "sign" itself is added after and is not part of its own
        // source.
        String signSource= MD5Util.getCompareTo(params)+token;
        params.put("sign", MD5Util.md5(signSource));

        Consumer<BaseResult<BindAliModel>>consumer=new Consumer<BaseResult<BindAliModel>>() {
            @Override
            public void accept(BaseResult<BindAliModel> result) throws Exception {
                if (result.getCode() == 200) {
                    mvpView.getBindAliSuccess(result.getData());
                } else {
                    mvpView.getBindAliFail(result.getMsg());
                }

            }
        };
        Consumer<Throwable> errorConsumer=new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.getBindAliFail("绑定支付宝失败");
            }
        };
        toSubscribe(AppClient.retrofit().create(ApiService.class).getBindAli(returnParamsBody()),consumer,errorConsumer);
    }
}
