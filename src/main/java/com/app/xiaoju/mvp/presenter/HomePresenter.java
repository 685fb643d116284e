/*
 * Sends the home screen's three signed requests: load tasks of a type, claim a task, or give one
 * up. Each method rebuilds the shared params map, signs it and sends it through the Retrofit
 * ApiService. It reports back through one success or fail method of HomeView, passing the server's
 * msg for codes other than 200 and a fixed text for transport errors. params is one shared field,
 * so each method clears it first and builds one request at a time.
 */
package com.app.xiaoju.mvp.presenter;

import android.content.Context;

import com.app.xiaoju.constant.ApiService;
import com.app.xiaoju.model.ClickModel;
import com.app.xiaoju.model.GiveUpModel;
import com.app.xiaoju.model.TaskModel;
import com.app.xiaoju.model.baseentity.BaseResult;
import com.app.xiaoju.mvp.presenter.basepresenter.BasePresenter;
import com.app.xiaoju.mvp.view.HomeView;
import com.app.xiaoju.rxJava.AppClient;
import com.app.xiaoju.utils.MD5Util;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.functions.Consumer;

/**
 * Home task list: same requests as HighTaskPresenter, plus giving a task up.
 */
public class HomePresenter extends BasePresenter<HomeView> {
    public HomePresenter(HomeView mvpView, Context context) {
        super(mvpView, context);
    }

    public void getTask(int type) {
        // Clearing drops the previous request's fields, including its old sign, which would
        // otherwise become part of this signature.
        params.clear();
        // Whole seconds since the epoch, cast to int; for example 1700000000123 ms becomes
        // 1700000000.
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        params.put("type", type);
        String token = SPUtils.getInstance().getString("token");
        // The signature source is the fields put so far, type included, as joined by
        // MD5Util.getCompareTo, followed by the saved token. So sign must be added last, and a
        // field added after it would not be covered.
        String signSource = MD5Util.getCompareTo(params) + token;
        params.put("sign", MD5Util.md5(signSource));
        // returnParamsBody builds the request body from the signed params, and toSubscribe runs
        // the call with the two consumers below as result and error handlers.
        toSubscribe(AppClient.retrofit().create(ApiService.class).getTaskModel(returnParamsBody()), new Consumer<BaseResult<TaskModel>>() {
            @Override
            public void accept(BaseResult<TaskModel> result) throws Exception {
                // 200 is the envelope's success code. Any other code goes to the fail callback
                // with the server's msg.
                if (result.getCode() == 200) {
                    mvpView.getTaskModelSuccess(result.getData());
                } else {
                    mvpView.getTaskModelFail(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network or parse errors end here; the throwable is dropped and the view gets a
                // fixed message.
                mvpView.getTaskModelFail("获取失败");
            }
        });
    }

    /**
     * Same steps as getTask with highId added before signing. The key is "highId" here, while the
     * detail presenter sends "high_id".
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
        toSubscribe(AppClient.retrofit().create(ApiService.class).getClick(returnParamsBody()), new Consumer<BaseResult<ClickModel>>() {
            @Override
            public void accept(BaseResult<ClickModel> result) throws Exception {
                if (result.getCode() == 200) {
                    mvpView.getClickSuccess(result.getData());
                } else {
                    mvpView.getClickFail(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.getClickFail("领取任务失败");
            }
        });
    }

    /**
     * Sends the same fields as getClick to the give-up endpoint. The GiveUpModel it returns has no
     * fields to read.
     */
    public void getGiveUp(int type, int highId) {
        params.clear();
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        params.put("type", type);
        params.put("highId", highId);
        String token = SPUtils.getInstance().getString("token");
        String signSource = MD5Util.getCompareTo(params) + token;
        params.put("sign", MD5Util.md5(signSource));
        toSubscribe(AppClient.retrofit().create(ApiService.class).getGiveUp(returnParamsBody()), new Consumer<BaseResult<GiveUpModel>>() {
            @Override
            public void accept(BaseResult<GiveUpModel> result) throws Exception {
                if (result.getCode() == 200) {
                    mvpView.getGiveUpSuccess(result.getData());
                } else {
                    mvpView.getGiveUpFail(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.getGiveUpFail("放弃任务失败");
            }
        });
    }
}
