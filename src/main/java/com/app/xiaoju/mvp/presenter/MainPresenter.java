/*
 * Loads what the main screen needs, the tab titles and the user info, through two separate signed
 * requests that report to MainView. Each method clears the inherited params map and puts timestamp
 * and ver. It then appends a sign made from MD5Util.getCompareTo of those fields plus the saved
 * token. Finally it hands the ApiService call to toSubscribe with a result consumer and a
 * Throwable consumer.
 */
package com.app.xiaoju.mvp.presenter;

import android.content.Context;

import com.app.xiaoju.constant.ApiService;
import com.app.xiaoju.model.TableModel;
import com.app.xiaoju.model.UserInfoModel;
import com.app.xiaoju.model.baseentity.BaseResult;
import com.app.xiaoju.mvp.presenter.basepresenter.BasePresenter;
import com.app.xiaoju.mvp.view.MainView;
import com.app.xiaoju.rxJava.AppClient;
import com.app.xiaoju.utils.MD5Util;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.functions.Consumer;

/**
 * Main screen: loads the tab titles and the user info.
 */
public class MainPresenter extends BasePresenter<MainView> {
    public MainPresenter(MainView mvpView, Context context) {
        super(mvpView, context);
    }

    public void getTable() {
        params.clear();
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        String token = SPUtils.getInstance().getString("token");
        String signSource = MD5Util.getCompareTo(params) + token;
        params.put("sign", MD5Util.md5(signSource));
        toSubscribe(AppClient.retrofit().create(ApiService.class).getHomeTab(returnParamsBody()), new Consumer<BaseResult<TableModel>>() {
            @Override
            public void accept(BaseResult<TableModel> result) throws Exception {
                // Code 200 is the only success; any other code passes the server's own message to
                // getTableFail.
                if (result.getCode() == 200) {
                    mvpView.getTableSuccess(result.getData());
                } else {
                    mvpView.getTableFail(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // This runs on a thrown error rather than a server answer, so there is no server
                // message and a fixed text is used.
                mvpView.getTableFail("获取失败");
            }
        });
    }

    public void getUserInfo() {
        params.clear();
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        params.put("ver", "1.0.0");
        String token = SPUtils.getInstance().getString("token");
        String signSource = MD5Util.getCompareTo(params) + token;
        // sign is put last, after its source is computed, so it never signs itself.
        params.put("sign", MD5Util.md5(signSource));
        toSubscribe(AppClient.retrofit().create(ApiService.class).getUserInfo(returnParamsBody()), new Consumer<BaseResult<UserInfoModel>>() {
            @Override
            public void accept(BaseResult<UserInfoModel> result) throws Exception {
                if (result.getCode() == 200) {
                    mvpView.getUserInfoSuccess(result.getData());
                } else {
                    mvpView.getUserInfoFail(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Unlike getTable, this failure text names the user info, so the two requests'
                // failure texts differ.
                mvpView.getUserInfoFail("获取用户信息失败");
            }
        });
    }
}
