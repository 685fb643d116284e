/*
 * Binds a CoupleView and Context to the base presenter and adds no requests or state of its own.
 */
package com.app.xiaoju.mvp.presenter;

import android.content.Context;

import com.app.xiaoju.mvp.presenter.basepresenter.BasePresenter;
import com.app.xiaoju.mvp.view.CoupleView;

public class CouplePresenter extends BasePresenter<CoupleView> {
    public CouplePresenter(CoupleView mvpView, Context context) {
        super(mvpView, context);
    }
}
