/*
 * Binds home page task items into the shared task row layout, replacing the price with an
 * in-progress label for one status.
 */
package com.app.xiaoju.adapter;

import com.app.xiaoju.R;
import com.app.xiaoju.model.TaskModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HomeRecyclerAdapter extends BaseQuickAdapter<TaskModel.ListBean, BaseViewHolder> {
    public HomeRecyclerAdapter( ) {
        super(R.layout.mian_recycler_item);
    }


    @Override
    protected void convert(BaseViewHolder holder, TaskModel.ListBean item) {
        holder.setText(R.id.home_task_item_name,item.getHigh_name());
        holder.setText(R.id.home_task_item_prepaid,item.getIssue());
        // Task status 10 shows 进行中; any other status shows the price with 元 appended, so a price
        // of 5 shows 5元.
        if (item.getTask_status()!=10){
            holder.setText(R.id.home_common_user_price,item.getPrice()+"元");
        }else {
            holder.setText(R.id.home_common_user_price,"进行中");
        }

    }
}
