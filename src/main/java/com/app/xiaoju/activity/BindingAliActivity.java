/*
 * Binds a payment account. The user types a name and an account number, and tapping the bind
 * button hands both strings to the presenter. The presenter answers through getBindAliSuccess or
 * getBindAliFail. Success shows a toast and closes the screen; failure shows the message passed in
 * and keeps the screen open, so the input can be corrected and sent again.
 */
package com.app.xiaoju.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.app.xiaoju.R;
import com.app.xiaoju.activity.BaseaAtivity.MvpActivity;
import com.app.xiaoju.model.BindAliModel;
import com.app.xiaoju.mvp.presenter.BindingAliPresenter;
import com.app.xiaoju.mvp.view.BindingAliView;

/**
 * 绑定支付宝
 */
public class BindingAliActivity extends MvpActivity<BindingAliPresenter> implements BindingAliView, View.OnClickListener {

    ImageView titleLayoutLeftImage;
    TextView titleLayoutMiddenText;
    Toolbar titleLayoutToolbar;
    private EditText bindAliName;
    private EditText bindAliNum;


    @Override
    protected BindingAliPresenter createPresenter() {
        return new BindingAliPresenter(this, this);
    }


    @Override
    protected void initView() {

        titleLayoutLeftImage = findViewById(R.id.title_layout_left_image);
        titleLayoutMiddenText = findViewById(R.id.title_layout_midden_text);
        titleLayoutToolbar = findViewById(R.id.title_layout_toolbar);
        titleLayoutLeftImage.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setText("支付宝绑定");
        titleLayoutMiddenText.setTextColor(Color.BLACK);
        titleLayoutMiddenText.setTextSize(16);
        bindAliName = findViewById(R.id.bind_ali_name);
        bindAliNum = findViewById(R.id.bind_ali_num);

        // The bind button is kept only as a local because nothing uses it after its listener is
        // set.
        TextView aliBindTextView = findViewById(R.id.Ali_bind);
        titleLayoutLeftImage.setOnClickListener(this);
        aliBindTextView.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.Ali_bind:
                // Text is read at tap time and sent as typed, with no trimming or empty check
                // here, so blank fields reach the presenter as empty strings.
                String userName = bindAliName.getText().toString();
                String userNum = bindAliNum.getText().toString();
                mvpPresenter.getBindingAli(userName, userNum);
                break;

            case R.id.title_layout_left_image:
                finish();
                break;
        }
    }

    @Override
    public void getBindAliSuccess(BindAliModel model) {
        showToast("绑定支付宝成功");
        finish();
    }

    @Override
    public void getBindAliFail(String msg) {
        // The screen stays open on failure, so both fields keep their text for another try.
        showToast(msg);
    }

    @Override
    protected int getView() {
        return R.layout.activity_binding_ali;
    }
}
