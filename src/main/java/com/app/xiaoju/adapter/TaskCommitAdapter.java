/*
 * Shows each picked screenshot in an item_task_commit row by handing its Uri to GlideUtils, which
 * loads the image into task_commit_img.
 */
package com.app.xiaoju.adapter;

import android.net.Uri;

import com.app.xiaoju.R;
import com.app.xiaoju.utils.glide.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The picked screenshots, shown before they are uploaded.
 */
public class TaskCommitAdapter extends BaseQuickAdapter<Uri, BaseViewHolder> {
    public TaskCommitAdapter() {
        super(R.layout.item_task_commit);
    }

    @Override
    protected void convert(BaseViewHolder holder, Uri item) {
        // The image is read from the local Uri; this adapter sends nothing anywhere.
        GlideUtils.getInstance().loadImage(item, holder.getView(R.id.task_commit_img));
    }
}
