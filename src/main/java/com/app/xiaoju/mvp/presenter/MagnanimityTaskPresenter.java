/*
 * Serves MagnanimityTaskView with two independent requests, each signed the same way from the
 * inherited params map. getMagnanimityTaskList reads a BaseResult and trusts only its code 200.
 * getJiuyiToken reads a bare JiuyiTokenModel and judges it by its token. Both clear params first,
 * so neither signs fields left behind by the other.
 */
package com.app.xiaoju.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.app.xiaoju.constant.ApiService;
import com.app.xiaoju.model.JiuyiTokenModel;
import com.app.xiaoju.model.MagnanimityTaskListModel;
import com.app.xiaoju.model.baseentity.BaseResult;
import com.app.xiaoju.mvp.presenter.basepresenter.BasePresenter;
import com.app.xiaoju.mvp.view.MagnanimityTaskView;
import com.app.xiaoju.rxJava.AppClient;
import com.app.xiaoju.utils.MD5Util;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.functions.Consumer;

/**
 * Partner task list and the partner platform token.
 */
public class MagnanimityTaskPresenter extends BasePresenter<MagnanimityTaskView> {
    public MagnanimityTaskPresenter(MagnanimityTaskView mvpView, Context context) {
        super(mvpView, context);
    }

    public void getMagnanimityTaskList() {
        params.clear();
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        String token = SPUtils.getInstance().getString("token");
        // The source is the MD5Util.getCompareTo result over timestamp and ver with the saved
        // token appended. It is built before sign is put, so sign is not part of it.
        String signSource = MD5Util.getCompareTo(params) + token;
        params.put("sign", MD5Util.md5(signSource));
        toSubscribe(AppClient.retrofit().create(ApiService.class).getMagnanimityTaskList(returnParamsBody()), new Consumer<BaseResult<MagnanimityTaskListModel>>() {
            @Override
            public void accept(BaseResult<MagnanimityTaskListModel> result) throws Exception {
                if (result.getCode() == 200) {
                    mvpView.getMagnanimityTaskListSuccess(result.getData());
                } else {
                    mvpView.getMagnanimityTaskListFail(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors thrown by the call land here, so the view gets a fixed text instead of a
                // server message.
                mvpView.getMagnanimityTaskListFail("获取失败");
            }
        });
    }

    /**
     * The answer is JiuyiTokenModel itself, without BaseResult, so an empty token is the failure.
     */
    public void getJiuyiToken() {
        params.clear();
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        String token = SPUtils.getInstance().getString("token");
        String signSource = MD5Util.getCompareTo(params) + token;
        params.put("sign", MD5Util.md5(signSource));
        toSubscribe(AppClient.retrofit().create(ApiService.class).getJiuyiToken(returnParamsBody()), new Consumer<JiuyiTokenModel>() {
            @Override
            public void accept(JiuyiTokenModel model) throws Exception {
                // TextUtils.isEmpty treats null and empty alike, so a missing token field also
                // counts as failure.
                if (!TextUtils.isEmpty(model.getToken())) {
                    mvpView.getJiuyiTokenSuccess(model);
                } else {
                    mvpView.getJiuyiTokenFail("获取token失败");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // This is the same text as in the empty-token case, so the view cannot tell a
                // thrown error from a tokenless answer.
                mvpView.getJiuyiTokenFail("获取token失败");
            }
        });
    }
}
