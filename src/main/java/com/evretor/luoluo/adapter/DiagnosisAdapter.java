/*
 * Shows illnesses for diagnosis, each row holding the illness name and a flow layout of symptom
 * tags styled by each symptom's select flag. A tag tap is passed to the outer OnClick as (illness
 * position, symptom position). This adapter never changes the flag itself, so the caller flips it
 * and refreshes to change a tag's look.
 */
package com.evretor.luoluo.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evretor.luoluo.R;
import com.evretor.luoluo.model.DiagnosisBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class DiagnosisAdapter extends BaseQuickAdapter<DiagnosisBean.IllnesslistBean, BaseViewHolder>{

    /**
     * Optional; while it is null, tag taps are still consumed but do nothing.
     */
    private OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public DiagnosisAdapter(@Nullable List<DiagnosisBean.IllnesslistBean> data) {
        super(R.layout.item_diagnosis,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiagnosisBean.IllnesslistBean item) {
        // Captured as final so the tag listener, created fresh on every bind, reports the row it
        // was bound to.
        final int pos = helper.getLayoutPosition();

        TextView tv_name = helper.getView(R.id.tv_name);
        final TagFlowLayout tfl = helper.getView(R.id.tfl_diagnosis);

        tv_name.setText(item.getIllness_name());

        // A new TagAdapter is set on every bind, so the tags are rebuilt from this item's symptom
        // list each time the row is reused.
        tfl.setAdapter(new TagAdapter<DiagnosisBean.IllnesslistBean.SymptomListBean>(item.getSymptom_list()){
            @Override
            public View getView(FlowLayout parent, int position, DiagnosisBean.IllnesslistBean.SymptomListBean o) {
                // Inflated with tfl as the parent for layout params but not attached, because
                // attachToRoot is false; the flow layout adds the returned view itself.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout
                        .radiobutton_type,tfl,false);
                if(!o.isSelect()){
                    tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray_1st_3dp));
                    tv.setTextColor(mContext.getResources().getColor(R.color.text_black));
                }else{
                    tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_main_1st_3dp));
                    tv.setTextColor(mContext.getResources().getColor(R.color.white));
                }
                tv.setText(o.getSymptom_name());
                return tv;
            }
        });

        tfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if(onClick!=null) onClick.onClick(pos,position);
                // Returning true marks the tap as handled.
                return true;
            }
        });

        helper.addOnClickListener(R.id.ll_item);

    }

    public interface OnClick{
        void onClick(int i,int j);
    }

}
