/*
 * Binds invite task items into the shared task row layout: the title in the name view, the issue
 * text in the second line and the award value in the price slot.
 */
package com.app.xiaoju.adapter;

import com.app.xiaoju.R;
import com.app.xiaoju.model.InviteTaskModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class InviteTaskAdapter extends BaseQuickAdapter<InviteTaskModel.ListBean, BaseViewHolder> {
    public InviteTaskAdapter( ) {
        super(R.layout.mian_recycler_item);
    }


    @Override
    protected void convert(BaseViewHolder holder, InviteTaskModel.ListBean item) {
        holder.setText(R.id.home_task_item_name,item.getTitle());
        holder.setText(R.id.home_task_item_prepaid,item.getIssue());
        holder.setText(R.id.home_common_user_price,item.getAward());
    }
}
