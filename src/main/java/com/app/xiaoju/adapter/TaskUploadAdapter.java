/*
 * Renders a task's sample screenshots as item_task_upload rows, one per ScreenshotBean, loading
 * each bean's image string through GlideUtils.
 */
package com.app.xiaoju.adapter;

import com.app.xiaoju.R;
import com.app.xiaoju.model.TaskDetailModel;
import com.app.xiaoju.utils.glide.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The task's sample screenshots.
 */
public class TaskUploadAdapter extends BaseQuickAdapter<TaskDetailModel.DetailBean.ScreenshotBean, BaseViewHolder> {
    public TaskUploadAdapter() {
        super(R.layout.item_task_upload);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskDetailModel.DetailBean.ScreenshotBean item) {
        // The same loadImage call takes a String here and a Uri in TaskCommitAdapter.
        GlideUtils.getInstance().loadImage(item.getImg(), holder.getView(R.id.task_upload_img));
    }
}
