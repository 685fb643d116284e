/*
 * Holds only a constructor that passes the SplashView and Context to BasePresenter; it sends no
 * requests.
 */
package com.app.xiaoju.mvp.presenter;

import android.content.Context;

import com.app.xiaoju.mvp.presenter.basepresenter.BasePresenter;
import com.app.xiaoju.mvp.view.SplashView;

/**
 * 启动页Presenter
 */
public class SplashPresenter extends BasePresenter<SplashView> {


    public SplashPresenter(SplashView mvpView, Context mContext) {
        super(mvpView, mContext);
    }


}
