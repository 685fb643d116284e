/*
 * Lists the recharge privileges as item_recharge rows, binding each PrivilegeBean's title, which
 * is its only field, to one text view.
 */
package com.app.xiaoju.adapter;

import com.app.xiaoju.R;
import com.app.xiaoju.model.RechargeModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RechargeAdapter extends BaseQuickAdapter<RechargeModel.PrivilegeBean, BaseViewHolder> {
    public RechargeAdapter() {
        super(R.layout.item_recharge);
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeModel.PrivilegeBean item) {
        holder.setText(R.id.recharge_title, item.getTitle());
    }
}
