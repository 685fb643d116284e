/*
 * Loads one published task's detail by id, fetches storage authorization (sts), and submits an
 * action for a task, reporting each result to PublishRecyclerItemDetailsView. Every method follows
 * one order: clear the inherited params, then put a seconds timestamp, the version and the request
 * fields. Next it computes sign from those entries plus the token kept in SPUtils and puts it
 * last. The built body goes to toSubscribe with two consumers. One branches on code 200, and the
 * other turns any thrown error into a fixed fail message.
 */
package com.app.xiaoju.mvp.presenter;

import android.content.Context;

import com.app.xiaoju.constant.ApiService;
import com.app.xiaoju.model.ActiveModel;
import com.app.xiaoju.model.CrowdDetailModel;
import com.app.xiaoju.model.StsModel;
import com.app.xiaoju.model.baseentity.BaseResult;
import com.app.xiaoju.mvp.presenter.basepresenter.BasePresenter;
import com.app.xiaoju.mvp.view.PublishRecyclerItemDetailsView;
import com.app.xiaoju.rxJava.AppClient;
import com.app.xiaoju.utils.MD5Util;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class PublishRecyclerItemDetailsPresenter extends BasePresenter<PublishRecyclerItemDetailsView> {

    public PublishRecyclerItemDetailsPresenter(PublishRecyclerItemDetailsView mvpView, Context mContext) {
        super(mvpView, mContext);
    }

    /**
     * The id is put as an int before sign, so it is covered by the signature.
     */
    public void getCrowdDetail(int id) {
        params.clear();
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        params.put("id", id);
        String token = SPUtils.getInstance().getString("token");
        // The signature input is getCompareTo over the entries so far plus the token; putting sign
        // afterwards keeps it out of its own input.
        String signSource = MD5Util.getCompareTo(params) + token;
        params.put("sign", MD5Util.md5(signSource));
        toSubscribe(AppClient.retrofit().create(ApiService.class).getCrowdDetail(returnParamsBody()), new Consumer<BaseResult<CrowdDetailModel>>() {
            @Override
            public void accept(BaseResult<CrowdDetailModel> crowdDetailModelBaseResult) throws Exception {
                if (crowdDetailModelBaseResult.getCode() == 200) {
                    // On code 200 the detail data is passed on as received; otherwise the server's
                    // message goes to getCrowdDetailFail.
                    mvpView.getCrowdDetailSuccess(crowdDetailModelBaseResult.getData());
                } else {
                    mvpView.getCrowdDetailFail(crowdDetailModelBaseResult.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Thrown errors replace their own text with this fixed message.
                mvpView.getCrowdDetailFail("获取发布任务详情失败");
            }
        });
    }

    /**
     * Only timestamp and version are signed here.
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
            public void accept(BaseResult<StsModel> stsModelBaseResult) throws Exception {
                if (stsModelBaseResult.getCode() == 200) {
                    mvpView.getStsSuccess(stsModelBaseResult.getData());
                } else {
                    mvpView.getStsFail(stsModelBaseResult.getMsg());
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
     * The int type and the strings tid and highId are sent under the keys type, tid and high_id.
     */
    public void getActiveModel(int type,String tid,String highId) {
        params.clear();
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        params.put("type",type);
        params.put("tid",tid);
        params.put("high_id",highId);
        // The basic entry is always Gson's JSON for a new empty list, "[]", so no list items are
        // sent from here; it is put before sign and so is covered by it.
        ArrayList activeBasicModels = new ArrayList<>();
        String basicJson = new Gson().toJson(activeBasicModels);
        //取出json字符串
        params.put("basic",basicJson);
        String token = SPUtils.getInstance().getString("token");
        String signSource = MD5Util.getCompareTo(params) + token;
        params.put("sign", MD5Util.md5(signSource));
        toSubscribe(AppClient.retrofit().create(ApiService.class).getActive(returnParamsBody()), new Consumer<BaseResult<ActiveModel>>() {
            @Override
            public void accept(BaseResult<ActiveModel> activeModelBaseResult) throws Exception {
                // Only code 200 reaches getActiveSuccess; every other code passes the server
                // message to getActiveFail.
                if (activeModelBaseResult.getCode() == 200) {
                    mvpView.getActiveSuccess(activeModelBaseResult.getData());
                } else {
                    mvpView.getActiveFail(activeModelBaseResult.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
             // Errors thrown by the request report this fixed text rather than the exception.
             mvpView.getActiveFail("提交任务失败");
            }
        });

    }

}
