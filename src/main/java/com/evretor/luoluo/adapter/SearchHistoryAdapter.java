/*
 * Shows each stored search keyword as a row and registers the whole row for child clicks, so the
 * item child click listener gets the tapped position.
 */
package com.evretor.luoluo.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evretor.luoluo.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter(List<String> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvKey = helper.getView(R.id.tv_key);

        tvKey.setText(item);

        helper.addOnClickListener(R.id.ll_item);
    }
}
