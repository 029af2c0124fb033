/*
 * beanList is given to the adapter in init, so onResume refills that same list in place and then
 * notifies the adapter. Tapping an item's child view opens QuestionDetailActivity with that
 * question's id, and the ask button opens SendQuestionActivity with "type" 0. The request is
 * wrapped by JavaBeanUtil.object2Entity with a code, an action name and the saved token.
 */
package com.evretor.luoluo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.adapter.ConsultAdapter;
import com.evretor.luoluo.base.BaseFragment;
import com.evretor.luoluo.model.BeanModel;
import com.evretor.luoluo.model.ConsultBean;
import com.evretor.luoluo.network.DiagCallback;
import com.evretor.luoluo.network.JavaBeanUtil;
import com.evretor.luoluo.network.PayService;
import com.evretor.luoluo.network.RetrofitManager;
import com.evretor.luoluo.network.WrapperRspEntity;
import com.evretor.luoluo.ui.activity.QuestionDetailActivity;
import com.evretor.luoluo.ui.activity.SendQuestionActivity;
import com.evretor.luoluo.utils.SpUtils;
import com.evretor.luoluo.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Consultation tab: the questions asked, each opening its detail, and a button to ask a new one.
 */
public class ConsultFragment extends BaseFragment {

    private ConsultAdapter adapter;
    /**
     * The adapter holds this same instance, so it is changed in place and never reassigned.
     */
    private List<ConsultBean.QuestionlistBean> beanList = new ArrayList<>();

    @Override
    protected int setView() {
        return R.layout.fragment_consult;
    }

    @Override
    protected void init(View v) {
        // Sets the v_bar spacer to the status-bar height so the content starts below the status
        // bar; its parent must be a LinearLayout for this cast to work.
        View vBar = v.findViewById(R.id.v_bar);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vBar.getLayoutParams();
        lp.height = StatusBarUtil.getStatusBarHeight(mActivity);
        vBar.setLayoutParams(lp);

        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new ConsultAdapter(beanList);
        recyclerView.setAdapter(adapter);
        v.findViewById(R.id.tv_ask).setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, SendQuestionActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        // position indexes beanList, the list the adapter shows.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mActivity, QuestionDetailActivity.class);
            intent.putExtra("id", beanList.get(position).getId());
            startActivity(intent);
        });
    }

    /**
     * Reloads on every resume, so a question just asked shows when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        BeanModel model = new BeanModel();
        // Asks for up to 1000 questions starting at index 0, all in one page.
        model.setIndex(0);
        model.setCount(1000);
        RetrofitManager.getInstance().createReq(PayService.class)
                .getConsult(JavaBeanUtil.object2Entity(model, "40001", "GetQuestionListAction", SpUtils.getToken(mActivity)))
                .enqueue(new DiagCallback<WrapperRspEntity<ConsultBean>>(mActivity) {
                    @Override
                    public void onSuc(Call<WrapperRspEntity<ConsultBean>> call, Response<WrapperRspEntity<ConsultBean>> response) {
                        if (response.body().isSuccess()) {
                            // Clearing first keeps each resume from adding the list on top of the
                            // last one.
                            beanList.clear();
                            beanList.addAll(response.body().getPld().getQuestionlist());
                            adapter.notifyDataSetChanged();
                        } else {
                            // On a server failure the message is shown and the list keeps its old
                            // content.
                            showLong(response.body().getMsg());
                        }
                    }
                });
    }
}
