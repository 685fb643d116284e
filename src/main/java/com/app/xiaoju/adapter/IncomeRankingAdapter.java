/*
 * Binds the income ranking list: each row shows a rank marker, the user's nickname and an amount
 * with 元 appended.
 */
package com.app.xiaoju.adapter;

import com.app.xiaoju.R;
import com.app.xiaoju.model.RankingModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class IncomeRankingAdapter extends BaseQuickAdapter<RankingModel.MoneyBean, BaseViewHolder> {
    public IncomeRankingAdapter( ) {
        super(R.layout.found_ranking_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, RankingModel.MoneyBean item) {

        // The rank follows the row's adapter position. Positions 0, 1 and 2 show the phb_jp, group
        // and group_2 drawables and hide the number text. Later positions hide the image and show
        // position plus one, so position 7 reads 8. Both views have their visibility set in every
        // branch, so a recycled row never shows both.
        int adapterPosition = holder.getAdapterPosition();

       if (adapterPosition == 0) {
           holder.setVisible(R.id.ranking_serial_num_tv,false);
            holder.setVisible(R.id.ranking_serial_num_img,true);
          holder.setImageResource(R.id.ranking_serial_num_img,R.drawable.phb_jp);
        }else
           if (adapterPosition == 1) {
               holder.setVisible(R.id.ranking_serial_num_tv,false);
               holder.setVisible(R.id.ranking_serial_num_img,true);
               holder.setImageResource(R.id.ranking_serial_num_img,R.drawable.group);
           }else
               if (adapterPosition == 2) {
                   holder.setVisible(R.id.ranking_serial_num_tv,false);
                   holder.setVisible(R.id.ranking_serial_num_img,true);
                   holder.setImageResource(R.id.ranking_serial_num_img,R.drawable.group_2);
               }else
               {
                   holder.setVisible(R.id.ranking_serial_num_tv,true);
                   holder.setVisible(R.id.ranking_serial_num_img,false);
                   holder.setText(R.id.ranking_serial_num_tv, String.valueOf(adapterPosition + 1));
               }


        holder.setText(R.id.ranking_name_tv,item.getNickname());
        // A money value of 12.5 shows as 12.5元.
        holder.setText(R.id.ranking_num_tv,item.getMoney()+"元");
    }
}
