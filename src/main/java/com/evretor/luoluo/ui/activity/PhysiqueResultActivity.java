/*
 * Lists the PhysiqueSearchBean list from the "data" extra through PhysiqueResultAdapter under a
 * fixed title. Nothing is fetched and no events are set.
 */
package com.evretor.luoluo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.adapter.PhysiqueResultAdapter;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.model.PhysiqueSearchBean;

import java.util.List;

/**
 * Result of the physique test when several physiques score 0.3 or more: the list passed as "data".
 */
public class PhysiqueResultActivity extends BaseActivity {

    @Override
    protected int setView() {
        return R.layout.activity_physique_result;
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
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("测试结果");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The sender must put a serializable List, such as an ArrayList, under "data"; this cast
        // does not check the element type.
        recyclerView.setAdapter(new PhysiqueResultAdapter((List<PhysiqueSearchBean>) getIntent().getSerializableExtra("data")));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setEvent() {

    }
}
