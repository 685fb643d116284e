/*
 * Base activity that creates its presenter through createPresenter and sets up ImmersionBar before
 * the parent's onCreate, then tears both down in onDestroy. Subclasses may override the bar switch
 * and the navigation bar color.
 */
package com.app.xiaoju.activity.BaseaAtivity;

import android.os.Bundle;

import com.app.xiaoju.mvp.presenter.basepresenter.BasePresenter;
import com.app.xiaoju.utils.LogUtils;
import com.gyf.barlibrary.ImmersionBar;

public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity {


    protected P mvpPresenter;
    protected ImmersionBar mImmersionBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the presenter and the bar already exist when the base
        // class's onCreate runs.
        mvpPresenter = createPresenter();
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    protected int getNavigationBarColor() {
        return android.R.color.transparent;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * 设置沉浸式
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(getNavigationBarColor());
        mImmersionBar.init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvpPresenter.onDestroy();
        // mImmersionBar stays null if isImmersionBarEnabled returned false, and a Throwable from
        // destroy is only logged so the rest of the cleanup still runs.
        if (mImmersionBar != null) {
            try {
                mImmersionBar.destroy();
            } catch (Throwable e) {
                LogUtils.i(e);
            }
        }
        mvpPresenter = null;
    }

}
