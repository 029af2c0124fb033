/*
 * Renders article search results in the item_illness row and highlights the search keyword in the
 * title and in the start of the text. Each string is split on the keyword and rebuilt as HTML,
 * with a coloured font tag around the keyword between every pair of pieces. Html.fromHtml then
 * turns that markup into styled text.
 */
package com.evretor.luoluo.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evretor.luoluo.R;
import com.evretor.luoluo.model.ArticleBean;

import java.util.List;

public class ArticleSearchAdapter extends BaseQuickAdapter<ArticleBean.ArticlelistBean, BaseViewHolder> {

    /**
     * Set only in the constructor and never changed, so a different search needs a new adapter.
     */
    private String keyword;
    public ArticleSearchAdapter(@Nullable List<ArticleBean.ArticlelistBean> data, String keyword) {
        super(R.layout.item_illness,data);
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleBean.ArticlelistBean item) {
        RoundedImageView riv_head = helper.getView(R.id.riv_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_detail = helper.getView(R.id.tv_detail);

        if(item.getArticle_head()!=null&&!item.getArticle_head().equals("")) {
            riv_head.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getArticle_head()).into(riv_head);
        }else{
            riv_head.setVisibility(View.GONE);
        }

        // split treats the keyword as a regex, so keywords holding regex metacharacters change the
        // match. The -1 limit keeps trailing empty pieces, so a keyword at the very end is kept
        // and highlighted too.
        String[] name = item.getArticle_title().split(keyword, -1);
        String text = item.getArticle_text();
        // Only the first 50 characters of the text are searched and shown. Math.min keeps
        // substring in range for shorter texts, so a 20-character text is used whole.
        String[] detail = text.substring(0,Math.min(50,text.length())).split(keyword, -1);

        StringBuilder nameBuilder = new StringBuilder();
        // N pieces put the keyword back N-1 times, once between each pair. For example, "a cold
        // cold day" split on "cold" gives ["a ", " ", " day"], which rebuilds with two coloured
        // "cold" spans.
        for (int i=0;i<name.length;i++){
            nameBuilder.append(name[i]);
            if(!(i==name.length-1)){
                nameBuilder.append(String.format("<font color='#01bf8e'>%s</font>",keyword));
            }
        }

        StringBuilder detailBuilder = new StringBuilder();
        for (int i=0;i<detail.length;i++){
            detailBuilder.append(detail[i]);
            if(!(i==detail.length-1)){
                detailBuilder.append(String.format("<font color='#01bf8e'>%s</font>",keyword));
            }
        }

        tv_name.setText(Html.fromHtml(nameBuilder.toString()));
        tv_detail.setText(Html.fromHtml(detailBuilder.toString()));

        helper.addOnClickListener(R.id.rl_item);

    }

}
