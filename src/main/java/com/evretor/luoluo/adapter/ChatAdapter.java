/*
 * Renders a question's conversation thread, one message per row, with a sender label, the text, a
 * formatted time and a nested four-column grid of attached photos. Each row builds its own
 * QuestionDetailPhoto2Adapter. A tap on photo i in a row is relayed to the outer OnClick as (row
 * position, i), so the caller learns both indexes.
 */
package com.evretor.luoluo.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evretor.luoluo.R;
import com.evretor.luoluo.model.ChatBean;
import com.evretor.luoluo.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends BaseQuickAdapter<ChatBean.QuestionTalkListBean, BaseViewHolder> {

    /**
     * Optional; while it is null, photo taps are ignored.
     */
    private OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public ChatAdapter(@Nullable List<ChatBean.QuestionTalkListBean> data) {
        super(R.layout.item_question_detail,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatBean.QuestionTalkListBean item) {
        // Captured as final so the photo click callback can report which message the tapped photo
        // belongs to.
        final int position = helper.getLayoutPosition();
        TextView tv_emit = helper.getView(R.id.tv_emit);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_time = helper.getView(R.id.tv_time);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        List<String>imgs = new ArrayList<>();
        // An emit of "0" marks a message the user sent. Any other value is labelled as a system
        // reply.
        if(item.getEmit().equals("0")){
            tv_emit.setText("用户追问");
        }else{
            tv_emit.setText("系统回复");
        }

        tv_content.setText(item.getContent());
        // add_time must be a numeric string. Long.parseLong throws NumberFormatException for
        // anything else, including null.
        tv_time.setText(DateUtils.getDateToString(Long.parseLong(item.getAdd_time()),"yyyy-MM-dd HH:mm:ss"));

        recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        QuestionDetailPhoto2Adapter adapter = new QuestionDetailPhoto2Adapter(imgs);
        recyclerView.setAdapter(adapter);
        imgs.clear();
        // imgs holds a JSON array of strings. When it is null or empty, the grid stays empty for
        // this row.
        if(item.getImgs()!=null&&!item.getImgs().equals("")){
            imgs.addAll(new Gson().fromJson(item.getImgs(),new TypeToken<List<String>>(){}.getType()));
            adapter.notifyDataSetChanged();
        }

        adapter.setOnClick(new QuestionDetailPhoto2Adapter.OnClick() {
            @Override
            public void onClick(int i) {
                if(onClick!=null) onClick.onClick(position,i);
            }
        });

    }

    public interface OnClick{
        void onClick(int i,int j);
    }

}
