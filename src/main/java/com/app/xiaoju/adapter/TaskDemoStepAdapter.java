package com.app.xiaoju.adapter;

import android.view.View;
import android.widget.ImageView;

import com.app.xiaoju.R;
import com.app.xiaoju.model.TaskDetailModel;
import com.app.xiaoju.utils.glide.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TaskDemoStepAdapter extends BaseQuickAdapter<TaskDetailModel.DetailBean.ProcedureBean, BaseViewHolder> {
    public TaskDemoStepAdapter( ) {
        super(R.layout.task_demo_step_item);
    }


    @Override
    protected void convert(BaseViewHolder holder, TaskDetailModel.DetailBean.ProcedureBean item) {
        holder.setText(R.id.demo_title_tv,item.getContent());


        List<String> list = item.getImg();

        ImageView demoImg = holder.getView(R.id.demo_img);

        // Only the first image of a step is shown. A null or empty list hides the image view
        // instead, so a recycled row shows it again when its step has one.
        if (list != null && list.size()>0) {
            demoImg.setVisibility(View.VISIBLE);
            // String.valueOf turns a null entry into the text "null" rather than passing null on.
            GlideUtils.getInstance().loadImage(String.valueOf(list.get(0)), demoImg);
        }else {
            demoImg.setVisibility(View.GONE);
        }

    }
}
