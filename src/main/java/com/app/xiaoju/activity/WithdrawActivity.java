/*
 * Shows the withdrawal records. initView sets up the title bar and an empty list with an
 * empty-state view. initData requests the records with argument 1, and getWithdrawSuccess puts the
 * reply into the adapter. Failures show as toasts, and onClick only handles the back arrow.
 */
package com.app.xiaoju.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.xiaoju.R;
import com.app.xiaoju.activity.BaseaAtivity.MvpActivity;
import com.app.xiaoju.adapter.WithdrawAdapter;
import com.app.xiaoju.model.WithdrawModel;
import com.app.xiaoju.mvp.presenter.WithdrawPresenter;
import com.app.xiaoju.mvp.view.WithdrawView;

/**
 * 提现记录
 */
public class WithdrawActivity extends MvpActivity<WithdrawPresenter> implements WithdrawView, View.OnClickListener {

    private WithdrawAdapter adapter;

    @Override
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter(this, this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {
        ImageView titleLayoutLeftImage = findViewById(R.id.title_layout_left_image);
        TextView titleLayoutMiddenText = findViewById(R.id.title_layout_midden_text);
        titleLayoutLeftImage.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setText("提现记录");
        titleLayoutMiddenText.setTextColor(Color.BLACK);
        titleLayoutMiddenText.setTextSize(16);
        titleLayoutLeftImage.setOnClickListener(this);

        RecyclerView withdrawRecycler = findViewById(R.id.withdraw_recycler);
        withdrawRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WithdrawAdapter();
        withdrawRecycler.setAdapter(adapter);
        // The adapter shows this layout until data arrives, and again whenever a reply has no
        // records.
        adapter.setEmptyView(R.layout.home_no_massage_layout);
    }

    @Override
    protected void initData() {
        // Requested once, when the screen is created; nothing here asks for further pages or a
        // refresh.
        mvpPresenter.getWithdraw(1);
    }

    @Override
    public void getWithdrawSuccess(WithdrawModel model) {
        // Replaces the whole list with the reply instead of appending to it.
        adapter.setNewInstance(model.getList());
    }

    @Override
    public void getWithdrawFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_layout_left_image) {
            finish();
        }
    }
}
