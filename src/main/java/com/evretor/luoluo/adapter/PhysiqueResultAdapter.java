package com.evretor.luoluo.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evretor.luoluo.R;
import com.evretor.luoluo.model.PhysiqueSearchBean;
import com.evretor.luoluo.view.CircularProgressView;

import java.util.List;

/**
 * Shows physique results with the percentage in a condensed font loaded from assets and an
 * animated circular progress ring. Row taps on rl_item go through the base adapter's child-click
 * listener.
 */
public class PhysiqueResultAdapter extends BaseQuickAdapter<PhysiqueSearchBean, BaseViewHolder> {

    public PhysiqueResultAdapter(@Nullable List<PhysiqueSearchBean> data) {
        super(R.layout.item_physique_result,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhysiqueSearchBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_count = helper.getView(R.id.tv_count);
        TextView tv_detail = helper.getView(R.id.tv_detail);
        CircularProgressView cpv = helper.getView(R.id.cpv);
        ImageView iv_1 = helper.getView(R.id.iv_1);
        ImageView iv_2 = helper.getView(R.id.iv_2);

        tv_name.setText(item.getPhysical_name());
        // createFromAsset loads the font file from assets again on every bind. A missing file
        // makes it throw.
        tv_count.setTypeface(Typeface.createFromAsset(mContext.getAssets(),"BarlowCondensed-Medium.otf"));
        tv_count.setText(String.format("%d",(int)(item.getCount()*100)));
        tv_detail.setText(item.getPhysical_content());

        // The ring gets the same truncated percentage as the label, so a count of 0.73 gives 73
        // for both.
        cpv.setProgress((int)(item.getCount()*100),2000L);
        cpv.setProgColor(new int[]{R.color.white,R.color.colorPrimary});
        // Turns the whole view a quarter turn counterclockwise, which shifts where the ring's
        // progress starts.
        cpv.setRotation(-90);

        helper.addOnClickListener(R.id.rl_item);

    }

}
