/*
 * Takes the question groups passed in the launching Intent, keeps the questions meant for the
 * chosen sex, numbers them, and shows them six per page in a RecyclerView with a footer button.
 * Answers are stored on the question objects from the adapter's child-click listener. The footer
 * button moves forward only when every question on the current page is answered. Back goes one
 * page back, or closes the screen on the first page. On the last page the button scores each group
 * as its share of yes answers and opens a result screen chosen by how many groups reach 0.3.
 */
package com.evretor.luoluo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.adapter.PhysiqueSearchAdapter;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.model.PhysiqueSearchBean;
import com.evretor.luoluo.utils.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhysiqueSearchActivity extends BaseActivity {

    @BindView(R.id.v_bar)
    View vBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back1)
    ImageView ivBack1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private TextView tvNext, tvLast;
    /**
     * page is the zero-based page index; count is the allList index of the next question to load,
     * so after a page loads it points one past that page's last question.
     */
    private int page, count = 0;

    private PhysiqueSearchAdapter adapter;
    private List<PhysiqueSearchBean> beanList = new ArrayList<>();
    /**
     * Backs the adapter: holds only the current page's questions and is cleared and refilled by
     * getList.
     */
    private List<PhysiqueSearchBean.QuizzesListBean> quizzesListBeanList = new ArrayList<>();

    private String sex_select;

    /**
     * Every question kept for the chosen sex, in order; page p covers indexes p*6 to p*6+5.
     */
    private List<PhysiqueSearchBean.QuizzesListBean> allList = new ArrayList<>();

    @Override
    protected int setView() {
        return R.layout.activity_physique_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Sizes the placeholder bar to the status bar height so the title sits below the status
        // bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vBar.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(this);
        vBar.setLayoutParams(params);

        // Falls back to 1 when the extra is absent.
        int id = getIntent().getIntExtra("field_id", 1);
        tvTitle.setText(id == 1 ? "幼儿体质测试" : "成人体质测试");

        page = getIntent().getIntExtra("page", 0);
        sex_select = getIntent().getStringExtra("sex");
        View footView = LayoutInflater.from(context).inflate(R.layout.footer_physique_search, null);

        tvNext = footView.findViewById(R.id.tv_next);
        tvLast = footView.findViewById(R.id.tv_last);

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new PhysiqueSearchAdapter(quizzesListBeanList);
        // The footer holds the next/result button, whose listener is attached in setEvent.
        adapter.addFooterView(footView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

        // getPhysique reads this list, so it has to be assigned first.
        beanList = (List<PhysiqueSearchBean>) getIntent().getSerializableExtra("data");
        getPhysique();


    }

    @Override
    protected void setEvent() {

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


                // y_or_n is 1 for yes, 2 for no and 0 for unanswered; position counts within the
                // page, so the allList index adds page*6, e.g. page 2, position 1 gives 13.
                if (view.getId() == R.id.tv_yes) {
                    quizzesListBeanList.get(position).setY_or_n(1);
                    allList.get(page * 6 + position).setY_or_n(1);
                }

                if (view.getId() == R.id.tv_no) {
                    quizzesListBeanList.get(position).setY_or_n(2);
                    allList.get(page * 6 + position).setY_or_n(2);
                }

                adapter.notifyDataSetChanged();
            }
        });

        // The last page index is (allList.size() - 1) / 6; with 15 questions that is 2.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the last page of six the button computes the result instead of paging, once
                // that page is answered too.
                if (page != (allList.size() - 1) / 6) {
                    if (isAllSelect()) {
                        //跳页
                        page++;
                        // No rewind is needed, because count already points past the page just
                        // answered.
                        getList();
                    } else {
                        showLong("请选完所有题目");
                    }
                } else if (isAllSelect()) {
                    //查询结果
                    getAnswerResult();
                } else {
                    showLong("请选完所有题目");
                }
            }
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @OnClick(R.id.iv_back1)
    public void onIvBackClicked() {
        if (page == 0) {
            finish();
        } else {
            //上一页
            count -= (quizzesListBeanList.size() + 6);
            page--;
            // Restores the label that getList switches on the last page.
            tvNext.setText("下一页");
            getList();
        }
    }

    /**
     * 根据性别获取所有题目
     */
    private void getPhysique() {

        for (int i = 0; i < beanList.size(); i++) {
            for (int j = 0; j < beanList.get(i).getQuizzes_list().size(); j++) {
                String sex = beanList.get(i).getQuizzes_list().get(j).getSex();//性别
                // Questions whose sex is "2" are kept for any selection; the others only when they
                // equal sex_select.
                if (sex.equals("2") || sex.equals(sex_select)) {
                    allList.add(beanList.get(i).getQuizzes_list().get(j));
                }
            }
        }

        //给题目添上序号
        for (int i = 0; i < allList.size(); i++) {
            // Numbers run from 1 in display order, and every answer starts at 0 (unanswered).
            allList.get(i).setNum(i + 1);
            allList.get(i).setY_or_n(0);
        }
        getList();
    }

    /**
     * 取出每页展示的6条数据
     */
    private void getList() {
        quizzesListBeanList.clear();
        // start remembers the first index so the loop stops after six questions.
        int start = count;
        int index = count;
        while (index < count + 6) {
            count++;
            quizzesListBeanList.add(allList.get(index));
            // Stops at the sixth question or at the list end: with count 12 and 15 questions it
            // adds 12, 13 and 14 and leaves count at 15.
            if (index == (start + 5) || index == allList.size() - 1)
                break;
            index++;
        }

        adapter.notifyDataSetChanged();
        // Only the last page shows the result label on the button.
        if (page == (allList.size() - 1) / 6) {
            tvNext.setText("查看查询结果");
        }
    }

    /**
     * 判断页面是否选完
     */
    private boolean isAllSelect() {
        // An empty page counts as fully answered.
        for (int i = 0; i < quizzesListBeanList.size(); i++) {
            if (quizzesListBeanList.get(i).getY_or_n() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 得到查询结果
     */
    private void getAnswerResult() {

        List<PhysiqueSearchBean> bean = new ArrayList<>();

        //将list分组
        for (int i = 0; i < beanList.size(); i++) {
            // Gathers the questions whose physical_id equals this group's id; the beanList entries
            // themselves are changed and reused.
            List<PhysiqueSearchBean.QuizzesListBean> beans = new ArrayList<>();
            for (int j = 0; j < allList.size(); j++) {
                String id = allList.get(j).getPhysical_id();
                String name = beanList.get(i).getId();
                if (id.equals(name)) {
                    beans.add(allList.get(j));
                }
            }
            PhysiqueSearchBean dataBean = beanList.get(i);
            dataBean.setQuizzes_list(beans);
            bean.add(dataBean);
        }

        //计算结果
        for (int i = 0; i < bean.size(); i++) {
            double sum = 0;
            for (int j = 0; j < bean.get(i).getQuizzes_list().size(); j++) {
                if (bean.get(i).getQuizzes_list().get(j).getY_or_n() == 1)
                    sum += 1;
            }
            // The score is the share of yes answers: 3 yes out of 5 questions gives 0.6.
            bean.get(i).setCount(sum / bean.get(i).getQuizzes_list().size());
            Log.e("result", bean.get(i).getCount() + "");
        }

        Log.e("Y_or_N", new Gson().toJson(bean));

        setResultIntent(bean);
    }

    /**
     * 结果页跳转处理
     */
    private void setResultIntent(List<PhysiqueSearchBean> bean) {
        // Stays true only if no group scores at least 0.3.
        boolean isAllUnder = true;
        List<PhysiqueSearchBean> list = new ArrayList<>();
        for (int i = 0; i < bean.size(); i++) {
            if (bean.get(i).getCount() >= 0.3) {
                isAllUnder = false;
                list.add(bean.get(i));
            }
        }

        if (isAllUnder) {
            // Used as is if no group has that name.
            PhysiqueSearchBean data = new PhysiqueSearchBean();
            for (int i = 0; i < bean.size(); i++) {
                if (bean.get(i).getPhysical_name().equals("平和体质")) {
                    data = bean.get(i);
                    break;
                }
            }
            Intent intent = new Intent(context, PhysiqueResult1Activity.class);
            intent.putExtra("data", data);
            // type 1 marks this fallback result; the single-group result below uses type 2.
            intent.putExtra("type", 1);
            startActivity(intent);
            return;
        }

        // Several groups at 0.3 or above open the list result screen.
        if (list.size() > 1) {
            //多种体质得分>=0.3
            Intent intent = new Intent(context, PhysiqueResultActivity.class);
            intent.putExtra("data", (Serializable) list);
            startActivity(intent);
        } else {
            //只有一种体质得分>=0.3
            Intent intent = new Intent(context, PhysiqueResult1Activity.class);
            // Exactly one group qualifies here, since isAllUnder was false.
            intent.putExtra("data", list.get(0));
            intent.putExtra("type", 2);
            startActivity(intent);
        }
    }
}
