/*
 * Binds one questionnaire subject per row and picks the option widget by the subject's form: form
 * "1" gets a vertical nested list driven by PhysiqueSearch1SelectAdapter, and any other form gets
 * a flowing tag grid. Option taps and edits of the free-text other field are not applied here.
 * They are forwarded, with the row position, to the OnClick and TextChange callbacks. The
 * selection shown comes only from the option beans, so it changes on screen only after that data
 * changes and the row is bound again.
 */
package com.evretor.luoluo.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evretor.luoluo.R;
import com.evretor.luoluo.model.PhysiqueSearch1Bean;
import com.evretor.luoluo.utils.DensityUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class PhysiqueSearch1Adapter extends BaseQuickAdapter<PhysiqueSearch1Bean.TestListBean.SubjectListBean, BaseViewHolder> {

    /**
     * Receiver for option taps from both widgets: pos is the subject row and c_pos is the option
     * index within that subject's option list. While it is null, taps are ignored.
     */
    private OnClick onClick;
    public interface OnClick {
        void onClick(int pos, int c_pos);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * Receiver for edits to the other field, given the row position and the field's full current
     * text after each change. While it is null, edits are ignored.
     */
    private TextChange textChange;

    public void setTextChange(TextChange textChange) {
        this.textChange = textChange;
    }

    public interface TextChange{
        void textChange(int pos, String text);
    }

    public PhysiqueSearch1Adapter(List<PhysiqueSearch1Bean.TestListBean.SubjectListBean> data) {
        super(R.layout.item_physique_search1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhysiqueSearch1Bean.TestListBean.SubjectListBean item) {
        // Captured once at bind time, and every listener below reports this value.
        final int pos = helper.getLayoutPosition();
        // Keeps this holder out of the recycler pool, so its views and the listeners attached
        // below are not reused for another subject.
        helper.setIsRecyclable(false);
        LinearLayout llItem = helper.getView(R.id.ll_item);
        TextView tvQuestion = helper.getView(R.id.tv_question);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        RelativeLayout rlOther = helper.getView(R.id.rl_other);
        final EditText editOther = helper.getView(R.id.edit_other);
        final TagFlowLayout tagFlowLayout = helper.getView(R.id.tagFlowLayout);

        // The free-text row appears only for subjects flagged isOther.
        rlOther.setVisibility(item.isOther() ? View.VISIBLE : View.GONE);

        // Form "1" shows the bare name, and any other form appends the multiple-choice marker, so
        // name "X" becomes "X（多选）".
        tvQuestion.setText(item.getSubject_form().equals("1") ? item.getSubject_name() : String.format("%s（多选）", item.getSubject_name()));

        editOther.setText(item.getOther_content());

        // Copies the subject's show flag onto each option, so both option renderers can grey out a
        // hidden subject's options from the option bean alone.
        for (int i = 0; i < item.getOption_list().size(); i++) {
            item.getOption_list().get(i).setShow(item.isShow());
        }

        if (item.getSubject_form().equals("1")) {
            recyclerView.setVisibility(View.VISIBLE);
            tagFlowLayout.setVisibility(View.GONE);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            // A new child adapter and layout manager are built on every bind, wrapping the
            // subject's own option list.
            PhysiqueSearch1SelectAdapter adapter = new PhysiqueSearch1SelectAdapter(item.getOption_list());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    if (view.getId() == R.id.tv_select) {
                        if (onClick != null) {
                            onClick.onClick(pos, position);
                        }
                    }
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
            tagFlowLayout.setVisibility(View.VISIBLE);
            tagFlowLayout.setAdapter(new TagAdapter<PhysiqueSearch1Bean.TestListBean.SubjectListBean.OptionListBean>(item.getOption_list()) {

                @Override
                public View getView(FlowLayout parent, int position, PhysiqueSearch1Bean.TestListBean.SubjectListBean.OptionListBean item) {
                    // The minimum tag width is a third of the screen width less pairs of 15, 18
                    // and 20 dp margins. On a 1080 px screen where dip2px gives 45, 54 and 60,
                    // 1080 - 90 - 108 - 120 = 762, so each tag is at least 254 px wide.
                    DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
                    int width = dm.widthPixels - (DensityUtil.dip2px(mContext, 15) * 2) - (DensityUtil.dip2px(mContext, 18) * 2) - (DensityUtil.dip2px(mContext, 20) * 2);
                    int itemWidth = width / 3;
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_select,
                            parent, false);
                    tv.setText(item.getOption_name());
                    tv.setMinWidth(itemWidth);
                    // Hidden options use the back_dbdbdb text colour whatever their selection;
                    // shown options are highlighted only when selected.
                    if (item.isShow()) {
                        if (item.isSelect()) {
                            tv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                            tv.setBackgroundResource(R.drawable.shape_main_2nd_4dp);
                        } else {
                            tv.setTextColor(mContext.getResources().getColor(R.color.text_black));
                            tv.setBackgroundResource(R.drawable.shape_dbdbdb_2nd_4dp);
                        }
                    } else {
                        tv.setTextColor(mContext.getResources().getColor(R.color.back_dbdbdb));
                        tv.setBackgroundResource(R.drawable.shape_dbdbdb_2nd_4dp);
                    }
                    return tv;
                }

            });

            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    if (onClick != null) {
                        onClick.onClick(pos, position);
                    }
                    // Returning true reports the tap as handled to TagFlowLayout.
                    return true;
                }
            });

        }

        // Added after the setText above, so loading the stored text during this bind does not
        // report through this watcher.
        editOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends the whole field text rather than the changed span, so the receiver can
                // overwrite the stored content.
                if (textChange != null) {
                    textChange.textChange(pos, editOther.getText().toString());
                }
            }
        });

    }
}
