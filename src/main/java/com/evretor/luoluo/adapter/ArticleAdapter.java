/*
 * Binds each article entry to one item_illness row, filling the title and text and showing a
 * rounded cover image only when the entry has one. The base adapter calls convert once per row it
 * binds, and taps on rl_item are reported through its child-click listener.
 */
package com.evretor.luoluo.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evretor.luoluo.R;
import com.evretor.luoluo.model.ArticleBean;

import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter<ArticleBean.ArticlelistBean, BaseViewHolder> {

    public ArticleAdapter(@Nullable List<ArticleBean.ArticlelistBean> data) {
        super(R.layout.item_illness,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleBean.ArticlelistBean item) {
        RoundedImageView riv_head = helper.getView(R.id.riv_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_detail = helper.getView(R.id.tv_detail);

        // A null or empty head URL hides the image with GONE so the text can use the space. The
        // VISIBLE branch is needed because a recycled row may have been hidden for an earlier
        // item.
        if(item.getArticle_head()!=null&&!item.getArticle_head().equals("")) {
            riv_head.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getArticle_head()).into(riv_head);
        }else{
            riv_head.setVisibility(View.GONE);
        }

        tv_name.setText(item.getArticle_title());
        tv_detail.setText(item.getArticle_text());

        helper.addOnClickListener(R.id.rl_item);

    }

}
