/*
 * Handles phone binding for a BindingTelView: getPhoneCode requests a code for a number, and
 * getBindingTel submits the number with a captcha, though nothing here enforces that order. Both
 * build signed parameters the same way, as an MD5 of MD5Util.getCompareTo over the fields plus the
 * stored token, and route replies through toSubscribe; only code 200 counts as success.
 */
package com.app.xiaoju.mvp.presenter;

import android.content.Context;

import com.app.xiaoju.constant.ApiService;
import com.app.xiaoju.model.BindTelModel;
import com.app.xiaoju.model.baseentity.BaseResult;
import com.app.xiaoju.mvp.presenter.basepresenter.BasePresenter;
import com.app.xiaoju.mvp.view.BindingTelView;
import com.app.xiaoju.rxJava.AppClient;
import com.app.xiaoju.utils.MD5Util;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class BindingTelPresenter extends BasePresenter<BindingTelView> {
    public BindingTelPresenter(BindingTelView mvpView, Context context) {
        super(mvpView, context);
    }

    public void getPhoneCode(String tel) {
        // The progress indicator shown here is closed in both the reply and error consumers, so it
        // comes down whichever way the request ends.
        showProgress();
        // A local map sized for its four entries (timestamp, ver, tel, sign) is used instead of
        // the shared params, so this request leaves params untouched; it is passed explicitly to
        // returnParamsBody(map).
        Map<String, Object> map = new HashMap<>(4);
        map.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        map.put("ver", "1.0.0");
        map.put("tel", tel);
        String token = SPUtils.getInstance().getString("token");
        String signSource = MD5Util.getCompareTo(map) + token;
        map.put("sign", MD5Util.md5(signSource));

        Consumer<BaseResult<Object>> consumer = new Consumer<BaseResult<Object>>() {
            @Override
            public void accept(BaseResult<Object> result) throws Exception {
                closeProgress();
                if (result.getCode() == 200) {
                    mvpView.getPhoneCodeSuccess();
                } else {
                    mvpView.getPhoneCodeFail(result.getMsg());
                }
            }
        };
        Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeProgress();
                mvpView.getPhoneCodeFail("获取失败");
            }
        };
        toSubscribe(AppClient.retrofit().create(ApiService.class).getPhoneCode(returnParamsBody(map)), consumer, errorConsumer);
    }

    /**
     * Unlike getPhoneCode, this fills the shared params and shows no progress indicator; a reply
     * or error goes to getBindingTelSuccess or getBindingTelFail.
     */
    public void getBindingTel(String tel, String captcha) {
        params.clear();
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        params.put("captcha", captcha);
        params.put("tel", tel);
        String token = SPUtils.getInstance().getString("token");
        // captcha and tel are put before the sign is computed, so both are covered by it.
        String signSource = MD5Util.getCompareTo(params) + token;
        params.put("sign", MD5Util.md5(signSource));

        Consumer<BaseResult<BindTelModel>> consumer = new Consumer<BaseResult<BindTelModel>>() {
            @Override
            public void accept(BaseResult<BindTelModel> result) throws Exception {
                if (result.getCode() == 200) {
                    mvpView.getBindingTelSuccess(result.getData());
                } else {
                    mvpView.getBindingTelFail(result.getMsg());
                }

            }
        };
        Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.getBindingTelFail("手机号绑定失败");
            }
        };
        toSubscribe(AppClient.retrofit().create(ApiService.class).getBindTel(returnParamsBody()), consumer, errorConsumer);
    }
}
