/*
 * Shows one task's details and lets the user pick images, upload them with Alibaba OSS and then
 * report the task as submitted. initData reads the high_id extra and asks the presenter for the
 * detail. getTaskDetailSuccess then fills the step list, the screenshot list, the text fields and
 * the icon, and keeps detail for the start button. Images picked in the gallery collect in
 * taskCommitAdapter through onActivityResult. Tapping the submit text requests STS credentials.
 * getStsSuccess uploads each picked image with them, and each successful upload calls
 * getActiveModel, whose result arrives in getActiveSuccess or getActiveFail.
 */
package com.app.xiaoju.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.app.xiaoju.R;
import com.app.xiaoju.activity.BaseaAtivity.MvpActivity;
import com.app.xiaoju.adapter.TaskCommitAdapter;
import com.app.xiaoju.adapter.TaskDemoStepAdapter;
import com.app.xiaoju.adapter.TaskUploadAdapter;
import com.app.xiaoju.model.ActiveModel;
import com.app.xiaoju.model.StsModel;
import com.app.xiaoju.model.TaskDetailModel;
import com.app.xiaoju.mvp.presenter.HomeRecyclerItemDetailsPresenter;
import com.app.xiaoju.mvp.view.HomeRecyclerItemDetailsView;
import com.app.xiaoju.utils.AliOss;
import com.app.xiaoju.utils.RealPathFromUriUtils;
import com.app.xiaoju.utils.glide.GlideUtils;

import java.io.File;
import java.util.List;

public class HomeRecyclerItemDetailsActivity extends MvpActivity<HomeRecyclerItemDetailsPresenter> implements HomeRecyclerItemDetailsView, View.OnClickListener {
    private ImageView titleLayoutLeftImage;
    private TextView titleLayoutMiddenText;
    private Toolbar titleLayoutToolbar;
    private TextView taskDetailPriceTv;
    private TextView taskDetailTitleTv;
    private TextView taskDetailNeedTv;
    private RecyclerView taskDetailStepRecycle;
    private TextView taskDetailStartTv;
    private TextView taskCommitPictureTv;
    private RecyclerView taskUploadRecycle;
    private TaskDemoStepAdapter adapter;
    private TaskUploadAdapter taskUploadAdapter;
    /**
     * onActivityResult matches this code to tell a gallery pick apart from any other result.
     */
    private static final int OPEN_PHOTO_REQUEST_CODE = 10;
    private TaskDetailModel.DetailBean detail;
    private ImageView taskDetailImg;
    private TaskCommitAdapter taskCommitAdapter;
    private String mTempPhotoPath;

    @Override
    protected HomeRecyclerItemDetailsPresenter createPresenter() {
        return new HomeRecyclerItemDetailsPresenter(this, this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_home_recycler_item_details;
    }

    @Override
    protected void initView() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        RecyclerView taskCommitRecyclerView = findViewById(R.id.task_commit_recycler_view);
        // Horizontal strip of picked images; the header added below stays at its start and acts as
        // the add button.
        taskCommitRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        taskCommitAdapter = new TaskCommitAdapter();
        taskCommitRecyclerView.setAdapter(taskCommitAdapter);
        View inflate = View.inflate(this, R.layout.item_task_commt_layout, null);
        // Index -1 appends the header, and the horizontal orientation matches the layout manager
        // so the header sits beside the items instead of above them.
        taskCommitAdapter.addHeaderView(inflate, -1, LinearLayout.HORIZONTAL);
        ImageView itemTaskCommitImg = inflate.findViewById(R.id.item_task_commit_img);
        itemTaskCommitImg.setImageResource(R.drawable.xq_sc);
        // A tap reaches onClick under item_task_commit_img, which opens the gallery picker.
        itemTaskCommitImg.setOnClickListener(this);

        titleLayoutLeftImage = findViewById(R.id.title_layout_left_image);
        titleLayoutMiddenText = findViewById(R.id.title_layout_midden_text);
        titleLayoutToolbar = findViewById(R.id.title_layout_toolbar);
        titleLayoutLeftImage.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setText(getString(R.string.task_details));
        titleLayoutMiddenText.setTextColor(Color.BLACK);
        titleLayoutMiddenText.setTextSize(16);

        taskDetailPriceTv = findViewById(R.id.task_detail_price_tv);
        taskDetailTitleTv = findViewById(R.id.task_detail_title_tv);
        taskDetailNeedTv = findViewById(R.id.task_detail_need_tv);
        taskDetailStepRecycle = findViewById(R.id.task_detail_step_recycle);
        taskDetailStartTv = findViewById(R.id.task_detail_start_tv);
        taskDetailImg = findViewById(R.id.task_detail_img);
        taskCommitPictureTv = findViewById(R.id.task_commit_picture_tv);
        taskUploadRecycle = findViewById(R.id.task_upload_recycle);

        //事件监听
        titleLayoutLeftImage.setOnClickListener(this);
        taskDetailStartTv.setOnClickListener(this);
        taskCommitPictureTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String high_id = intent.getStringExtra("high_id");
        // With no id there is nothing to load, so the failure path runs at once: it toasts,
        // finishes the screen and returns before the adapters below are created.
        if (TextUtils.isEmpty(high_id)) {
            getTaskDetailFail("获取任务详情失败");
            return;
        }
        // getTaskDetailSuccess writes into adapter and taskUploadAdapter, which are created only
        // after this call, so both must exist by the time that callback runs.
        mvpPresenter.getTaskDetail(10, high_id);

        taskDetailStepRecycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TaskDemoStepAdapter();
        taskDetailStepRecycle.setAdapter(adapter);

        taskUploadRecycle.setLayoutManager(new LinearLayoutManager(this));
        taskUploadAdapter = new TaskUploadAdapter();
        taskUploadRecycle.setAdapter(taskUploadAdapter);
    }

