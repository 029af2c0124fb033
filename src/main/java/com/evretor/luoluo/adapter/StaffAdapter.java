/*
 * Lists staff accounts, each with a round avatar, nickname, phone number and a status label. The
 * label's wording and the text colours follow the state field.
 */
package com.evretor.luoluo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evretor.luoluo.R;
import com.evretor.luoluo.model.StaffBean;

import java.util.List;

public class StaffAdapter extends BaseQuickAdapter<StaffBean.ConsumerlistBean, BaseViewHolder> {

    public StaffAdapter(List<StaffBean.ConsumerlistBean> data) {
        super(R.layout.item_staff_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffBean.ConsumerlistBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        TextView tvStatus = helper.getView(R.id.tv_status);

        // Glide circle-crops the avatar and shows the bundled default head image as a placeholder
        // while it loads.
        Glide.with(mContext).load(item.getHead()).apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.morentouxiang)).into(ivHead);

        tvName.setText(item.getNickname());
        tvPhone.setText(item.getPhone_num());

        // State "0" dims name and phone to deep_gray and labels the account 停用中 (disabled). Every
        // other value shows black text and 使用中 (in use) in the primary colour.
        if (item.getState().equals("0")){
            tvName.setTextColor(mContext.getResources().getColor(R.color.deep_gray));
            tvPhone.setTextColor(mContext.getResources().getColor(R.color.deep_gray));
            tvStatus.setText("停用中");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.back_8397b3));
        }else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.text_black));
            tvPhone.setTextColor(mContext.getResources().getColor(R.color.text_black));
            tvStatus.setText("使用中");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
    }
}
