/*
 * Ties an AboutUsView to BasePresenter and adds no logic; the constructor only passes the view and
 * context up.
 */
package com.app.xiaoju.mvp.presenter;

import android.content.Context;

import com.app.xiaoju.mvp.presenter.basepresenter.BasePresenter;
import com.app.xiaoju.mvp.view.AboutUsView;

public class AboutUsPrenter extends BasePresenter<AboutUsView> {
    public AboutUsPrenter(AboutUsView mvpView, Context context) {
        super(mvpView, context);
    }
}
