/*
 * Shows one published task, chosen by the "id" extra, and lets the user attach screenshots and
 * submit it. initData loads the title, description, price and example image. The header cell of a
 * horizontal strip opens the image picker, and each picked image's Uri is appended to the
 * adapter's data. Submit asks for STS credentials, getStsSuccess starts one upload per picked
 * image, and the success callbacks count up in uploadCount until the last one triggers
 * getActiveModel.
 */
package com.app.xiaoju.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.app.xiaoju.R;
import com.app.xiaoju.activity.BaseaAtivity.MvpActivity;
import com.app.xiaoju.adapter.TaskCommitAdapter;
import com.app.xiaoju.model.ActiveModel;
import com.app.xiaoju.model.CrowdDetailModel;
import com.app.xiaoju.model.StsModel;
import com.app.xiaoju.mvp.presenter.PublishRecyclerItemDetailsPresenter;
import com.app.xiaoju.mvp.view.PublishRecyclerItemDetailsView;
import com.app.xiaoju.utils.AliOss;
import com.app.xiaoju.utils.RealPathFromUriUtils;
import com.app.xiaoju.utils.glide.GlideUtils;

import java.util.List;

/**
 * A published task's detail: the user picks screenshots, uploads them to OSS with STS
 * credentials, then submits the task once.
 */
public class PublishRecyclerItemDetailsActivity extends MvpActivity<PublishRecyclerItemDetailsPresenter> implements PublishRecyclerItemDetailsView, View.OnClickListener {
    private static final int OPEN_PHOTO_REQUEST_CODE = 10;
    private TextView publishDetailsTitle, publishDetailsDesc, publishDetailsPrice;
    private ImageView publishDetailsImg;
    private TaskCommitAdapter taskCommitAdapter;
    /**
     * Set in initData and reused both for loading the detail and for submitting the task.
     */
    private int id;
    /** Uploads finished in the current submit; the task is submitted when all are done. */
    private int uploadCount;

    @Override
    protected PublishRecyclerItemDetailsPresenter createPresenter() {
        return new PublishRecyclerItemDetailsPresenter(this, this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_publish_recycler_item_details;
    }

    @Override
    protected void initView() {
        ImageView titleLayoutLeftImage = findViewById(R.id.title_layout_left_image);
        TextView titleLayoutMiddenText = findViewById(R.id.title_layout_midden_text);
        titleLayoutLeftImage.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setText("任务详情");
        titleLayoutMiddenText.setTextColor(Color.BLACK);
        titleLayoutMiddenText.setTextSize(16);
        publishDetailsTitle = findViewById(R.id.publish_details_title);
        publishDetailsDesc = findViewById(R.id.publish_details_desc);
        publishDetailsPrice = findViewById(R.id.publish_details_price);
        publishDetailsImg = findViewById(R.id.publish_details_img);
        TextView publishDetailsSubmit = findViewById(R.id.publish_details_submit);
        titleLayoutLeftImage.setOnClickListener(this);
        publishDetailsSubmit.setOnClickListener(this);

        RecyclerView publishDetailsRecycler = findViewById(R.id.publish_details_recycler);
        // Horizontal strip that holds the add button and the picked images.
        publishDetailsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        taskCommitAdapter = new TaskCommitAdapter();
        publishDetailsRecycler.setAdapter(taskCommitAdapter);
        View inflate = View.inflate(this, R.layout.item_task_commt_layout, null);
        // The -1 index appends the view to the header area and lays it out horizontally to match
        // the strip. The add button therefore stays to the left of the picked images.
        taskCommitAdapter.addHeaderView(inflate, -1, LinearLayout.HORIZONTAL);
        ImageView itemTaskCommitImg = inflate.findViewById(R.id.item_task_commit_img);
        // The header reuses the item layout but shows a fixed icon instead of a picked image.
        itemTaskCommitImg.setImageResource(R.drawable.xq_sc);
        itemTaskCommitImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Falls back to 0 when the extra is missing, and that 0 is then sent to the presenter.
        id = getIntent().getIntExtra("id", 0);
        mvpPresenter.getCrowdDetail(id);
    }

    @Override
    public void getCrowdDetailSuccess(CrowdDetailModel model) {
        publishDetailsTitle.setText(model.getTitle());
        publishDetailsDesc.setText(model.getDesc());
        publishDetailsPrice.setText(model.getPrice());
        GlideUtils.getInstance().loadImage(model.getExample(), R.drawable.xq_zwt, publishDetailsImg);
    }

    @Override
    public void getCrowdDetailFail(String msg) {
        showToast(msg);
    }

    @Override
    public void getStsSuccess(StsModel stsModel) {
        // The adapter's data holds only picked Uris; the header view is not part of it.
        List<Uri> data = taskCommitAdapter.getData();
        // Reset on every submit, so successes from an earlier submit are not counted again.
        uploadCount = 0;
        // Starts one upload per picked image, all at once. With no images picked, nothing is
        // uploaded and getActiveModel is not called.
        for (Uri imgUri : data) {
            String filePath = RealPathFromUriUtils.getRealPathFromUri(this, imgUri);
            AliOss.updateTaskImage(this, stsModel, filePath, new AliOss.UpDateAliOssListener() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result, String imgUrl) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // type 30: a published task, whose id goes in tid.
                            if (++uploadCount == data.size()) {
                                mvpPresenter.getActiveModel(30, String.valueOf(id), null);
                            }
                        }
                    });
                }

                @Override
                public void onFail(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    runOnUiThread(() -> showToast("上传失败"));
                }
            });
        }
    }

    @Override
    public void getStsFail(String msg) {
        showToast(msg);
    }

    @Override
    public void getActiveSuccess(ActiveModel activeModel) {
        showToast("提交任务成功");
    }

    @Override
    public void getActiveFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_left_image:
                finish();
                break;
            case R.id.publish_details_submit:
                mvpPresenter.getSts();
                break;
            case R.id.item_task_commit_img:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, OPEN_PHOTO_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OPEN_PHOTO_REQUEST_CODE && data != null) {
            // Each pick appends one Uri, so picking the same image twice adds it twice.
            taskCommitAdapter.addData(data.getData());
        }
    }
}
