/*
 * Draws one article category entry per item, showing its type name. The entry whose select flag is
 * set gets the primary text colour and a visible v_title indicator. The selection lives in the
 * data items, so the caller changes the flags and refreshes the adapter to move the highlight.
 */
package com.evretor.luoluo.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evretor.luoluo.R;
import com.evretor.luoluo.model.ArticleTypeBean;

import java.util.List;

public class ArticleTypeAdapter extends BaseQuickAdapter<ArticleTypeBean.ArticletypelistBean, BaseViewHolder> {

    public ArticleTypeAdapter(@Nullable List<ArticleTypeBean.ArticletypelistBean> data) {
        super(R.layout.item_article_type,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleTypeBean.ArticletypelistBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        View v_title = helper.getView(R.id.v_title);

        tv_title.setText(item.getType_name());

        // Both branches set the colour and the visibility, so a recycled row never keeps an
        // earlier row's selected look.
        if(item.isSelect()){
            tv_title.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            v_title.setVisibility(View.VISIBLE);
        }else{
            tv_title.setTextColor(mContext.getResources().getColor(R.color.text_black));
            v_title.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.rl_item);
    }

}
