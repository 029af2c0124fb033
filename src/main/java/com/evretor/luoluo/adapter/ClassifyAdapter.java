package com.evretor.luoluo.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evretor.luoluo.R;
import com.evretor.luoluo.model.PathologyBean;

import java.util.List;

/**
 * Renders the list of classify entries. The selected entry gets a white background and a visible
 * v_select marker, and all others get a gray background. Taps on the tv_classify text view itself,
 * not a row container, are reported through the base adapter's child-click listener.
 */
public class ClassifyAdapter extends BaseQuickAdapter<PathologyBean.ClassifylistBean, BaseViewHolder> {

    public ClassifyAdapter(@Nullable List<PathologyBean.ClassifylistBean> data) {
        super(R.layout.item_classify,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PathologyBean.ClassifylistBean item) {
        TextView tv_classify = helper.getView(R.id.tv_classify);
        View v_select = helper.getView(R.id.v_select);

        tv_classify.setText(item.getClassify_name());

        // Selection is read from the item's flag, so the caller updates the flags and refreshes
        // the adapter to move the highlight. Both branches set the marker and the background, so
        // recycled rows never keep the old state.
        if(item.isSelect()){
            v_select.setVisibility(View.VISIBLE);
            tv_classify.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }else{
            v_select.setVisibility(View.GONE);
            tv_classify.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
        }

        helper.addOnClickListener(R.id.tv_classify);

    }

}
