/*
 * Binds one yes/no quiz question per row: a numbered title and two answer buttons styled by the
 * stored answer. Taps on the row and on each button go to the item child click listener, which
 * tells them apart by view id.
 */
package com.evretor.luoluo.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evretor.luoluo.R;
import com.evretor.luoluo.model.PhysiqueSearchBean;

import java.util.List;

public class PhysiqueSearchAdapter extends BaseQuickAdapter<PhysiqueSearchBean.QuizzesListBean, BaseViewHolder> {

    public PhysiqueSearchAdapter(List<PhysiqueSearchBean.QuizzesListBean> data) {
        super(R.layout.item_physique_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhysiqueSearchBean.QuizzesListBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvYes = helper.getView(R.id.tv_yes);
        TextView tvNo = helper.getView(R.id.tv_no);
        ImageView ivImg = helper.getView(R.id.iv_img);
        LinearLayout llSelect = helper.getView(R.id.ll_select);

        // Joins number and title with a dot, so num 3 and title "X" give "3.X".
        tvTitle.setText(String.format("%s.%s", "" + item.getNum(), item.getQuizzes_title()));

        // A value of 1 highlights yes and 2 highlights no; any other value leaves both in the
        // plain white style.
        if (item.getY_or_n() == 1){
            tvYes.setBackgroundResource(R.drawable.shape_63ceb6_2nd_4dp);
            tvYes.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tvNo.setBackgroundResource(R.drawable.shape_white_5th_4dp);
            tvNo.setTextColor(mContext.getResources().getColor(R.color.text_black));
        } else if (item.getY_or_n() == 2){
            tvYes.setBackgroundResource(R.drawable.shape_white_5th_4dp);
            tvYes.setTextColor(mContext.getResources().getColor(R.color.text_black));
            tvNo.setBackgroundResource(R.drawable.shape_63ceb6_2nd_4dp);
            tvNo.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            tvYes.setBackgroundResource(R.drawable.shape_white_5th_4dp);
            tvYes.setTextColor(mContext.getResources().getColor(R.color.text_black));
            tvNo.setBackgroundResource(R.drawable.shape_white_5th_4dp);
            tvNo.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }

        helper.addOnClickListener(R.id.rl_item,R.id.tv_yes,R.id.tv_no);
    }
}
