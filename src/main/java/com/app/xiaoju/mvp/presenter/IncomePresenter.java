/*
 * Ties an IncomeView to BasePresenter and adds no logic; the constructor only passes the view and
 * context up.
 */
package com.app.xiaoju.mvp.presenter;

import android.content.Context;

import com.app.xiaoju.mvp.presenter.basepresenter.BasePresenter;
import com.app.xiaoju.mvp.view.IncomeView;

public class IncomePresenter extends BasePresenter<IncomeView> {
    public IncomePresenter(IncomeView mvpView, Context context) {
        super(mvpView, context);
    }
}
