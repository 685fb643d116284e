/*
 * Shows the list of invite tasks. initView sets up the title bar, and initData builds the list,
 * wires item taps and asks the presenter for the tasks. getInviteTaskSuccess fills the adapter,
 * and a failure shows the message as a toast.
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
import com.app.xiaoju.adapter.InviteTaskAdapter;
import com.app.xiaoju.model.InviteTaskModel;
import com.app.xiaoju.mvp.presenter.InviteTaskPresenter;
import com.app.xiaoju.mvp.view.InviteTaskView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Invite tasks list; a tap opens the invite screen.
 */
public class InviteTaskActivity extends MvpActivity<InviteTaskPresenter> implements InviteTaskView, View.OnClickListener {

    ImageView titleLayoutLeftImage;
    TextView titleLayoutMiddenText;
    private InviteTaskAdapter adapter;

    @Override
    protected InviteTaskPresenter createPresenter() {
        return new InviteTaskPresenter(this, this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_invite_task;
    }

    @Override
    protected void initView() {
        titleLayoutLeftImage = findViewById(R.id.title_layout_left_image);
        titleLayoutMiddenText = findViewById(R.id.title_layout_midden_text);
        titleLayoutLeftImage.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setText("邀请任务");
        titleLayoutMiddenText.setTextColor(Color.BLACK);
        titleLayoutMiddenText.setTextSize(16);
        titleLayoutLeftImage.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        RecyclerView inviteTaskRecycler = findViewById(R.id.invite_task_recycler);
        inviteTaskRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InviteTaskAdapter();
        inviteTaskRecycler.setAdapter(adapter);
        // The adapter shows this layout while its data is empty. That covers the time before the
        // reply arrives and a reply with no tasks.
        adapter.setEmptyView(R.layout.home_no_massage_layout);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position is ignored: every item opens InviteActivity with no extras, so nothing
                // about the tapped task reaches it.
                toActivity(InviteActivity.class);
            }
        });
        mvpPresenter.getInviteTask();
    }

    @Override
    public void getInviteTaskSuccess(InviteTaskModel model) {
        // Replaces the whole list with the reply instead of appending to it.
        adapter.setNewInstance(model.getList());
    }

    @Override
    public void getInviteTaskFail(String s) {
        showToast(s);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, so it is the only case.
        switch (v.getId()) {
            case R.id.title_layout_left_image:
                finish();
                break;
        }
    }
}
