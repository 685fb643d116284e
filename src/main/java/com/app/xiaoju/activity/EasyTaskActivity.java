/*
 * Lists tasks and opens a task's detail screen. initData requests the list with the value 20,
 * getTaskModelSuccess fills the adapter, and tapping a row sends that row's high_id back to the
 * presenter. getClickSuccess then launches HomeRecyclerItemDetailsActivity with the id the click
 * request returned. Both requests go through mvpPresenter, so it must already exist when initData
 * runs.
 */
package com.app.xiaoju.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.xiaoju.R;
import com.app.xiaoju.activity.BaseaAtivity.MvpActivity;
import com.app.xiaoju.adapter.EasyTaskAdapter;
import com.app.xiaoju.model.ClickModel;
import com.app.xiaoju.model.TaskModel;
import com.app.xiaoju.mvp.presenter.EasyTaskPresenter;
import com.app.xiaoju.mvp.view.EasyTaskView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class EasyTaskActivity extends MvpActivity<EasyTaskPresenter> implements EasyTaskView, View.OnClickListener {

    ImageView titleLayoutLeftImage;
    TextView titleLayoutMiddenText;
    Toolbar titleLayoutToolbar;
    private EasyTaskAdapter adapter;


    @Override
    protected void initView() {

        titleLayoutLeftImage = findViewById(R.id.title_layout_left_image);
        titleLayoutMiddenText = findViewById(R.id.title_layout_midden_text);
        titleLayoutToolbar = findViewById(R.id.title_layout_toolbar);
        titleLayoutLeftImage.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setText(getString(R.string.easy_task));
        titleLayoutMiddenText.setTextColor(Color.BLACK);
        titleLayoutMiddenText.setTextSize(16);
        titleLayoutLeftImage.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        RecyclerView layoutRecycler = findViewById(R.id.easy_recycler_item);
        mvpPresenter.getTask(20);
        layoutRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EasyTaskAdapter();
        layoutRecycler.setAdapter(adapter);
        // When the list given to the adapter is empty, this layout appears in place of rows.
        adapter.setEmptyView(R.layout.home_no_massage_layout);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // The cast holds because the adapter is only filled from taskModel.getList(); the
                // adapter here is the callback argument, which shadows the field of the same name.
                TaskModel.ListBean listBean = (TaskModel.ListBean) adapter.getItem(position);
                int high_id = listBean.getHigh_id();

                // The value 20 from the list request is sent again, together with the tapped row's
                // id.
                mvpPresenter.getClick(20, high_id);
            }
        });
    }

    @Override
    protected EasyTaskPresenter createPresenter() {
        return new EasyTaskPresenter(this, this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_easy_task;
    }

    @Override
    public void getTaskModelSuccess(TaskModel taskModel) {
        // setNewInstance replaces the whole list, so a repeated request shows only the latest
        // result and does not append to it.
        adapter.setNewInstance(taskModel.getList());
    }

    @Override
    public void getTaskModelFail(String msg) {

    }


    @Override
    public void getClickSuccess(ClickModel clickModel) {
        Bundle bundle = new Bundle();
        // The detail screen gets the tid returned by the click request under the key "high_id",
        // not the high_id read from the tapped row.
        bundle.putString("high_id",clickModel.getTid());
        toActivity(HomeRecyclerItemDetailsActivity.class,bundle);
    }

    @Override
    public void getClickFail(String msg) {
          showToast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.title_layout_left_image:
                finish();
                break;
        }
    }
}
