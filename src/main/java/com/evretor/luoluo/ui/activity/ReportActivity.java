/*
 * Shows one report. The baby's name, age, sex, birth date, height and weight come from the "bean1"
 * extra, and the acupoint, diet and spa text come from "bean2". Either part is skipped when its
 * extra is missing. A top spacer is sized to the status bar height so the content starts below it.
 */
package com.evretor.luoluo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.model.BabyInfoBean;
import com.evretor.luoluo.model.ReportListBean;
import com.evretor.luoluo.utils.DateUtils;
import com.evretor.luoluo.utils.StatusBarUtil;

public class ReportActivity extends BaseActivity {

    View vBar;
    ImageView ivBack1;
    TextView tvTitle;
    TextView tvName;
    TextView tvData1;
    TextView tvData2;
    TextView tvAcupoint;
    TextView tvSpa;
    TextView tvDiet;

    @Override
    protected int setView() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The cast holds only while vBar sits inside a LinearLayout.
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) vBar.getLayoutParams();
        layoutParam.height = StatusBarUtil.getStatusBarHeight(this);
        vBar.setLayoutParams(layoutParam);
        tvTitle.setText("报告");
        BabyInfoBean.ListBean bean1 = (BabyInfoBean.ListBean) getBundle().getSerializable("bean1");
        ReportListBean.ListBean bean2 = (ReportListBean.ListBean) getBundle().getSerializable("bean2");
        if (bean1 != null) {
            tvName.setText(bean1.getBaby_name());
            // Sex "1" shows 男 and any other value shows 女. The birthday string is parsed as a long
            // and formatted by DateUtils as yyyy-MM-dd.
            tvData1.setText(String.format("%s岁/%s/%s", bean1.getAge(), bean1.getSex().equals("1") ? "男" : "女", DateUtils.getDateToString(Long.parseLong(bean1.getBirthday()), "yyyy-MM-dd")));
            // Weight is divided by 1000 before it is shown, so "12500" is displayed as 12.5kg.
            tvData2.setText(String.format("%scm/%skg", bean1.getHeight(), Double.parseDouble(bean1.getWeight()) / 1000));
        }
        if (bean2 != null) {
            tvAcupoint.setText(bean2.getAcupoint());
            tvDiet.setText(bean2.getDiet());
            tvSpa.setText(bean2.getSpa());
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void setEvent() {
    }

    public void onViewClicked() {
        finish();
    }
}
