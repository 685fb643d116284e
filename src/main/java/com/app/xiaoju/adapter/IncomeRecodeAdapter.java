/*
 * Binds each income record to a my_withdraw_item row by putting its title, time and money strings
 * straight into three text views, with no formatting.
 */
package com.app.xiaoju.adapter;

import com.app.xiaoju.R;
import com.app.xiaoju.model.IncomeRecodeModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class IncomeRecodeAdapter extends BaseQuickAdapter<IncomeRecodeModel.ListBean, BaseViewHolder> {
    public IncomeRecodeAdapter() {
        super(R.layout.my_withdraw_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, IncomeRecodeModel.ListBean item) {
        holder.setText(R.id.withdraw_name, item.getTitle());
        holder.setText(R.id.withdraw_time, item.getTime());
        // Money is a String from the model, so it is shown exactly as received.
        holder.setText(R.id.withdraw_price, item.getMoney());
    }
}
