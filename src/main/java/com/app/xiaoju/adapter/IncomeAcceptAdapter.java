/*
 * Binds the recruit ranking list: each row shows a rank marker, the user's nickname and a recruit
 * count with 人 appended.
 */
package com.app.xiaoju.adapter;

import com.app.xiaoju.R;
import com.app.xiaoju.model.RankingModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class IncomeAcceptAdapter  extends BaseQuickAdapter<RankingModel.RecruitBean, BaseViewHolder> {
    public IncomeAcceptAdapter( ) {
        super(R.layout.found_ranking_item);
    }


    @Override
    protected void convert(BaseViewHolder holder, RankingModel.RecruitBean item) {

        // The rank comes from the row's adapter position, not from the item, so it follows list
        // order. The first three positions show the drawables phb_jp, group and group_2 in the
        // image slot and hide the number. From position 3 on, the image is hidden and the number
        // shows position plus one, so position 3 reads 4. Both views are set each time because
        // rows are recycled.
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
        holder.setText(R.id.ranking_num_tv,item.getRecruit()+"人");
    }
}
