/*
 * Binds withdrawal records into my_withdraw_item rows.
 */
package com.app.xiaoju.adapter;

import com.app.xiaoju.R;
import com.app.xiaoju.model.WithdrawModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class WithdrawAdapter extends BaseQuickAdapter<WithdrawModel.ListBean, BaseViewHolder> {
    public WithdrawAdapter( ) {
        super(R.layout.my_withdraw_item);
    }


    @Override
    protected void convert(BaseViewHolder holder, WithdrawModel.ListBean item) {

        // The status text goes into the withdraw_name view and the item's title into
        // withdraw_price, with the time in between. Each value is shown as returned, with nothing
        // appended.
        holder.setText(R.id.withdraw_name,item.getStatus());
        holder.setText(R.id.withdraw_time,item.getTime());
        holder.setText(R.id.withdraw_price,item.getTitle());
    }
}
