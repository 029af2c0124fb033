/*
 * Lists babies by name, sex and age, and phone number, and delivers row taps as child clicks.
 */
package com.evretor.luoluo.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evretor.luoluo.R;
import com.evretor.luoluo.model.BabyInfoBean;

import java.util.List;

public class ReportList2Adapter extends BaseQuickAdapter<BabyInfoBean.ListBean, BaseViewHolder> {

    public ReportList2Adapter(List<BabyInfoBean.ListBean> data) {
        super(R.layout.item_report_list2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BabyInfoBean.ListBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvData = helper.getView(R.id.tv_data);
        TextView tvPhone = helper.getView(R.id.tv_phone);

        tvName.setText(item.getBaby_name());
        // Sex "1" shows 男 and any other value shows 女, followed by the age with 岁, so sex "1" and
        // age 5 give "男/5岁".
        tvData.setText(String.format("%s/%s岁",item.getSex().equals("1") ? "男" : "女" , item.getAge()));
        tvPhone.setText(item.getPhone_num());

        helper.addOnClickListener(R.id.rl_item);
    }
}
