/*
 * Loads tasks of a given type and sends a click for a type and highId on behalf of an
 * EasyTaskView, over the getTaskModel and getClick endpoints. Each method rebuilds the shared
 * params map and adds an MD5 sign of MD5Util.getCompareTo over its fields plus the stored token.
 * It then subscribes with a consumer that checks for code 200 and an error consumer that reports a
 * fixed message.
 */
package com.app.xiaoju.mvp.presenter;

import android.content.Context;

import com.app.xiaoju.constant.ApiService;
import com.app.xiaoju.model.ClickModel;
import com.app.xiaoju.model.TaskModel;
import com.app.xiaoju.model.baseentity.BaseResult;
import com.app.xiaoju.mvp.presenter.basepresenter.BasePresenter;
import com.app.xiaoju.mvp.view.EasyTaskView;
import com.app.xiaoju.rxJava.AppClient;
import com.app.xiaoju.utils.MD5Util;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.functions.Consumer;

public class EasyTaskPresenter extends BasePresenter<EasyTaskView> {

    public EasyTaskPresenter(EasyTaskView mvpView, Context context) {
        super(mvpView, context);
    }

    public void getTask(int type) {
        // type is sent unchecked, so any int reaches the request and its sign.
        params.clear();
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        params.put("type", type);
        String token = SPUtils.getInstance().getString("token");
        String signSource = MD5Util.getCompareTo(params) + token;
        params.put("sign", MD5Util.md5(signSource));

        Consumer<BaseResult<TaskModel>> consumer = new Consumer<BaseResult<TaskModel>>() {
            @Override
            public void accept(BaseResult<TaskModel> result) throws Exception {
                // A 200 code passes result.getData() straight to the view without a null check;
                // any other code forwards the server's msg.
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
                // A thrown error is reduced to a fixed message, so the view never sees the
                // Throwable.
                mvpView.getTaskModelFail("获取失败");
            }
        };
        toSubscribe(AppClient.retrofit().create(ApiService.class)
                .getTaskModel(returnParamsBody()), consumer, errorConsumer);
    }

    /**
     * Uses the same signing as getTask with highId added; type and highId are both put before the
     * sign so they are covered by it, and a thrown error reports a fixed failure message through
     * getClickFail.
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
        toSubscribe(AppClient.retrofit().create(ApiService.class)
                .getClick(returnParamsBody()), consumer, errorConsumer);

    }

}
