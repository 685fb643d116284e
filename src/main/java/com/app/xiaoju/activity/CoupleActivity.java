/*
 * Shows a feedback screen with one text box. The submit button clears the box and shows a success
 * toast, and the back arrow closes the screen.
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
import com.app.xiaoju.mvp.presenter.CouplePresenter;
import com.app.xiaoju.mvp.view.CoupleView;

/**
 * 意见反馈
 */

public class CoupleActivity extends MvpActivity<CouplePresenter> implements CoupleView, View.OnClickListener {

    ImageView titleLayoutLeftImage;
    TextView titleLayoutMiddenText;
    Toolbar titleLayoutToolbar;
    private TextView coupleButton;
    private EditText coupleEdtv;


    @Override
    protected CouplePresenter createPresenter() {
        return new CouplePresenter(this, this);
    }

    @Override
    protected void initView() {

        titleLayoutLeftImage = findViewById(R.id.title_layout_left_image);
        titleLayoutMiddenText = findViewById(R.id.title_layout_midden_text);
        titleLayoutToolbar = findViewById(R.id.title_layout_toolbar);
        titleLayoutLeftImage.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setText("意见反馈");
        titleLayoutMiddenText.setTextColor(Color.BLACK);
        titleLayoutMiddenText.setTextSize(16);


        coupleButton = findViewById(R.id.couple_button);
        coupleEdtv = findViewById(R.id.couple_edtv);

        titleLayoutLeftImage.setOnClickListener(this);
        // Only these two views get this listener, so onClick needs to handle just their ids.
        coupleButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected int getView() {
        return R.layout.activity_couple;
    }


    @Override
    public void onClick(View v) {
        // Any other id falls through the switch without effect.
        switch (v.getId()) {
            case R.id.couple_button:
                // The box is emptied before the toast appears, so the typed text is already gone
                // when the message shows, and a second tap finds the box empty.
                coupleEdtv.setText("");
                showToast("提交成功");
                break;

            case R.id.title_layout_left_image:
                finish();
                break;
        }
    }
}
