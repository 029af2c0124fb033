/*
 * Lists past reports by formatted test time and delivers taps on the whole row as child clicks.
 */
package com.evretor.luoluo.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evretor.luoluo.R;
import com.evretor.luoluo.model.ReportListBean;
import com.evretor.luoluo.utils.DateUtils;

import java.util.List;

public class ReportList1Adapter extends BaseQuickAdapter<ReportListBean.ListBean, BaseViewHolder> {

    public ReportList1Adapter(List<ReportListBean.ListBean> data) {
        super(R.layout.item_report_list1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportListBean.ListBean item) {
        TextView tvTime = helper.getView(R.id.tv_time);

        // test_time must be a decimal integer string, since Long.parseLong throws
        // NumberFormatException otherwise. DateUtils formats it with the pattern yyyy-MM-dd HH:mm.
        tvTime.setText(DateUtils.getDateToString(Long.parseLong(item.getTest_time()), "yyyy-MM-dd HH:mm"));

        helper.addOnClickListener(R.id.rl_item);
    }
}
