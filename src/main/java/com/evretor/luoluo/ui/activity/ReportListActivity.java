/*
 * Lists either one baby's reports (type 0) or all babies (any other type) in a paged RecyclerView.
 * initView reads the type and the baby from the opening bundle and picks the matching adapter.
 * initData loads the first page, and setEvent wires refresh, load-more and item taps. Both loaders
 * share index and count: each successful page is appended to the backing list and moves index
 * forward by count. In baby mode, a tap or a pick from the search screen returns the chosen baby
 * to the caller as the result, and the screen closes.
 */
package com.evretor.luoluo.ui.activity;

import android.content.Intent;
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
import com.evretor.luoluo.adapter.ReportList1Adapter;
import com.evretor.luoluo.adapter.ReportList2Adapter;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.model.BabyInfoBean;
import com.evretor.luoluo.model.BeanModel;
import com.evretor.luoluo.model.ReportListBean;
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

import retrofit2.Call;
import retrofit2.Response;

public class ReportListActivity extends BaseActivity {
    View vBar;
    ImageView ivBack1;
    TextView tvTitle;
    ImageView ivSearch;
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefresh;
    private BabyInfoBean.ListBean bean;
    /**
     * 0 selects the report list; any other value selects the baby list.
     */
    private int type;
    /**
     * Backing list of list1Adapter. Pages are appended to it, and it is cleared only on refresh.
     */
    private List<ReportListBean.ListBean> listBeans = new ArrayList<>();
    private ReportList1Adapter list1Adapter;
    private ReportList2Adapter list2Adapter;
    /**
     * Backing list of list2Adapter, paged the same way.
     */
    private List<BabyInfoBean.ListBean> beanList = new ArrayList<>();
    /**
     * Offset of the next page sent to the server. It starts at 0 and grows by count after each
     * successful page: 0, then 10, then 20.
     */
    private int index = 0;
    /**
     * Page size sent with every request and added to index after a success.
     */
    private int count = 10;

    @Override
    protected int setView() {
        return R.layout.activity_report_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) vBar.getLayoutParams();
        layoutParam.height = StatusBarUtil.getStatusBarHeight(this);
        vBar.setLayoutParams(layoutParam);
        tvTitle.setText("报告列表");
        // getInt returns 0 when "type" is absent, so a bundle without it opens the report list.
        type = getBundle().getInt("type");
        // In report mode this baby supplies the id that getReportList1 sends.
        bean = (BabyInfoBean.ListBean) getBundle().getSerializable("bean");
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Only one adapter is created and the other stays null; setEvent checks which one exists
        // before adding a tap listener.
        if (type == 0) {
            ivSearch.setVisibility(View.GONE);
            list1Adapter = new ReportList1Adapter(listBeans);
            recyclerView.setAdapter(list1Adapter);
        } else {
            ivSearch.setVisibility(View.VISIBLE);
            list2Adapter = new ReportList2Adapter(beanList);
            recyclerView.setAdapter(list2Adapter);
        }
    }

    @Override
    protected void initData() {
        if (type == 0) {
            getReportList1();
        } else {
            getBabyInfoList();
        }
    }

    @Override
    protected void setEvent() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses the current index, so it asks for the page after the rows
                // already shown.
                if (type == 0) {
                    getReportList1();
                } else {
                    getBabyInfoList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starts again from offset 0 with an empty backing list, shown empty at once, so
                // the response replaces the old rows instead of adding to them.
                index = 0;
                if (type == 0) {
                    listBeans.clear();
                    list1Adapter.notifyDataSetChanged();
                    getReportList1();
                } else {
                    beanList.clear();
                    list2Adapter.notifyDataSetChanged();
                    getBabyInfoList();
                }
            }
        });

        if (list1Adapter != null) {
            list1Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only taps on the rl_item child act; other child clicks are ignored.
                    if (view.getId() == R.id.rl_item) {
                        Bundle bundle = new Bundle();
                        // Passes the baby and the tapped report under the keys ReportActivity
                        // reads.
                        bundle.putSerializable("bean1", bean);
                        bundle.putSerializable("bean2", listBeans.get(position));
                        openActivity(ReportActivity.class, bundle);
                    }
                }
            });
        }

        if (list2Adapter != null) {
            list2Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.rl_item) {
                        // setResult only hands this intent back to the caller; the named class is
                        // not started here.
                        Intent intent = new Intent(context, InquirySheetActivity.class);
                        intent.putExtra("bean", beanList.get(position));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
//      设置共同沉浸式样式
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    public void onIvBack1Clicked() {
        finish();
    }

    public void onIvSearchClicked() {
        Bundle bundle = new Bundle();
        // Opens BabySearchActivity with type 1 and request code 0, which onActivityResult matches.
        bundle.putInt("type", 1);
        Intent intent = new Intent(context, BabySearchActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to request 0 is forwarded; other results leave the list open.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null) {
                // Forwards the searched baby the same way a list tap does.
                BabyInfoBean.ListBean bean = (BabyInfoBean.ListBean) data.getSerializableExtra("bean");
                Intent intent = new Intent(context, InquirySheetActivity.class);
                intent.putExtra("bean", bean);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    private void getReportList1() {
        BeanModel model = new BeanModel();
        // Sends the baby id, offset and page size with code 60006, action GetResultListAction and
        // the saved token.
        model.setBaby_id(bean.getId());
        model.setIndex(index);
        model.setCount(count);
        RetrofitManager.getInstance().createReq(PayService.class).getReportList(
                JavaBeanUtil.object2Entity(model, "60006", "GetResultListAction", SpUtils.getToken(context)))
                .enqueue(new DiagCallback<WrapperRspEntity<ReportListBean>>(context) {
                    @Override
                    public void onSuc(Call<WrapperRspEntity<ReportListBean>> call, Response<WrapperRspEntity<ReportListBean>> response) {
                        if (response.body().isSuccess()) {
                            listBeans.addAll(response.body().getPld().getList());
                            // index advances only on success, so a failed page is requested again
                            // at the same offset on the next load-more.
                            index += count;
                            list1Adapter.notifyDataSetChanged();
                        } else {
                            showLong(response.body().getMsg());
                        }
                        // Both finish calls run after success and after a server error, stopping
                        // whichever indicator is showing.
                        smartRefresh.finishLoadMore();
                        smartRefresh.finishRefresh();
                    }
                });
    }

    private void getBabyInfoList() {
        BeanModel model = new BeanModel();
        model.setIndex(index);
        model.setCount(count);
        model.setKey_word("");
        // Sends offset, page size and an empty keyword with code 60005, action
        // GetBabyInfoListAction and the saved token.
        RetrofitManager.getInstance().createReq(PayService.class).getBabyInfoList(
                JavaBeanUtil.object2Entity(model, "60005", "GetBabyInfoListAction", SpUtils.getToken(context)))
                .enqueue(new DiagCallback<WrapperRspEntity<BabyInfoBean>>(context) {
                    @Override
                    public void onSuc(Call<WrapperRspEntity<BabyInfoBean>> call, Response<WrapperRspEntity<BabyInfoBean>> response) {
                        if (response.body().isSuccess()) {
                            beanList.addAll(response.body().getPld().getList());
                            // Same paging as getReportList1, but on beanList: after two successful
                            // pages index is 20.
                            index += count;
                            list2Adapter.notifyDataSetChanged();
                        } else {
                            showLong(response.body().getMsg());
                        }
                        smartRefresh.finishLoadMore();
                        smartRefresh.finishRefresh();
                    }
                });
    }

}
