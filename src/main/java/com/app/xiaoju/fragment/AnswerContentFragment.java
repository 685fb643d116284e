/*
 * Lazy-loading fragment that inflates activity_main and attaches a SplashPresenter with itself as
 * the view; its view setup and lazy-load hooks are empty.
 */
package com.app.xiaoju.fragment;

import com.app.xiaoju.R;
import com.app.xiaoju.fragment.basefragment.MvpLazyLoadFragment;
import com.app.xiaoju.mvp.presenter.SplashPresenter;
import com.app.xiaoju.mvp.view.SplashView;

public class AnswerContentFragment extends MvpLazyLoadFragment<SplashPresenter> implements SplashView {
    @Override
    protected int setContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this, getContext());
    }
}
