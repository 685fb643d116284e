/*
 * Builds, signs and sends three requests: one that submits a title, description, example, type,
 * price and mobile number, one that fetches storage authorization (sts), and one that fetches the
 * list of published tasks. Each method clears the inherited params map and refills it with a
 * seconds timestamp, the version string and its own fields. It then puts a sign derived from those
 * entries plus the saved token, and hands the call to toSubscribe. Since all three methods share
 * params, each one rebuilds it from empty rather than relying on what an earlier call left.
 */
package com.app.xiaoju.mvp.presenter;

import android.content.Context;

import com.app.xiaoju.constant.ApiService;
import com.app.xiaoju.model.CrowdListModel;
import com.app.xiaoju.model.CrowdModel;
import com.app.xiaoju.model.StsModel;
import com.app.xiaoju.model.baseentity.BaseResult;
import com.app.xiaoju.mvp.presenter.basepresenter.BasePresenter;
import com.app.xiaoju.mvp.view.PublishView;
import com.app.xiaoju.rxJava.AppClient;
import com.app.xiaoju.utils.MD5Util;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.functions.Consumer;

/**
 * Presenter for the publish screen. Each request sends a signed JSON body and reports the result
 * to the PublishView callbacks.
 */
public class PublishPresenter extends BasePresenter<PublishView> {

    public PublishPresenter(PublishView mvpView, Context mContext) {
        super(mvpView, mContext);
    }

    /**
     * The six arguments go into params unchecked, and price stays a String here.
     */
    public void getCrowd(String title, String desc, String example, String type, String price,String mobile) {
        params.clear();
        // Seconds since the epoch cast to int: 1700000000123 ms / 1000 gives 1700000000, which
        // fits below Integer.MAX_VALUE (2147483647).
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        params.put("title", title);
        params.put("desc", desc);
        params.put("example", example);
        params.put("type", type);
        params.put("price", price);
        params.put("mobile",mobile);
        String token = SPUtils.getInstance().getString("token");
        // Sign must be put last: getCompareTo sees only the entries present at this point, so sign
        // is left out of its own input and any entry added later would go unsigned.
        String signSource = MD5Util.getCompareTo(params) + token;
        params.put("sign", MD5Util.md5(signSource));
        toSubscribe(AppClient.retrofit().create(ApiService.class).getCrowd(returnParamsBody()), new Consumer<BaseResult<CrowdModel>>() {
            @Override
            public void accept(BaseResult<CrowdModel> crowdModelBaseResult) throws Exception {
                // Only code 200 counts as success; any other code forwards the server's own
                // message to the fail callback.
                if (crowdModelBaseResult.getCode() == 200) {
                    mvpView.getCrowdSuccess(crowdModelBaseResult.getData());
                } else {
                    mvpView.getCrowdFail(crowdModelBaseResult.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network or parsing errors end up here and show a fixed message instead of the
                // throwable's text.
                mvpView.getCrowdFail("上传任务失败");
            }
        });
    }

    /**
     * Only the timestamp and version are sent, so the sign covers just those two entries.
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
     * Signs the same two entries as getSts; on code 200 the list data reaches getCrowdListSuccess
     * unchanged.
     */
    public void getCrowdList() {
        params.clear();
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        String token = SPUtils.getInstance().getString("token");
        String signSource = MD5Util.getCompareTo(params) + token;
        params.put("sign", MD5Util.md5(signSource));
        toSubscribe(AppClient.retrofit().create(ApiService.class).getCrowdList(returnParamsBody()), new Consumer<BaseResult<CrowdListModel>>() {
            @Override
            public void accept(BaseResult<CrowdListModel> crowdListModelBaseResult) throws Exception {
                if (crowdListModelBaseResult.getCode() == 200) {
                    mvpView.getCrowdListSuccess(crowdListModelBaseResult.getData());
                } else {
                    mvpView.getCrowdListFail(crowdListModelBaseResult.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.getCrowdListFail("获取发布任务失败");
            }
        });
    }

}
