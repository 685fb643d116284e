/*
 * Binds each String in the list to one row of the mian_recycler_item layout, using it only in the
 * product-name label; the prepaid and price labels get the same fixed text on every row.
 */
package com.app.xiaoju.adapter.ListViewCommonAdapter;

import com.app.xiaoju.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MagnanimityRecyclerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MagnanimityRecyclerAdapter(List<String> data) {
        super(R.layout.mian_recycler_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        holder.setText(R.id.home_task_item_name, "产品名称:" + s);
        holder.setText(R.id.home_task_item_prepaid, "已预付5万工资");
        holder.setText(R.id.home_common_user_price, "20.00");
    }
}
