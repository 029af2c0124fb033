/*
 * Lists consultation questions with the submission time, the question text and a reply-status
 * label. A row whose new_reply is anything but "0" gets the primary colour and fake-bold text so
 * it stands out. Taps on ll_item go to the base adapter's child-click listener.
 */
package com.evretor.luoluo.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evretor.luoluo.R;
import com.evretor.luoluo.model.ConsultBean;
import com.evretor.luoluo.utils.DateUtils;

import java.util.List;

public class ConsultAdapter extends BaseQuickAdapter<ConsultBean.QuestionlistBean, BaseViewHolder> {

    public ConsultAdapter(@Nullable List<ConsultBean.QuestionlistBean> data) {
        super(R.layout.item_consult,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultBean.QuestionlistBean item) {
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_reply = helper.getView(R.id.tv_reply);
        TextView tv_content = helper.getView(R.id.tv_content);
        View v_last = helper.getView(R.id.v_last);

        // add_time must be a numeric string. Long.parseLong throws NumberFormatException on
        // anything else, including null.
        tv_time.setText(DateUtils.getDateToString(Long.parseLong(item.getAdd_time()),"yyyy-MM-dd HH:mm:ss"));

        // Only the exact string "0" counts as "no reply"; every other value shows the new-reply
        // label.
        if(item.getNew_reply().equals("0")){
            tv_reply.setText("暂无回复");
            tv_reply.setTextColor(mContext.getResources().getColor(R.color.deep_gray));
            // Fake bold is reset explicitly because the paint belongs to a recycled view and would
            // keep the last row's setting.
            tv_reply.getPaint().setFakeBoldText(false);
        }else{
            tv_reply.setText("有新回复");
            tv_reply.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tv_reply.getPaint().setFakeBoldText(true);
        }

        tv_content.setText(item.getContent());

        helper.addOnClickListener(R.id.ll_item);
    }

}
