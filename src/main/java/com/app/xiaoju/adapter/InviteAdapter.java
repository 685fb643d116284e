/*
 * Shows one item_invite row per invitee, filling the nickname and time text views with the
 * ConsultBean strings unchanged.
 */
package com.app.xiaoju.adapter;

import com.app.xiaoju.R;
import com.app.xiaoju.model.ApprenticeModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class InviteAdapter extends BaseQuickAdapter<ApprenticeModel.ConsultBean, BaseViewHolder> {
    public InviteAdapter() {
        super(R.layout.item_invite);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApprenticeModel.ConsultBean item) {
        holder.setText(R.id.invite_nickname, item.getNickname());
        holder.setText(R.id.invite_time, item.getTime());
    }
}
