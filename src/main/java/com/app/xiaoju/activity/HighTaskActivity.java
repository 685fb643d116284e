/*
 * Shows a list of tasks and opens the detail screen for the one tapped, as the view half of an MVP
 * pair with HighTaskPresenter. initData asks the presenter for tasks, and getTaskModelSuccess
 * fills the adapter with them. A tap sends the item's high_id to getClick. getClickSuccess then
 * opens HomeRecyclerItemDetailsActivity, passing the returned tid.
 */
package com.app.xiaoju.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.xiaoju.R;
import com.app.xiaoju.activity.BaseaAtivity.MvpActivity;
import com.app.xiaoju.adapter.HighTaskAdapter;
import com.app.xiaoju.model.ClickModel;
import com.app.xiaoju.model.TaskModel;
import com.app.xiaoju.mvp.presenter.HighTaskPresenter;
import com.app.xiaoju.mvp.view.HighTaskView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class HighTaskActivity extends MvpActivity<HighTaskPresenter> implements HighTaskView, View.OnClickListener {

    private ImageView titleLayoutLeftImage;
    TextView titleLayoutMiddenText;
    Toolbar titleLayoutToolbar;
    private RecyclerView highRecyclerItem;
    private HighTaskAdapter adapter;

    @Override
    protected HighTaskPresenter createPresenter() {
        return new HighTaskPresenter(this, this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_high_task;
    }

    @Override
    protected void initView() {
        titleLayoutLeftImage = findViewById(R.id.title_layout_left_image);
        titleLayoutMiddenText = findViewById(R.id.title_layout_midden_text);
        titleLayoutToolbar = findViewById(R.id.title_layout_toolbar);
        titleLayoutLeftImage.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setText(getString(R.string.hight_task));
        titleLayoutMiddenText.setTextColor(Color.BLACK);
        titleLayoutMiddenText.setTextSize(16);
        // Only the back arrow gets this listener; onClick finishes the screen for that id and
        // ignores every other id.
        titleLayoutLeftImage.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        highRecyclerItem = findViewById(R.id.high_recycler_item);
        // The request goes out before the adapter is built. getTaskModelSuccess writes into
        // adapter, so the adapter must exist by the time that callback runs.
        mvpPresenter.getTask(10);
        highRecyclerItem.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HighTaskAdapter();
        highRecyclerItem.setAdapter(adapter);
        // The adapter shows this layout while its list is empty, both before the first result and
        // when the returned list has no items.
        adapter.setEmptyView(R.layout.home_no_massage_layout);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Here adapter is the listener's parameter, not the field. The cast holds because
                // the list is only ever filled from TaskModel.getList().
                TaskModel.ListBean item = (TaskModel.ListBean) adapter.getItem(position);
                int high_id = item.getHigh_id();
                mvpPresenter.getClick(10,high_id);
            }
        });
    }

    @Override
    public void getTaskModelFail(String message) {

    }

    @Override
    public void getTaskModelSuccess(TaskModel taskModel) {
        // setNewInstance replaces the whole list instead of appending, so a repeated load shows
        // only the latest result.
        adapter.setNewInstance(taskModel.getList());
    }

    @Override
    public void getClickSuccess(ClickModel clickModel) {
        Bundle bundle = new Bundle();
        // The tid is stored under the key high_id because the detail screen reads that key in
        // initData; renaming the key on either side breaks the hand-off.
        bundle.putString("high_id",clickModel.getTid());
        toActivity(HomeRecyclerItemDetailsActivity.class,bundle);
    }

    @Override
    public void getClickFail(String message) {
        showToast(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_layout_left_image:
                finish();
                break;
            default:
                break;
        }
    }
}
