/*
 * Links a WeChat account, with two paths that both end in mvpPresenter.bindWeChart: the
 * UMAuthListener callbacks after ShareUtil.weChartLogin, and an EventBus WeChartEventMessage. Both
 * paths read a code saved in SPUtils under "code", and the auth callback falls back to the
 * returned openid. The EventBus registration made in initData is undone in onDestroy, so the
 * subscriber is active only while the screen exists. A successful bind stores the value 20 under
 * "bindWx", asks AppManager to finish WXEntryActivity, then closes this screen.
 */
package com.app.xiaoju.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.app.xiaoju.R;
import com.app.xiaoju.activity.BaseaAtivity.AppManager;
import com.app.xiaoju.activity.BaseaAtivity.MvpActivity;
import com.app.xiaoju.model.BindWeChartModel;
import com.app.xiaoju.model.WeChartEventMessage;
import com.app.xiaoju.mvp.presenter.BingWeChartPresenter;
import com.app.xiaoju.mvp.view.BingWeChartView;
import com.app.xiaoju.utils.ShareUtil;
import com.app.xiaoju.wxapi.WXEntryActivity;
import com.blankj.utilcode.util.SPUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 微信绑定；
 */
public class BindingWeChartActivity extends MvpActivity<BingWeChartPresenter> implements BingWeChartView, UMAuthListener {

    ImageView titleLayoutLeftImage;
    TextView titleLayoutMiddenText;
    Toolbar titleLayoutToolbar;

    @Override
    protected BingWeChartPresenter createPresenter() {
        return new BingWeChartPresenter(this, this);
    }


    @Override
    protected void initView() {
        titleLayoutLeftImage = findViewById(R.id.title_layout_left_image);
        titleLayoutMiddenText = findViewById(R.id.title_layout_midden_text);
        titleLayoutToolbar = findViewById(R.id.title_layout_toolbar);
        titleLayoutLeftImage.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setText("微信绑定");
        titleLayoutMiddenText.setTextColor(Color.BLACK);
        titleLayoutMiddenText.setTextSize(16);
        titleLayoutLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
    }

    //绑定微信登录；
    public void bindWeChart(View view){
       // Passes this activity as the auth listener, so the result comes back through onComplete,
       // onError or onCancel below.
       ShareUtil.weChartLogin(BindingWeChartActivity.this,this);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        // A stored code takes priority; the openid from the auth result is used only when the
        // stored value is null or empty. For example, with nothing stored and an openid of "abc",
        // the presenter receives "abc".
        String code = SPUtils.getInstance().getString("code");
        if (TextUtils.isEmpty(code)){
            code = map.get("openid");
        }

        mvpPresenter.bindWeChart(code);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        showToast("微信登陆失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        showToast("您已取消登陆");
    }

    @Subscribe
    public void weChartLoginEvent(WeChartEventMessage weChartEventMessage){
        // Unlike onComplete, this path has no openid fallback and sends whatever is stored, even
        // if it is empty.
        String code =  SPUtils.getInstance().getString("code");
        mvpPresenter.bindWeChart(code);
    }

    @Override
    public void bindWeChartSuccess(BindWeChartModel model) {
          showToast("微信绑定成功");
          SPUtils.getInstance().put("bindWx",20);
          AppManager.getInstance().finishActivity(WXEntryActivity.class);
          finish();
    }

    @Override
    public void bindWeChartFail(String msg) {
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops a later WeChartEventMessage from reaching a
        // screen that is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getView() {
        return R.layout.activity_bind_we_chart_layout;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // fitsSystemWindows(true) keeps the layout clear of the status bar, and dark status-bar
        // text is set in the same chain before init().
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }
}
