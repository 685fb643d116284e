/*
 * Login entry screen. initView binds the login_phone view to start PhoneLoginActivity, and
 * initData requests nothing. The screen is wired to SplashPresenter and SplashView.
 */
package com.app.xiaoju.activity;

import android.view.View;

import com.app.xiaoju.R;
import com.app.xiaoju.activity.BaseaAtivity.MvpActivity;
import com.app.xiaoju.mvp.presenter.SplashPresenter;
import com.app.xiaoju.mvp.view.SplashView;

/**
 * Login entry screen: its one entry opens the phone-number login.
 */
public class LoginActivity extends MvpActivity<SplashPresenter> implements SplashView {

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this, this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        findViewById(R.id.login_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished here, so pressing back on the phone-login screen
                // returns to it.
                toActivity(PhoneLoginActivity.class);
            }
        });
    }

    @Override
    protected void initData() {

    }
}
