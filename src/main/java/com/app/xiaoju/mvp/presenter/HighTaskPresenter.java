/*
 * Loads tasks for a HighTaskView and sends clicks on them, using the same getTaskModel and
 * getClick endpoints and the same parameter and sign scheme as EasyTaskPresenter. Each call clears
 * the shared params and puts in the timestamp in seconds, ver and its own fields. It signs them
 * with MD5 over MD5Util.getCompareTo plus the stored token, then subscribes with reply and error
 * consumers.
 */
package com.app.xiaoju.mvp.presenter;

import android.content.Context;

import com.app.xiaoju.constant.ApiService;
import com.app.xiaoju.model.ClickModel;
import com.app.xiaoju.model.TaskModel;
import com.app.xiaoju.model.baseentity.BaseResult;
import com.app.xiaoju.mvp.presenter.basepresenter.BasePresenter;
import com.app.xiaoju.mvp.view.HighTaskView;
import com.app.xiaoju.rxJava.AppClient;
import com.app.xiaoju.utils.MD5Util;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.functions.Consumer;

public class HighTaskPresenter extends BasePresenter<HighTaskView> {

    private ApiService apiService;

    public HighTaskPresenter(HighTaskView mvpView, Context context) {
        super(mvpView, context);
        apiService = AppClient.retrofit().create(ApiService.class);
    }

    public void getTask(int type) {
        params.clear();
        // The timestamp is whole seconds: for example, 1,700,000,123,456 ms divided by 1000 is
        // 1,700,000,123, which is then cast to int.
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        params.put("type", type);
        String token = SPUtils.getInstance().getString("token");
        String signSource = MD5Util.getCompareTo(params) + token;
        // The sign is computed before "sign" is added, so it covers timestamp, ver and type but
        // not itself; a field put after this line would go out unsigned.
        params.put("sign", MD5Util.md5(signSource));


        Consumer<BaseResult<TaskModel>> consumer = new Consumer<BaseResult<TaskModel>>() {
            @Override
            public void accept(BaseResult<TaskModel> result) throws Exception {
                // Only code 200 counts as success; the data is passed on without a null check.
                if (result.getCode() == 200) {
                    mvpView.getTaskModelSuccess(result.getData());
                } else {
                    mvpView.getTaskModelFail(result.getMsg());
                }

            }
        };
        Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.getTaskModelFail("获取失败");
            }
        };
        toSubscribe(AppClient.retrofit().create(ApiService.class).getTaskModel(returnParamsBody()), consumer, errorConsumer);
    }

    /**
     * Adds highId beside type; on code 200 the ClickModel goes to getClickSuccess, otherwise the
     * server's msg, or a fixed message on a thrown error, goes to getClickFail.
     */
    public void getClick(int type, int highId) {
        params.clear();
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        params.put("type", type);
        params.put("highId", highId);
        String token = SPUtils.getInstance().getString("token");
        String signSource = MD5Util.getCompareTo(params) + token;
        params.put("sign", MD5Util.md5(signSource));


        Consumer<BaseResult<ClickModel>> consumer = new Consumer<BaseResult<ClickModel>>() {
            @Override
            public void accept(BaseResult<ClickModel> result) throws Exception {
                if (result.getCode() == 200) {
                    mvpView.getClickSuccess(result.getData());
                } else {
                    mvpView.getClickFail(result.getMsg());
                }
            }
        };
        Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.getClickFail("领取任务失败");

            }
        };
        toSubscribe(AppClient.retrofit().create(ApiService.class).getClick(returnParamsBody()), consumer, errorConsumer);

    }

}
