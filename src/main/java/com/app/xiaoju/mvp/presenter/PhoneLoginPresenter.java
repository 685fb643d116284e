/*
 * Drives phone login for PhoneLoginView in two steps. getPhoneCode asks the server to send a code
 * to a number. getUserToken then sends the number and that code to get a UserTokenModel. Both sign
 * their fields with whatever token is saved at call time, and only the code request shows a
 * progress dialog.
 */
package com.app.xiaoju.mvp.presenter;

import android.content.Context;

import com.app.xiaoju.constant.ApiService;
import com.app.xiaoju.model.UserTokenModel;
import com.app.xiaoju.model.baseentity.BaseResult;
import com.app.xiaoju.mvp.presenter.basepresenter.BasePresenter;
import com.app.xiaoju.mvp.view.PhoneLoginView;
import com.app.xiaoju.rxJava.AppClient;
import com.app.xiaoju.utils.MD5Util;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.functions.Consumer;

/**
 * Phone login: asks for a verification code, then trades tel and code for a token.
 */
public class PhoneLoginPresenter extends BasePresenter<PhoneLoginView> {
    public PhoneLoginPresenter(PhoneLoginView mvpView, Context context) {
        super(mvpView, context);
    }

    /**
     * Shows a progress dialog until the answer arrives, like BindingTelPresenter.getPhoneCode.
     */
    public void getPhoneCode(String tel) {
        showProgress();
        params.clear();
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        // tel goes in before the sign source is built, so the sign covers the number.
        params.put("tel", tel);
        String token = SPUtils.getInstance().getString("token");
        String signSource = MD5Util.getCompareTo(params) + token;
        params.put("sign", MD5Util.md5(signSource));
        toSubscribe(AppClient.retrofit().create(ApiService.class).getPhoneCode(returnParamsBody()), new Consumer<BaseResult<Object>>() {
            @Override
            public void accept(BaseResult<Object> result) throws Exception {
                // The dialog is closed before branching, so it goes away on any server answer,
                // success or not.
                closeProgress();
                if (result.getCode() == 200) {
                    mvpView.getPhoneCodeSuccess();
                } else {
                    mvpView.getPhoneCodeFail(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // It is also closed on a thrown error; without this the dialog would stay up after
                // a failed request.
                closeProgress();
                mvpView.getPhoneCodeFail("获取失败");
            }
        });
    }

    /**
     * Unlike getPhoneCode, this shows no progress dialog.
     */
    public void getUserToken(String tel, String captcha) {
        params.clear();
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        params.put("tel", tel);
        // Both tel and captcha are put before signing, so the sign covers both.
        params.put("captcha", captcha);
        String token = SPUtils.getInstance().getString("token");
        String signSource = MD5Util.getCompareTo(params) + token;
        params.put("sign", MD5Util.md5(signSource));
        toSubscribe(AppClient.retrofit().create(ApiService.class).getUserToken(returnParamsBody()), new Consumer<BaseResult<UserTokenModel>>() {
            @Override
            public void accept(BaseResult<UserTokenModel> result) throws Exception {
                if (result.getCode() == 200) {
                    // The UserTokenModel goes to the view unsaved; nothing here writes it to
                    // SPUtils.
                    mvpView.getTokenSuccess(result.getData());
                } else {
                    mvpView.getTokenFail(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.getTokenFail("登录失败");
            }
        });
    }
}
