/*
 * Renders one option of a single-choice subject as a fixed-width text cell whose colours follow
 * the option's show and select flags. Taps go out as child clicks, which PhysiqueSearch1Adapter
 * listens for and forwards.
 */
package com.evretor.luoluo.adapter;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evretor.luoluo.R;
import com.evretor.luoluo.model.PhysiqueSearch1Bean;
import com.evretor.luoluo.utils.DensityUtil;

import java.util.List;

public class PhysiqueSearch1SelectAdapter extends BaseQuickAdapter<PhysiqueSearch1Bean.TestListBean.SubjectListBean.OptionListBean, BaseViewHolder> {

    public PhysiqueSearch1SelectAdapter(List<PhysiqueSearch1Bean.TestListBean.SubjectListBean.OptionListBean> data) {
        super(R.layout.item_physique_search1_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhysiqueSearch1Bean.TestListBean.SubjectListBean.OptionListBean item) {
        TextView tvSelect = helper.getView(R.id.tv_select);

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Uses the same third-of-width formula as the tag grid in PhysiqueSearch1Adapter, so both
        // option layouts line up; here it sets an exact width rather than a minimum.
        int width = dm.widthPixels - (DensityUtil.dip2px(mContext, 15) * 2) - (DensityUtil.dip2px(mContext, 18) * 2) - (DensityUtil.dip2px(mContext, 20) * 2);
        int itemWidth = width / 3;

        ViewGroup.LayoutParams layoutParams = tvSelect.getLayoutParams();
        layoutParams.width = itemWidth;
        tvSelect.setLayoutParams(layoutParams);

        tvSelect.setText(item.getOption_name());
        // Hidden options are greyed whatever their selection; shown options are highlighted only
        // when selected.
        if (item.isShow()) {
            if (item.isSelect()) {
                tvSelect.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tvSelect.setBackgroundResource(R.drawable.shape_main_2nd_4dp);
            } else {
                tvSelect.setTextColor(mContext.getResources().getColor(R.color.text_black));
                tvSelect.setBackgroundResource(R.drawable.shape_dbdbdb_2nd_4dp);
            }
        } else {
            tvSelect.setTextColor(mContext.getResources().getColor(R.color.back_dbdbdb));
            tvSelect.setBackgroundResource(R.drawable.shape_dbdbdb_2nd_4dp);
        }
        // Registers tv_select for child clicks, and the parent checks for this id before
        // forwarding.
        helper.addOnClickListener(R.id.tv_select);
    }
}
