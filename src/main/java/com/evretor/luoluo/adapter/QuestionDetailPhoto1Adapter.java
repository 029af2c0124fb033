/*
 * Loads each image string into a cell with Glide and registers the image for child clicks, so the
 * item child click listener receives the tapped position.
 */
package com.evretor.luoluo.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evretor.luoluo.R;

import java.util.List;

public class QuestionDetailPhoto1Adapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public QuestionDetailPhoto1Adapter(List<String> data) {
        super(R.layout.item_question_detail_photo_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivPhoto = helper.getView(R.id.iv_photo);

        Glide.with(mContext).load(item).into(ivPhoto);

        helper.addOnClickListener(R.id.iv_photo);
    }
}
