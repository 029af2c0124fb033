/*
 * Shows one illness: its name in the title bar, two HTML sections in a list header, and related
 * articles below. initView inflates the header and attaches it to the adapter. initData requests
 * the illness by the "id" extra, and the reply sets the title, loads both header web views through
 * WebLoadUtil and appends the articles. The recommend label is hidden when there are no articles.
 * Tapping an article row opens ArticleDetailActivity with that article's id.
 */
package com.evretor.luoluo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.adapter.IllnessAdapter;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.model.BeanModel;
import com.evretor.luoluo.model.IllnessBean;
import com.evretor.luoluo.network.DiagCallback;
import com.evretor.luoluo.network.JavaBeanUtil;
import com.evretor.luoluo.network.PayService;
import com.evretor.luoluo.network.RetrofitManager;
import com.evretor.luoluo.network.WrapperRspEntity;
import com.evretor.luoluo.utils.SpUtils;
import com.evretor.luoluo.utils.WebLoadUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Response;

public class IllnessActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Label above the article list; its visibility follows whether the reply held any articles.
     */
    private TextView tvRecommend;
    /**
     * Receives the illness_detail HTML from the reply.
     */
    private WebView tvDetail;
    /**
     * Receives the nurse_advice HTML from the reply.
     */
    private WebView webView;

    private IllnessAdapter adapter;
    private List<IllnessBean.ArticleListBean> beanList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Inflated with no parent, so the header's own root layout attributes are not applied; it
        // is placed by the adapter instead.
        View view = LayoutInflater.from(context).inflate(R.layout.header_illness, null);
        tvDetail = view.findViewById(R.id.tv_detail);
        webView = view.findViewById(R.id.webView);
        tvRecommend = view.findViewById(R.id.tv_recommend);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new IllnessAdapter(beanList);
        // The header is added before setAdapter, so the detail sections scroll together with the
        // article rows.
        adapter.addHeaderView(view);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        BeanModel bean = new BeanModel();
        // The illness id arrives as a string extra under "id" and is sent with request code
        // "20003".
        bean.setId(getIntent().getStringExtra("id"));
        WrapperRspEntity entity = JavaBeanUtil.object2Entity(bean, "20003",
                "GetIllnessInfoAction", SpUtils.getToken(context));
        RetrofitManager.getInstance()
                .createReq(PayService.class)
                .getIllness(entity)
                .enqueue(new DiagCallback<WrapperRspEntity<IllnessBean>>(context) {
                    @Override
                    public void onSuc(Call<WrapperRspEntity<IllnessBean>> call, Response<WrapperRspEntity<IllnessBean>> response) {
                        if (response.body().isSuccess()) {
                            IllnessBean result = response.body().getPld();
                            tvTitle.setText(result.getIllness_name());
                            WebLoadUtil.initWebView(tvDetail, result.getIllness_detail(), IllnessActivity.this);
                            WebLoadUtil.initWebView(webView, result.getNurse_advice(), IllnessActivity.this);

                            // Articles are appended to a list that starts empty, then the adapter
                            // is refreshed.
                            beanList.addAll(result.getArticle_list());
                            adapter.notifyDataSetChanged();
                            // The label is checked after the append, so it shows only when at
                            // least one article came back.
                            tvRecommend.setVisibility(beanList.size() == 0 ? View.GONE : View.VISIBLE);
                        } else {
                            showLong(response.body().getMsg());
                        }
                    }
                });
    }

    @Override
    protected void setEvent() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on an article row's rl_item opens the article.
                if (view.getId()==R.id.rl_item){
                    Intent intent = new Intent(context, ArticleDetailActivity.class);
                    intent.putExtra("id",beanList.get(position).getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.ll_bar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(false)
                .init();
    }

    @Override
    protected int setView() {
        return R.layout.activity_illness;
    }

}
