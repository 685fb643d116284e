/*
 * Binds MagnanimityTaskListModel items into the home_magnanimity_item layout, filling only the
 * task name view with the item's title; no other field of the item is shown.
 */
package com.app.xiaoju.adapter;

import com.app.xiaoju.R;
import com.app.xiaoju.model.MagnanimityTaskListModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MagnanimityTaskAdapter extends BaseQuickAdapter<MagnanimityTaskListModel.ListBean, BaseViewHolder> {
    public MagnanimityTaskAdapter( ) {
        super(R.layout.home_magnanimity_item);
    }


    @Override
    protected void convert(BaseViewHolder holder, MagnanimityTaskListModel.ListBean item) {
    holder.setText(R.id.task_name_text,item.getTitle());

    }
}
