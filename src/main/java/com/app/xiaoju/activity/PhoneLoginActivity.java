/*
 * Drives SMS-code phone login: the user enters an 11-character number, asks the presenter for a
 * code, then submits number and code to get a token. The presenter reports back through the
 * PhoneLoginView callbacks. On success the token and three binding flags are saved with SPUtils,
 * MainActivity is opened, and both this screen and LoginActivity are closed. A 30-second
 * CountDownTimer locks the request-code button after each request and is cancelled in onDestroy.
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
import com.app.xiaoju.activity.BaseaAtivity.AppManager;
import com.app.xiaoju.activity.BaseaAtivity.MvpActivity;
import com.app.xiaoju.model.UserTokenModel;
import com.app.xiaoju.mvp.presenter.PhoneLoginPresenter;
import com.app.xiaoju.mvp.view.PhoneLoginView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;

public class PhoneLoginActivity extends MvpActivity<PhoneLoginPresenter> implements PhoneLoginView, View.OnClickListener {
    /**
     * Both strings are re-read from the EditTexts on every click, so they only hold the values
     * from the latest attempt.
     */
    private String phoneNumString;
    private String phoneCodeString;
    private EditText phoneNum, phoneCode;
    private TextView phoneGainCode, phoneLogin;
    private ImageView phoneClear;
    /**
     * Holds the timer from the most recent code request so onDestroy can cancel it; each new
     * request replaces the reference.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected PhoneLoginPresenter createPresenter() {
        return new PhoneLoginPresenter(this, this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void initView() {
        ImageView leftImage = findViewById(R.id.title_layout_left_image);
        TextView titleText = findViewById(R.id.title_layout_midden_text);
        leftImage.setImageResource(R.drawable.dl_gb);
        // Pads the close icon by 10dp on every side, converted to pixels for the screen density.
        leftImage.setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(10), SizeUtils.dp2px(10), SizeUtils.dp2px(10));
        leftImage.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("手机号登录");
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSize(16);
        phoneNum = findViewById(R.id.phone_num);
        phoneClear = findViewById(R.id.phone_clear);
        phoneCode = findViewById(R.id.phone_code);
        phoneGainCode = findViewById(R.id.phone_gain_code);
        phoneLogin = findViewById(R.id.phone_login);
        // All four clickable views share this activity as listener, and onClick tells them apart
        // by view id.
        phoneClear.setOnClickListener(this);
        phoneGainCode.setOnClickListener(this);
        phoneLogin.setOnClickListener(this);
        leftImage.setOnClickListener(this);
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
    public void getTokenSuccess(UserTokenModel tokenModel) {
        // A null model counts as a failure and goes through getTokenFail with a fixed message, so
        // the user still gets a toast.
        if (tokenModel != null) {
            // SplashActivity reads the "token" key at launch to choose between the login and main
            // screens.
            SPUtils.getInstance().put("token", tokenModel.getToken());
            int bind_tel = tokenModel.getBind_tel();
            int bind_wx = tokenModel.getBind_wx();
            int bind_ali = tokenModel.getBind_ali();
            SPUtils.getInstance().put("bindTel", bind_tel);
            SPUtils.getInstance().put("bindWx", bind_wx);
            SPUtils.getInstance().put("bindAli", bind_ali);
            // MainActivity is started first, then this screen and LoginActivity are finished, so
            // neither login screen remains beneath the main screen.
            toActivity(MainActivity.class);
            finish();
            AppManager.getInstance().finishActivity(LoginActivity.class);
        } else {
            getTokenFail("获取失败");
        }
    }

    @Override
    public void getTokenFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_clear:
                phoneNum.setText("");
                break;
            case R.id.phone_gain_code:
                phoneNumString = phoneNum.getText().toString();
                // Validation stops at the first failing rule: an empty field gets one toast, and
                // any length other than 11 gets another. For example, "1380013800" has 10
                // characters and is rejected. Only the length is checked, not the characters.
                if (TextUtils.isEmpty(phoneNumString)) {
                    showToast("请输入手机号");
                    return;
                } else if (phoneNumString.length() != 11) {
                    showToast("请输入正确的手机号");
                    return;
                }
                mvpPresenter.getPhoneCode(phoneNumString);
                // The countdown starts as soon as the request is sent rather than in
                // getPhoneCodeSuccess, so the button stays locked for 30 s even when the request
                // fails.
                countDownTimer = countDown();
                break;
            case R.id.phone_login:
                phoneNumString = phoneNum.getText().toString();
                phoneCodeString = phoneCode.getText().toString();
                // Applies the same number checks as the code request, then requires a non-empty
                // code; the code's length is not checked.
                if (TextUtils.isEmpty(phoneNumString)) {
                    showToast("请输入手机号");
                    return;
                } else if (phoneNumString.length() != 11) {
                    showToast("请输入正确的手机号");
                    return;
                } else if (TextUtils.isEmpty(phoneCodeString)) {
                    showToast("请输入验证码");
                    return;
                }
                mvpPresenter.getUserToken(phoneNumString, phoneCodeString);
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
        // Cancelling stops onTick and onFinish from updating the button after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 验证码倒计时
     */
    private CountDownTimer countDown() {
        // Runs for 30000 ms and ticks every 1000 ms. The label uses integer division, so 29,500 ms
        // left shows "已发送(29)". The button is disabled on each tick and enabled again only in
        // onFinish.
        CountDownTimer countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                phoneGainCode.setEnabled(false);
                phoneGainCode.setText("已发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                phoneGainCode.setEnabled(true);
                phoneGainCode.setText("重新获取验证码");
            }
        };
        countDownTimer.start();
        return countDownTimer;
    }
}
