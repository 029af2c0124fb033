/*
 * Shows each symptom name of a pathology classification as a tappable cell. Taps on the text are
 * registered as child clicks and reach the item child click listener with the item position.
 */
package com.evretor.luoluo.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evretor.luoluo.R;
import com.evretor.luoluo.model.PathologyBean;

import java.util.List;

public class SymptomAdapter extends BaseQuickAdapter<PathologyBean.ClassifylistBean.SymptomListBean, BaseViewHolder> {

    public SymptomAdapter(List<PathologyBean.ClassifylistBean.SymptomListBean> data) {
        super(R.layout.item_symptom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PathologyBean.ClassifylistBean.SymptomListBean item) {
        TextView tvSymptom = helper.getView(R.id.tv_symptom);

        tvSymptom.setText(item.getSymptom_name());

        helper.addOnClickListener(R.id.tv_symptom);
    }
}
