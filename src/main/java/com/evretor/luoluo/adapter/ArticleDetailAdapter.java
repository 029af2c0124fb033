/*
 * Fills the shared item_illness row layout for recommended articles: title, text and a rounded
 * image loaded with Glide. Row taps on rl_item are forwarded through the base adapter's
 * child-click listener, as in the other list adapters.
 */
package com.evretor.luoluo.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evretor.luoluo.R;
import com.evretor.luoluo.model.ArticleDetailBean;

import java.util.List;

public class ArticleDetailAdapter extends BaseQuickAdapter<ArticleDetailBean.RecommendArticleBean, BaseViewHolder> {

    public ArticleDetailAdapter(@Nullable List<ArticleDetailBean.RecommendArticleBean> data) {
        super(R.layout.item_illness,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleDetailBean.RecommendArticleBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_detail = helper.getView(R.id.tv_detail);
        RoundedImageView riv_head = helper.getView(R.id.riv_head);

        tv_name.setText(item.getArticle_title());
        tv_detail.setText(item.getArticle_text());

        // The image view is never hidden here, unlike in the article list adapter. Glide is handed
        // the head URL as it is, even when it is empty.
        Glide.with(mContext).load(item.getArticle_head()).into(riv_head);

        helper.addOnClickListener(R.id.rl_item);

    }

}
