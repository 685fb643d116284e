/*
 * Binds crowd list items into the shared task row layout: the title, the description and a review
 * status label.
 */
package com.app.xiaoju.adapter;

import com.app.xiaoju.R;
import com.app.xiaoju.model.CrowdListModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CrowdListAdapter extends BaseQuickAdapter<CrowdListModel.ListBean, BaseViewHolder> {
    public CrowdListAdapter() {
        super(R.layout.mian_recycler_item);
    }


    @Override
    protected void convert(BaseViewHolder holder, CrowdListModel.ListBean item) {
        holder.setText(R.id.home_task_item_name,item.getTitle());
        holder.setText(R.id.home_task_item_prepaid,item.getDesc());
        // Status 10, 20 and 30 map to under review, approved and rejected; any other value sets
        // nothing, so the view keeps whatever text it last held.
        int status = item.getStatus();
        if (status==10){
            holder.setText(R.id.home_common_user_price,"审核中");
        }
        if (status==20){
            holder.setText(R.id.home_common_user_price,"审核通过");
        }
        if (status==30){
            holder.setText(R.id.home_common_user_price,"审核未通过");
        }
    }
}
