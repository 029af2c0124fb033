/*
 * Loads each image string with Glide and reports taps through its own OnClick callback instead of
 * child clicks. The callback gets the position the cell had when bound, and with no callback set,
 * taps do nothing.
 */
package com.evretor.luoluo.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evretor.luoluo.R;

import java.util.List;

public class QuestionDetailPhoto2Adapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public QuestionDetailPhoto2Adapter(List<String> data) {
        super(R.layout.item_question_detail_photo_2, data);
    }

    private OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        void onClick(int pos);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Captured at bind, so the click reports this value rather than looking the position up at
        // tap time.
        final int c_pos = helper.getLayoutPosition();
        ImageView ivPhoto = helper.getView(R.id.iv_photo);

        Glide.with(mContext).load(item).into(ivPhoto);

        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.onClick(c_pos);
                }
            }
        });
    }
}
