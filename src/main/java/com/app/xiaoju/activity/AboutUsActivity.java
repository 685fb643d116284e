/*
 * Shows an about screen whose title bar and three tappable entries are wired in initView. onClick
 * routes each tap by view id: the feedback row opens CoupleActivity, the two agreement links open
 * WebActivity with a page address under the key "url", and the back arrow closes the screen.
 * initData is empty, so the screen loads nothing through its presenter.
 */
package com.app.xiaoju.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.app.xiaoju.R;
import com.app.xiaoju.activity.BaseaAtivity.MvpActivity;
import com.app.xiaoju.mvp.presenter.AboutUsPrenter;
import com.app.xiaoju.mvp.view.AboutUsView;

/**
 * 关于我们
 */
public class AboutUsActivity extends MvpActivity<AboutUsPrenter> implements AboutUsView, View.OnClickListener {

    ImageView titleLayoutLeftImage;
    TextView titleLayoutMiddenText;
    Toolbar titleLayoutToolbar;
    private RelativeLayout myCouple;
    private TextView privacyAgreement;
    private TextView privacyUserAgreement;
    /**
     * Reassigned to a fresh Bundle on each agreement tap, so extras from an earlier tap never
     * carry into the next launch.
     */
    private Bundle bundle;

    @Override
    protected AboutUsPrenter createPresenter() {
        return new AboutUsPrenter(this, this);
    }


    @Override
    protected void initView() {
        titleLayoutLeftImage = findViewById(R.id.title_layout_left_image);
        titleLayoutMiddenText = findViewById(R.id.title_layout_midden_text);
        titleLayoutToolbar = findViewById(R.id.title_layout_toolbar);
        titleLayoutLeftImage.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setText("关于我们");
        titleLayoutMiddenText.setTextColor(Color.BLACK);
        titleLayoutMiddenText.setTextSize(16);
        titleLayoutLeftImage.setOnClickListener(this);

        myCouple = findViewById(R.id.my_Couple);

        privacyAgreement = findViewById(R.id.privacy_agreement);
        privacyUserAgreement = findViewById(R.id.privacy_user_agreement);

        privacyAgreement.setOnClickListener(this);
        privacyUserAgreement.setOnClickListener(this);
        // Only these four views get this listener, so they are the only sources onClick has to
        // handle.
        myCouple.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected int getView() {
        return R.layout.activity_about_us;
    }

    @Override
    public void onClick(View v) {


        // Any id not listed below falls through the switch with no action.
        switch (v.getId()) {

            case R.id.my_Couple:

                toActivity(CoupleActivity.class);
                break;

            case R.id.privacy_agreement:
                bundle = new Bundle();
                // "url" is the only extra passed; which page opens depends only on which of the
                // two links was tapped.
                bundle.putString("url", "http://www.sample-app.example/privacy.html");
                toActivity(WebActivity.class, bundle);
                break;
            case R.id.privacy_user_agreement:
                bundle = new Bundle();
                bundle.putString("url", "http://www.sample-app.example/userAgree.html");
                toActivity(WebActivity.class, bundle);

                break;

            case R.id.title_layout_left_image:
                finish();
                break;

        }
    }
}
