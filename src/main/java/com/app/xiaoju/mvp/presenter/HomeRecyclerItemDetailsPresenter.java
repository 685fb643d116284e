/*
 * Runs the task detail screen's three signed requests. getTaskDetail loads a task by type and
 * high_id, getSts gets upload credentials, and getActiveModel submits the task with its tid. Each
 * clears and refills the shared params map, signs it with the saved token, and reports to
 * HomeRecyclerItemDetailsView through a success or fail method. Codes other than 200 pass the
 * server's msg, and transport errors pass a fixed text. The class itself enforces no order between
 * the calls.
 */
package com.app.xiaoju.mvp.presenter;

import android.content.Context;

import com.app.xiaoju.constant.ApiService;
import com.app.xiaoju.model.ActiveModel;
import com.app.xiaoju.model.StsModel;
import com.app.xiaoju.model.TaskDetailModel;
import com.app.xiaoju.model.baseentity.BaseResult;
import com.app.xiaoju.mvp.presenter.basepresenter.BasePresenter;
import com.app.xiaoju.mvp.view.HomeRecyclerItemDetailsView;
import com.app.xiaoju.rxJava.AppClient;
import com.app.xiaoju.utils.MD5Util;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.functions.Consumer;

/**
 * Task detail: loads the detail, fetches STS credentials and submits the finished task.
 */
public class HomeRecyclerItemDetailsPresenter extends BasePresenter<HomeRecyclerItemDetailsView> {
    public HomeRecyclerItemDetailsPresenter(HomeRecyclerItemDetailsView mvpView, Context context) {
        super(mvpView, context);
    }

    /**
     * highId is a String here and goes under the "high_id" key, unlike the int sent as "highId" by
     * HomePresenter.
     */
    public void getTaskDetail(int type, String highId) {
        params.clear();
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        params.put("type", type);
        params.put("high_id", highId);
        String token = SPUtils.getInstance().getString("token");
        String signSource = MD5Util.getCompareTo(params) + token;
        // sign is added after all other fields so that it covers them and not itself.
        params.put("sign", MD5Util.md5(signSource));
        toSubscribe(AppClient.retrofit().create(ApiService.class).getTaskDetail(returnParamsBody()), new Consumer<BaseResult<TaskDetailModel>>() {
            @Override
            public void accept(BaseResult<TaskDetailModel> result) throws Exception {
                if (result.getCode() == 200) {
                    mvpView.getTaskDetailSuccess(result.getData());
                } else {
                    mvpView.getTaskDetailFail(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.getTaskDetailFail("获取任务详情失败");
            }
        });
    }

    /**
     * Only timestamp and ver are signed here; no task fields go with a credentials request.
     */
    public void getSts() {
        params.clear();
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        String token = SPUtils.getInstance().getString("token");
        String signSource = MD5Util.getCompareTo(params) + token;
        params.put("sign", MD5Util.md5(signSource));
        toSubscribe(AppClient.retrofit().create(ApiService.class).getSts(returnParamsBody()), new Consumer<BaseResult<StsModel>>() {
            @Override
            public void accept(BaseResult<StsModel> result) throws Exception {
                if (result.getCode() == 200) {
                    // The StsModel goes to the view as received; nothing here tracks its
                    // expiration.
                    mvpView.getStsSuccess(result.getData());
                } else {
                    mvpView.getStsFail(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.getStsFail("sts授权失败");
            }
        });
    }

    /**
     * basic is always the JSON of an empty list, as in PublishRecyclerItemDetailsPresenter.
     */
    public void getActiveModel(int type, String tid, String highId) {
        // Clearing first also removes the sign and high_id of any earlier request before the new
        // signature is computed.
        params.clear();
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        params.put("type", type);
        params.put("tid", tid);
        params.put("high_id", highId);
        // basic is put before signing like every other field, so this literal is part of the
        // signature source too.
        params.put("basic", "[]");
        String token = SPUtils.getInstance().getString("token");
        String signSource = MD5Util.getCompareTo(params) + token;
        params.put("sign", MD5Util.md5(signSource));
        toSubscribe(AppClient.retrofit().create(ApiService.class).getActive(returnParamsBody()), new Consumer<BaseResult<ActiveModel>>() {
            @Override
            public void accept(BaseResult<ActiveModel> result) throws Exception {
                if (result.getCode() == 200) {
                    mvpView.getActiveSuccess(result.getData());
                } else {
                    mvpView.getActiveFail(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Only transport or parse errors reach here; a refusal from the server arrives in
                // the consumer above with its own msg.
                mvpView.getActiveFail("提交任务失败");
            }
        });
    }
}
