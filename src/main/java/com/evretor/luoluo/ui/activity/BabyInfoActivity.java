/*
 * Shows a paged list of baby records from the GetBabyInfoListAction request, with pull to refresh,
 * load more, opening a record and jumping to search. Each load sends the current index and count.
 * A successful reply is appended to beanList and moves index forward, while refresh first empties
 * the list and rewinds index to 0. Item taps and the search icon both pass type 0, which makes
 * BabySearchActivity open records itself rather than return one.
 */
package com.evretor.luoluo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.adapter.BabyInfoAdapter;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Response;

public class BabyInfoActivity extends BaseActivity {

    @BindView(R.id.v_bar)
    View vBar;
    @BindView(R.id.iv_back1)
    ImageView ivBack1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private List<BabyInfoBean.ListBean> beanList = new ArrayList<>();
    private BabyInfoAdapter adapter;
    /**
     * Offset of the next page sent to the server, while count is the page size, so pages start at
     * 0, 10, 20 and so on.
     */
    private int index = 0;
    private int count = 10;

    @Override
    protected int setView() {
        return R.layout.activity_baby_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The cast needs vBar's parent to be a LinearLayout, and the height set here makes the bar
        // as tall as the status bar.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) vBar.getLayoutParams();
        layoutParams.height= StatusBarUtil.getStatusBarHeight(this);
        vBar.setLayoutParams(layoutParams);

        tvTitle.setText("宝宝库");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built on beanList, and each later change to beanList is followed by
        // notifyDataSetChanged so the rows match.
        adapter = new BabyInfoAdapter(beanList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getBabyInfoList();
    }

    @Override
    protected void setEvent() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getBabyInfoList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh clears the list, tells the adapter at once and rewinds the offset before
                // fetching, so the first page replaces rather than appends.
                beanList.clear();
                adapter.notifyDataSetChanged();
                index = 0;
                getBabyInfoList();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the row container react; position indexes beanList directly, and
                // the record goes to ReportListActivity under "bean" with type 0.
                switch (view.getId()) {
                    case R.id.rl_item:
                        Bundle bundle=new Bundle();
                        bundle.putInt("type",0);
                        bundle.putSerializable("bean",beanList.get(position));
                        openActivity(ReportListActivity.class,bundle);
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

    /**
     * Passes type 0, so a tapped search result opens its report list instead of being handed back
     * here.
     */
    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        Bundle bundle=new Bundle();
        bundle.putInt("type",0);
        openActivity(BabySearchActivity.class,bundle);
    }

    /**
     * Requests one page from index with count rows and an empty keyword; the model is wrapped with
     * the action code and the stored token before being enqueued.
     */
    private void getBabyInfoList() {
        BeanModel model = new BeanModel();
        model.setIndex(index);
        model.setCount(count);
        model.setKey_word("");
        RetrofitManager.getInstance().createReq(PayService.class).
                getBabyInfoList(JavaBeanUtil.object2Entity(model, "60005", "GetBabyInfoListAction", SpUtils.getToken(context))).
                enqueue(new DiagCallback<WrapperRspEntity<BabyInfoBean>>(context) {
                    @Override
                    public void onSuc(Call<WrapperRspEntity<BabyInfoBean>> call, Response<WrapperRspEntity<BabyInfoBean>> response) {
                        if (response.body().isSuccess()) {
                            // Example: the first load sends index 0 and leaves it at 10, and the
                            // next load-more sends 10 and leaves it at 20.
                            beanList.addAll(response.body().getPld().getList());
                            // advance the paging offset for the next load
                            index += count;
                            adapter.notifyDataSetChanged();
                        } else {
                            // On a failed reply the list and index stay as they were, and only the
                            // server's message is shown.
                            showLong(response.body().getMsg());
                        }
                        // Both finish calls run in either branch, so whichever indicator started
                        // this request, refresh or load-more, stops.
                        smartRefresh.finishLoadMore();
                        smartRefresh.finishRefresh();
                    }
                });
    }
}
