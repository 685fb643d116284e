/*
 * Builds the Mine tab as a menu. initView makes the fragment the click listener of nine rows, and
 * onClick maps the clicked row's id to the activity it starts through the base class's toActivity.
 * Nothing is loaded, so lazyLoad is empty, and nothing in this class calls the SplashPresenter it
 * creates.
 */
package com.app.xiaoju.fragment;

import android.view.View;

import com.app.xiaoju.R;
import com.app.xiaoju.activity.AboutUsActivity;
import com.app.xiaoju.activity.BindingAliActivity;
import com.app.xiaoju.activity.BindingTelActivity;
import com.app.xiaoju.activity.BindingWeChartActivity;
import com.app.xiaoju.activity.IncomeActivity;
import com.app.xiaoju.activity.InviteActivity;
import com.app.xiaoju.activity.PublishActivity;
import com.app.xiaoju.activity.RechargeActivity;
import com.app.xiaoju.activity.WithdrawActivity;
import com.app.xiaoju.fragment.basefragment.MvpLazyLoadFragment;
import com.app.xiaoju.mvp.presenter.SplashPresenter;
import com.app.xiaoju.mvp.view.SplashView;

/**
 * Mine tab: one row per screen it opens.
 */
public class MineFragment extends MvpLazyLoadFragment<SplashPresenter> implements SplashView, View.OnClickListener {

    @Override
    protected int setContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // findViewById reads the base class's rootView, so these calls work only after
        // onCreateView has inflated fragment_mine. A row id missing from that layout would return
        // null and make setOnClickListener throw.
        findViewById(R.id.mine_invite).setOnClickListener(this);
        findViewById(R.id.mine_income).setOnClickListener(this);
        findViewById(R.id.mine_withdraw).setOnClickListener(this);
        findViewById(R.id.mine_recharge).setOnClickListener(this);
        findViewById(R.id.mine_binding_ali).setOnClickListener(this);
        findViewById(R.id.mine_binding_we_chart).setOnClickListener(this);
        findViewById(R.id.mine_binding_tel).setOnClickListener(this);
        findViewById(R.id.mine_publish).setOnClickListener(this);
        findViewById(R.id.mine_about_us).setOnClickListener(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected SplashPresenter createPresenter() {
        // Called from the base class's onCreate, before any view exists, so the presenter gets the
        // host activity as its context.
        return new SplashPresenter(this, getActivity());
    }

    @Override
    public void onClick(View v) {
        // Switching on R.id values needs them to be compile-time constants. A clicked view whose
        // id has no case is ignored.
        switch (v.getId()) {
            case R.id.mine_invite:
                toActivity(InviteActivity.class);
                break;
            case R.id.mine_income:
                toActivity(IncomeActivity.class);
                break;
            case R.id.mine_withdraw:
                toActivity(WithdrawActivity.class);
                break;
            case R.id.mine_recharge:
                toActivity(RechargeActivity.class);
                break;
            case R.id.mine_binding_ali:
                toActivity(BindingAliActivity.class);
                break;
            case R.id.mine_binding_we_chart:
                toActivity(BindingWeChartActivity.class);
                break;
            case R.id.mine_binding_tel:
                toActivity(BindingTelActivity.class);
                break;
            case R.id.mine_publish:
                toActivity(PublishActivity.class);
                break;
            case R.id.mine_about_us:
                toActivity(AboutUsActivity.class);
                break;
        }
    }
}
