/*
 * Binds one day cell of the sign-in strip: either a reward cell or a plain titled cell, plus a
 * signed or unsigned marker.
 */
package com.app.xiaoju.adapter;

import com.app.xiaoju.R;
import com.app.xiaoju.model.SignModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SignBtnAdapter extends BaseQuickAdapter<SignModel.SignDataBean, BaseViewHolder> {
    public SignBtnAdapter( ) {
        super(R.layout.my_sign_title);
    }


    @Override
    protected void convert(BaseViewHolder holder, SignModel.SignDataBean item) {
        int is_sign = item.getIs_sign();
        double award = item.getAward();
        String title = item.getTitle();

        // A positive award shows the VIP and red packet images and hides the title. A zero or
        // negative award hides both images and shows the title text instead.
        if (award > 0) {
            //VIP
            holder.setVisible(R.id.vip_img,true);
            holder.setImageResource(R.id.vip_img, R.drawable.qd_tq_2);
            //红包
            holder.setVisible(R.id.sign_red_packet,true);
            holder.setImageResource(R.id.sign_red_packet, R.drawable.qd_hb);
            holder.setVisible(R.id.sign_title,false);
        } else {
            holder.setVisible(R.id.vip_img,false);
            holder.setVisible(R.id.sign_red_packet,false);
            holder.setVisible(R.id.sign_title,true);
            holder.setText(R.id. sign_title,title);
        }

        // Combined with the check below, the marker depends only on is_sign: 20 shows sign_off and
        // any other value shows sign_in, whether or not the cell is selected.
        if (item.isSelectView() && is_sign == 20) {
            holder.setVisible(R.id.sign_off, true);
            holder.setVisible(R.id.sign_in, false);
        }else {
            holder.setVisible(R.id.sign_in, true);
            holder.setVisible(R.id.sign_off, false);
        }
        if (is_sign==20){
            holder.setVisible(R.id.sign_off, true);
            holder.setVisible(R.id.sign_in, false);
        }


    }
}
