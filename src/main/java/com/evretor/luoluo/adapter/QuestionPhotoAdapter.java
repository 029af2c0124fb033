/*
 * Renders the photo picker list, where each string is either an image to load with Glide or the
 * "default" marker for the add-photo cell. Both the photo and its delete icon report taps as child
 * clicks.
 */
package com.evretor.luoluo.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evretor.luoluo.R;

import java.util.List;

public class QuestionPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public QuestionPhotoAdapter(List<String> data) {
        super(R.layout.item_question_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RoundedImageView rivPhoto = helper.getView(R.id.riv_photo);
        ImageView ivDelete = helper.getView(R.id.iv_delete);

        // The "default" entry shows the bundled add-photo image and hides delete, so it offers no
        // delete tap; real entries show their delete icon.
        if (item.equals("default")) {
            rivPhoto.setImageResource(R.mipmap.fenxiangfabugonglue_tianjiazhaopian);
            ivDelete.setVisibility(View.GONE);
        }else {
            Glide.with(mContext).load(item).into(rivPhoto);
            ivDelete.setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.riv_photo,R.id.iv_delete);
    }
}
