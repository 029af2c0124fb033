/*
 * Lists baby records, each row showing the name, a sex-and-age line and the number of tests. Taps
 * on rl_item are sent through the base adapter's child-click listener.
 */
package com.evretor.luoluo.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evretor.luoluo.R;
import com.evretor.luoluo.model.BabyInfoBean;

import java.util.List;

public class BabyInfoAdapter extends BaseQuickAdapter<BabyInfoBean.ListBean, BaseViewHolder> {


    public BabyInfoAdapter(@Nullable List<BabyInfoBean.ListBean> data) {
        super(R.layout.item_baby_info,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BabyInfoBean.ListBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_data = helper.getView(R.id.tv_data);
        TextView tv_count = helper.getView(R.id.tv_count);

        tv_name.setText(item.getBaby_name());
        // Sex "1" picks the first label and any other value picks the second; the age and its
        // suffix follow after a slash. So sex "1" with age "3" shows the first label, "/", 3 and
        // the suffix.
        tv_data.setText(String.format("%s/%s岁",item.getSex().equals("1")?"男":"女",item.getAge()));
        // The test count is shown with a unit suffix appended.
        tv_count.setText(String.format("%s份",item.getTest_count()));

        helper.addOnClickListener(R.id.rl_item);
    }

}
