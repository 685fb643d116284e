/*
 * Lets the user publish a task and lists the tasks published so far. Without a picked image,
 * commit sends the form straight to the presenter. With one, commit first asks for STS
 * credentials, uploads the image through AliOss, and sends the form with the returned image URL
 * only after the upload succeeds. exampleUri links the picker result to that upload. Each
 * successful publish reloads the list, and tapping a listed task opens
 * PublishRecyclerItemDetailsActivity with that task's id.
 */
package com.app.xiaoju.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.app.xiaoju.R;
import com.app.xiaoju.activity.BaseaAtivity.MvpActivity;
import com.app.xiaoju.adapter.CrowdListAdapter;
import com.app.xiaoju.model.CrowdListModel;
import com.app.xiaoju.model.CrowdModel;
import com.app.xiaoju.model.StsModel;
import com.app.xiaoju.mvp.presenter.PublishPresenter;
import com.app.xiaoju.mvp.view.PublishView;
import com.app.xiaoju.utils.AliOss;
import com.app.xiaoju.utils.RealPathFromUriUtils;
import com.app.xiaoju.utils.glide.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 发布任务: fills in a task with an optional example image, and lists the tasks published so far.
 */
public class PublishActivity extends MvpActivity<PublishPresenter> implements PublishView, View.OnClickListener {
    /**
     * Shared by the picker call and onActivityResult, which only accepts results carrying this
     * code.
     */
    private static final int OPEN_PHOTO_REQUEST_CODE = 10;
    private EditText publishTitle, publishDesc, publishType, publishPrice, publishMobile;
    private ImageView publishImg;
    /**
     * Null until an image is picked. Whether it is null decides if commit uploads first.
     */
    private Uri exampleUri;
    private CrowdListAdapter adapter;

    @Override
    protected PublishPresenter createPresenter() {
        return new PublishPresenter(this, this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initView() {
        ImageView titleLayoutLeftImage = findViewById(R.id.title_layout_left_image);
        TextView titleLayoutMiddenText = findViewById(R.id.title_layout_midden_text);
        titleLayoutLeftImage.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setText("发布任务");
        titleLayoutMiddenText.setTextColor(Color.BLACK);
        titleLayoutMiddenText.setTextSize(16);
        publishTitle = findViewById(R.id.publish_title);
        publishDesc = findViewById(R.id.publish_desc);
        publishType = findViewById(R.id.publish_type);
        publishPrice = findViewById(R.id.publish_price);
        publishMobile = findViewById(R.id.publish_mobile);
        publishImg = findViewById(R.id.publish_img);
        TextView publishCommit = findViewById(R.id.publish_commit);
        titleLayoutLeftImage.setOnClickListener(this);
        publishImg.setOnClickListener(this);
        publishCommit.setOnClickListener(this);

        RecyclerView publishRecycler = findViewById(R.id.publish_recycler);
        publishRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CrowdListAdapter();
        publishRecycler.setAdapter(adapter);
        // The listener's adapter parameter shadows the field; both refer to the same list adapter
        // here.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CrowdListModel.ListBean listBean = (CrowdListModel.ListBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // Only the id is passed on. The detail screen reads it with getIntExtra("id", 0)
                // and loads the rest by itself.
                bundle.putInt("id", listBean.getId());
                toActivity(PublishRecyclerItemDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        mvpPresenter.getCrowdList();
    }

    /**
     * Sends the typed fields with the example image URL ("" when there is none).
     */
    private void publish(String example) {
        // No field is validated here, so empty strings are sent as they are.
        mvpPresenter.getCrowd(publishTitle.getText().toString(), publishDesc.getText().toString(), example,
                publishType.getText().toString(), publishPrice.getText().toString(), publishMobile.getText().toString());
    }

    @Override
    public void getCrowdSuccess(CrowdModel crowdModel) {
        showToast("发布成功");
        // Fetches the list again so that the newly published task appears.
        mvpPresenter.getCrowdList();
    }

    @Override
    public void getCrowdFail(String msg) {
        showToast(msg);
    }

    @Override
    public void getStsSuccess(StsModel stsModel) {
        // Turns the picked content Uri into a file path, because updateTaskImage takes a path.
        String filePath = RealPathFromUriUtils.getRealPathFromUri(this, exampleUri);
        AliOss.updateTaskImage(this, stsModel, filePath, new AliOss.UpDateAliOssListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String imgUrl) {
                // runOnUiThread makes publish run on the main thread, whatever thread the upload
                // callback arrives on, since publish reads the EditTexts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The uploaded image's URL becomes the example argument of the form.
                        publish(imgUrl);
                    }
                });
            }

            @Override
            public void onFail(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // After a failed upload nothing is published, and exampleUri stays set, so the
                // next commit runs the STS request and the upload again.
                runOnUiThread(() -> showToast("上传失败"));
            }
        });
    }

    @Override
    public void getStsFail(String msg) {
        showToast(msg);
    }

    @Override
    public void getCrowdListSuccess(CrowdListModel crowdListModel) {
        adapter.setNewInstance(crowdListModel.getList());
    }

    @Override
    public void getCrowdListFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_left_image:
                finish();
                break;
            case R.id.publish_img:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, OPEN_PHOTO_REQUEST_CODE);
                break;
            case R.id.publish_commit:
                // With an example image it is uploaded first; getStsSuccess publishes afterwards.
                if (exampleUri != null) {
                    mvpPresenter.getSts();
                } else {
                    publish("");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; only a null Intent skips the update.
        if (requestCode == OPEN_PHOTO_REQUEST_CODE && data != null) {
            exampleUri = data.getData();
            // Shows the picked image in the form before any upload takes place.
            GlideUtils.getInstance().loadImage(exampleUri, publishImg);
        }
    }
}
