/*
 * Lists the task-wall items and opens a tapped item's page with a freshly fetched token. initData
 * loads the list through the presenter. A tap stores the item's url and requests a token.
 * getJiuyiTokenSuccess then appends the token as a query parameter and starts WebActivity with the
 * result under "url". The url field carries state between the tap and the asynchronous token
 * reply.
 */
package com.app.xiaoju.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.xiaoju.R;
import com.app.xiaoju.activity.BaseaAtivity.MvpActivity;
import com.app.xiaoju.adapter.MagnanimityTaskAdapter;
import com.app.xiaoju.model.JiuyiTokenModel;
import com.app.xiaoju.model.MagnanimityTaskListModel;
import com.app.xiaoju.mvp.presenter.MagnanimityTaskPresenter;
import com.app.xiaoju.mvp.view.MagnanimityTaskView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Task wall list; a tap asks for a Jiuyi token and opens the item's page with it.
 */
public class MagnanimityTaskActivity extends MvpActivity<MagnanimityTaskPresenter> implements MagnanimityTaskView, View.OnClickListener {

    ImageView titleLayoutLeftImage;
    TextView titleLayoutMiddenText;
    private MagnanimityTaskAdapter adapter;
    /** Url of the last tapped item, opened once the token arrives. */
    private String url;

    @Override
    protected MagnanimityTaskPresenter createPresenter() {
        return new MagnanimityTaskPresenter(this, this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_magnanimity_task;
    }

    @Override
    protected void initView() {
        titleLayoutLeftImage = findViewById(R.id.title_layout_left_image);
        titleLayoutMiddenText = findViewById(R.id.title_layout_midden_text);
        titleLayoutLeftImage.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setText("海量任务");
        titleLayoutMiddenText.setTextColor(Color.BLACK);
        titleLayoutMiddenText.setTextSize(16);
        titleLayoutLeftImage.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        RecyclerView magnanimityTaskRecycler = findViewById(R.id.magnanimity_task_recycler);
        magnanimityTaskRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MagnanimityTaskAdapter();
        magnanimityTaskRecycler.setAdapter(adapter);
        // The adapter shows this layout while the list is empty, both before the reply and when
        // the reply has no items.
        adapter.setEmptyView(R.layout.home_no_massage_layout);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A new token is requested on every tap; no token is kept between taps.
                url = ((MagnanimityTaskListModel.ListBean) adapter.getItem(position)).getUrl();
                mvpPresenter.getJiuyiToken();
            }
        });
        mvpPresenter.getMagnanimityTaskList();
    }

    @Override
    public void getMagnanimityTaskListSuccess(MagnanimityTaskListModel model) {
        // Replaces the whole list with the reply.
        adapter.setNewInstance(model.getList());
    }

    @Override
    public void getMagnanimityTaskListFail(String s) {
        showToast(s);
    }

    @Override
    public void getJiuyiTokenSuccess(JiuyiTokenModel model) {
        Bundle bundle = new Bundle();
        // The separator depends on whether the url already has a query. "page" becomes
        // "page?token=T", while "page?x=1" becomes "page?x=1&token=T".
        bundle.putString("url", url + (url.contains("?") ? "&" : "?") + "token=" + model.getToken());
        toActivity(WebActivity.class, bundle);
    }

    @Override
    public void getJiuyiTokenFail(String s) {
        showToast(s);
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
