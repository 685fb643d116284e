/*
 * Binds each sign-in rule entry as one text row, reusing the invite_frind_item layout and writing
 * the rule string into its title view.
 */
package com.app.xiaoju.adapter;

import com.app.xiaoju.R;
import com.app.xiaoju.model.SignModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SignRulesAdapter extends BaseQuickAdapter<SignModel.RuleBean, BaseViewHolder> {
    public SignRulesAdapter() {
        super(R.layout.invite_frind_item);
    }


    @Override
    protected void convert(BaseViewHolder holder, SignModel.RuleBean item) {
      holder.setText(R.id.title,item.getRule());
    }
}
