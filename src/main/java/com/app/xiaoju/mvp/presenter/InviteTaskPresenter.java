/*
 * Fetches the invite task list for InviteTaskView with the same signed-request pattern as the
 * other presenters. Timestamp and version go into the inherited params map, a sign is added, and
 * ApiService.getInviteTask is called. The view gets the InviteTaskModel on code 200 and a message
 * otherwise.
 */
package com.app.xiaoju.mvp.presenter;

import android.content.Context;

import com.app.xiaoju.constant.ApiService;
import com.app.xiaoju.model.InviteTaskModel;
import com.app.xiaoju.model.baseentity.BaseResult;
import com.app.xiaoju.mvp.presenter.basepresenter.BasePresenter;
import com.app.xiaoju.mvp.view.InviteTaskView;
import com.app.xiaoju.rxJava.AppClient;
import com.app.xiaoju.utils.MD5Util;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.functions.Consumer;

/**
 * Invite task list.
 */
public class InviteTaskPresenter extends BasePresenter<InviteTaskView> {
    public InviteTaskPresenter(InviteTaskView mvpView, Context context) {
        super(mvpView, context);
    }

    public void getInviteTask() {
        params.clear();
        // This is seconds since the epoch: integer division drops the milliseconds, so 12,345 ms
        // becomes 12.
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        String token = SPUtils.getInstance().getString("token");
        // The source is computed before sign is put, so the sign never covers itself, and any
        // field added after this line would travel unsigned.
        String signSource = MD5Util.getCompareTo(params) + token;
        params.put("sign", MD5Util.md5(signSource));
        toSubscribe(AppClient.retrofit().create(ApiService.class).getInviteTask(returnParamsBody()), new Consumer<BaseResult<InviteTaskModel>>() {
            @Override
            public void accept(BaseResult<InviteTaskModel> result) throws Exception {
                if (result.getCode() == 200) {
                    mvpView.getInviteTaskSuccess(result.getData());
                } else {
                    mvpView.getInviteTaskFail(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.getInviteTaskFail("获取失败");
            }
        });
    }
}