    @Override
    public void getTaskDetailSuccess(TaskDetailModel taskDetailModel) {
        // Expects getDetail() to be non-null on success; the same object is kept in detail for the
        // start button in onClick.
        List<TaskDetailModel.DetailBean.ProcedureBean> procedure = taskDetailModel.getDetail().getProcedure();
        adapter.setNewInstance(procedure);
        List<TaskDetailModel.DetailBean.ScreenshotBean> screenshot = taskDetailModel.getDetail().getScreenshot();
        taskUploadAdapter.setNewInstance(screenshot);
        detail = taskDetailModel.getDetail();
        taskDetailPriceTv.setText(detail.getPrice());
        taskDetailTitleTv.setText(detail.getHigh_name());
        taskDetailNeedTv.setText(detail.getHigh_detail());
        GlideUtils.getInstance().loadRoundImage(detail.getHigh_icon(), R.drawable.xq_zwt, taskDetailImg, 10);
    }

    @Override
    public void getTaskDetailFail(String message) {
        showToast(message);
        // Finishing here means a failed detail load, or a missing id in initData, closes the
        // screen straight away.
        finish();
    }

    @Override
    public void getStsSuccess(StsModel stsModel) {
        // The list holds every image picked since the screen opened, and the loop starts one
        // upload for each entry.
        List<Uri> data = taskCommitAdapter.getData();
        for (Uri imgUri : data) {
            // Resolves the content URI to a file path; a null result is treated as missing in the
            // check below.
            String filePath = RealPathFromUriUtils.getRealPathFromUri(this, imgUri);
            File upFile = filePath == null ? null : new File(filePath);
            // A picked image with no file behind it fails alone; the images after it still upload.
            if (upFile == null || !upFile.exists()) {
                showToast("上传失败");
                continue;
            }
            // The upload callbacks post to the UI thread with runOnUiThread before they touch
            // views or the presenter.
            AliOss.updateTaskImage(this, stsModel, filePath, new AliOss.UpDateAliOssListener() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result, String imgUrl) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("上传成功");
                            // Both ids come from the launching intent, and the submit goes ahead
                            // if either one is present. When HighTaskActivity opens this screen it
                            // sets only high_id, so tid is null here.
                            Intent intent = getIntent();
                            String high_id = intent.getStringExtra("high_id");
                            String tid = intent.getStringExtra("tid");
                            if(TextUtils.isEmpty(high_id) && TextUtils.isEmpty(tid)){
                                getActiveFail("提交任务失败");
                                return;
                            }
                            // Runs once for each image that uploads; for example, three picked
                            // images that all succeed send three submit requests.
                            mvpPresenter.getActiveModel(10,tid,high_id);
                            Log.i("TAG123", "run: "+imgUrl);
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
    public void getStsFail(String message) {

    }

    @Override
    public void getActiveSuccess(ActiveModel activeModel) {
        showToast("提交任务成功");
    }

    @Override
    public void getActiveFail(String message) {
        // The message argument is ignored, so every failure shows the same fixed toast.
        showToast("提交任务失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_left_image:
                finish();
                break;
            case R.id.task_detail_start_tv:
                // Needs detail, which only getTaskDetailSuccess sets; until then a tap does nothing.
                if (detail == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", detail.getHigh_url());
                toActivity(WebActivity.class, bundle);
                break;
            case R.id.task_commit_picture_tv:
                //上传图片
                mvpPresenter.getSts();
                break;
            case R.id.item_task_commit_img:
                // ACTION_PICK on the external images collection lets the user choose one image,
                // and the choice comes back in onActivityResult.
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

        // A null data intent is skipped. Each returned URI is appended, so picking the same image
        // twice lists it twice.
        if (requestCode == OPEN_PHOTO_REQUEST_CODE && data != null) {//打开手机相册
            taskCommitAdapter.addData(data.getData());
        }
    }
}
