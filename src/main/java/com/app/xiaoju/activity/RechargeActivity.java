/*
 * Shows the VIP recharge page and starts a payment through AliPayUtil. initData asks the presenter
 * for the recharge details. getRechargeSuccess fills the privilege list and text views, then uses
 * the returned realPrice to ask for the payment string through getPlace. getPriceSuccess stores
 * that string in placeString, and a click on vip_dredge passes it to AliPayUtil along with
 * orderCallback. Payment results arrive through that callback and are shown as toasts on the UI
 * thread.
 */
package com.app.xiaoju.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.xiaoju.R;
import com.app.xiaoju.activity.BaseaAtivity.MvpActivity;
import com.app.xiaoju.adapter.RechargeAdapter;
import com.app.xiaoju.model.PlaceModel;
import com.app.xiaoju.model.RechargeModel;
import com.app.xiaoju.mvp.presenter.RechargePresenter;
import com.app.xiaoju.mvp.view.RechargeView;
import com.app.xiaoju.utils.AliPayUtil;
import com.app.xiaoju.widget.PayStateCallback;

public class RechargeActivity extends MvpActivity<RechargePresenter> implements RechargeView, View.OnClickListener {
    private RecyclerView vipRecycler;
    private RechargeAdapter rechargeAdapter;
    private TextView vipName, vipStatus, vipBrief, vipMonthPrice,
            vipMinPrice, vipDredge;

    private PlaceModel placeModel;
    /**
     * Price from the recharge response; it is shown in both price labels and sent to getPlace.
     */
    private int realPrice;
    /**
     * Payment string passed to startPay; it stays null until getPriceSuccess runs.
     */
    private String placeString;

    /**
     * Each result is wrapped in runOnUiThread, so the toast is shown on the main thread whichever
     * thread delivers it. A waiting status is ignored.
     */
    private PayStateCallback orderCallback = new PayStateCallback() {
        @Override
        public void onPaySuccess(String result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("支付成功");
                }
            });
        }

        @Override
        public void onPayFailed(String errorInfo) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("支付失败");
                }
            });
        }

        @Override
        public void onPayWatting(String result) {
        }

    };

    @Override
    protected RechargePresenter createPresenter() {
        return new RechargePresenter(this, this);
    }

    @Override
    protected void initView() {
        vipName = findViewById(R.id.vip_name);
        vipStatus = findViewById(R.id.vip_status);
        vipBrief = findViewById(R.id.vip_brief);
        vipMonthPrice = findViewById(R.id.vip_month_price);
        vipMinPrice = findViewById(R.id.vip_min_price);
        vipRecycler = findViewById(R.id.vip_recycler);
        vipDredge = findViewById(R.id.vip_dredge);
        vipDredge.setOnClickListener(this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initData() {
        mvpPresenter.getRecharge();
        // The list is laid out vertically, and setNewInstance in getRechargeSuccess replaces its
        // whole content with the privilege list.
        vipRecycler.setLayoutManager(new LinearLayoutManager(this));
        rechargeAdapter = new RechargeAdapter();
        vipRecycler.setAdapter(rechargeAdapter);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Lets the layout draw under the status bar, with no inset padding, and keeps light
        // status-bar icons.
        mImmersionBar.fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void getRechargeSuccess(RechargeModel rechargeModel) {
        rechargeAdapter.setNewInstance(rechargeModel.getPrivilege());
        String nickname = rechargeModel.getNickname();
        String intro = rechargeModel.getIntro();
        realPrice = rechargeModel.getRealPrice();
        // The price request is chained to this response so it uses the server's realPrice. With
        // realPrice 30, the labels read "30/月" and "最低30/月".
        mvpPresenter.getPlace(realPrice);
        String subject = rechargeModel.getSubject();
        vipName.setText(nickname);
        vipBrief.setText(intro);
        vipMonthPrice.setText(realPrice + "/月");
        vipMinPrice.setText("最低" + realPrice + "/月");
        vipStatus.setText(subject);
    }

    @Override
    public void getRechargeFail(String msg) {
        showToast(msg);
    }

    @Override
    public void getPriceSuccess(PlaceModel placeModel) {
        this.placeModel = new PlaceModel();
        // The string comes from the callback argument, and it is what the payment click later
        // hands to startPay.
        placeString = placeModel.getPlaceString();
    }

    @Override
    public void getPriceFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vip_dredge:
                // orderCallback receives the success and failure results of this payment.
                AliPayUtil.getInstance(this, orderCallback).startPay(placeString);
                break;
            default:
                break;
        }
    }
}
