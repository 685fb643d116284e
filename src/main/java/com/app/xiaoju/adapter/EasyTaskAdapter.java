/*
 * Binds task items into the shared task row layout, showing the high_name field, the issue text
 * and the price with no unit added.
 */
package com.app.xiaoju.adapter;

import com.app.xiaoju.R;
import com.app.xiaoju.model.TaskModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class EasyTaskAdapter extends BaseQuickAdapter<TaskModel.ListBean, BaseViewHolder> {
    public EasyTaskAdapter( ) {
        super(R.layout.mian_recycler_item);
    }


    @Override
    protected void convert(BaseViewHolder holder, TaskModel.ListBean item) {
        holder.setText(R.id.home_task_item_name,item.getHigh_name());
        holder.setText(R.id.home_task_item_prepaid,item.getIssue());
        // The price goes in as returned, unlike the home list, which appends 元.
        holder.setText(R.id.home_common_user_price,item.getPrice());
    }
}
