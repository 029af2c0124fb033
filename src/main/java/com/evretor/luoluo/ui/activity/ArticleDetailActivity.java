/*
 * Shows one article and a list of recommended articles. initView inflates a header holding the
 * title, type, time, a WebView and a recommendations label, and places it above the RecyclerView,
 * whose adapter shares beanList. initData fetches the article whose id came in the "id" extra,
 * fills the header and appends the recommendations to beanList. setEvent makes a tap on a
 * recommendation open another instance of this screen. The response handler and setEvent use the
 * views and adapter made in initView, so initView must run first.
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
import com.evretor.luoluo.adapter.ArticleDetailAdapter;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.model.ArticleDetailBean;
import com.evretor.luoluo.model.BeanModel;
import com.evretor.luoluo.network.DiagCallback;
import com.evretor.luoluo.network.JavaBeanUtil;
import com.evretor.luoluo.network.PayService;
import com.evretor.luoluo.network.RetrofitManager;
import com.evretor.luoluo.network.WrapperRspEntity;
import com.evretor.luoluo.utils.DateUtils;
import com.evretor.luoluo.utils.SpUtils;
import com.evretor.luoluo.utils.WebLoadUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 文章详情
 */
public class ArticleDetailActivity extends BaseActivity {
    TextView tvTitle;
    RecyclerView recyclerView;

    private TextView tvName, tvType, tvTime, tvArticle;

    private WebView webView;
    private ArticleDetailAdapter adapter;
    private List<ArticleDetailBean.RecommendArticleBean> beanList = new ArrayList<>();

    @Override
    protected int setView() {
        return R.layout.activity_article_detail;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.ll_bar).statusBarDarkFont(true)
                .navigationBarDarkIcon(false).init();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("文章详情");
        // Inflated with no parent because the adapter, not a container, places it as the list
        // header.
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_article, null);
        tvName = headerView.findViewById(R.id.tv_name);
        tvType = headerView.findViewById(R.id.tv_type);
        tvTime = headerView.findViewById(R.id.tv_time);
        tvArticle = headerView.findViewById(R.id.tv_article);
        webView = headerView.findViewById(R.id.webView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter is given beanList itself, so rows appear through later addAll calls followed
        // by notifyDataSetChanged.
        adapter = new ArticleDetailAdapter(beanList);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        BeanModel model = new BeanModel();
        model.setId(getIntent().getStringExtra("id"));
        // Code 30003 with GetArticleInfoAction selects the article-detail operation on the shared
        // Main endpoint.
        WrapperRspEntity entity = JavaBeanUtil.object2Entity(model, "30003", "GetArticleInfoAction"
                , SpUtils.getToken(context));
        RetrofitManager.getInstance().createReq(PayService.class)
                .getArticleDetail(entity).enqueue(new DiagCallback<WrapperRspEntity<ArticleDetailBean>>(context) {
            @Override
            public void onSuc(Call<WrapperRspEntity<ArticleDetailBean>> call, Response<WrapperRspEntity<ArticleDetailBean>> response) {
                if (response.body().isSuccess()) {
                    ArticleDetailBean bean = response.body().getPld();
                    tvName.setText(bean.getArticle_title());
                    tvType.setText(bean.getArticle_type_name());
                    // The time is skipped when add_time is null or empty. Otherwise add_time must
                    // be a numeric string, since Long.parseLong throws on anything else, and it is
                    // shown as yyyy-MM-dd.
                    if (null != bean.getAdd_time() && !bean.getAdd_time().equals(""))
                        tvTime.setText(DateUtils.getDateToString(Long.parseLong(bean.getAdd_time()), "yyyy-MM-dd"));
                    WebLoadUtil.initWebView(webView, bean.getArticle_content(), ArticleDetailActivity.this);
                    // A non-empty recommendation list shows the label and adds rows; an empty one
                    // hides the label and leaves beanList unchanged.
                    if (bean.getRecommend_article().size() > 0) {
                        beanList.addAll(bean.getRecommend_article());
                        tvArticle.setVisibility(View.VISIBLE);
                    } else
                        tvArticle.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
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
                switch (view.getId()) {
                    case R.id.rl_item:
                        Intent intent = new Intent(context, ArticleDetailActivity.class);
                        // position is used to index beanList directly. The new screen is stacked
                        // on top of this one rather than replacing it.
                        intent.putExtra("id", beanList.get(position).getId());
                        startActivity(intent);
                        break;
                }
            }
        });
    }
}
