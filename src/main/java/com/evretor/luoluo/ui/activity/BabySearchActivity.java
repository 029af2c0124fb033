/*
 * Searches baby records by keyword and, depending on the type read from the launch bundle, either
 * opens the chosen record's report list or hands the record back as a result. Nothing loads on
 * start. A tap on the search text fetches every match in one request of up to 1000 rows and
 * replaces the list. With type 0 a tap opens ReportListActivity; any other value sets RESULT_OK
 * with the record under "bean" and finishes.
 */
package com.evretor.luoluo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.adapter.BabySearchAdapter;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.model.BabyInfoBean;
import com.evretor.luoluo.model.BeanModel;
import com.evretor.luoluo.network.DiagCallback;
import com.evretor.luoluo.network.JavaBeanUtil;
import com.evretor.luoluo.network.PayService;
import com.evretor.luoluo.network.RetrofitManager;
import com.evretor.luoluo.network.WrapperRspEntity;
import com.evretor.luoluo.utils.SpUtils;
import com.evretor.luoluo.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Response;

public class BabySearchActivity extends BaseActivity {


    @BindView(R.id.v_bar)
    View vBar;
    @BindView(R.id.iv_back1)
    ImageView ivBack1;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private BabySearchAdapter adapter;
    private List<BabyInfoBean.ListBean> beanList = new ArrayList<>();
    /**
     * Read once in initView; 0 means open records here, and any other value means return the
     * chosen record.
     */
    private int type;

    @Override
    protected int setView() {
        return R.layout.activity_baby_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        vBar.setLayoutParams(layoutParams);

        // A bundle without "type" yields 0 from getInt, so that launch behaves like the one from
        // BabyInfoActivity.
        type=getBundle().getInt("type");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BabySearchAdapter(beanList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setEvent() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // position indexes beanList, which each successful search replaces as a whole,
                    // so it always refers to the latest result set.
                    case R.id.ll_item:
                        if(type==0) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 0);
                            bundle.putSerializable("bean", beanList.get(position));
                            openActivity(ReportListActivity.class, bundle);
                        }else{
                            // return the chosen baby to the caller
                            Intent intent=new Intent(context,ReportListActivity.class);
                            // The record travels under the same key "bean" used in the type 0
                            // bundle.
                            intent.putExtra("bean",beanList.get(position));
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                        break;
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
    public void onIvBack1Clicked() {
        finish();
    }

    @OnClick(R.id.tv_search)
    public void onTvSearchClicked() {
        // Only a non-empty field starts a request; a field of only spaces still counts as
        // non-empty and is sent unchanged.
        if (editSearch.getText().toString().length() > 0) {
            getBabyInfoList();
        }
    }

    private void getBabyInfoList() {
        BeanModel model = new BeanModel();
        // No paging here: one request from index 0 asks for up to 1000 matches.
        model.setIndex(0);
        model.setCount(1000);
        model.setKey_word(editSearch.getText().toString());
        RetrofitManager.getInstance().createReq(PayService.class).
                getBabyInfoList(JavaBeanUtil.object2Entity(model, "60005", "GetBabyInfoListAction", SpUtils.getToken(context))).
                enqueue(new DiagCallback<WrapperRspEntity<BabyInfoBean>>(context) {
                    @Override
                    public void onSuc(Call<WrapperRspEntity<BabyInfoBean>> call, Response<WrapperRspEntity<BabyInfoBean>> response) {
                        if (response.body().isSuccess()) {
                            // Clearing before adding makes each search replace the previous
                            // results instead of appending; on a failed reply the old results stay
                            // and only the message is shown.
                            beanList.clear();
                            beanList.addAll(response.body().getPld().getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            showLong(response.body().getMsg());
                        }
                    }
                });
    }
}
