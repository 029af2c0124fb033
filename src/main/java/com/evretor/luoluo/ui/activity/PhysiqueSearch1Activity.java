/*
 * Shows one group of a multi-group constitution test taken from a serializable bean passed in the
 * bundle, with the group index in "position". initData copies that group's subjects into beanList,
 * and setList resets their state and appends a "其他" option where is_other is "1". The adapter's
 * click callback updates selections, then setShow recomputes which dependent subjects are visible
 * from the ids of all selected options. The next button runs isSelectAll and then opens another
 * instance of this activity for position + 1 or, after the last group, the result screen, passing
 * the bean along each time. The back icon and back key both open an exit confirmation dialog.
 */
package com.evretor.luoluo.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.adapter.PhysiqueSearch1Adapter;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.model.PhysiqueSearch1Bean;
import com.evretor.luoluo.utils.SetDialogUtil;
import com.evretor.luoluo.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class PhysiqueSearch1Activity extends BaseActivity {
    View vBar;
    ImageView ivBack1;
    TextView tvTitle;
    TextView tvQuestion;
    RecyclerView recyclerView;
    TextView tvNext;
    TextView tvLast;
    private PhysiqueSearch1Adapter adapter;
    /**
     * 之前传递过来的bean
     */
    private PhysiqueSearch1Bean bean;
    /**
     * Subjects of the current group; this same list instance is given to the adapter in initView,
     * so it is filled with addAll rather than replaced.
     */
    private List<PhysiqueSearch1Bean.TestListBean.SubjectListBean> beanList = new ArrayList<>();
    /**
     * Index into the bean's test_list for this screen; incremented by one in the bundle for each
     * following screen.
     */
    private int position;
    /**
     * 选中的问题选项的id
     */
    private List<String> idList = new ArrayList<>();
    /**
     * Passed unchanged to the next group's screen and to the result screen.
     */
    private String infoId = "";

    @Override
    protected int setView() {
        return R.layout.activity_physique_search1;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Sizes the spacer view to the status bar height; the cast requires vBar's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vBar.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(this);
        vBar.setLayoutParams(params);
        tvTitle.setText("体质测试");
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PhysiqueSearch1Adapter(beanList);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // Nothing is shown when the bean is null or its test_list is empty; otherwise
        // get(position) requires position to be below the list size.
        bean = (PhysiqueSearch1Bean) getBundle().getSerializable("bean");
        position = getBundle().getInt("position");
        infoId = getBundle().getString("id");
        if (bean != null) {
            if (bean.getTest_list().size() > 0) {
                tvQuestion.setText(bean.getTest_list().get(position).getType_name());
                beanList.addAll(bean.getTest_list().get(position).getSubject_list());
                tvTitle.setText(bean.getTest_list().get(position).getType_name());
                // On the last group the next button reads "查看结果", matching the branch in
                // onTvNextClicked that opens the result screen.
                if (position == bean.getTest_list().size() - 1) {
                    tvNext.setText("查看结果");
                }
                // Must run after addAll, since it resets and extends the subjects just copied in.
                setList();
            }

        }

    }

    @Override
    protected void setEvent() {
        adapter.setOnClick(new PhysiqueSearch1Adapter.OnClick() {
            @Override
            public void onClick(int mPosition, int position) {
                if (beanList.get(mPosition).isShow()) {
                    // subject_form "1" is single choice; clicking an option that is already
                    // selected does nothing, so a single-choice answer can be changed but not
                    // cleared.
                    if (beanList.get(mPosition).getSubject_form().equals("1")) {
                        if (!beanList.get(mPosition).getOption_list().get(position).isSelect()) {
                            setSingleSelect(mPosition, position);
                        }
                    } else {
                        // 多选题
                        beanList.get(mPosition).getOption_list().get(position).setSelect(!beanList.get(mPosition).getOption_list().get(position).isSelect());
                        // 有选项被选中时本题才算已答
                        beanList.get(mPosition).setSelect(false);
                        for (int i = 0; i < beanList.get(mPosition).getOption_list().size(); i++) {
                            if (beanList.get(mPosition).getOption_list().get(i).isSelect()) {
                                beanList.get(mPosition).setSelect(true);
                            }
                        }
                        // 如果有其他选项则需要输入文本
                        if (beanList.get(mPosition).getIs_other().equals("1")) {
                            // setList appends "其他" as the last option, so the other flag follows
                            // that option; for example with options A, B, 其他, selecting A and 其他
                            // sets other to true and isSelectAll then requires text.
                            beanList.get(mPosition).setOther(beanList.get(mPosition).getOption_list().get(beanList.get(mPosition).getOption_list().size() - 1).isSelect());
                        }

                    }

                    // Runs after every accepted selection change so subjects that depend on
                    // selected option ids appear or disappear at once.
                    setShow();
                } else {
                    // A subject whose show flag is false refuses clicks and only shows this
                    // prompt.
                    showLong("请先完成上一题");
                }
            }

        });
        adapter.setTextChange(new PhysiqueSearch1Adapter.TextChange() {
            @Override
            public void textChange(int mPosition, String string) {
                // Stored per subject; isSelectAll rejects an empty value when that subject's other
                // flag is set.
                beanList.get(mPosition).setOther_content(string);
            }
        });
    }

    public void onIvBack1Clicked() {
        showOutDia();
    }

    public void onTvNextClicked() {
        Log.e("position", position + "-----");
        // For example, with three groups, position 1 opens this screen for position 2, and
        // position 2 opens PhysiqueResult2Activity; earlier group screens stay open beneath.
        if (isSelectAll()) {
            if (position < bean.getTest_list().size() - 1) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                bundle.putInt("position", position + 1);
                bundle.putString("id", infoId);
                openActivity(PhysiqueSearch1Activity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                bundle.putString("id", infoId);
                openActivity(PhysiqueResult2Activity.class, bundle);
            }
        } else {
            showLong("回答完当前所有问题才能回答下一题");
        }
    }

    /**
     * Returns to the screen below in the stack, which for position above 0 is the previous group
     * with its selections as left.
     */
    public void onTvLastClicked() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the dialog appears instead of closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showOutDia();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable lets the layout adjust for the soft keyboard while the "其他" text is
        // typed.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .init();
    }

    /**
     * 数据重置
     */
    private void setList() {
        for (int i = 0; i < beanList.size(); i++) {
            beanList.get(i).setOther(false);
            beanList.get(i).setSelect(false);
            // Subjects with no option_id_list are always visible; those listing option ids start
            // hidden until setShow finds one of them selected.
            beanList.get(i).setShow(beanList.get(i).getOption_id_list().size() == 0);
            beanList.get(i).setOther_content("");
            for (int x = 0; x < beanList.get(i).getOption_list().size(); x++) {
                beanList.get(i).getOption_list().get(x).setSelect(false);
            }
            // 针对自定义数据
            if (beanList.get(i).getIs_other().equals("1")) {
                // The appended option has an empty id and the name "其他", which setSingleSelect
                // compares against to set the other flag.
                PhysiqueSearch1Bean.TestListBean.SubjectListBean.OptionListBean optionListBean = new PhysiqueSearch1Bean.TestListBean.SubjectListBean.OptionListBean();
                optionListBean.setSelect(false);
                optionListBean.setId("");
                optionListBean.setOption_name("其他");
                beanList.get(i).getOption_list().add(optionListBean);
            }
        }
        // One refresh after all subjects are reset and extended.
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置点击后的选项选中
     */
    private void setSingleSelect(int mPosition, int position) {
        // Marks the subject answered and leaves only the clicked option selected.
        beanList.get(mPosition).setSelect(true);
        for (int i = 0; i < beanList.get(mPosition).getOption_list().size(); i++) {
            beanList.get(mPosition).getOption_list().get(i).setSelect(i == position);
        }
        if (beanList.get(mPosition).getOption_list().get(position).getOption_name().equals("其他")) {
            beanList.get(mPosition).setOther(true);
        } else {
            beanList.get(mPosition).setOther(false);
        }
    }

    /**
     * 设置筛选问题选项后的问题显示或隐藏
     */
    private void setShow() {
        // First pass gathers the id of every selected option in all subjects, hidden or not.
        // Second pass shows a dependent subject if any id in its option_id_list is among them; for
        // example a subject listing id 12 appears once an option with id 12 is selected and hides
        // again when it is cleared.
        for (int i = 0; i < beanList.size(); i++) {
            for (int a = 0; a < beanList.get(i).getOption_list().size(); a++) {
                if (beanList.get(i).getOption_list().get(a).isSelect()) {
                    idList.add(beanList.get(i).getOption_list().get(a).getId());
                }
            }
        }
        for (int b = 0; b < beanList.size(); b++) {
            if (beanList.get(b).getOption_id_list().size() > 0) {
                beanList.get(b).setShow(false);
                for (int x = 0; x < beanList.get(b).getOption_id_list().size(); x++) {
                    for (int y = 0; y < idList.size(); y++) {
                        if (beanList.get(b).getOption_id_list().get(x).equals(idList.get(y))) {
                            beanList.get(b).setShow(true);
                        }
                        Log.e("id", beanList.get(b).getOption_id_list().get(x) + "---------" + idList.get(y));
                    }
                }
            }
        }
        // Cleared so the next call starts from an empty list; the field only holds ids during this
        // method.
        idList.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * 措施选中结果
     *
     * @return 当前可筛选的问题选项是否全选了
     */
    private boolean isSelectAll() {
        // Only subjects whose show flag is true are checked; each must be answered and, if its
        // other flag is set, have non-empty text. With no visible subjects the result is true.
        List<PhysiqueSearch1Bean.TestListBean.SubjectListBean> mBeanList = new ArrayList<>();
        for (int c = 0; c < beanList.size(); c++) {
            if (beanList.get(c).isShow()) {
                mBeanList.add(beanList.get(c));
            }
        }
        for (int q = 0; q < mBeanList.size(); q++) {
            if (!mBeanList.get(q).isSelect()) {
                return false;
            }
            if (mBeanList.get(q).isOther() && mBeanList.get(q).getOther_content().length() == 0) {
                return false;
            }
        }
        return true;
    }

    private void showOutDia() {
        // A new dialog is built on every call.
        Dialog dialog = new Dialog(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true); //可以用“返回键”取消
        dialog.getWindow().setGravity(Gravity.CENTER); //可以设置显示的位置
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置窗口背景
        dialog.show();
        SetDialogUtil.setWidth(this, dialog, 297);
        SetDialogUtil.setHeight(this, dialog, 157);
        TextView tv_detail = dialog.findViewById(R.id.tv_detail);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_confirm = dialog.findViewById(R.id.tv_confirm);
        tv_detail.setText("是否退出测试？");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming closes the dialog and every test screen and leaves the test for the
                // inquiry sheet screen.
                dialog.dismiss();
                finishSingleActivityByClass(PhysiqueSearch1Activity.class);
                openActivity(InquirySheetActivity.class);
            }
        });
    }
}
