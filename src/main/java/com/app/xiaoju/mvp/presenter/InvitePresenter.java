/*
 * Fetches the invitee data for InviteView. getApprentice fills the params map inherited from
 * BasePresenter with a timestamp, a version and a sign, then sends it through
 * ApiService.getApprentice. The view gets the ApprenticeModel on code 200 and a failure text
 * otherwise.
 */
package com.app.xiaoju.mvp.presenter;

import android.content.Context;

import com.app.xiaoju.constant.ApiService;
import com.app.xiaoju.model.ApprenticeModel;
import com.app.xiaoju.model.baseentity.BaseResult;
import com.app.xiaoju.mvp.presenter.basepresenter.BasePresenter;
import com.app.xiaoju.mvp.view.InviteView;
import com.app.xiaoju.rxJava.AppClient;
import com.app.xiaoju.utils.MD5Util;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.functions.Consumer;

/**
 * Invite screen: invitees, invite link and rewards.
 */
public class InvitePresenter extends BasePresenter<InviteView> {
    public InvitePresenter(InviteView mvpView, Context context) {
        super(mvpView, context);
    }

    public void getApprentice() {
        // The map is shared across calls, so clearing it keeps an earlier request's fields and
        // sign out of this one.
        params.clear();
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        String token = SPUtils.getInstance().getString("token");
        String signSource = MD5Util.getCompareTo(params) + token;
        params.put("sign", MD5Util.md5(signSource));
        toSubscribe(AppClient.retrofit().create(ApiService.class).getApprentice(returnParamsBody()), new Consumer<BaseResult<ApprenticeModel>>() {
            @Override
            public void accept(BaseResult<ApprenticeModel> result) throws Exception {
                if (result.getCode() == 200) {
                    mvpView.getApprenticeSuccess(result.getData());
                } else {
                    mvpView.getApprenticeFail(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // This runs on a thrown error rather than a server answer, so a fixed text takes
                // the place of the server's message.
                mvpView.getApprenticeFail("获取失败");
            }
        });
    }
}
