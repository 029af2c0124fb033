/*
 * Shows one PhysiqueSearchBean taken from the "data" extra: a fixed title, a result line chosen by
 * the "type" extra, the bean's details, and a one-row list through PhysiqueResult1Adapter. Nothing
 * is fetched and no events are set, so initData and setEvent stay empty.
 */
package com.evretor.luoluo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.adapter.PhysiqueResult1Adapter;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.model.PhysiqueSearchBean;

import java.util.Arrays;

/**
 * Result of the physique test with one physique, passed as "data": "type" 1 when no physique
 * reached 0.3 (the balanced one is shown), 2 when exactly one did.
 */
public class PhysiqueResult1Activity extends BaseActivity {

    @Override
    protected int setView() {
        return R.layout.activity_physique_result1;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the ll_bar title bar below the status bar and uses dark status-bar text.
        ImmersionBar.with(this).titleBar(R.id.ll_bar).statusBarDarkFont(true)
                .navigationBarDarkIcon(false).init();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        PhysiqueSearchBean bean = (PhysiqueSearchBean) getIntent().getSerializableExtra("data");
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("测试结果");
        TextView tvResult = findViewById(R.id.tv_result);
        // If "type" is missing it counts as 1 and the fixed balanced-physique sentence is shown;
        // any other value, such as 2, shows the prefix followed by the bean's physical_name.
        tvResult.setText(getIntent().getIntExtra("type", 1) == 1 ? "各项体质得分都不高，您属于平和体质"
                : "您的体质倾向：" + bean.getPhysical_name());
        TextView tvDetail = findViewById(R.id.tv_detail);
        tvDetail.setText(bean.getPhysical_details());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Arrays.asList wraps the single bean as a fixed-size list of one element for the adapter.
        recyclerView.setAdapter(new PhysiqueResult1Adapter(Arrays.asList(bean)));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setEvent() {

    }
}
