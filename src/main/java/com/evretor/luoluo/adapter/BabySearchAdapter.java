/*
 * Shows baby search results, each row holding the baby's name and phone number in
 * item_baby_search. Taps are reported for the ll_item container rather than rl_item, through the
 * base adapter's child-click listener.
 */
package com.evretor.luoluo.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evretor.luoluo.R;
import com.evretor.luoluo.model.BabyInfoBean;

import java.util.List;

public class BabySearchAdapter extends BaseQuickAdapter<BabyInfoBean.ListBean, BaseViewHolder> {

    public BabySearchAdapter(@Nullable List<BabyInfoBean.ListBean> data) {
        super(R.layout.item_baby_search,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BabyInfoBean.ListBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_phone = helper.getView(R.id.tv_phone);

        tv_name.setText(item.getBaby_name());
        tv_phone.setText(item.getPhone_num());

        // Callers must listen for ll_item here, not rl_item.
        helper.addOnClickListener(R.id.ll_item);
    }

}
