package com.evretor.luoluo.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evretor.luoluo.R;
import com.evretor.luoluo.model.IllnessBean;

import java.util.List;

/**
 * Lists articles tied to an illness in the item_illness row, with the title, the text and a
 * rounded image loaded with Glide. Taps on rl_item are reported through the base adapter's
 * child-click listener.
 */
public class IllnessAdapter extends BaseQuickAdapter<IllnessBean.ArticleListBean, BaseViewHolder> {

    public IllnessAdapter(@Nullable List<IllnessBean.ArticleListBean> data) {
        super(R.layout.item_illness,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IllnessBean.ArticleListBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_detail = helper.getView(R.id.tv_detail);
        RoundedImageView riv_head = helper.getView(R.id.riv_head);

        tv_name.setText(item.getArticle_title());
        tv_detail.setText(item.getArticle_text());

        // The image view stays visible even when an entry has no head URL, unlike in the article
        // list adapter, which hides it.
        Glide.with(mContext).load(item.getArticle_head()).into(riv_head);

        helper.addOnClickListener(R.id.rl_item);

    }

}
