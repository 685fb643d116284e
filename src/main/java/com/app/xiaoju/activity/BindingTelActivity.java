/*
 * Binds a phone number to the account. The user types a number and asks the presenter for an SMS
 * code, which starts a 30-second countdown on the request button. The user then types the code and
 * submits both. The presenter answers through the BindingTelView callbacks: failures show a toast,
 * and a successful bind writes a value to SPUtils and closes the screen. onDestroy cancels any
 * running countdown.
 */
package com.app.xiaoju.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.xiaoju.R;
import com.app.xiaoju.activity.BaseaAtivity.MvpActivity;
import com.app.xiaoju.model.BindTelModel;
import com.app.xiaoju.mvp.presenter.BindingTelPresenter;
import com.app.xiaoju.mvp.view.BindingTelView;
import com.blankj.utilcode.util.SPUtils;

/**
 * 绑定手机号
 */
public class BindingTelActivity extends MvpActivity<BindingTelPresenter> implements BindingTelView, View.OnClickListener {
    private EditText bindingTelNum, bindingTelCode;
    private TextView bindingTelGainCode;
    /**
     * Timer from the latest code request, kept so that onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected BindingTelPresenter createPresenter() {
        return new BindingTelPresenter(this, this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_binding_tel;
    }

    @Override
    protected void initView() {
        ImageView titleLayoutLeftImage = findViewById(R.id.title_layout_left_image);
        TextView titleLayoutMiddenText = findViewById(R.id.title_layout_midden_text);
        titleLayoutLeftImage.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setText("绑定手机号");
        titleLayoutMiddenText.setTextColor(Color.BLACK);
        titleLayoutMiddenText.setTextSize(16);
        bindingTelNum = findViewById(R.id.binding_tel_num);
        bindingTelCode = findViewById(R.id.binding_tel_code);
        bindingTelGainCode = findViewById(R.id.binding_tel_gain_code);
        TextView bindingTelBind = findViewById(R.id.binding_tel_bind);
        titleLayoutLeftImage.setOnClickListener(this);
        bindingTelGainCode.setOnClickListener(this);
        bindingTelBind.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void getPhoneCodeSuccess() {
        showToast("验证码获取成功");
    }

    @Override
    public void getPhoneCodeFail(String msg) {
        showToast(msg);
    }

    @Override
    public void getBindingTelSuccess(BindTelModel model) {
        showToast("绑定手机成功");
        // Written before finish(), so the value is already stored when later screens read
        // preferences.
        SPUtils.getInstance().put("bindTel", 20);
        finish();
    }

    @Override
    public void getBindingTelFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View view) {
        // Read on every click, including the back arrow, where the value goes unused.
        String tel = bindingTelNum.getText().toString();
        switch (view.getId()) {
            case R.id.binding_tel_gain_code:
                if (TextUtils.isEmpty(tel)) {
                    showToast("请输入手机号");
                    return;
                } else if (tel.length() != 11) {
                    showToast("请输入正确的手机号");
                    return;
                }
                mvpPresenter.getPhoneCode(tel);
                // The countdown starts as soon as the request is sent, without waiting for
                // getPhoneCodeSuccess. The button therefore stays locked for 30 s even if
                // getPhoneCodeFail follows.
                countDownTimer = countDown();
                break;
            case R.id.binding_tel_bind:
                String code = bindingTelCode.getText().toString();
                if (TextUtils.isEmpty(tel)) {
                    showToast("请输入手机号");
                    return;
                } else if (tel.length() != 11) {
                    showToast("请输入正确的手机号");
                    return;
                } else if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                mvpPresenter.getBindingTel(tel, code);
                break;
            case R.id.title_layout_left_image:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they no longer update the button of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 验证码倒计时
     */
    private CountDownTimer countDown() {
        // Runs 30000 ms in total with a 1000 ms interval. The displayed seconds use integer
        // division, so 29999 ms remaining shows "已发送(29)", and onFinish restores the button
        // afterwards.
        CountDownTimer countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabled on every tick, so the button cannot send another request until onFinish
                // enables it again.
                bindingTelGainCode.setEnabled(false);
                bindingTelGainCode.setText("已发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                bindingTelGainCode.setEnabled(true);
                bindingTelGainCode.setText("重新获取验证码");
            }
        };
        countDownTimer.start();
        return countDownTimer;
    }
}
