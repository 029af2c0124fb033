package com.evretor.luoluo.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evretor.luoluo.R;
import com.evretor.luoluo.model.PhysiqueSearchBean;
import com.evretor.luoluo.utils.DensityUtil;

import java.util.List;

/**
 * Shows physique results as horizontal bars. Each row has the physique name, its share as a whole
 * percentage and a description. The v_count bar is sized to that share of the available width.
 */
public class PhysiqueResult1Adapter extends BaseQuickAdapter<PhysiqueSearchBean, BaseViewHolder> {

    public PhysiqueResult1Adapter(@Nullable List<PhysiqueSearchBean> data) {
        super(R.layout.item_physique_result1,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhysiqueSearchBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_count = helper.getView(R.id.tv_count);
        TextView tv_detail = helper.getView(R.id.tv_detail);
        View v_count = helper.getView(R.id.v_count);

        tv_name.setText(item.getPhysical_name());
        // count is used as a fraction: multiplying by 100 and truncating gives the shown
        // percentage, so 0.456 shows 45.
        tv_count.setText(String.format("%d",(int)(item.getCount()*100)));
        tv_detail.setText(item.getPhysical_content());

        //进度条的宽度
        int width_progress_all = mContext.getResources().getDisplayMetrics().widthPixels-
                DensityUtil.dip2px(mContext,15)*2-
                DensityUtil.dip2px(mContext,30)-
                DensityUtil.dip2px(mContext,13);
        // The full bar width is the screen width minus 15dp twice, 30dp and 13dp, each converted
        // by dip2px. The bar is then scaled by count, so if the full width comes to 861px, a count
        // of 0.5 gives a 430px bar. The width is computed from the screen, not from the parent
        // view.
        ViewGroup.LayoutParams params = v_count.getLayoutParams();
        params.width = (int) (width_progress_all*item.getCount());
        v_count.setLayoutParams(params);

        helper.addOnClickListener(R.id.ll_item);

    }

}
